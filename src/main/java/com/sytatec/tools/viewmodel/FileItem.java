/*
 * A plain data holder for one list row: display name, time text, suffix, the file's path and the
 * path of the photo it came from. Every field starts as null, and the setters store values as
 * given, with no checks.
 */
package com.sytatec.tools.viewmodel;

/**
 * One row of the 文件 tab's 文字识别 list: a file of the word folder and its source photo.
 */
public class FileItem {
    private String name;
    /**
     * The time is kept as ready-to-show text rather than as a number.
     */
    private String time;
    /** The suffix with its dot, e.g. ".txt". */
    private String type;
    private String path;
    private String imagePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
