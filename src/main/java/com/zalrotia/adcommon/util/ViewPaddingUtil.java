/*
 * Passes the four padding values straight to View.setPadding, in pixels.
 */
package com.zalrotia.adcommon.util;

import android.view.View;

/**
 * Sets a view's padding.
 */
public class ViewPaddingUtil {
    public static void setPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(left, top, right, bottom);
    }
}
