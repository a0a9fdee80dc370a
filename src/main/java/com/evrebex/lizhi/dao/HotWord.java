/*
 * Serializable holder of a word and a nullable Long id, which HotWordDao sets from SQLite's row id
 * after an insert.
 */
package com.evrebex.lizhi.dao;

/**
 * A hot search word from the server.
 */
public class HotWord implements java.io.Serializable {

    private Long id;
    private String word;

    public HotWord() {
    }

    public HotWord(Long id, String word) {
        this.id = id;
        this.word = word;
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

}
