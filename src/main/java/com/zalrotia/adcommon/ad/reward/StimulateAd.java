/*
 * Loads a rewarded video through TTAdNative and plays it on request, reporting the outcome to a
 * StimulateAdListener. load() marks loading, and a show() made meanwhile only sets showPending, so
 * the load callback later either plays the ad or calls onFail. Outside a load, show() plays the
 * held ad at once or calls onFail when none is held. Events from the loaded ad are routed into
 * this class's RewardVideoADListener methods, so both ad paths share one set of handlers. Reaching
 * the end of the video reports success; closing reports dismissal, drops the ad and starts loading
 * the next one.
 */
package com.zalrotia.adcommon.ad.reward;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.zalrotia.adcommon.AdSdk;
import com.zalrotia.adcommon.api.AdConstants;

public class StimulateAd implements RewardVideoADListener {
    private Context context;
    private StimulateAdListener listener;
    private TTAdNative adNative;
    private boolean rewarded = false;
    private boolean adLoaded, videoCached;
    //加载中 / 加载完成后立即播放
    private boolean loading, showPending;

    /**
     * 穿山甲
     */
    private TTRewardVideoAd rewardVideoAd;

    public StimulateAd(Context context, StimulateAdListener listener) {
        this.context = context;
        this.listener = listener;
        // One TTAdNative is made per instance and reused by every load() call, including the
        // reload after each close.
        adNative = AdSdk.getAdManager().createAdNative(context);
    }

    public void load() {
        loading = true;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConstants.REWARD_VIDEO_CODE_ID)
                .setSupportDeepLink(true)
                .setRewardName("奖励次数领取成功")
                .setRewardAmount(1)
                .setOrientation(1)
                .build();
        // The result arrives later through this callback; until then loading stays true, so show()
        // defers playback instead of failing.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("StimulateAdLayout", "onError..." + code + "," + message);
                loading = false;
                // A failed load reports onFail only when a show() was waiting; otherwise the error
                // is only logged and rewardVideoAd is left as it was.
                if (showPending) {
                    showPending = false;
                    listener.onFail();
                }
            }

            @Override
            public void onRewardVideoCached() {
                onVideoCached();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        onADShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        onADClick();
                    }

                    @Override
                    public void onAdClose() {
                        onADClose();
                        // 一条广告只播放一次，关闭后加载下一条
                        rewardVideoAd = null;
                        load();
                    }

                    @Override
                    public void onVideoComplete() {
                        StimulateAd.this.onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        Log.e("StimulateAdLayout", "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        rewarded = rewardVerify;
                        onReward();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("StimulateAdLayout", "onSkippedVideo");
                    }
                });
                // loading is cleared before the pending check so that showRewardVideo runs against
                // the ad that has just been stored.
                loading = false;
                onADLoad();
                if (showPending) {
                    // showPending is cleared before playing so a later successful load does not
                    // replay the same request.
                    showPending = false;
                    showRewardVideo();
                }
            }
        });
    }

    public void show() {
        // 还在加载时，加载完成后再播放
        if (loading) {
            // Repeated calls while loading collapse into one pending play.
            showPending = true;
        } else {
            // If no load has succeeded since the last close, rewardVideoAd is null here and the
            // listener gets onFail.
            showRewardVideo();
        }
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
        // The end of the video is what reports success to the listener; onReward only logs,
        // whatever rewarded holds.
        listener.onStimulateAdSuccess();
    }

    @Override
    public void onADClose() {
        Log.e("StimulateAdLayout", "onADClose");
        // Dismissal is reported before the ad is dropped and the next load starts, so the listener
        // may call show() again right away and it is deferred.
        listener.onStimulateAdDismissed();
    }

    @Override
    public void onError(AdError adError) {
        Log.e("StimulateAdLayout", "..." + adError.getErrorMsg());
    }

    public void showRewardVideo() {
        if (rewardVideoAd != null) {
            // The cast requires the Context given to the constructor to be an Activity; any other
            // Context throws ClassCastException here.
            rewardVideoAd.showRewardVideoAd((Activity) context);


        } else {
            listener.onFail();
        }
    }
}
