/*
 * Holds one live reply: author, content, link, image, icon, an int vip, a long creation time, and
 * an optional quoted user name and content.
 */
package com.briterel.dkwg.entity;

public class LiveReply  {

    public String bigname;
    public String content;
    public String link;
    public String img;
    public String userIco;
    public int vip;
    public long createTime;
    public String bignameId;
    public String quoteUsername;
    public String quoteContent;

}
