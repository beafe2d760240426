/*
 * Converts dp to whole pixels.
 */
package com.zalrotia.adcommon.util;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtils {
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds: 10dp at density 2.75 gives 27.5 + 0.5, so 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
