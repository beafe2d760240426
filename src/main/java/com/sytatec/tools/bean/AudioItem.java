/*
 * Holds plain fields with getters and setters. Adapters read name, size, duration, hasChose and
 * directory to draw rows. It is Serializable, so every field type must stay serializable for it to
 * pass as an extra.
 */
package com.sytatec.tools.bean;

import java.io.Serializable;

/**
 * One audio (or video) file as the lists show it: name, path, size, duration and whether it is
 * picked. Passed between screens as an extra and as JSON.
 */
public class AudioItem implements Serializable {

    private String path;
    private String name;
    private String title;
    private long albumId;
    /**
     * Epoch milliseconds as text.
     */
    private String time;
    private long size;
    private String audioPic;
    /**
     * Milliseconds as text.
     */
    private String duration;
    private String videoPic;
    /**
     * Drives the selected or unselected icon in every audio and video list; the screens flip it on
     * tap.
     */
    private boolean hasChose;
    /**
     * Marks a folder entry in the 文件 tab, which hides the check mark and info line.
     */
    private boolean directory;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getAudioPic() {
        return audioPic;
    }

    public void setAudioPic(String audioPic) {
        this.audioPic = audioPic;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public void setVideoPic(String videoPic) {
        this.videoPic = videoPic;
    }

    public boolean isHasChose() {
        return hasChose;
    }

    public void setHasChose(boolean hasChose) {
        this.hasChose = hasChose;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }
}
