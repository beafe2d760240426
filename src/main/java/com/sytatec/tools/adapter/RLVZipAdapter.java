/*
 * Lists files, each wrapped in a ZipItem, showing an icon, the file name, the last-modified time
 * and a formatted size. The icon depends on fileType: exactly "zip" gives the archive icon, and
 * any other value, null included, gives the generic file icon. Both a tap on the row and a tap on
 * the more icon report the row position through FileTitleClickListener. setFiles replaces the
 * copied list and the type together, and a null list leaves both unchanged.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;
import com.sytatec.tools.bean.ZipItem;
import com.sytatec.tools.util.AudioFileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 文件列表
 */

public class RLVZipAdapter extends RecyclerView.Adapter<RLVZipAdapter.ZipFileViewHolder> {
    private Context context;
    /**
     * A private copy. The constructor and setFiles copy the caller's elements into it.
     */
    private List<ZipItem> files = new ArrayList<>();
    private FileTitleClickListener itemListener;
    /**
     * Compared with "zip".equals, so a null type safely selects the generic icon.
     */
    private String fileType;



    public RLVZipAdapter(Context context, List<ZipItem> files,String fileType) {
        this.context = context;
        this.files.clear();
        this.files.addAll(files);
        this.fileType=fileType;
    }

    public void setOnFileTitleClickListener(FileTitleClickListener listener) {
        this.itemListener = listener;
    }
    public void setFiles(List<ZipItem> files , String fileType) {
        // A null list returns early, so neither the files nor fileType change.
        if (files == null) {
            return;
        }
        this.files.clear();
        this.files.addAll(files);
        notifyDataSetChanged();
        this.fileType=fileType;
    }

    @NonNull
    @Override
    public ZipFileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = View.inflate(context, R.layout.layout_item_file, null);
        return new ZipFileViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ZipFileViewHolder holder, int position) {
        // Fills the row's content only when data exists. The click handlers below are attached
        // either way.
        if (files.size() > 0) {
            ZipItem fileItem = files.get(position);
            if ("zip".equals(fileType)){
                // Glide loads a local drawable here. loadpicture_icon shows while it loads and if
                // it fails, and the image is center-cropped into the slot.
                Glide.with(context).load(R.drawable.archive_icon)
                        .placeholder(R.drawable.loadpicture_icon).
                        error(R.drawable.loadpicture_icon)
                        .centerCrop().into(holder.bgImage);
            }else {
                Glide.with(context).load(R.drawable.wenjian_icon_big)
                        .placeholder(R.drawable.loadpicture_icon).
                        error(R.drawable.loadpicture_icon)
                        .centerCrop().into(holder.bgImage);
            }

            // Formats to year-month-day hours:minutes:seconds in the default time zone.
            // File.lastModified returns 0 for a missing file, so such a row shows the epoch
            // instant.
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.nameText.setText(fileItem.getFile().getName());
            holder.timeText.setText(simpleDateFormat.format(fileItem.getFile().lastModified()));
            // File.length returns 0 for a missing file, and that 0 is what gets formatted.
            holder.sizeText.setText(AudioFileUtils.formatFileSize(fileItem.getFile().length()));
        }

        // The listener is read when the tap happens, so one set after binding is still used.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onFileClick(position);
                }
            }
        });
        // The more icon has its own handler, so tapping it calls onMoreClick rather than
        // onFileClick.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onMoreClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    class ZipFileViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView bgImage;
        private TextView nameText, timeText, sizeText;
        private ImageView moreButton;

        public ZipFileViewHolder(@NonNull View rootView) {
            super(rootView);
            this.rootView = rootView;
            bgImage = rootView.findViewById(R.id.iv_bg);
            nameText = rootView.findViewById(R.id.tv_file_name);
            timeText = rootView.findViewById(R.id.tv_file_time);
            sizeText = rootView.findViewById(R.id.tv_file_size);
            moreButton = rootView.findViewById(R.id.iv_more);
        }
    }

    /**
     * onFileClick fires for a tap anywhere on the row, and onMoreClick for a tap on the more icon.
     * Both receive the bound position.
     */
    public interface FileTitleClickListener {

        void onFileClick(int position);

        void onMoreClick(int position);
    }
}
