/*
 * Plain record for one video list entry: ids, author details, title, image, an action string and
 * creation time as a long.
 */
package com.briterel.dkwg.entity;

public class VideoListModel {
    public String contentId;
    public String managerId;
    public String authorId;
    public String authorName;
    public String authorIco;
    public String title;
    public String videoImage;
    public String action;
    public long contentCreateTime;
}
