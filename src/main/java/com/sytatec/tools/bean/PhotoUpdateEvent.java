/*
 * Carries one flag read through isUpdate; with no setter or constructor it stays false.
 */
package com.sytatec.tools.bean;

/**
 * Asks the 文件 tab to show the 证件照 list.
 */
public class PhotoUpdateEvent {
    private boolean update;

    public boolean isUpdate() {
        return update;
    }
}
