/*
 * Plain data holder for a reply to a comment, with the replier's details, an action string, a type
 * flag and a long createTime.
 */
package com.briterel.dkwg.entity;

public class MessageCommentRepaly {

    public String commentContent;
    public long createTime;
    public String replyContent;
    public String replyerIco;
    public String replyerId;
    public String replyerName;
    public int vipStatus;
    public String action;
    public String commentid;

    public int type;


}
