/*
 * Plain holder for one message record and its replies. Every field except vipStatus is private and
 * is reached through a getter and setter that store and return values unchanged, with no checks.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;

public class ShareHoldItem
{
    private String author;

    private String content;

    private String image_url;

    /**
     * Stays null until setList is called. getList returns the stored list itself, so changes made
     * through it affect this object.
     */
    private ArrayList<ReplyItem> list;

    private int message_id;

    private long release_time;

    private int zans;

    /**
     * Public and without accessors, unlike the other fields, so it is read and written directly.
     */
    public int vipStatus;

    public String getAuthor()
    {
        return author;
    }

    public String getContent()
    {
        return content;
    }

    public String getImage_url()
    {
        return image_url;
    }

    public ArrayList<ReplyItem> getList()
    {
        return list;
    }

    public int getMessage_id()
    {
        return message_id;
    }

    public long getRelease_time()
    {
        return release_time;
    }

    public int getZans()
    {
        return zans;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setImage_url(String image_url)
    {
        this.image_url = image_url;
    }

    public void setList(ArrayList<ReplyItem> list)
    {
        this.list = list;
    }

    public void setMessage_id(int message_id)
    {
        this.message_id = message_id;
    }

    public void setRelease_time(long release_time)
    {
        this.release_time = release_time;
    }

    public void setZans(int zans)
    {
        this.zans = zans;
    }

}
