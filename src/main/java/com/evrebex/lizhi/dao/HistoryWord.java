/*
 * Plain serializable holder of a word, a count and a nullable Long id, which HistoryWordDao fills
 * in with SQLite's row id after an insert.
 */
package com.evrebex.lizhi.dao;

/**
 * A word the user searched for, with how often.
 */
public class HistoryWord implements java.io.Serializable {

    private Long id;
    private String word;
    /**
     * Boxed Integer, so an unset count is null rather than 0.
     */
    private Integer count;

    public HistoryWord() {
    }

    public HistoryWord(Long id, String word, Integer count) {
        this.id = id;
        this.word = word;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
