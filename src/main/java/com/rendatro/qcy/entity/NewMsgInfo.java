/*
 * Holds one message-center entry, with fields for several kinds of notice side by side (course,
 * question, comment and note), plus group-level fields: push type, unread count, last content and
 * last push time.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：消息中心消息实体类
 */
public class NewMsgInfo {
    //	type(1:上课通知,2:提问通知,后续根据项目拓展字段) (3:市场情报，盘前策略)
    public int type;
    public String title;
    public String content;
    public int status;
    public int checkStatus;
    public long createTime;
    public String desc;
    /**
     * Set only by the constructor and has no setter, so a message's push type cannot change after
     * it is created.
     */
    private int pushType;
    public String pushTitle;
    /**
     * lastPushTime and lastContent have getters but no setters in this class, so nothing here
     * assigns them.
     */
    private long lastPushTime;
    /**
     * The only private field with a setter, so the unread count can be changed after the message
     * is built.
     */
    private int notReadNum;
    public int commentLev;//评论级别
    public String bignameName;
    public String bignameId;
    public String bignameIco;
    public String commentId;
    public String commentUserName;
    public String commentContent;
    public String action;
    //系列课程小节
    public CourseSingle courseSeriesChapters;
    //单课程
    public CourseSingle courseSingle;
    private String lastContent;
    public String questioinName;
    public int questionAnswerFlag;
    public String replyerName;
    public String replyerIco;
    public Note newNote;
    public String noteTitle;
    public int attestationType;

    public NewMsgInfo(int pushType){
        this.pushType = pushType;
    }

    public String getLastContent() {
        return lastContent;
    }

    public long getLastPushTime() {
        return lastPushTime;
    }

    public int getNotReadNum() {
        return notReadNum;
    }

    public int getPushType() {
        return pushType;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    /**
     * One shape shared by a standalone course and a series chapter, as both fields above use this
     * type.
     */
    public static class CourseSingle {
        public String id;
        public String courseTitle;
        public String courseImg;
        public String courseAuthorName;
        public String courseAuthorIco;
        public int deleteFlag;
        public String courseSummary;
    }
    public static class Note {
        public String id;
        public String noteAuthorName;
        public String noteAuthorIco;
        public String noteTitle;
        public int noteType;
        public String free_note_content;
        public String word_content;
        public String noteSummary;
        public List<NoteListItem.Image> imgs;
        public ArrayList<Topic> topics;
        public int deleteFlag;
    }

}
