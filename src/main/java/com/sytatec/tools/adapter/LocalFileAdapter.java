/*
 * Binds the 文件 tab rows, where an AudioItem flagged as a directory shows a folder icon with no
 * info and no check mark. An audio file shows the cover icon, the infoText line and its chosen
 * mark. Taps reach the same ItemClickListener type LocalAudioAdapter uses, and the caller decides
 * from isDirectory whether to open or pick.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sytatec.tools.R;
import com.sytatec.tools.bean.AudioItem;
import com.sytatec.tools.databinding.ItemLayoutLocalFileBinding;

import java.util.List;

/**
 * Rows of the 文件 tab: folders to open and audio files to pick.
 */
public class LocalFileAdapter extends RecyclerView.Adapter<LocalFileAdapter.ViewHolder> {

    private Context context;
    private List<AudioItem> files;
    /**
     * Shares LocalAudioAdapter's listener type, so one handler can serve both tabs.
     */
    private LocalAudioAdapter.ItemClickListener listener;

    public LocalFileAdapter(Context context, List<AudioItem> files, LocalAudioAdapter.ItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLayoutLocalFileBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AudioItem file = files.get(position);
        holder.binding.tvLocalFileName.setText(file.getName());
        // Every field is set in both branches, so a recycled holder cannot carry a folder's look
        // onto a file or back.
        holder.binding.ivLocalFileIcon.setImageResource(file.isDirectory() ? R.drawable.local_folder_icon : R.drawable.cover_icon);
        holder.binding.tvLocalFileInfo.setText(file.isDirectory() ? "" : LocalAudioAdapter.infoText(file));
        holder.binding.ivLocalFileCheck.setVisibility(file.isDirectory() ? View.GONE : View.VISIBLE);
        // The icon is set even on folders, where it is hidden, so it is right if the holder is
        // later reused for a file.
        holder.binding.ivLocalFileCheck.setImageResource(file.isHasChose() ? R.drawable.selected_icon : R.drawable.xuanzhong3_icon);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemLayoutLocalFileBinding binding;

        ViewHolder(ItemLayoutLocalFileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
