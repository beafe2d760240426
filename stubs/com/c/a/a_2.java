// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a;

/**
 * Entry point: a(url) makes a GET request, b(url) a POST request.
 */
@SuppressWarnings("rawtypes")
public class a_2 {
    public static com.c.a.j.a_2 a(String url) {
        return new com.c.a.j.a_2(url);
    }

    public static com.c.a.j.b_2 b(String url) {
        return new com.c.a.j.b_2(url);
    }
}
