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
        // Summed-area tables per channel: sum[(y + 1) * w1 + x + 1] holds the sum of the pixels
        // above and left of (x, y), inclusive. Large pictures wrap the int sums, but a window's
        // sum (at most 21 * 21 * 255) still comes out exact.
        int w1 = width + 1;
        int[] sumR = new int[w1 * (height + 1)];
        int[] sumG = new int[sumR.length];
        int[] sumB = new int[sumR.length];
        for (int y = 0; y < height; y++) {
            int r = 0, g = 0, b = 0;
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                int k = (y + 1) * w1 + x + 1;
                sumR[k] = sumR[k - w1] + r;
                sumG[k] = sumG[k - w1] + g;
                sumB[k] = sumB[k - w1] + b;
            }
        }
        int[] out = pixels.clone();
        for (int y = 0; y < height; y++) {
            int top = Math.max(y - radius, 0) * w1;
            int bottom = (Math.min(y + radius, height - 1) + 1) * w1;
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                if (skin != null && !skin[i]) {
                    continue;
                }
                // the window clamped to the picture
                int left = Math.max(x - radius, 0);
                int right = Math.min(x + radius, width - 1) + 1;
                int n = (right - left) * ((bottom - top) / w1);
                int r = sumR[bottom + right] - sumR[bottom + left] - sumR[top + right] + sumR[top + left];
                int g = sumG[bottom + right] - sumG[bottom + left] - sumG[top + right] + sumG[top + left];
                int b = sumB[bottom + right] - sumB[bottom + left] - sumB[top + right] + sumB[top + left];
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
        int[] lifted = new int[256];
        for (int v = 0; v < 256; v++) {
            lifted[v] = lift(v, beta);
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = lifted[(p >> 16) & 0xff], g = lifted[(p >> 8) & 0xff], b = lifted[p & 0xff];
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
