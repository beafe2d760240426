/*
 * Mutable holder of a track's title, artist, duration and path, exposed as public fields.
 */
package com.sytatec.tools.viewmodel;

public class TrackInfo {
    public String title;
    public String artist;
    public int duration;
    public String path;
    public TrackInfo() {

    }
}
