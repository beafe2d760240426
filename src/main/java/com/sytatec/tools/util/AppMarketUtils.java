package com.sytatec.tools.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转市场工具类
 */

public class AppMarketUtils {

    /**
     * 打开应用市场中的详情页
     */
    public static void openInMarket(Context context, String packageName) {
        try {
            String url = "market://details?id=" + packageName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
