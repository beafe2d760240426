/*
 * Holds two flags, both false at construction; isRefresh reads selected and isDelete reads
 * expanded, so setSelected and setExpanded each control one pair.
 */
package com.sytatec.tools.viewmodel;

public class SelectionState {
    private boolean selected;
    private boolean expanded;

    public SelectionState(){
        selected = false;
        expanded = false;
    }

    public boolean getSelected(){
        return selected;
    }
    public void setSelected(boolean flag) { this.selected = flag; }
    public boolean getExpanded(){
        return expanded;
    }
    public void setExpanded(boolean flag) { this.expanded = flag; }

    /** The word list is shown again when the text was saved (selected). */
    public boolean isRefresh(){
        return selected;
    }

    /** The old word file is deleted when it was saved under a new name (expanded). */
    public boolean isDelete(){
        return expanded;
    }
}
