/*
 * Lists image files as RecyclerView rows, each showing the image itself as its icon, the file name
 * and the last-modified time, and passes row taps and edit-icon taps to an optional listener by
 * position. Rows read from a private copy of the list, which the constructor fills and updateFiles
 * replaces before asking for a full redraw. getItemCount reports that copy's size, so the caller's
 * list can change without touching the rows until updateFiles runs.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RLVHomeImageAdapter extends RecyclerView.Adapter<RLVHomeImageAdapter.ImageViewHolder> {
    private List<File> files = new ArrayList<>();
    /**
     * Turns the lastModified milliseconds into a zero-padded, 24-hour year-month-day
     * hour:minute:second string in the default time zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private ImageItemListener listener;

    public RLVHomeImageAdapter(Context context, List<File> items) {
        this.context = context;
        files.clear();
        files.addAll(items);
    }

    public void updateFiles(List<File> items) {
        files.clear();
        files.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnHomeImageClickListener(ImageItemListener listener) {
        this.listener = listener;
    }


    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.item_word, null);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        if (files.size() > 0) {
            // Glide loads the file by its absolute path and puts it into the icon once it is
            // decoded, so the name and time below can appear before the picture does.
            File item = files.get(position);
            Date date = new Date(item.lastModified());
            String format = dateFormat.format(date);

            //设置图标
            Glide.with(context).load(item.getAbsolutePath()).into(holder.iconView);
            holder.nameView.setText(item.getName());
            holder.timeView.setText(format);
        }

        //设置点击事件
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set or replaced after the rows
                // are bound; with none set, taps are ignored.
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


    class ImageViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iconView;
        private TextView nameView;
        private TextView timeView;
        private ImageView editView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            editView = itemView.findViewById(R.id.iv_edit);
        }
    }


    public interface ImageItemListener {
        void onItemClick(int position);

        void onItemEdit(int position);
    }
}
