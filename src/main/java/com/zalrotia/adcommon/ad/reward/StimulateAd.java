package com.zalrotia.adcommon.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zalrotia.adcommon.AdSdk;

/**
 * Receives RewardVideoADListener callbacks while showing goes through rewardVideoAd; the listener
 * hears of success when the video completes and of dismissal when it closes.
 */
public class StimulateAd implements RewardVideoADListener {
    private Context context;
    private StimulateAdListener listener;
    private TTAdNative adNative;
    private boolean rewarded = false;
    private boolean adLoaded, videoCached;

    /**
     * 穿山甲
     */
    private TTRewardVideoAd rewardVideoAd;

    public StimulateAd(Context context, StimulateAdListener listener) {
        this.context = context;
        this.listener = listener;
        adNative = AdSdk.getAdManager().createAdNative(context);
    }

    public void load() {

    }

    public void show() {
        showRewardVideo();
    }

    public void release() {

    }


    /**
     * 广点通
     */

    @Override
    public void onADLoad() {
            adLoaded = true;
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        Log.e("StimulateAdLayout", "onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.e("StimulateAdLayout", "onADShow");
    }

    @Override
    public void onADExpose() {
        Log.e("StimulateAdLayout", "onADExpose");
    }

    @Override
    public void onReward() {
        Log.e("StimulateAdLayout", "onReward");

    }

    @Override
    public void onADClick() {
    }

    @Override
    public void onVideoComplete() {
        Log.e("StimulateAdLayout", "onVideoComplete");
        // Success is signalled when playback finishes; onReward only logs.
        listener.onStimulateAdSuccess();
    }

    @Override
    public void onADClose() {
        Log.e("StimulateAdLayout", "onADClose");
        listener.onStimulateAdDismissed();
    }

    @Override
    public void onError(AdError adError) {
        // Errors are only logged, and the listener gets no callback.
        Log.e("StimulateAdLayout", "..." + adError.getErrorMsg());
    }

    public void showRewardVideo() {
        if (rewardVideoAd != null) {
            // The cast requires this object to be built with an Activity, else a
            // ClassCastException is thrown.
            rewardVideoAd.showRewardVideoAd((Activity) context);


        } else {
            // Without a rewardVideoAd, the listener gets onFail instead of a video.
            listener.onFail();
        }
    }
}
