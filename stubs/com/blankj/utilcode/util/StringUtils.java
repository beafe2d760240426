// Stand-in for the unserved utilcode library (AndroidX-only): blank-string check.
package com.blankj.utilcode.util;

public class StringUtils {
    /** True for null, empty or whitespace only. */
    public static boolean isSpace(String s) {
        // Trims, so control characters count as blank and U+2003 does not, unlike utilcode, which
        // tests Character.isWhitespace per character.
        return s == null || s.trim().isEmpty();
    }
}
