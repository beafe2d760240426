/*
 * An immutable event value whose single flag is fixed at construction. BaseFragment posts it with
 * false.
 */
package com.zalrotia.adcommon.ad.banner;

/**
 * Posted on EventBus when a screen's banner finished loading: success says a banner is shown.
 */
public class BannerAdEvent {
    private final boolean success;

    public BannerAdEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
