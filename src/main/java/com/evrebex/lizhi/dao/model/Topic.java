/*
 * Bean for a topic's name, url, summary, enabled flag and tag, read and written through getters
 * and setters.
 */
package com.evrebex.lizhi.dao.model;

public class Topic {

    private String tag;
    private String name;
    private String url;
    private String summary;
    /**
     * The true default is always replaced, because the only constructor takes enabled as an
     * argument.
     */
    private boolean enabled = true;

    /**
     * Tag is not a constructor parameter, so it stays null until setTag is called.
     */
    public Topic(String name, String url, String summary, boolean enabled) {
        this.name = name;
        this.url = url;
        this.summary = summary;
        this.enabled = enabled;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
