/*
 * Shows eight text-recognition tool tiles, each pairing an icon with a title at the same index. A
 * tap hands the title and index to an optional HomeWordClickListener.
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
 * Recyclerview首页-文字 适配器
 */
public class RLVHome2WordAdapter extends RecyclerView.Adapter<RLVHome2WordAdapter.HomeWordViewHolder> {
    private Context context;
    /**
     * Position in this list is the index passed to the listener, so reordering changes what each
     * index means.
     */
    private List<String> titles = Arrays.asList("拍照取字", "图片取字","身份证","护照","银行卡","驾驶证","行驶证","营业执照");
    /**
     * Icons line up with titles by index; for example position 2 takes the third title and
     * id_card_icon.
     */
    private int[] icons = {R.drawable.camera_icon2, R.drawable.pic_text_icon2, R.drawable.id_card_icon, R.drawable.passport_icon, R.drawable.crash_card_icon, R.drawable.jiashi_icon, R.drawable.car_icon, R.drawable.zhizhao_icon};
    private HomeWordClickListener listener;

    public RLVHome2WordAdapter(Context context) {
        this.context = context;
    }

    public void setOnHome2WordClickListener(HomeWordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The null parent means the layout root's XML layout params are discarded and the layout
        // manager's defaults are used.
        View view = View.inflate(context, R.layout.item_word2, null);
        return new HomeWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeWordViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles.get(position));
        // The handler is rebuilt on each bind, so recycled holders never report a stale title.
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
        // Eight tiles, the size of the title list.
        return titles.size();
    }

    class HomeWordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;

        public HomeWordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.iv_tag);
            title = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public interface HomeWordClickListener {
        void onItemClick(String title,int position );
    }

}
