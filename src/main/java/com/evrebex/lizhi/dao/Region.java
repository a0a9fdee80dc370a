/*
 * Plain serializable holder for one row of the REGION table. RegionDao builds it through the full
 * constructor when it reads a cursor, refills it through the setters, and reads it back through
 * the getters when it binds an insert or update. The wrapper-typed fields may be null, matching
 * nullable columns, while saved is a primitive int that can never be null.
 */
package com.evrebex.lizhi.dao;

/**
 * A forum ("region"); saved marks the ones the user follows.
 */
public class Region implements java.io.Serializable {

    /**
     * Primary key. RegionDao.getKey and updateKeyAfterInsert both return this value, so it has to
     * be set before the entity is saved.
     */
    private String id;
    private String title;
    private String description;
    private String pictureId;
    /**
     * This field and the other Integer fields are wrappers, so a NULL column comes back as null
     * rather than 0.
     */
    private Integer enable;
    private Integer forumType;
    private Integer topicSum;
    private Integer index;
    /**
     * Long rather than Integer and read with getLong, so values beyond the int range survive a
     * round trip through the table.
     */
    private Long createTime;
    private Integer todayTopicSum;
    private String accountId;
    /**
     * Primitive int stored in a NOT NULL column. A new Region starts at 0, and RegionDao binds it
     * even when nothing has set it.
     */
    private int saved;
    private String admin;
    private Integer accountNum;
    private Integer priority;

    /**
     * Leaves every reference field null and saved at 0. RegionDao.readEntity(cursor, entity,
     * offset) can then fill such an instance.
     */
    public Region() {
    }

    /**
     * Parameters follow the column order 0 to 14 of RegionDao.Properties. RegionDao.readEntity
     * relies on this when it passes cursor values by position.
     */
    public Region(String id, String title, String description, String pictureId, Integer enable, Integer forumType, Integer topicSum, Integer index, Long createTime, Integer todayTopicSum, String accountId, int saved, String admin, Integer accountNum, Integer priority) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.pictureId = pictureId;
        this.enable = enable;
        this.forumType = forumType;
        this.topicSum = topicSum;
        this.index = index;
        this.createTime = createTime;
        this.todayTopicSum = todayTopicSum;
        this.accountId = accountId;
        this.saved = saved;
        this.admin = admin;
        this.accountNum = accountNum;
        this.priority = priority;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getForumType() {
        return forumType;
    }

    public void setForumType(Integer forumType) {
        this.forumType = forumType;
    }

    public Integer getTopicSum() {
        return topicSum;
    }

    public void setTopicSum(Integer topicSum) {
        this.topicSum = topicSum;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getTodayTopicSum() {
        return todayTopicSum;
    }

    public void setTodayTopicSum(Integer todayTopicSum) {
        this.todayTopicSum = todayTopicSum;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public int getSaved() {
        return saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public Integer getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(Integer accountNum) {
        this.accountNum = accountNum;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

}
