// Stand-in for the unserved AmniX skin-smoothing library: a small real smoothing (box blur on skin-coloured pixels) and whitening.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {
    private static final AmniXSkinSmooth INSTANCE = new AmniXSkinSmooth();

    private int width;
    private int height;
    private int[] pixels;
    private boolean[] skin;

    public static AmniXSkinSmooth a() {
        return INSTANCE;
    }

    /** Loads the picture to work on. */
    public synchronized void a(Bitmap bitmap, boolean recycleSource) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (recycleSource) {
            bitmap.recycle();
        }
    }

    /** Marks the skin-coloured pixels (Cb 77..127, Cr 133..173). */
    public synchronized void b() {
        skin = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
            double cb = 128 - 0.168736 * r - 0.331264 * g + 0.5 * b;
            double cr = 128 + 0.5 * r - 0.418688 * g - 0.081312 * b;
            skin[i] = cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
        }
    }

    /** Smooths the skin pixels with a box blur whose radius grows with level (0 leaves them). */
    public synchronized void a(int level) {
        int radius = Math.max(0, Math.min(level, 10));
        if (radius == 0) {
            return;
        }
        int[] out = pixels.clone();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                if (skin != null && !skin[i]) {
                    continue;
                }
                int r = 0, g = 0, b = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= height) {
                        continue;
                    }
                    for (int dx = -radius; dx <= radius; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) {
                            continue;
                        }
                        int p = pixels[yy * width + xx];
                        r += (p >> 16) & 0xff;
                        g += (p >> 8) & 0xff;
                        b += p & 0xff;
                        n++;
                    }
                }
                out[i] = (pixels[i] & 0xff000000) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        pixels = out;
    }

    /** Whitens the whole picture: degree 0 leaves it, larger values brighten the darker tones more. */
    public synchronized void b(float degree) {
        if (degree <= 0) {
            return;
        }
        double beta = 1 + degree;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = lift((p >> 16) & 0xff, beta), g = lift((p >> 8) & 0xff, beta), b = lift(p & 0xff, beta);
            pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
        }
    }

    private static int lift(int value, double beta) {
        return (int) Math.round(255 * Math.log(value / 255.0 * (beta - 1) + 1) / Math.log(beta));
    }

    /** The worked picture. */
    public synchronized Bitmap f() {
        if (pixels == null) {
            return null;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Drops the skin mask of the last picture. */
    public synchronized void c() {
        skin = null;
    }

    /** Drops everything held. */
    public synchronized void g() {
        skin = null;
        pixels = null;
    }
}
