package com.sytatec.tools.bean;

/**
 * EventBus event: the audio tool screens close when a poster sets it finished.
 */
public class FinishEvent2 {

    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinish() {
        return finished;
    }

    public void setFinish(boolean finish) {
        this.finished = finish;
    }

    public void setFlag(boolean flag) {
        this.finished = flag;
    }

    public boolean shouldFinish() {
        return finished;
    }
}
