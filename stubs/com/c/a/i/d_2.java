// Stand-in for the unserved OkGo-like HTTP client (obfuscated names, as util/UpdateHttpClient calls it): runs requests with OkHttp.
package com.c.a.i;

/**
 * Download progress: fraction done (0..1) of totalSize bytes.
 */
public class d_2 {
    public float fraction;
    public long totalSize;
}
