/*
 * Shows local videos in a list, one row each with a cover loaded by Glide from the file path, the
 * name, the formatted time and a chosen or unchosen icon. A tap reports only the row position to
 * ItemClickListener, and the caller flips hasChose on the AudioItem. The caller can then notify
 * the row with a Boolean payload, which redraws the icon alone and leaves the cover as it is.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.util.TimeFormatUtils;

import java.util.List;

/**
 * 本地视频列表, 选中的行显示勾选图标
 */
public class AllVideoAdapter extends RecyclerView.Adapter<AllVideoAdapter.ViewHolder> {
    private final Context context;
    private final List<AudioItem> videos;
    private final ItemClickListener listener;

    public AllVideoAdapter(Context context, List<AudioItem> videos, ItemClickListener listener) {
        this.context = context;
        this.videos = videos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_all_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AudioItem video = videos.get(position);
        Glide.with(context).load(video.getPath()).into(holder.cover);
        holder.name.setText(video.getName());
        // getTime is epoch milliseconds held as text, so the formatter turns it into a pattern
        // such as "2020-01-31 09:05".
        holder.time.setText(TimeFormatUtils.formatTimestamp(video.getTime(), "yyyy-MM-dd HH:mm"));
        // The icon always follows hasChose on the item itself, so a recycled holder never keeps
        // the mark of another row.
        holder.check.setImageResource(video.isHasChose() ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the position at click time, not the bound position, so a row that
                    // moved after binding still reports where it is now.
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only a Boolean first payload takes the short path: true shows the selected icon and
        // false the unselected one. An empty payload list, or any other payload, falls through to
        // a full rebind.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Boolean) {
            holder.check.setImageResource((Boolean) payloads.get(0) ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        } else {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, but onBindViewHolder still calls videos.get, so a null list
        // only works while nothing is bound.
        return videos == null ? 0 : videos.size();
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView time;
        ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            check = itemView.findViewById(R.id.iv_check);
        }
    }
}
