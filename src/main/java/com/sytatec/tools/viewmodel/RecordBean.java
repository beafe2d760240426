/*
 * Plain record of an id, a title, integer start and end values and a file path, filled through the
 * full constructor or through setters after the empty one. Nothing checks the values: start may
 * exceed end, and fields may stay null or zero.
 */
package com.sytatec.tools.viewmodel;

public class RecordBean  {
    private Long id;
    private String title;
    private int start;
    private int end;
    private String path;

    public RecordBean(Long id, String title, int start, int end, String path) {
        this.id = id;
        this.title = title;
        this.start = start;
        this.end = end;
        this.path = path;
    }
    public RecordBean() {
    }

    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }
    public void setEnd(int end) {
        this.end = end;
    }

    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
}
