/*
 * Binds a grid of image and video files, each with a centre-cropped Glide thumbnail (a placeholder
 * shows while it loads and on error), the name and a check overlay. The overlay shows only when
 * the file's path maps to true in the static checkedMap. Other adapters use the same map, so a
 * screen's lists agree on what is chosen.
 */
package com.sytatec.tools.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytatec.tools.R;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The picture and video grid of FileListActivity. checkedMap holds, by path, whether a listed file
 * is chosen; the screen flips the entries and every file list of the screen shares it.
 */
public class ImageAdapter extends BaseQuickAdapter<File, BaseViewHolder> {
    /**
     * Static and never cleared here, so entries outlive the adapter and the screen; the
     * constructors of this adapter and of FileDetailAdapter reset listed paths to false.
     */
    public static Map<String, Boolean> checkedMap = new HashMap<>();

    private final Context context;

    public ImageAdapter(Context context, int layoutResId, List<File> data) {
        super(layoutResId, data);
        this.context = context;
        // Resets each listed path to unchosen, overwriting a true left by an earlier list.
        if (data != null) {
            for (File file : data) {
                checkedMap.put(file.getPath(), false);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, File item) {
        ImageView image = helper.getView(R.id.iv_image);
        Glide.with(context).load(item).placeholder(R.drawable.loadpicture_icon)
                .error(R.drawable.loadpicture_icon).centerCrop().into(image);
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getName());
        // A missing entry hides the overlay, the same as false.
        Boolean checked = checkedMap.get(item.getPath());
        helper.getView(R.id.iv_check).setVisibility(checked != null && checked ? View.VISIBLE : View.GONE);
    }
}
