package com.evrebex.lizhi.dao;

/**
 * A school of the pick list, with the pinyin of its name and the initials for search.
 */
public class School implements java.io.Serializable {

    private String id;
    private String name;
    private String pinyin;
    private String head;
    private Integer priority;

    public School() {
    }

    public School(String id, String name, String pinyin, String head, Integer priority) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.head = head;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    // The same columns under the names the screens use.

    public String getInitials() {
        return head;
    }

}
