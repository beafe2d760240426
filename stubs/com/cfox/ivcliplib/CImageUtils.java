// Stand-in for the unserved ivcliplib image-clip library: crops a bitmap to the target's aspect ratio and scales it to that size.
package com.cfox.ivcliplib;

import android.content.Context;
import android.graphics.Bitmap;

public class CImageUtils {
    private CImageUtils() {
    }

    public static CImageUtils a(Context context) {
        return new CImageUtils();
    }

    /** Centre-crops bitmap to width:height and scales it to width x height. */
    public Bitmap a(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int cropW = w;
        int cropH = (int) ((long) w * height / width);
        if (cropH > h) {
            cropH = h;
            cropW = (int) ((long) h * width / height);
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (w - cropW) / 2, (h - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }
}
