package com.zalrotia.adcommon.app;

/**
 * Prices the library's order screens charge.
 */
public class AppConfig {
    /** One use of a paid tool, in yuan. */
    public static String singleUsePrice = "1.00";
}
