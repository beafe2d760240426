package com.sytatec.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线: 每行下方画 dividerDrawable, 左右留出 padding(dp), 最后一行不画
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final float density;
    private Drawable divider;
    private int paddingLeft;
    private int paddingRight;

    public CommonItemDecoration(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setDividerDrawable(Drawable divider) {
        this.divider = divider;
    }

    public void setDividerPadding(float left, float right) {
        paddingLeft = (int) (left * density);
        paddingRight = (int) (right * density);
    }

    private int dividerHeight() {
        return divider == null ? 0 : Math.max(divider.getIntrinsicHeight(), 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(parent.getPaddingLeft() + paddingLeft, top, parent.getWidth() - parent.getPaddingRight() - paddingRight, top + dividerHeight());
            divider.draw(c);
        }
    }
}
