/*
 * Event object; shouldFinish returns whatever was last passed to setRefresh, false by default.
 */
package com.sytatec.tools.event;

/**
 * Posted when an archive was written: the import screen closes itself.
 */
public class ArchiveChangedEvent {
    private boolean refresh;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean shouldFinish() {
        return refresh;
    }
}
