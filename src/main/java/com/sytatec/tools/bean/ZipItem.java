/*
 * Pairs a File with a checked mark that can only be set here; the file stays null until setFile is
 * called.
 */
package com.sytatec.tools.bean;

import java.io.File;

/**
 * One row of the 文件 tab's zip and unzip lists.
 */
public class ZipItem {
    private boolean checked;
    private File file;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
