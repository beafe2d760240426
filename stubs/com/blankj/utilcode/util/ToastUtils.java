// Stand-in for the unserved utilcode library (AndroidX-only): a short toast.
package com.blankj.utilcode.util;

import com.zalrotia.adcommon.util.ToastUtil;

public class ToastUtils {
    /** Callable from any thread: the toast is shown on the main thread (the app's ToastUtil). */
    public static void showShort(CharSequence text) {
        ToastUtil.show(text.toString());
    }
}
