/*
 * Runs a BindingCommand on each click of a view, with optional throttling.
 */
package com.zalrotia.adcommon.binding.viewadapter.view;

import android.view.View;

import com.zalrotia.adcommon.binding.command.BindingCommand;

/**
 * Binding adapters for any view.
 */
public class ViewBindingAdapter {
    /** Clicks closer than this to the last one are dropped when throttled. */
    static final long CLICK_INTERVAL = 1000;

    /** Runs the command on click; with isThrottleFirst a second click within a second is ignored. */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // A null command clears any earlier listener, so rebinding to null stops clicks.
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            // Uptime of the last click that ran; 0 lets the first click through.
            private long last;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.uptimeMillis();
                // Example: a click runs at 5000 ms; one at 5600 is dropped (600 < 1000) and leaves
                // last unchanged; one at 6000 runs.
                if (isThrottleFirst && last != 0 && now - last < CLICK_INTERVAL) {
                    return;
                }
                last = now;
                // Calls execute(), so a consumer-built command does nothing here.
                clickCommand.execute();
            }
        });
    }
}
