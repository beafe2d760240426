/*
 * Reads the app's version name through a stored application context.
 */
package com.zalrotia.adcommon.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's own package info.
 */
public class AppInfoUtil {
    private final Context context;

    private AppInfoUtil(Context context) {
        // The application context outlives any Activity passed in, so the instance holds no
        // screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Creates a new instance on every call; nothing is cached.
     */
    public static AppInfoUtil getInstance(Context context) {
        return new AppInfoUtil(context);
    }

    public String getVersionName() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name yields an empty string instead of an exception.
            return "";
        }
    }
}
