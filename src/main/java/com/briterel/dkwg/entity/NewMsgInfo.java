/*
 * Describes one message group, with push type, unread count, last content and push time behind
 * accessors, and public fields for title, description, note, reply, question and check details.
 */
package com.briterel.dkwg.entity;

public class NewMsgInfo {

    private String lastContent;
    private long lastPushTime;
    private int notReadNum;
    private int pushType;
    public String title;
    public String desc;
    public String content;
    public String action;
    public String noteTitle;
    public String replyerName;
    public String commentContent;
    public long createTime;
    public int checkStatus;
    public int questionAnswerFlag;
    public String questioinName;

    public String pushTitle;

    /**
     * The only constructor, so every instance starts with a push type; all other fields keep their
     * defaults, 0 for numbers and null for strings, until set.
     */
    public NewMsgInfo(int pushType){
        this.pushType=pushType;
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

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }

    public void setLastPushTime(long lastPushTime) {
        this.lastPushTime = lastPushTime;
    }

    public void setNotReadNum(int notReadNum) {
        this.notReadNum = notReadNum;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }
}
