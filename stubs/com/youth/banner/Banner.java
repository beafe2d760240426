// Stand-in for the unserved (AndroidX-only) banner library: a plain view where the layout places the banner.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View that shows nothing, unlike the library's Banner, a layout that shows and pages
 * through images.
 */
public class Banner extends View {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
