// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.c;

import com.c.a.i.d_2;
import com.c.a.i.e_2;

import okhttp3.Response;

/**
 * Request callback: a(request) on start, c(response) on success, b(response) on error,
 * b(progress) while downloading; a(okhttp response) turns the body into T (background thread).
 */
@SuppressWarnings("rawtypes")
public abstract class b_2<T> {
    public abstract T a(Response response) throws Exception;

    public void a(com.c.a.j.a.d_2<T, ? extends com.c.a.j.a.d_2> request) {
    }

    public abstract void c(e_2<T> response);

    public void b(e_2<T> response) {
    }

    public void b(d_2 progress) {
    }
}
