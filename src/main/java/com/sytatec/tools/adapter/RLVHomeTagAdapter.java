/*
 * Shows a row for each tag string, with the icon at the same index of an array of drawable ids,
 * and passes the tapped tag and its position to an optional listener. Unlike the other home
 * adapters, it stores the caller's list and array themselves. It has no method that notifies the
 * RecyclerView, so any change to that list must be announced by whoever holds it.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

import java.util.List;

public class RLVHomeTagAdapter extends RecyclerView.Adapter<RLVHomeTagAdapter.TagViewHolder> {
    private List<String> tags;
    private int[] iconIds;
    private Context context;
    private TagItemListener listener;

    /**
     * iconIds needs at least tags.size() entries: with 4 tags and 3 ids, binding position 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public RLVHomeTagAdapter(Context context, List<String> tags, int[] iconIds) {
        this.context = context;
        this.tags = tags;
        this.iconIds = iconIds;
    }

    public void setOnHomeTagClickListener(TagItemListener listener) {
        this.listener = listener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_word_tag, null);
        return new TagViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RLVHomeTagAdapter.TagViewHolder holder, final int position) {
        holder.iconView.setImageResource(iconIds[position]);
        holder.nameView.setText(tags.get(position));

        //设置点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The tag is looked up again from the shared list at tap time, rather than
                    // taken from what was bound.
                    String tag = tags.get(position);
                    listener.onTagClick(tag, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            iconView = itemView.findViewById(R.id.iv_tag);
            nameView = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public interface TagItemListener {
        void onTagClick(String tag, int position);
    }
}
