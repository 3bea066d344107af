/*
 * Carries what a note detail view reads: the note's identity, text, images and time, its author,
 * its price and pay texts with the enabled PayChoose options, reader and satisfied counts, the
 * user's own collected, noticed and satisfied states, reward info and a nested KFInfo. Every field
 * is private with a getter and setter that pass values straight through, storing references
 * without copies or checks, so the class keeps no invariants of its own.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.RewardInfo;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailInfo {

    /**
     * Null until setKfInfo is called; no KFInfo instance is created here.
     */
    private KFInfo kfInfo;
    /**
     * windowType, reader_nums, satisfied_nums, noPayModelCode and needVip are ints that read 0
     * until set.
     */
    private int windowType;
    /**
     * Values such as income_totle_coin and note_price are kept as strings; nothing here parses
     * them, so any number conversion, and its failure on text that is not a number, happens in
     * callers.
     */
    private String income_totle_coin;
    private String cert_code;
    private String mysatisfied;
    private String read_price_btnText;
    private String pay_guide;
    private String user_title;
    private String author_profiles;
    private String noteid;
    private int reader_nums;
    private String vip;
    private String mynoticed;
    private String mycollected;
    private String note_authorid;
    private String note_author_name;
    private String note_price_value_text;
    private int satisfied_nums;
    private String note_title;
    private RewardInfo rewardInfo;
    private String user_type;
    private int noPayModelCode;
    /**
     * Has no initializer, unlike enablePayModel, so getNoteImages returns null until setNoteImages
     * runs; check before iterating.
     */
    private List<ImageInfo> noteImages;
    private String author_ico;
    private String note_type;
    private String note_time;
    private int needVip;
    private String payText;
    private String declare_content;
    private String authority;
    private String free_note_content;
    private String note_price;
    private String note_summry;
    private String note_content;
    private String noPayModelText;
    /**
     * Starts empty, so getEnablePayModel is non-null unless setEnablePayModel is given null.
     */
    private ArrayList<PayChoose> enablePayModel = new ArrayList<>();

    public String getAuthor_ico() {
        return author_ico;
    }

    public String getAuthor_profiles() {
        return author_profiles;
    }

    public String getAuthority() {
        return authority;
    }

    public String getCert_code() {
        return cert_code;
    }

    public String getDeclare_content() {
        return declare_content;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object.
     */
    public ArrayList<PayChoose> getEnablePayModel() {
        return enablePayModel;
    }

    public String getFree_note_content() {
        return free_note_content;
    }

    /**
     * The name keeps a lowercase letter after get, as do getwindowType and both matching setters;
     * callers must use these exact spellings.
     */
    public int getneedVip() {
        return needVip;
    }

    public String getNote_summry()
    {
        return note_summry;
    }

    public String getIncome_totle_coin() {
        return income_totle_coin;
    }

    public KFInfo getKfInfo()
    {
        return kfInfo;
    }

    public String getMycollected() {
        return mycollected;
    }

    public String getMynoticed() {
        return mynoticed;
    }

    public String getMysatisfied() {
        return mysatisfied;
    }

    public List<ImageInfo> getNoteImages() {
        return noteImages;
    }

    public String getNote_author_name() {
        return note_author_name;
    }

    public String getNote_authorid() {
        return note_authorid;
    }

    public String getNote_content() {
        return note_content;
    }

    public String getNote_price() {
        return note_price;
    }

    public String getNote_price_value_text() {
        return note_price_value_text;
    }

    public String getNote_time() {
        return note_time;
    }

    public String getNote_title() {
        return note_title;
    }

    public String getNote_type() {
        return note_type;
    }

    public String getNoteid() {
        return noteid;
    }

    public String getRead_price_btnText() {
        return read_price_btnText;
    }

    public int getReader_nums() {
        return reader_nums;
    }

    public RewardInfo getRewardInfo() {
        return rewardInfo;
    }

    public int getSatisfied_nums() {
        return satisfied_nums;
    }

    public int getwindowType() {
        return windowType;
    }

    public String getPayText() {
        return payText;
    }

    public String getPay_guide() {
        return pay_guide;
    }

    public String getUser_title() {
        return user_title;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVip() {
        return vip;
    }

    public void setAuthor_ico(String author_ico) {
        this.author_ico = author_ico;
    }

    public void setAuthor_profiles(String author_profiles) {
        this.author_profiles = author_profiles;
    }

    public void setAuthority(String authority) {
        this.authority = authority;
    }

    public void setCert_code(String cert_code) {
        this.cert_code = cert_code;
    }

    public void setDeclare_content(String declare_content) {
        this.declare_content = declare_content;
    }

    /**
     * Keeps the list passed in rather than copying it, so later changes to that list are visible
     * here.
     */
    public void setEnablePayModel(ArrayList<PayChoose> enablePayModel) {
        this.enablePayModel = enablePayModel;
    }

    public void setFree_note_content(String free_note_content) {
        this.free_note_content = free_note_content;
    }

    public void setneedVip(int needVip) {
        this.needVip = needVip;
    }

    public void setNote_summry(String note_summry) {
        this.note_summry = note_summry;
    }

    public void setIncome_totle_coin(String income_totle_coin) {
        this.income_totle_coin = income_totle_coin;
    }

    public void setKfInfo(KFInfo kfInfo) {
        this.kfInfo = kfInfo;
    }

    public void setMycollected(String mycollected) {
        this.mycollected = mycollected;
    }

    public void setMynoticed(String mynoticed) {
        this.mynoticed = mynoticed;
    }

    public void setMysatisfied(String mysatisfied) {
        this.mysatisfied = mysatisfied;
    }

    /**
     * Stores the given reference; passing null makes getNoteImages return null again.
     */
    public void setNoteImages(List<ImageInfo> noteImages) {
        this.noteImages = noteImages;
    }

    public void setNote_author_name(String note_author_name) {
        this.note_author_name = note_author_name;
    }

    public void setNote_authorid(String note_authorid) {
        this.note_authorid = note_authorid;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public void setNote_price(String note_price) {
        this.note_price = note_price;
    }

    public void setNote_price_value_text(String note_price_value_text) {
        this.note_price_value_text = note_price_value_text;
    }

    public void setNote_time(String note_time) {
        this.note_time = note_time;
    }

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public void setNoteid(String noteid) {
        this.noteid = noteid;
    }

    public void setRead_price_btnText(String read_price_btnText) {
        this.read_price_btnText = read_price_btnText;
    }

    public void setReader_nums(int reader_nums) {
        this.reader_nums = reader_nums;
    }

    public void setRewardInfo(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setSatisfied_nums(int satisfied_nums) {
        this.satisfied_nums = satisfied_nums;
    }

    public void setwindowType(int windowType) {
        this.windowType = windowType;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public void setPay_guide(String pay_guide) {
        this.pay_guide = pay_guide;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    /**
     * noPayModelCode and noPayModelText are set separately; nothing here keeps the code and its
     * text in step.
     */
    public int getNoPayModelCode() {
        return noPayModelCode;
    }

    public String getNoPayModelText() {
        return noPayModelText;
    }

    public void setNoPayModelCode(int noPayModelCode) {
        this.noPayModelCode = noPayModelCode;
    }

    public void setNoPayModelText(String noPayModelText) {
        this.noPayModelText = noPayModelText;
    }

    /**
     * Holds a number and a tpl string; nothing in this class fills it, so both stay null until
     * assigned.
     */
    public static class KFInfo {
        public String number;
        public String tpl;
    }



}
