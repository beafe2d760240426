package com.sytatec.tools.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 音频剪辑区间选择: 起止两个滑块和一条播放光标, 时间单位毫秒
 */
public class AudioEditView extends View {
    private static final int NONE = 0;
    private static final int START = 1;
    private static final int END = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float padding;
    private int duration;
    private int startTime;
    private int endTime;
    private int currentTime;
    private float touchX = -1;
    private int dragging = NONE;
    private ScrollListener listener;

    public AudioEditView(Context context) {
        this(context, null);
    }

    public AudioEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        padding = 16 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnScrollListener(ScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 设置音频时长, 选区重置为整段并通知一次
     */
    public void setDuration(int duration) {
        this.duration = Math.max(duration, 0);
        startTime = 0;
        endTime = this.duration;
        currentTime = 0;
        touchX = -1;
        invalidate();
        if (listener != null) {
            listener.onScroll(getScrollInfo());
        }
    }

    public void updatePlayPosition(int time) {
        currentTime = Math.max(0, Math.min(time, duration));
        invalidate();
    }

    private float timeToX(int time) {
        float width = getWidth() - 2 * padding;
        return duration <= 0 ? padding : padding + width * time / duration;
    }

    private int xToTime(float x) {
        float width = getWidth() - 2 * padding;
        if (width <= 0 || duration <= 0) {
            return 0;
        }
        return Math.round((x - padding) / width * duration);
    }

    public ScrollInfo getScrollInfo() {
        return new ScrollInfo(startTime, endTime, currentTime, timeToX(startTime), timeToX(endTime), touchX);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - timeToX(startTime)) <= Math.abs(x - timeToX(endTime)) ? START : END;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int time = xToTime(x);
                if (dragging == START) {
                    startTime = Math.max(0, Math.min(time, endTime - 1));
                    currentTime = startTime;
                    touchX = timeToX(startTime);
                } else if (dragging == END) {
                    endTime = Math.min(duration, Math.max(time, startTime + 1));
                    touchX = timeToX(endTime);
                }
                invalidate();
                if (listener != null) {
                    listener.onScroll(getScrollInfo());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != NONE && listener != null) {
                    listener.onScrollEnd(getScrollInfo());
                }
                dragging = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        paint.setColor(Color.parseColor("#FF3A3D3D"));
        canvas.drawRect(padding, top, getWidth() - padding, bottom, paint);
        float startX = timeToX(startTime);
        float endX = timeToX(endTime);
        paint.setColor(Color.parseColor("#FF2FB59B"));
        canvas.drawRect(startX, top, endX, bottom, paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(startX - padding / 4, top, startX + padding / 4, bottom, paint);
        canvas.drawRect(endX - padding / 4, top, endX + padding / 4, bottom, paint);
        paint.setColor(Color.parseColor("#FFFF5A5A"));
        float cursorX = timeToX(currentTime);
        canvas.drawRect(cursorX - 1, top, cursorX + 1, bottom, paint);
    }

    public interface ScrollListener {
        void onScroll(ScrollInfo scrollInfo);

        void onScrollEnd(ScrollInfo scrollInfo);
    }

    /**
     * 选区起止时间, 光标时间(毫秒), 起止滑块和手指所在滑块的横坐标
     */
    public static class ScrollInfo {
        private final int startTime;
        private final int endTime;
        private final int currentTime;
        private final float startX;
        private final float endX;
        private final float touchX;

        ScrollInfo(int startTime, int endTime, int currentTime, float startX, float endX, float touchX) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.currentTime = currentTime;
            this.startX = startX;
            this.endX = endX;
            this.touchX = touchX;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getCurrentTime() {
            return currentTime;
        }

        public float getStartX() {
            return startX;
        }

        public float getEndX() {
            return endX;
        }

        public float getTouchX() {
            return touchX;
        }

        public int getPosition() {
            return startTime;
        }

        public int getTotalTime() {
            return endTime;
        }

        public float getThumbOffset() {
            return touchX;
        }

        public float getEndOffset() {
            return endX;
        }

        @Override
        public String toString() {
            return "ScrollInfo{startTime=" + startTime + ", endTime=" + endTime + ", currentTime=" + currentTime
                    + ", startX=" + startX + ", endX=" + endX + ", touchX=" + touchX + "}";
        }
    }
}
