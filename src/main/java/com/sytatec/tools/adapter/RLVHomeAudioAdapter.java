/*
 * Shows a list of files as RecyclerView rows, each with a fixed cover image, the file name and its
 * last-modified time, and reports row taps and edit-icon taps to an optional listener by position.
 * The adapter keeps its own copy of the file list. The constructor fills that copy and updateFiles
 * replaces it, and both getItemCount and onBindViewHolder read it. So the list handed in can
 * change afterwards without affecting the rows until updateFiles is called again.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.tools.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RLVHomeAudioAdapter extends RecyclerView.Adapter<RLVHomeAudioAdapter.AudioViewHolder> {
    private List<File> files = new ArrayList<>();
    /**
     * Shared by every bind. A file whose lastModified is 0, as java.io.File returns for a missing
     * file, is shown as the epoch moment in the device's default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private AudioItemListener listener;

    public RLVHomeAudioAdapter(Context context, List<File> items) {
        this.context = context;
        files.clear();
        files.addAll(items);
    }

    /**
     * Replaces the whole list and redraws every row. There is no per-item change notice, so adding
     * one file still rebinds all visible rows.
     */
    public void updateFiles(List<File> items) {
        files.clear();
        files.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnHomeAudioClickListener(AudioItemListener listener) {
        this.listener = listener;
    }


    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_word, null);
        return new AudioViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, final int position) {
        if (files.size() > 0) {
            File item = files.get(position);
            Date date = new Date(item.lastModified());
            String format = dateFormat.format(date);

            holder.iconView.setImageResource(R.drawable.cover_icon);
            holder.nameView.setText(item.getName());
            holder.timeView.setText(format);
        }

        //设置点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a listener set after binding still
                // receives taps; with none set, taps do nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        //编辑
        holder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemEdit(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class AudioViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ImageView editView;

        public AudioViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            editView = itemView.findViewById(R.id.iv_edit);
        }
    }

    public interface AudioItemListener {
        void onItemClick(int position);

        void onItemEdit(int position);
    }
}
