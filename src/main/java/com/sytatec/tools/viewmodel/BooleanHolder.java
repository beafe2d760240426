package com.sytatec.tools.viewmodel;

public class BooleanHolder {
    private boolean flag;

    public boolean getFlag(){
        return this.flag;
    }

    public void setFlag(boolean flag){
        this.flag = flag;
    }
}
