// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.j;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET request: the params go into the query.
 */
public class a_2<T> extends com.c.a.j.a.d_2<T, a_2<T>> {
    public a_2(String url) {
        super(url);
    }

    @Override
    protected Request build() {
        HttpUrl.Builder url = HttpUrl.get(this.url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).build();
    }
}
