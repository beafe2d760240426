// Stand-in for the unserved Matisse picker library: a rule a picked image must pass.
package com.zhihu.matisse.filter;

import android.content.Context;

/**
 * Filters here take a path and return a text reason, unlike Matisse, whose filters take an Item
 * and return an IncapableCause.
 */
public abstract class Filter {
    /** Returns null when the image at path passes, or the reason it does not. */
    public abstract String filter(Context context, String path);
}
