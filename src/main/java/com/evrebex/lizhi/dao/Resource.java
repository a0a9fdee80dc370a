/*
 * Serializable holder for an id, a name, the pinyin of that name and the initials of that pinyin,
 * with a getter and setter for each.
 */
package com.evrebex.lizhi.dao;

/**
 * A city of the pick list (schema entity City): pinyin holds the pinyin of the name, pinyinHead its initials.
 */
public class Resource implements java.io.Serializable {

    private String id;
    private String name;
    private String pinyin;
    private String pinyinHead;

    public Resource() {
    }

    /**
     * Argument order is id, name, pinyin, pinyinHead; callers that pass values by position must
     * keep it.
     */
    public Resource(String id, String name, String pinyin, String pinyinHead) {
        this.id = id;
        this.name = name;
        this.pinyin = pinyin;
        this.pinyinHead = pinyinHead;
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

    public String getPinyinHead() {
        return pinyinHead;
    }

    public void setPinyinHead(String pinyinHead) {
        this.pinyinHead = pinyinHead;
    }

}
