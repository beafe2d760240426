/*
 * Holds one photo size exactly as passed to the constructor. Every measure, including the pixel
 * and millimetre sizes and the KB figure, is kept as a String and returned unchanged, so callers
 * that compute with them must parse them first. Being Serializable, an instance can travel in an
 * Intent extra or a Bundle.
 */
package com.sytatec.tools.bean;

import java.io.Serializable;

/**
 * A photo size: its size name (e.g. "一寸"), pixel and millimetre size, the order name the
 * finished photo is stored under, and its file size in KB.
 */
public class PhotoSpec implements Serializable {
    private String specName;
    private String x_px;
    private String y_px;
    private String x_mm;
    private String y_mm;
    private String name;
    private String kb;
    private int maxSize;

    /**
     * Takes every value as given with no checks; maxSize is not a parameter and keeps its int
     * default.
     */
    public PhotoSpec(String specName, String x_px, String y_px, String x_mm, String y_mm, String name, String kb) {
        this.specName = specName;
        this.x_px = x_px;
        this.y_px = y_px;
        this.x_mm = x_mm;
        this.y_mm = y_mm;
        this.name = name;
        this.kb = kb;
    }

    public String getSpecName() {
        return specName;
    }

    public String getX_px() {
        return x_px;
    }

    public String getY_px() {
        return y_px;
    }

    public String getX_mm() {
        return x_mm;
    }

    public String getY_mm() {
        return y_mm;
    }

    public String getName() {
        return name;
    }

    public String getKb() {
        return kb;
    }

    /** Largest file size in KB; 0 means no limit was given. */
    public int getMaxSize() {
        return maxSize;
    }
}
