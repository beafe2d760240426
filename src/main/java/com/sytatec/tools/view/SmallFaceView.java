/*
 * An AppCompatImageView with only the layout-inflation constructor and no added behaviour, so it
 * is declared in XML.
 */
package com.sytatec.tools.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/** The photo being retouched on the edit screen. */
public class SmallFaceView extends AppCompatImageView {
    public SmallFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
