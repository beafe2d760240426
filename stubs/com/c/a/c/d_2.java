// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.c;

import okhttp3.Response;

/**
 * Callback whose result is the body as text.
 */
public abstract class d_2 extends b_2<String> {
    @Override
    public String a(Response response) throws Exception {
        return response.body() == null ? "" : response.body().string();
    }
}
