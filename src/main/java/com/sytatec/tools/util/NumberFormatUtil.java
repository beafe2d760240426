package com.sytatec.tools.util;

import java.math.BigDecimal;

public class NumberFormatUtil {

    /**
     * 保留 decimals 位小数(四舍五入), 小数点固定为 "."
     */
    public static String format(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
