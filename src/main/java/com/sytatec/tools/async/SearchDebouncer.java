/*
 * Delays search requests with a Handler on the given Looper, and the callback runs on that
 * Looper's thread.
 */
package com.sytatec.tools.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands the keyword to the callback once typing has paused for {@link #DELAY_MS}; each new
 * keyword replaces the one still waiting.
 */
public class SearchDebouncer {

    public static final long DELAY_MS = 500;

    private final Handler handler;
    private KeywordCallback callback;
    private String keyword;
    /**
     * Reads the keyword field when it runs, not when it was posted, so it always sends the latest
     * text.
     */
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            // With no callback set, the delivery is dropped and the keyword is not kept for a
            // later callback.
            if (callback != null) {
                callback.getKeyword(keyword);
            }
        }
    };

    public SearchDebouncer(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void setCallback(KeywordCallback callback) {
        this.callback = callback;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Typing "a" and then "ab" within 500 ms cancels the first post, so only "ab" is
        // delivered, 500 ms after the last keystroke.
        handler.removeCallbacks(deliver);
        handler.postDelayed(deliver, DELAY_MS);
    }

    public interface KeywordCallback {
        void getKeyword(String keyword);
    }
}
