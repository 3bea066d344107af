/*
 * Holder for one book comment. lastComments holds further comments of the same type, so the data
 * can nest to any depth.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class BookCommentModel {
    public String bookid;
    public String content;
    public String userName;
    public String userIco;
    public String createTime;
    public String agreeNum;
    public String iBest;
    public int vipStatus;

    public String id;
    public List<BookCommentModel> lastComments;
}
