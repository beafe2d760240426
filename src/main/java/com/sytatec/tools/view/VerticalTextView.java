/*
 * An AppCompatTextView with only the layout-inflation constructor and no added behaviour, so it is
 * declared in XML layouts.
 */
package com.sytatec.tools.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** The text beside the photo on the background screen. */
public class VerticalTextView extends AppCompatTextView {
    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
