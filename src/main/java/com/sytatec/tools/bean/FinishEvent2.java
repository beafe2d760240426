/*
 * Carries one flag that a subscriber reads through isFinish; the default is false.
 */
package com.sytatec.tools.bean;

/**
 * EventBus event: the audio tool screens close when a poster sets it finished.
 */
public class FinishEvent2 {

    private boolean finished;

    public boolean isFinish() {
        return finished;
    }

    public void setFinish(boolean finish) {
        this.finished = finish;
    }
}
