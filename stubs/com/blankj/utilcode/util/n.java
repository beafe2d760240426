// Stand-in for the unserved utilcode library (AndroidX-only): ToastUtils under the obfuscated name the code calls.
package com.blankj.utilcode.util;

public class n {
    /** A short toast (ToastUtils.showShort). */
    public static void a(CharSequence text) {
        ToastUtils.showShort(text);
    }
}
