/*
 * Holds one home live room entry: images for the running and stopped states, names, a string
 * status, and the host's icon, name and int id.
 */
package com.briterel.dkwg.entity;

/**
 * 类描述：首页直播
 */
public class HomeLivePlace {
    public String action;
    public String image;
    public String stop_image;
    public String name;  //直播间名称
    public String title;    //v标题
    public String status;
    public String user_ico;
    public String bigname_name;
    public int bigname_id;
}
