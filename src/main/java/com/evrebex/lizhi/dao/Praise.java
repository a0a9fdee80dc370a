/*
 * Holds one PRAISE row, read and written by PraiseDao: id is the table's primary key, and type is
 * a free text value this class does not check.
 */
package com.evrebex.lizhi.dao;

/**
 * An item the user has praised, by id.
 */
public class Praise implements java.io.Serializable {

    private String id;
    private String type;

    public Praise() {
    }

    public Praise(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
