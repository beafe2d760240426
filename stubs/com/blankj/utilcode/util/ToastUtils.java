// Stand-in for the unserved utilcode library (AndroidX-only): a short toast.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sytatec.tools.app.ToolsApplication;

public class ToastUtils {
    /** Callable from any thread: the toast is shown on the main thread. */
    public static void showShort(CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> showShort(text));
            return;
        }
        Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
