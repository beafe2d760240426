/*
 * A seek bar that displays a value but ignores all touch input, so its progress changes only when
 * code sets it.
 */
package com.sytatec.tools.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只用于显示指数的进度条：用户不能拖动
 */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without calling super means a press or drag never moves the thumb, and
        // the event is left unconsumed for the parent view.
        return false;
    }
}
