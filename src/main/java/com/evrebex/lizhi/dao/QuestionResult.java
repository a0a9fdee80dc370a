/*
 * Holds one QUESTION_RESULT row, which QuestionResultDao reads and writes: id is the primary key,
 * result is a text value kept as it is, and status is a nullable Integer this class does not
 * check.
 */
package com.evrebex.lizhi.dao;

/**
 * The user's answers to a course's questionnaire (result is their JSON text).
 */
public class QuestionResult implements java.io.Serializable {

    private String id;
    private String result;
    private Integer status;

    public QuestionResult() {
    }

    /**
     * Argument order matches columns 0 to 2 as passed by QuestionResultDao.readEntity.
     */
    public QuestionResult(String id, String result, Integer status) {
        this.id = id;
        this.result = result;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
