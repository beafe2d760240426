/*
 * Shows search hits as AudioItem rows, with the first case-insensitive match of the keyword drawn
 * in a colour span. The info line comes from LocalAudioAdapter.infoText, and the mark from
 * hasChose. The keyword is fixed at construction, so a new search needs a new adapter. A tap
 * reports the current position, and the caller answers with a Boolean payload that swaps only the
 * check icon.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.ItemLayoutLocalAudioSearchBinding;

import java.util.List;

/**
 * Search results with the keyword marked in each name. A Boolean payload only redraws the mark.
 */
public class LocalAudioSearchAdapter extends RecyclerView.Adapter<LocalAudioSearchAdapter.ViewHolder> {

    private Context context;
    private List<AudioItem> audios;
    private String keyword;
    private ItemClickListener listener;

    public LocalAudioSearchAdapter(Context context, List<AudioItem> audios, String keyword, ItemClickListener listener) {
        this.context = context;
        this.audios = audios;
        this.keyword = keyword;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLayoutLocalAudioSearchBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The payload carries the new chosen state itself, so the name span and info line are not
        // rebuilt on a toggle. Any other payload, or none, falls through to the full bind.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Boolean) {
            holder.binding.ivSearchAudioCheck.setImageResource((Boolean) payloads.get(0) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioItem audio = audios.get(position);
        // A null name becomes "", which never matches and so gets no span.
        String name = audio.getName() == null ? "" : audio.getName();
        SpannableString text = new SpannableString(name);
        // Both sides are lower-cased and only the first hit is marked. With the name "My Song
        // Song" and the keyword "song", start is 3 and the span covers 3 to 7. An empty or null
        // keyword gives -1, so nothing is coloured.
        int start = TextUtils.isEmpty(keyword) ? -1 : name.toLowerCase().indexOf(keyword.toLowerCase());
        if (start >= 0) {
            // The span's end uses keyword.length(), so it assumes lower-casing did not change the
            // length of the name.
            text.setSpan(new ForegroundColorSpan(0xFF3F7CF6), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.binding.tvSearchAudioName.setText(text);
        // Same size-and-duration text as the audio tab.
        holder.binding.tvSearchAudioInfo.setText(LocalAudioAdapter.infoText(audio));
        holder.binding.ivSearchAudioCheck.setImageResource(audio.isHasChose() ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return audios == null ? 0 : audios.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLayoutLocalAudioSearchBinding binding;

        ViewHolder(ItemLayoutLocalAudioSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
