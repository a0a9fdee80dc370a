/*
 * Holds one QUESTION row, which QuestionDao reads and writes: id is the primary key, content is a
 * text value stored as it is, and version is a nullable Integer.
 */
package com.evrebex.lizhi.dao;

/**
 * A course's questionnaire as the server sent it (content is its JSON text).
 */
public class Question implements java.io.Serializable {

    private String id;
    private String content;
    private Integer version;

    public Question() {
    }

    /**
     * Argument order matches columns 0 to 2 as QuestionDao.readEntity passes them.
     */
    public Question(String id, String content, Integer version) {
        this.id = id;
        this.content = content;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
