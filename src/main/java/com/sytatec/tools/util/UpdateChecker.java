/*
 * Hands the context and a fixed endpoint string through a chain of calls into the
 * com.xuexiang.xupdate package, ending in b().
 */
package com.sytatec.tools.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UpdateChecker {

    private static final String TAG = UpdateChecker.class.getName();
    private static Map<String, String> cache = new HashMap<>();

    public static void checkForUpdate(Context context, boolean isAuto) {
        com.xuexiang.xupdate.b_2.a(context).
                a("http://rest.apizza.net/mock/YOUR_MOCK_ID/gongju").b();
    }
}
