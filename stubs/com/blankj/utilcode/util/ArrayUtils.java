// Stand-in for the unserved utilcode library (AndroidX-only): boxing an int array.
package com.blankj.utilcode.util;

public class ArrayUtils {
    public static Integer[] toObject(int[] values) {
        Integer[] out = new Integer[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = values[i];
        }
        return out;
    }
}
