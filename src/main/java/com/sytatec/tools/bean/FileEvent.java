/*
 * Carries one flag, set through either setRefresh or setFlag and read back through isToFile.
 */
package com.sytatec.tools.bean;

/**
 * Posted when a tool has written a file: the 文件 tab (Home3Fragment) switches to itself.
 */
public class FileEvent {
    private boolean refresh;

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Writes the same field as setRefresh, so the last call of either wins.
     */
    public void setFlag(boolean flag) {
        this.refresh = flag;
    }

    public boolean isToFile() {
        return refresh;
    }
}
