/*
 * Serializable holder for a splash record: an id, an eTag string, enable and disable times as
 * nullable Longs, a url and a local file path, set through the constructor or the setters.
 */
package com.evrebex.lizhi.dao;

/**
 * A splash picture, shown between enableTime and disableTime from the local file filePath.
 */
public class Splash implements java.io.Serializable {

    private String id;
    private String eTag;
    /**
     * Long wrappers keep an unset time as null rather than 0, and SplashDao stores that as NULL.
     */
    private Long enableTime;
    private Long disableTime;
    private String url;
    private String filePath;

    public Splash() {
    }

    /**
     * Argument order matches SplashDao's column order 0 to 5, which its readEntity passes by
     * position.
     */
    public Splash(String id, String eTag, Long enableTime, Long disableTime, String url, String filePath) {
        this.id = id;
        this.eTag = eTag;
        this.enableTime = enableTime;
        this.disableTime = disableTime;
        this.url = url;
        this.filePath = filePath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The accessor pair is getETag and setETag, which SplashDao uses for the E_TAG column.
     */
    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public Long getEnableTime() {
        return enableTime;
    }

    public void setEnableTime(Long enableTime) {
        this.enableTime = enableTime;
    }

    public Long getDisableTime() {
        return disableTime;
    }

    public void setDisableTime(Long disableTime) {
        this.disableTime = disableTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

}
