/*
 * Holds one hot chat content item behind private fields, with exactly one getter and one setter
 * per field. The setters only store values and check nothing. Create time, listen price, read
 * permission, value and vip are held as strings, while audio length, read and satisfy counts,
 * content type and content sign are ints.
 */
package com.briterel.dkwg.entity;

import java.util.List;

/**
 * 类描述：我的热聊
 */
public class HotContent {

    private int audio_length;
    private String audio_txt;
    private String content_action;
    private int content_type;
    private String contentid;
    /**
     * Kept as a string, unlike the long create_time in HomeRecommend.Content, so no numeric
     * parsing happens in this class.
     */
    private String create_time;
    /**
     * listen_price and read_perm are strings here, while fields with the same names are ints in
     * HomeRecommend.Content.
     */
    private String listen_price;
    private String questioner_id;
    private String read_perm;
    /**
     * readnum and satifynum are ints and read 0 when never set.
     */
    private int readnum;
    private int satifynum;
    private String summry;
    private String title;
    private String user_detail_action;
    private String user_ico;
    private String user_name;
    private String user_notice_action;
    private String user_profiles;
    private String user_title;
    private String userid;
    private String value;
    private String video_img;
    /**
     * vip is a string here but an int in HomeRecommend.Author, so checks against it must be string
     * comparisons.
     */
    private String vip;
    private int content_sign; //1全新内容，0：无更新
    /**
     * Has no initial list, so it stays null until setNoteImgs is called.
     */
    private List<HomeImageInfo> noteImgs;

    public int getAudio_length() {
        return audio_length;
    }

    public String getAudio_txt() {
        return audio_txt;
    }

    public String getContent_action() {
        return content_action;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getContentid() {
        return contentid;
    }

    /**
     * Returns the raw string as stored; no date parsing or formatting is done.
     */
    public String getCreate_time() {
        return create_time;
    }

    public String getListen_price() {
        return listen_price;
    }

    public String getQuestioner_id() {
        return questioner_id;
    }

    public String getRead_perm() {
        return read_perm;
    }

    public int getReadnum() {
        return readnum;
    }

    public int getSatifynum() {
        return satifynum;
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

    public String getUser_notice_action() {
        return user_notice_action;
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

    public String getVip() {
        return vip;
    }


    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object; returns null if the list was never set.
     */
    public List<HomeImageInfo> getNoteImgs() {
        return noteImgs;
    }

    /**
     * Returns the stored int unchanged; an unset value reads as 0.
     */
    public int getContent_sign() {
        return content_sign;
    }

    public void setAudio_length(int audio_length) {
        this.audio_length = audio_length;
    }

    public void setAudio_txt(String audio_txt) {
        this.audio_txt = audio_txt;
    }

    public void setContent_action(String content_action) {
        this.content_action = content_action;
    }

    public void setContent_sign(int content_sign) {
        this.content_sign = content_sign;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setListen_price(String listen_price) {
        this.listen_price = listen_price;
    }

    public void setQuestioner_id(String questioner_id) {
        this.questioner_id = questioner_id;
    }

    public void setRead_perm(String read_perm) {
        this.read_perm = read_perm;
    }

    public void setReadnum(int readnum) {
        this.readnum = readnum;
    }

    public void setSatifynum(int satifynum) {
        this.satifynum = satifynum;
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

    public void setUser_notice_action(String user_notice_action) {
        this.user_notice_action = user_notice_action;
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

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * Stores the given reference, so later edits to the caller's list are seen here; null is
     * accepted.
     */
    public void setNoteImgs(List<HomeImageInfo> noteImgs) {
        this.noteImgs = noteImgs;
    }
}
