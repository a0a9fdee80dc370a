/*
 * Plain holder for an article's text fields, counters, indices, creation time and course id, all
 * public and mutable. logFields dumps them as one warning-level message.
 */
package com.evrebex.lizhi.dao.model;

import com.evrebex.lizhi.util.Logger;

public class Article {

    /**
     * Counters and indices stay 0 and strings stay null until assigned, since the constructor sets
     * nothing.
     */
    public int type;
    public int channelIndex;
    public int homeIndex;
    public int rank;
    public int commentNum;
    public int praise;
    public int view;

    public long createTime;
    public String title;
    public String content;
    public String question;
    public String parentId;
    public String thumbnail;
    public String description;
    public String talk;

    public String courseId;

    public Article() {
    }

    /**
     * The labels carry an m prefix that the fields lack, so search the log for mTitle rather than
     * title. Every field except rank is written, one per line.
     */
    public void logFields() {
        StringBuilder builder = new StringBuilder("\n");
        builder.append("-- mTitle = ").append(title).append("\n");
        builder.append("-- mThumbnail = ").append(thumbnail).append("\n");
        builder.append("-- mDescription = ").append(description).append("\n");
        builder.append("-- mContent = ").append(content).append("\n");
        builder.append("-- mCourseId = ").append(courseId).append("\n");
        builder.append("-- mQuestion = ").append(question).append("\n");
        builder.append("-- mTalk = ").append(talk).append("\n");
        builder.append("-- mParentId = ").append(parentId).append("\n");
        builder.append("-- mChannelIndex = ").append(channelIndex).append("\n");
        builder.append("-- mPraise = ").append(praise).append("\n");
        builder.append("-- mCommentNum = ").append(commentNum).append("\n");
        builder.append("-- mHomeIndex = ").append(homeIndex).append("\n");
        builder.append("-- mCreateTime = ").append(createTime).append("\n");
        builder.append("-- mType = ").append(type).append("\n");
        builder.append("-- mView = ").append(view);
        Logger.logWarn(builder.toString());
    }
}
