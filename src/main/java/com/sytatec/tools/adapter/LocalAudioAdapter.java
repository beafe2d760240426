/*
 * Binds AudioItem rows through the ItemLayoutLocalAudioBinding view binding, showing the name, the
 * infoText line and a selected or unselected icon from hasChose. A tap passes the current adapter
 * position to ItemClickListener. The caller flips the item and rebinds. infoText is static and
 * also used by the search and file adapters, so a change to it changes all three lists.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.ItemLayoutLocalAudioBinding;
import com.sytatec.tools.util.AudioFileUtils;
import com.sytatec.tools.util.AudioMediaUtils;

import java.util.List;

/**
 * Rows of a local audio tab: name, size and duration, and a mark on picked items.
 */
public class LocalAudioAdapter extends RecyclerView.Adapter<LocalAudioAdapter.ViewHolder> {

    private Context context;
    private List<AudioItem> audios;
    private ItemClickListener listener;

    public LocalAudioAdapter(Context context, List<AudioItem> audios, ItemClickListener listener) {
        this.context = context;
        this.audios = audios;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLayoutLocalAudioBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioItem audio = audios.get(position);
        holder.binding.tvLocalAudioName.setText(audio.getName());
        holder.binding.tvLocalAudioInfo.setText(infoText(audio));
        // The mark is redrawn from the item on every bind, so flipping hasChose and notifying the
        // row is enough to update it.
        holder.binding.ivLocalAudioCheck.setImageResource(audio.isHasChose() ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition can be NO_POSITION (-1) while the row is being removed, and
                // that value is passed on as is.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * "1.50MB  00:03": size, then the duration when MediaStore gave one.
     */
    public static String infoText(AudioItem audio) {
        // trim drops any padding the size formatter adds, so the line starts with the number.
        String info = AudioMediaUtils.formatSize(audio.getSize()).trim();
        // An empty or null duration gives the size alone.
        if (!TextUtils.isEmpty(audio.getDuration())) {
            try {
                // The text must be whole milliseconds; "abc" or "3.5" throws, is swallowed, and
                // the line again shows only the size.
                info += "  " + AudioFileUtils.formatDuration(Long.parseLong(audio.getDuration()));
            } catch (NumberFormatException e) {
            }
        }
        return info;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return audios == null ? 0 : audios.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLayoutLocalAudioBinding binding;

        ViewHolder(ItemLayoutLocalAudioBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
