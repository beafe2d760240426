package com.sytatec.tools.util;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.filter.Filter;

import java.io.File;

/** Lets through pictures at least minWidth x minHeight and at most maxSize bytes. */
public class ImageSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public ImageSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, String path) {
        File file = new File(path);
        if (file.length() > maxSize) {
            return "图片不能超过" + (maxSize / 1024 / 1024) + "M";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth < minWidth || options.outHeight < minHeight) {
            return "图片尺寸太小";
        }
        return null;
    }
}
