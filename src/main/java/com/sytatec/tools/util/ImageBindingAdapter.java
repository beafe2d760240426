/*
 * Data-binding adapter that loads an image URL into an ImageView with Glide, using one drawable as
 * the placeholder, the error image and the fallback for a null URL.
 */
package com.sytatec.tools.util;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sytatec.tools.R;

public class ImageBindingAdapter {
    /**
     * Layouts use it through an imageUrl attribute; binding calls it each time the bound value
     * changes.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView imageView, String url) {
        if (url != null && imageView.getContext() != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.drawable.kong_order_icon) // 可选的占位图
                    .error(R.drawable.kong_order_icon) // 加载失败时的错误图
                    .into(imageView);
        } else {
            // 为 null 或 Context 无效，回退到静态图
            imageView.setImageResource(R.drawable.kong_order_icon);
        }
    }
}
