/*
 * Serializable record for one text link entry: title, link, share URL, source, publication time,
 * three picture strings, an index and a kind string. Getters and setters store values as given,
 * without parsing or checks.
 */
package com.briterel.dkwg.entity;

import java.io.Serializable;

public class TextLinkInfo implements Serializable {

    /**
     * Values to compare against kind. The match is case-sensitive, so KIND_F10 matches only the
     * uppercase "F10".
     */
    public static final String KIND_NEWS = "news";
    public static final String KIND_REPORT = "report";
    public static final String KIND_NOTICE = "notice";
    public static final String KIND_F10 = "F10";
    /**
     * Primitive fields default to 0 when never set, so an unset id or index can't be told apart
     * from a real 0.
     */
    private long id;

    /**
     * The three picture fields are independent; nothing here falls back from one to another when a
     * field is null.
     */
    private String pic_path;
    private String pic_2x;
    private String title;
    private String link;
    /**
     * Publication time is kept as text and never parsed here.
     */
    private String pub_time;
    private String kind;
    private String shareUrl;
    private String source;


    private int index;
    private String pic_android;

    public long getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getKind() {
        return kind;
    }

    public String getLink() {
        return link;
    }

    public String getPic_2x() {
        return pic_2x;
    }

    public String getPic_android() {
        return pic_android;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPub_time() {
        return pub_time;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPic_2x(String pic_2x) {
        this.pic_2x = pic_2x;
    }

    public void setPic_android(String pic_android) {
        this.pic_android = pic_android;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
