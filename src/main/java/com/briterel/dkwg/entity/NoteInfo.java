/*
 * Holds one note entry in a list: content identity, type, action, title, summary, time, value and
 * sign, read and satisfy counts, VIP and noticed flags, the author's details, a video image and
 * note images. Every value except the image list is a string, so counts and flags arrive unparsed,
 * and each accessor reads or writes its field directly.
 */
package com.briterel.dkwg.entity;


import java.util.ArrayList;
import java.util.List;

/**
 * Carries the same keys as NoteListItem apart from video_img here and my_collection there, but
 * keeps them private behind accessors, and its images use ImageInfo instead of NoteListImage.
 */
public class NoteInfo {


    private String content_action;
    private String content_type;
    private String contentid;
    private String create_time;
    /**
     * is_vip and my_noticed are strings too, so any yes-or-no test compares text rather than a
     * boolean.
     */
    private String is_vip;
    private String my_noticed;
    /**
     * readnum and satifynum are text; converting them to numbers, and handling text that is not a
     * number, is left to callers.
     */
    private String readnum;
    private String satifynum;
    private String sign;
    private String summry;
    private String title;
    private String user_detail_action;
    private String user_ico;
    private String user_name;
    private String user_profiles;
    private String user_title;
    private String userid;
    private String value;
    private String video_img;
    /**
     * The only field with an initializer, so getNoteImages is non-null until setNoteImages is
     * given null; every other field starts as null.
     */
    private List<ImageInfo> noteImages=new ArrayList<>();

    public String getContent_action() {
        return content_action;
    }

    public String getContent_type() {
        return content_type;
    }

    public String getContentid() {
        return contentid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getMy_noticed() {
        return my_noticed;
    }

    /**
     * Returns the live list, so a caller adding images changes this note.
     */
    public List<ImageInfo> getNoteImages() {
        return noteImages;
    }

    public String getReadnum() {
        return readnum;
    }

    public String getSatifynum() {
        return satifynum;
    }

    public String getSign() {
        return sign;
    }

    public String getSummry() {
        return summry;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_detail_action() {
        return user_detail_action;
    }

    public String getUser_ico() {
        return user_ico;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_profiles() {
        return user_profiles;
    }

    public String getUser_title() {
        return user_title;
    }

    public String getUserid() {
        return userid;
    }

    public String getValue() {
        return value;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setContent_action(String content_action) {
        this.content_action = content_action;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public void setMy_noticed(String my_noticed) {
        this.my_noticed = my_noticed;
    }

    /**
     * Keeps the reference passed in rather than copying it.
     */
    public void setNoteImages(List<ImageInfo> noteImages) {
        this.noteImages = noteImages;
    }

    public void setReadnum(String readnum) {
        this.readnum = readnum;
    }

    public void setSatifynum(String satifynum) {
        this.satifynum = satifynum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSummry(String summry) {
        this.summry = summry;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_detail_action(String user_detail_action) {
        this.user_detail_action = user_detail_action;
    }

    public void setUser_ico(String user_ico) {
        this.user_ico = user_ico;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_profiles(String user_profiles) {
        this.user_profiles = user_profiles;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }


}
