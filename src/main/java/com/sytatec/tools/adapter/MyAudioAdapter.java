/*
 * Lists AudioItem entries in a RecyclerView, each row showing a Glide-loaded cover, the name and
 * the time formatted as a clock. Whole-row, edit and more taps go to one AudioItemListener. Each
 * tap reports the position that was stored in that view's tag when the row was last bound. The
 * caller's list is kept by reference, and its size decides the row count.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.util.TimeFormatUtils;
import com.zalrotia.adcommon.util.ScreenUtils;

import java.util.List;

public class MyAudioAdapter extends RecyclerView.Adapter<MyAudioAdapter.AudioViewHolder> {
    private Context context;
    /**
     * This list is the caller's own object; a null list gives zero rows.
     */
    private List<AudioItem> audios;
    /**
     * The listener may be null, in which case taps do nothing.
     */
    private AudioItemListener listener;

    public MyAudioAdapter(Context context, List<AudioItem> audios, AudioItemListener listener){
        this.context=context;
        this.audios=audios;
        this.listener=listener;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_layout_my_audio,parent,false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, int position) {
        // Position must be within the list, as RecyclerView guarantees for positions below
        // getItemCount.
        AudioItem audio=audios.get(position);

        // cover_icon is shown while the picture loads and stays when loading fails.
        Glide.with(context).load(audio.getAudioPic()).error(R.drawable.cover_icon).placeholder(R.drawable.cover_icon).into(holder.coverImage);
        holder.nameText.setText(audio.getName());
        holder.timeText.setText(TimeFormatUtils.formatMillisAsClock(audio.getTime()));

        // The cast assumes itemRoot is the row's top view, so its params come from the
        // RecyclerView.
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams)holder.itemRoot.getLayoutParams();
        // Only the last row gets the extra bottom margin of 8.33 converted by dp2px. Every other
        // row resets it to 0, because holders are recycled and one that once showed the last row
        // would keep the margin.
        if(position==getItemCount()-1){
            int margin= ScreenUtils.dp2px(context,8.33f);
            params.bottomMargin=margin;
        }else{
            params.bottomMargin=0;
        }
        holder.itemRoot.setLayoutParams(params);

        // The tap handler reads the position back from the tag rather than the field, so it
        // reports the value from the most recent bind of this holder.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onItemClick((int)v.getTag());
                }
            }
        });
        // Edit and more use the same tag scheme, each on its own view, so the three callbacks stay
        // apart.
        holder.editLayout.setTag(position);
        holder.editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onEditClick((int)v.getTag());
                }
            }
        });

        holder.moreLayout.setTag(position);
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onMoreClick((int)v.getTag());
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return audios==null?0:audios.size();
    }


    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    static class AudioViewHolder extends RecyclerView.ViewHolder{
        ImageView coverImage;
        TextView nameText;
        TextView timeText;
        FrameLayout editLayout;
        FrameLayout moreLayout;
        LinearLayout itemRoot;

        AudioViewHolder(View itemView) {
            super(itemView);
            itemRoot=itemView.findViewById(R.id.item_layout_root);
            coverImage=itemView.findViewById(R.id.iv_item_cover);
            nameText=itemView.findViewById(R.id.tv_item_name);
            timeText=itemView.findViewById(R.id.tv_item_time);
            editLayout=itemView.findViewById(R.id.layout_item_edit);
            moreLayout=itemView.findViewById(R.id.layout_item_more);
        }
    }


    /**
     * Each method receives the row position taken from the tapped view's tag.
     */
    public interface AudioItemListener{
        void onItemClick(int position);
        void onEditClick(int position);
        void onMoreClick(int position);
    }
}
