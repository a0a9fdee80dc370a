/*
 * Holds a String key with a nullable Long diffTime. The one-argument constructor leaves diffTime
 * null, so check for null before unboxing it.
 */
package com.evrebex.lizhi.dao;

import java.io.Serializable;

public class DiffTime implements Serializable {

    private String key;
    private Long diffTime;

    public DiffTime() {
    }

    public DiffTime(String key) {
        this.key = key;
    }

    public DiffTime(String key, Long diffTime) {
        this.key = key;
        this.diffTime = diffTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getDiffTime() {
        return diffTime;
    }

    public void setDiffTime(Long diffTime) {
        this.diffTime = diffTime;
    }

}
