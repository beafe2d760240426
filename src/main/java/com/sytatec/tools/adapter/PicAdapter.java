/*
 * Shows a list of image strings, loading each with Glide into the pic_iv view. kong_order_icon is
 * used both while loading and on failure.
 */
package com.sytatec.tools.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytatec.tools.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The layout given must contain a view with id pic_iv; data is passed on to the base adapter
     * as is.
     */
    public PicAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.pic_iv);
        Glide.with(image.getContext()).load(item).placeholder(R.drawable.kong_order_icon).error(R.drawable.kong_order_icon).into(image);
    }
}
