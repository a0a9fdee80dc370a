package com.evrebex.lizhi.dao;

/**
 * A course channel (schema entity Channel): the top level of the subject tree.
 */
public class Chapter implements java.io.Serializable {

    private String chapterId;
    private String title;
    private Integer sortOrder;
    private String description;

    public Chapter() {
    }

    public Chapter(String chapterId, String title, Integer sortOrder, String description) {
        this.chapterId = chapterId;
        this.title = title;
        this.sortOrder = sortOrder;
        this.description = description;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
