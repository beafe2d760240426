/*
 * Shows six compression tool tiles, each pairing an icon with a title at the same index. A tap
 * hands the title and index to an optional HomeZipClickListener.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

import java.util.Arrays;
import java.util.List;

/**
 * Recyclerview首页-压缩 适配器
 */
public class RLVHome2ZipAdapter extends RecyclerView.Adapter<RLVHome2ZipAdapter.HomeZipViewHolder> {
    private Context context;
    /**
     * The index of each title here is what the listener receives for that tile.
     */
    private List<String> titles = Arrays.asList("解压文件", "图片压缩","视频压缩","音频压缩","文档压缩","安装包压缩");
    /**
     * Must hold one icon per title, since binding indexes it with positions below the title count.
     */
    private int[] icons = {R.drawable.zip_icon22,R.drawable.yasuo_pic_icon2, R.drawable.video_icon2, R.drawable.music_icon2, R.drawable.file_icon22, R.drawable.android_icon2};
    private HomeZipClickListener listener;

    public RLVHome2ZipAdapter(Context context) {
        this.context = context;
    }

    public void setOnHome2ZipClickListener(HomeZipClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeZipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is given, so the layout manager supplies default layout params instead of the
        // root's XML ones.
        View view = View.inflate(context, R.layout.item_zip, null);
        return new HomeZipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeZipViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles.get(position));
        // The handler captures this bind's position and title lookup, and is replaced when the
        // holder is rebound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String homeTitle = titles.get(position);
                    listener.onItemClick(homeTitle,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Six tiles, from the fixed title list.
        return titles.size();
    }

    class HomeZipViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;

        public HomeZipViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.iv_tag);
            title = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public interface HomeZipClickListener {
        void onItemClick(String title,int position );
    }

}
