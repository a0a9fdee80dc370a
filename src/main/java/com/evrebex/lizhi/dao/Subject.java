/*
 * Serializable holder for a subject: an id, name and url, a parent id, and three nullable Integers
 * (channelIndex, selectedIndex and selected), set through the seven-argument constructor or the
 * setters.
 */
package com.evrebex.lizhi.dao;

/**
 * A course subject of a channel; selected and selectedIndex keep the user's choice and order of visible subjects.
 */
public class Subject implements java.io.Serializable {

    private String id;
    private String name;
    private String url;
    /**
     * This field and the next two are Integer, not int, so each can be null when never set; a
     * caller that unboxes or compares them has to handle null.
     */
    private Integer channelIndex;
    private Integer selectedIndex;
    private Integer selected;
    private String parentId;

    public Subject() {
    }

    /**
     * Parameters come in the order id, name, url, channelIndex, selectedIndex, selected, parentId;
     * selectedIndex comes before selected, so the two are easily swapped by callers passing values
     * by position.
     */
    public Subject(String id, String name, String url, Integer channelIndex, Integer selectedIndex, Integer selected, String parentId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.channelIndex = channelIndex;
        this.selectedIndex = selectedIndex;
        this.selected = selected;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getChannelIndex() {
        return channelIndex;
    }

    public void setChannelIndex(Integer channelIndex) {
        this.channelIndex = channelIndex;
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(Integer selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

}
