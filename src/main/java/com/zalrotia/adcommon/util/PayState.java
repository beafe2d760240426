/*
 * Holds one static flag in memory only, so a new process starts it false.
 */
package com.zalrotia.adcommon.util;

/**
 * Set when a payment came back paid; the order screens re-read their orders and clear it.
 */
public class PayState {
    public static boolean isPay = false;
}
