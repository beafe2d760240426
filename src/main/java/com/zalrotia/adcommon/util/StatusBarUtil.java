/*
 * Sets the status bar colour and switches its icons dark.
 */
package com.zalrotia.adcommon.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * Status bar colour and icon shade.
 */
public class StatusBarUtil {
    /** Sets the bar to color darkened by alpha (0 none, 255 black). */
    public static void setColor(Activity activity, int color, int alpha) {
        // Each channel is scaled by 1 - alpha/255 and truncated: colour 0x336699 with alpha 51
        // gives factor 0.8 and channels 40, 81, 122; the input's own alpha is dropped.
        float a = 1 - alpha / 255f;
        int shaded = Color.argb(0xff, (int) (Color.red(color) * a), (int) (Color.green(color) * a),
                (int) (Color.blue(color) * a));
        activity.getWindow().setStatusBarColor(shaded);
    }

    /** Dark icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        // Below API 23 nothing changes; the OR keeps the other UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
