/*
 * Public-field holder for one book comment; counts arrive as Strings, not numbers.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class BookCommentModel {
    public String bookid;
    public String id;
    public String userIco;
    public String userName;
    public int vipStatus;
    public String content;
    public String iBest;
    public String createTime;
    public String agreeNum;
    public String discussNum;
    /**
     * Same type as its element, so comments nest; the list starts null.
     */
    public List<BookCommentModel> lastComments;

}
