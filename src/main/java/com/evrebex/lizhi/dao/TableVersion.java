/*
 * Serializable holder for one TABLE_VERSION row: a generated id, a table name and a version
 * number, built empty or with all three fields.
 */
package com.evrebex.lizhi.dao;

/**
 * The version of a server table last loaded, by table name.
 */
public class TableVersion implements java.io.Serializable {

    /**
     * Null until the row is inserted; TableVersionDao then sets it from the new row id.
     */
    private Long id;
    private String tableName;
    private Integer version;

    public TableVersion() {
    }

    public TableVersion(Long id, String tableName, Integer version) {
        this.id = id;
        this.tableName = tableName;
        this.version = version;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
