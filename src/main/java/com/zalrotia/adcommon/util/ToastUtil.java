/*
 * Shows a short toast with the application context, posting to the main thread when called
 * elsewhere.
 */
package com.zalrotia.adcommon.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sytatec.tools.app.ToolsApplication;

/**
 * Short toasts, from any thread. (One name: callers of showToast call show.)
 */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        // Toast needs a Looper thread; off the main thread the call is posted and shown later, not
        // before this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show());
        }
    }
}
