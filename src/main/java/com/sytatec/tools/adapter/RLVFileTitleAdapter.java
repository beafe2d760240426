/*
 * Shows six fixed category titles as a list, with a divider under every row but the last. A tap
 * passes the title and its index to an optional FileTitleClickListener.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.tools.R;

import java.util.Arrays;
import java.util.List;

/**
 * Recyclerview文档-标题 适配器
 */
public class RLVFileTitleAdapter extends RecyclerView.Adapter<RLVFileTitleAdapter.FileTitleViewHolder> {
    private Context context;
    /**
     * The order of this list sets each row's index and the divider rule, and its size is the row
     * count.
     */
    private List<String> titles = Arrays.asList("证件照", "抠图换天空","图片工具","音频工具","文字识别","解压缩");
    private FileTitleClickListener listener;

    public RLVFileTitleAdapter(Context context) {
        this.context = context;
    }

    public void setOnFileTitleClickListener(FileTitleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FileTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's XML layout params, so the
        // RecyclerView's layout manager supplies default ones.
        View view = View.inflate(context, R.layout.item_file, null);
        return new FileTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FileTitleViewHolder holder, int position) {
        // The visible branch is needed too, because a recycled holder that last showed the final
        // row would keep its divider hidden.
        if(position==titles.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.title.setText(titles.get(position));
        // The handler captures this bind's position, so it looks up the title as it was when the
        // row was bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String fileTitle = titles.get(position);
                    listener.onItemClick(fileTitle,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Always six, since the title list is fixed.
        return titles.size();
    }

    class FileTitleViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView title;
        private View divider;

        public FileTitleViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            title = itemView.findViewById(R.id.tv_tag_name);
            divider = itemView.findViewById(R.id.line);
        }
    }

    public interface FileTitleClickListener {
        void onItemClick(String title,int position );
    }

}
