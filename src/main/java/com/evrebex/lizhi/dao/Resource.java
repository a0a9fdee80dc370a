package com.evrebex.lizhi.dao;

/**
 * A city of the pick list (schema entity City): url holds the pinyin of the name, type its initials.
 */
public class Resource implements java.io.Serializable {

    private String resourceId;
    private String name;
    private String url;
    private String type;

    public Resource() {
    }

    public Resource(String resourceId, String name, String url, String type) {
        this.resourceId = resourceId;
        this.name = name;
        this.url = url;
        this.type = type;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
