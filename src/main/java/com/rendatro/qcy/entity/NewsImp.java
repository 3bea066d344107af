/*
 * Holds a short form of an article: id, title, image, time, author and related stocks string.
 */
package com.rendatro.qcy.entity;

public class NewsImp {
    public String articleId;
    public String title;
    public String img;
    public long ctime;
    public String author;
    public String stocks;
}
