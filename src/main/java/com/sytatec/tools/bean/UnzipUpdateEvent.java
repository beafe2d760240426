/*
 * Carries one refresh flag, written with setRefresh and read with isUpdate; it starts false.
 */
package com.sytatec.tools.bean;

/**
 * Posted when an archive was written: the 文件 tab shows its zip list.
 */
public class UnzipUpdateEvent {
    private boolean refresh;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isUpdate() {
        return refresh;
    }
}
