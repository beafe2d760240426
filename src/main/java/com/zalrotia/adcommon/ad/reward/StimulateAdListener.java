/*
 * BaseActivity implements it and forwards each outcome to its matching onStimulate* hook.
 */
package com.zalrotia.adcommon.ad.reward;

/**
 * Hears how a rewarded video ended.
 */
public interface StimulateAdListener {
    void onStimulateAdSuccess();

    void onStimulateAdDismissed();

    void onFail();
}
