/*
 * Stores one note comment with its commenter, content, level, time, best-related values and VIP
 * status, plus a list of further comments of the same type, so entries can nest. Every field sits
 * behind a getter and setter that read or write it directly, with no checks.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class NoteCommentInfo {


    private String bestNum;
    private String commentContent;
    private String commentLev;
    private String commenterIco;
    private String commenterName;
    private String commenterid;
    private String createTime;
    private String id;
    private String iBest;
    private String noteid;
    /**
     * Reads 0 until set; all the string fields start as null.
     */
    private int vipStatus;
    /**
     * Starts as an empty list, so getLastComments is non-null until setLastComments is given null;
     * each child can hold its own lastComments, giving a tree whose depth nothing here limits.
     */
    private List<NoteCommentInfo> lastComments=new ArrayList<>();

    public String getBestNum() {
        return bestNum;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentLev() {
        return commentLev;
    }

    public String getCommenterIco() {
        return commenterIco;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public String getCommenterid() {
        return commenterid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding to the result changes this comment's nested
     * replies.
     */
    public List<NoteCommentInfo> getLastComments() {
        return lastComments;
    }

    public String getNoteid() {
        return noteid;
    }

    public int getVipStatus() {
        return vipStatus;
    }

    /**
     * The lowercase i after get and set follows the field name iBest as written; callers must use
     * these exact spellings.
     */
    public String getiBest() {
        return iBest;
    }

    public void setBestNum(String bestNum) {
        this.bestNum = bestNum;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentLev(String commentLev) {
        this.commentLev = commentLev;
    }

    public void setCommenterIco(String commenterIco) {
        this.commenterIco = commenterIco;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public void setCommenterid(String commenterid) {
        this.commenterid = commenterid;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastComments(List<NoteCommentInfo> lastComments) {
        this.lastComments = lastComments;
    }

    public void setNoteid(String noteid) {
        this.noteid = noteid;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public void setiBest(String iBest) {
        this.iBest = iBest;
    }
}
