/*
 * Holds a single nullable String keyword. The no-argument constructor leaves it null, and the
 * setter stores any value unchecked.
 */
package com.evrebex.lizhi.dao;

import java.io.Serializable;

public class History implements Serializable {

    private String keyword;

    public History() {
    }

    public History(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
