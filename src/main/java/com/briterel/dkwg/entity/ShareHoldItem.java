/*
 * Holds one post's detail: text, author, image URL, release time, message id, like count, VIP
 * status and replies. Every field except vipStatus is private and goes through a getter and
 * setter; vipStatus is public.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;

/**
 * Description ：动态详情的实体 评论 点赞数 楼主
 *
 */
public class ShareHoldItem {
    /**
     * 内容
     */
    private String content;
    /**
     * Has no initializer, so it stays null until setList or parsed data supplies it. getList
     * returns the stored list itself.
     */
    private ArrayList<ReplyItem> list;
    private String author;
    private String image_url;
    private long release_time;
    private int message_id;
    private int zans;
    public int vipStatus;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ReplyItem> getList() {
        return list;
    }

    public void setList(ArrayList<ReplyItem> list) {
        this.list = list;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public int getMessage_id() {
        return message_id;
    }

    public void setMessage_id(int message_id) {
        this.message_id = message_id;
    }

    public int getZans() {
        return zans;
    }

    public void setZans(int zans) {
        this.zans = zans;
    }

}
