/*
 * Holds constant int ids, one per binding variable name, counting up from 0 with _all first and
 * then the rest in alphabetical order.
 */
package com.sytatec.tools;

/**
 * Binding variable ids, in the order of DataBinderMapper's key table.
 */
public class BR {
    public static final int _all = 0;
    public static final int baseViewModel = 1;
    public static final int content = 2;
    public static final int isAd = 3;
    public static final int isNeedSet = 4;
    public static final int isShowTit = 5;
    public static final int title = 6;
    public static final int viewModel = 7;
}
