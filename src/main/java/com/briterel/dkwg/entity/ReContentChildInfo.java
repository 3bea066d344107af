/*
 * Holds one note entry: author icon, name and title, full and free content, type, price, VIP
 * marker, counts, time and id. Price, type and vip are Strings, while the two counts and the time
 * are longs. Recommend.toObjectList fills this class for type 2 entries through Gson, which sets
 * the private fields directly, so the setters are not called while parsing.
 */
package com.briterel.dkwg.entity;

public class ReContentChildInfo {
    private String author_ico;
    private String free_note_content;
    /**
     * A long, like reader_nums; both read 0 if the source data left them out.
     */
    private long satisfied_nums;
    private String note_content;
    private String vip;
    private String note_author_name;
    private String user_title;
    private long note_time;
    private String noteid;
    private String note_type;
    /**
     * Kept as text, so a caller must parse it before comparing or adding prices.
     */
    private String note_price;
    private long reader_nums;

    /**
     * Getters return the stored value with no conversion or defaulting; unset Strings come back
     * null.
     */
    public String getAuthor_ico() {
        return author_ico;
    }

    public String getFree_note_content() {
        return free_note_content;
    }

    public String getNote_author_name() {
        return note_author_name;
    }

    public String getNote_content() {
        return note_content;
    }

    public String getNote_price() {
        return note_price;
    }

    /**
     * Returns 0 when no time was set or parsed.
     */
    public long getNote_time() {
        return note_time;
    }

    public String getNote_type() {
        return note_type;
    }

    public String getNoteid() {
        return noteid;
    }

    public long getReader_nums() {
        return reader_nums;
    }

    public long getSatisfied_nums() {
        return satisfied_nums;
    }

    public String getUser_title() {
        return user_title;
    }

    public String getVip() {
        return vip;
    }

    /**
     * Setters store their argument as is, with no null or range check.
     */
    public void setAuthor_ico(String author_ico) {
        this.author_ico = author_ico;
    }

    public void setFree_note_content(String free_note_content) {
        this.free_note_content = free_note_content;
    }

    public void setNote_author_name(String note_author_name) {
        this.note_author_name = note_author_name;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public void setNote_price(String note_price) {
        this.note_price = note_price;
    }

    public void setNote_time(long note_time) {
        this.note_time = note_time;
    }

    public void setNote_type(String note_type) {
        this.note_type = note_type;
    }

    public void setNoteid(String noteid) {
        this.noteid = noteid;
    }

    public void setReader_nums(long reader_nums) {
        this.reader_nums = reader_nums;
    }

    public void setSatisfied_nums(long satisfied_nums) {
        this.satisfied_nums = satisfied_nums;
    }

    public void setUser_title(String user_title) {
        this.user_title = user_title;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }
}
