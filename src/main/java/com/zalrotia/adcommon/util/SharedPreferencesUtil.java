/*
 * Delegates each call straight to SpUtil, so both classes read and write the same store.
 */
package com.zalrotia.adcommon.util;

/**
 * The same preferences as {@link SpUtil}, under the names some screens use.
 */
public class SharedPreferencesUtil {
    public static boolean isLogin() {
        return SpUtil.isLogin();
    }

    public static boolean isVip() {
        return SpUtil.isVip();
    }

    /**
     * The default's type picks the stored type, as in SpUtil.get.
     */
    public static Object getParam(String key, Object defaultObject) {
        return SpUtil.get(key, defaultObject);
    }
}
