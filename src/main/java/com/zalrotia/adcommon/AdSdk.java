/*
 * Creates the ad manager lazily on the first request and keeps it in a static field for the
 * process. init only forces that creation early.
 */
package com.zalrotia.adcommon;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

/**
 * Holds the ad SDK's manager, set up once at start.
 */
public class AdSdk {
    private static TTAdManager adManager;

    public static void init(Context context) {
        getAdManager();
    }

    public static TTAdManager getAdManager() {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
