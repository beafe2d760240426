/*
 * Static helpers that wrap ARouter's build-then-navigation chain, one for each mix of extras a
 * target Activity needs: none, one String, one Object, a String plus a boolean, or two Strings.
 * Each call builds a postcard for the route path, attaches the given key/value extras in argument
 * order, and navigates at once without returning anything.
 */
package com.sytatec.tools.util;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterNavigator {
    // 跳转到无参数的Activity
    public static void navigate(String activityPath) {
        ARouter.getInstance()
                .build(activityPath)
                .navigation();
    }

    // 跳转到带有单个String参数的Activity
    public static void navigateWithString(String activityPath, String key, String value) {
        ARouter.getInstance()
                .build(activityPath)
                .withString(key, value)
                .navigation();
    }

    // 跳转到带有单个Object参数的Activity
    public static void navigateWithObject(String activityPath, String key, Object value) {
        ARouter.getInstance()
                .build(activityPath)
                .withObject(key, value)
                .navigation();
    }

    // 跳转到带有String和boolean两个参数的Activity
    public static void navigateWithStringAndBoolean(String activityPath, String key1, String value1, String key2, boolean value2) {
        ARouter.getInstance()
                .build(activityPath)
                .withString(key1, value1)
                .withBoolean(key2, value2)
                .navigation();
    }


    /**
     * Both Strings go onto the same postcard; the first pair is attached before the second, as in
     * the String-and-boolean variant above.
     */
    public static void navigateWithTwoStrings(String activityPath, String key1, String value1, String key2, String value2) {
        ARouter.getInstance()
                .build(activityPath)
                .withString(key1, value1)
                .withString(key2, value2)
                .navigation();
    }


}
