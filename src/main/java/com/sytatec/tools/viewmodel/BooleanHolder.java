/*
 * Holds one boolean; getFlag and isAudio both return it, so they always agree, and setFlag changes
 * both.
 */
package com.sytatec.tools.viewmodel;

public class BooleanHolder {
    private boolean flag;

    public boolean getFlag(){
        return this.flag;
    }

    /** true: the audio tools made a file; false: the image tools did. */
    public boolean isAudio(){
        return this.flag;
    }

    public void setFlag(boolean flag){
        this.flag = flag;
    }
}
