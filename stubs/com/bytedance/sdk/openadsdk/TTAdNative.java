// Stand-in for the unserved Pangle ad SDK: loads a content-free rewarded video.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    TTAdNative() {
    }

    /** Answers on the main thread, as the SDK does: the ad loads, then is cached. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        // Never calls onError, unlike Pangle, which reports load failures through it.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }
}
