package com.evrebex.lizhi.dao;

import java.io.Serializable;

/**
 * Row object for one comment. Every field may be null except type and status, which are primitive
 * ints and read as 0 when never set. No serialVersionUID is declared, so Java derives one from the
 * field list. Adding, removing or retyping a field makes instances serialized by the old class
 * fail to deserialize.
 */
public class CommentInfo implements Serializable {

    private String commentId;
    private String userId;
    private String userName;
    private String content;
    private String createTime;
    private String updateTime;
    private String lizhiId;
    private int type;
    private int status;
    private String avatar;
    private String nickname;
    private String replyTo;
    private String replyContent;
    private String remark;
    private String extra;
    private String source;
    /**
     * The four counts are Integer, not int, so null (never supplied) stays distinct from 0.
     * Unboxing a null count into int arithmetic throws NullPointerException.
     */
    private Integer praiseCount;
    private Integer replyCount;
    private Integer likeCount;
    private Integer shareCount;
    /**
     * timestamp is a numeric Long kept beside the string createTime and updateTime. Nothing in
     * this class keeps the two forms consistent.
     */
    private Long timestamp;
    /**
     * Latitude and longitude are separate nullable Doubles, so either one can be set without the
     * other.
     */
    private Double latitude;
    private Double longitude;

    public CommentInfo() {
    }

    /**
     * Sets only commentId. Every other reference field stays null and type and status stay 0, so
     * the object carries nothing but the key.
     */
    public CommentInfo(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Parameters follow field order, and many neighbours share a type, such as createTime and
     * updateTime or the four counts. Reordering them still compiles but silently swaps values.
     * type and status are primitive, so passing a null Integer there throws on unboxing.
     */
    public CommentInfo(String commentId, String userId, String userName, String content, String createTime, String updateTime, String lizhiId, int type, int status, String avatar, String nickname, String replyTo, String replyContent, String remark, String extra, String source, Integer praiseCount, Integer replyCount, Integer likeCount, Integer shareCount, Long timestamp, Double latitude, Double longitude) {
        this.commentId = commentId;
        this.userId = userId;
        this.userName = userName;
        this.content = content;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.lizhiId = lizhiId;
        this.type = type;
        this.status = status;
        this.avatar = avatar;
        this.nickname = nickname;
        this.replyTo = replyTo;
        this.replyContent = replyContent;
        this.remark = remark;
        this.extra = extra;
        this.source = source;
        this.praiseCount = praiseCount;
        this.replyCount = replyCount;
        this.likeCount = likeCount;
        this.shareCount = shareCount;
        this.timestamp = timestamp;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLizhiId() {
        return lizhiId;
    }

    public void setLizhiId(String lizhiId) {
        this.lizhiId = lizhiId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getShareCount() {
        return shareCount;
    }

    public void setShareCount(Integer shareCount) {
        this.shareCount = shareCount;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

}
