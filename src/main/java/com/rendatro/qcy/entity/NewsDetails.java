/*
 * Holds one article's detail: text, time, counts and author, plus subjects as Label pairs of id
 * and name.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class NewsDetails {
    public String articleId;
    public String title;
    public String brief;
    public String content;
    public long ctime;
    public String img;
    public String author;
    public int readNum;
    /**
     * Comment and share counts are strings here, unlike readNum, so parse them before any
     * arithmetic.
     */
    public String commentNum;
    public String shareNum;
    public String stocks;
    public List<NewsDetails.Label> subjects;

    public static class Label {
        public String subjectId;
        public String subjectName;
    }
}
