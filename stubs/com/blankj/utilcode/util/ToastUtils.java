// Stand-in for the unserved utilcode library (AndroidX-only): a short toast.
package com.blankj.utilcode.util;

import android.widget.Toast;

import com.sytatec.tools.app.ToolsApplication;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(ToolsApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
