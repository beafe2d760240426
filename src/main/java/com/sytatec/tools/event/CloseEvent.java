/*
 * Event object; isClose returns the value last given to setClose, false by default.
 */
package com.sytatec.tools.event;

/**
 * Posted when a flow is complete: the file lists still open close themselves.
 */
public class CloseEvent {
    private boolean close;

    public void setClose(boolean close) {
        this.close = close;
    }

    public boolean isClose() {
        return close;
    }
}
