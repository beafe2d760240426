/*
 * Carries one flag, written through setFinish and read back through isUpdate.
 */
package com.sytatec.tools.bean;

/**
 * Posted when a cut-out or sky order is done: the 文件 tab shows the 抠图换天空 list.
 */
public class FinishEvent {
    private boolean finish;

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isUpdate() {
        return finish;
    }
}
