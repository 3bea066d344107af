/*
 * Plain data holder with public mutable fields for a course search result; it has no logic, so
 * every field stays null, 0 or false until assigned.
 */
package com.briterel.dkwg.entity.search;

public class Course {
    public String contentid;
    public String title;
    public String video_img;
    public String summry;
    public String userid;
    public String user_name;
    public long create_time;
    public int my_collection;
    public int my_noticed;
    public String user_ico;
    public String user_title;
    public int satifynum;
    public int readnum;
    public String user_detail_action;
    public String content_action;
    public boolean isLastItem;
    public int is_vip;
    public int content_type;
}
