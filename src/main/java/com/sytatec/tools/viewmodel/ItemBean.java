/*
 * Plain item record whose accessors overlap: getName, setName and getFileName all read or write
 * author, and getContent reads coverUrl. One stored value therefore answers under several names,
 * and setting it through any one of them changes all of them.
 */
package com.sytatec.tools.viewmodel;

public class  ItemBean  {
    private Long id;
    private String title;
    private String author;
    private String coverUrl;
    private String path;
    private String imagePath;

    /**
     * imagePath is not among the arguments and stays null until setImagePath is called.
     */
    public ItemBean(Long id, String title, String author, String coverUrl, String path) {
        this.id = id;
        this.title = title;
        this.author = author;
        this.coverUrl = coverUrl;
        this.path = path;
    }
    public ItemBean() {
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
    public String getAuthor() {
        return author;
    }
    public void setAuthor(String author) {
        this.author = author;
    }
    public String getCoverUrl() {
        return coverUrl;
    }
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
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
    /** The file name with its suffix, kept in author. */
    public String getName() {
        return author;
    }
    /**
     * Because the name is stored in author, this also changes what getAuthor and getFileName
     * return.
     */
    public void setName(String name) {
        this.author = name;
    }
    public String getFileName() {
        return author;
    }
    /** The recognised or edited text, kept in coverUrl. */
    public String getContent() {
        return coverUrl;
    }
}
