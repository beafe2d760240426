/*
 * Carries one success flag, set through setSuccess and read back through isUpdate; it is false
 * until set.
 */
package com.sytatec.tools.bean;

/**
 * Posted when an archive was extracted: the 文件 tab shows its unzip list.
 */
public class UnzipEvent {
    private boolean success;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isUpdate() {
        return success;
    }
}
