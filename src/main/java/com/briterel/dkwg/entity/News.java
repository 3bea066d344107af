/*
 * Plain data holder for one news or announcement item: its text, source, and the security's code,
 * abbreviations and announcement link.
 */
package com.briterel.dkwg.entity;

public class News {
    public String title;
    public String date;
    public String content;
    public String media;
    public String author;
    public String remark;
    public String secuCode;
    public String secuAbbr;
    public String abbrChiName;
    public String announcementLink;
}
