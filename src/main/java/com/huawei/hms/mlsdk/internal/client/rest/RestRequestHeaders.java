/*
 * Carries a header map filled in by its Builder. The Builder constructor pre-fills the standard
 * headers through RestClientConfig.buildHeaders, after which addHeader can add or replace entries
 * before build.
 */
package com.huawei.hms.mlsdk.internal.client.rest;

import com.huawei.hms.mlsdk.common.MLApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * rest request 头设置
 *
 */
public class RestRequestHeaders {
    private Map<String, String> headers = null;

    private RestRequestHeaders(Builder builder) {
        headers = builder.headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static class Builder {
        private Map<String, String> headers = new HashMap<>();

        private RestClientConfig config = null;

        public Builder() {
            config = new RestClientConfig(MLApplication.getInstance());
            // buildHeaders adds to this builder and returns the same map, so the field still
            // refers to it afterwards.
            headers = config.buildHeaders(this);
        }

        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public RestRequestHeaders build() {
            return new RestRequestHeaders(this);
        }
    }
}
