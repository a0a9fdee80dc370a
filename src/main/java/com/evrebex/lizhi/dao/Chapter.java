/*
 * Holds one CHANNEL row, with a text id, name, Integer index and url, which ChannelDao reads and
 * writes through this constructor and the setters.
 */
package com.evrebex.lizhi.dao;

/**
 * A course channel (schema entity Channel): the top level of the subject tree.
 */
public class Chapter implements java.io.Serializable {

    private String id;
    private String name;
    /**
     * An Integer, so a NULL INDEX column stays null.
     */
    private Integer index;
    private String url;

    /**
     * The no-arg form leaves every field null until the setters fill it.
     */
    public Chapter() {
    }

    public Chapter(String id, String name, Integer index, String url) {
        this.id = id;
        this.name = name;
        this.index = index;
        this.url = url;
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

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
