/*
 * Shows four audio tool tiles, each pairing an icon with a title at the same index. A tap hands
 * the title and index to an optional HomeAudioClickListener.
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
 * Recyclerview首页-音频 适配器
 */
public class RLVHome2AudioAdapter extends RecyclerView.Adapter<RLVHome2AudioAdapter.HomeAudioViewHolder> {
    private Context context;
    /**
     * Titles and icons are parallel lists; index i of both makes one tile.
     */
    private List<String> titles = Arrays.asList("音频提取", "音频剪辑", "格式转换", "变速变调");
    /**
     * getItemCount uses titles while binding indexes this array, so both must keep the same length
     * or binding fails with ArrayIndexOutOfBoundsException.
     */
    private int[] icons = {R.drawable.get_audio_icon3, R.drawable.edit_icon3, R.drawable.audio_change_icon3, R.drawable.speed_icon3};
    private HomeAudioClickListener listener;

    public RLVHome2AudioAdapter(Context context) {
        this.context = context;
    }

    public void setOnHome2AudioClickListener(HomeAudioClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HomeAudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's XML layout params are ignored and the layout
        // manager's defaults apply.
        View view = View.inflate(context, R.layout.item_audio, null);
        return new HomeAudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeAudioViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.title.setText(titles.get(position));
        // A new listener object is set on every bind, replacing the one from the holder's previous
        // row.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    String homeTitle = titles.get(position);
                    // Without a registered listener the tap is ignored.
                    listener.onItemClick(homeTitle, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Four tiles, the length of the title list.
        return titles.size();
    }

    class HomeAudioViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;

        public HomeAudioViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            icon = itemView.findViewById(R.id.iv_tag);
            title = itemView.findViewById(R.id.tv_tag_name);
        }
    }

    public interface HomeAudioClickListener {
        void onItemClick(String title, int position);
    }

}
