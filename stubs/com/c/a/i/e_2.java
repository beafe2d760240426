// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.i;

/**
 * Result of a request: c() the body, d() the error (null on success).
 */
public class e_2<T> {
    private final T body;
    private final Throwable error;

    public e_2(T body, Throwable error) {
        this.body = body;
        this.error = error;
    }

    public T c() {
        return body;
    }

    public Throwable d() {
        return error;
    }
}
