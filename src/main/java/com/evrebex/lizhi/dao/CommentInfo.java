package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for one comment. Every field may be null except sex and vip, which are primitive
 * ints and read as 0 when never set. No serialVersionUID is declared, so Java derives one from the
 * field list. Adding, removing or retyping a field makes instances serialized by the old class
 * fail to deserialize.
 */
public class CommentInfo implements Serializable {

    private String id;
    private String accountId;
    private String school;
    private String photo;
    private String pictureId;
    private String thumbnailId;
    private String parentId;
    private int sex;
    private int vip;
    private String accountName;
    private String content;
    private String quoteId;
    private String quoteName;
    private String quoteContent;
    private String title;
    private String quotePictureId;
    /**
     * The four counts are Integer, not int, so null (never supplied) stays distinct from 0.
     * Unboxing a null count into int arithmetic throws NullPointerException.
     */
    private Integer praise;
    private Integer commentNum;
    private Integer enable;
    private Integer type;
    /**
     * createTime is a numeric Long kept beside the string pictureId and thumbnailId. Nothing in
     * this class keeps the two forms consistent.
     */
    private Long createTime;
    /**
     * aspectRatio and quoteAspectRatio are separate nullable Doubles, so either one can be set without the
     * other.
     */
    private Double aspectRatio;
    private Double quoteAspectRatio;

    public CommentInfo() {
    }

    /**
     * Sets only id. Every other reference field stays null and sex and vip stay 0, so
     * the object carries nothing but the key.
     */
    public CommentInfo(String id) {
        this.id = id;
    }

    /**
     * Parameters follow field order, and many neighbours share a sex, such as pictureId and
     * thumbnailId or the four counts. Reordering them still compiles but silently swaps values.
     * sex and vip are primitive, so passing a null Integer there throws on unboxing.
     */
    public CommentInfo(String id, String accountId, String school, String photo, String pictureId, String thumbnailId, String parentId, int sex, int vip, String accountName, String content, String quoteId, String quoteName, String quoteContent, String title, String quotePictureId, Integer praise, Integer commentNum, Integer enable, Integer type, Long createTime, Double aspectRatio, Double quoteAspectRatio) {
        this.id = id;
        this.accountId = accountId;
        this.school = school;
        this.photo = photo;
        this.pictureId = pictureId;
        this.thumbnailId = thumbnailId;
        this.parentId = parentId;
        this.sex = sex;
        this.vip = vip;
        this.accountName = accountName;
        this.content = content;
        this.quoteId = quoteId;
        this.quoteName = quoteName;
        this.quoteContent = quoteContent;
        this.title = title;
        this.quotePictureId = quotePictureId;
        this.praise = praise;
        this.commentNum = commentNum;
        this.enable = enable;
        this.type = type;
        this.createTime = createTime;
        this.aspectRatio = aspectRatio;
        this.quoteAspectRatio = quoteAspectRatio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    public String getThumbnailId() {
        return thumbnailId;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getQuoteName() {
        return quoteName;
    }

    public void setQuoteName(String quoteName) {
        this.quoteName = quoteName;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuotePictureId() {
        return quotePictureId;
    }

    public void setQuotePictureId(String quotePictureId) {
        this.quotePictureId = quotePictureId;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Double getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(Double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public Double getQuoteAspectRatio() {
        return quoteAspectRatio;
    }

    public void setQuoteAspectRatio(Double quoteAspectRatio) {
        this.quoteAspectRatio = quoteAspectRatio;
    }

}
