/*
 * Shows six image tool tiles, each pairing an icon with a title at the same index. A tap hands the
 * title and index to an optional HomeImageClickListener.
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
 * Recyclerview首页-图片 适配器
 */
public class RLVHome2ImageAdapter extends RecyclerView.Adapter<RLVHome2ImageAdapter.HomeImageViewHolder> {
    private Context context;
    /**
     * The order here sets each tile's index; icons follows the same order.
     */
    private List<String> titles = Arrays.asList("证件照", "AI抠图","智能换天空","尺寸调整","格式转换","图片大小压缩");
    /**
     * This array is indexed with positions counted from titles, so it needs one entry per title.
     */
    private int[] icons = {R.drawable.zjz_icon3,R.drawable.koutu_icon3, R.drawable.sky_icon33, R.drawable.cut_icon3, R.drawable.pic_geshi_icon3, R.drawable.yasuo_pic_icon3};
    private HomeImageClickListener listener;

    public RLVHome2ImageAdapter(Context context) {
        this.context = context;
    }

    public void setOnHome2ImageClickListener(HomeImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent means the layout root's XML layout params are ignored and
        // default ones apply.
        View view = View.inflate(context, R.layout.item_image, null);
        return new HomeImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeImageViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles.get(position));
        // Each bind replaces the holder's click handler, so a recycled holder reports only its
        // current row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String homeTitle = titles.get(position);
                    // Nothing happens when no listener was registered.
                    listener.onItemClick(homeTitle,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Six tiles, set by the title list.
        return titles.size();
    }


    class HomeImageViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;

        public HomeImageViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.iv_tag);
            title = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public interface HomeImageClickListener {
        void onItemClick(String title,int position );
    }

}
