/*
 * Holds the Context and MLApplicationSetting used for REST calls and writes the standard request
 * headers into a header builder. The setting comes from the application when it has one; otherwise
 * it is read from resources through the Context.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import android.content.Context;

import com.huawei.hms.mlsdk.common.MLApplication;
import com.huawei.hms.mlsdk.common.MLApplicationSetting;
import com.huawei.hms.mlsdk.common.internal.client.CountryCodeBean;

import java.util.Map;
import java.util.UUID;

/**
 * RestClientConfig
 *
 */
public final class RestClientConfig {
    private final Context context;

    private final MLApplicationSetting setting;

    /**
     * RestClientConfig
     *
     * @param application MLApplication
     */
    public RestClientConfig(MLApplication application) {
        this.context = application.getAppContext();
        if (application.getAppSetting() != null) {
            this.setting = application.getAppSetting();
        } else {
            this.setting = MLApplicationSetting.fromResource(context);
        }
    }

    /**
     * buildHeaders
     *
     * @return Map
     */
    public Map<String, String> buildHeaders(RestRequestHeaders.Builder builder) {
        // A new random UUID on each call gives every header set its own X-Request-ID.
        UUID uuid = UUID.randomUUID();
        // Each addHeader writes into the builder's HashMap, so a key added twice keeps the later
        // value.
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("X-Request-ID", String.valueOf(uuid));
        builder.addHeader("X-User-Agent", "X-User-Agent");
        builder.addHeader("appId", setting.getAppId());
        builder.addHeader("HMS-APPLICATION-ID", setting.getAppId());
        builder.addHeader("X-Package-Name", setting.getPackageName());
        builder.addHeader("X-Country-Code", new CountryCodeBean(context, false).getCountryCode());
        builder.addHeader("supplierId", "supplierId");

        builder.addHeader("accept", "application/json");
        builder.addHeader("certFingerprint", setting.getCertFingerprint());
        // The API key is sent as a bearer token.
        builder.addHeader("Authorization",
                "Bearer " + setting.getApiKey());
        builder.addHeader("X-Mlkit-Version",setting.getMLSdkVersion());
        // Returns the builder's own map, because build hands that same map to RestRequestHeaders
        // rather than copying it.
        return builder.build().getHeaders();
    }

    public Context getContext() {
        return context;
    }

    public MLApplicationSetting getSetting() {
        return this.setting;
    }
}
