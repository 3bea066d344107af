/*
 * Holds one live talk message: a user's question and a teacher's answer with their times, both
 * sides' ids, names and images, three image variants, a message type and a check flag. It
 * implements Serializable so Java serialization can write it together with its String, long, int
 * and boolean fields, and every accessor reads or writes its field directly.
 */
package com.briterel.dkwg.entity;

import java.io.Serializable;

public class OnLiveTalkItem implements Serializable{

    private String answer;
    /**
     * answer_time and ask_time are longs that read 0 until set, and id, message_type, teacher_id
     * and user_id read 0 as well.
     */
    private long answer_time;
    private String ask;
    private long ask_time;
    private int id;
    /**
     * img2x, img3x and imgandroid are three separate strings; nothing here picks one of them, so
     * the caller decides which to load.
     */
    private String img2x;
    private String img3x;
    private String imgandroid;
    /**
     * A boolean named with an is_ prefix, so it gets two getters, is_check() and isIs_check(),
     * which return the same value.
     */
    private boolean is_check;
    private int message_type;
    private int teacher_id;
    private String teacher_image;
    private String teacher_name;
    private int user_id;
    private String user_image;
    private String user_name;

    public String getAnswer() {
        return answer;
    }

    public long getAnswer_time() {
        return answer_time;
    }

    public String getAsk() {
        return ask;
    }

    public long getAsk_time() {
        return ask_time;
    }

    public int getId() {
        return id;
    }

    public String getImg2x() {
        return img2x;
    }

    public String getImg3x() {
        return img3x;
    }

    public String getImgandroid() {
        return imgandroid;
    }

    public int getMessage_type() {
        return message_type;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_image() {
        return teacher_image;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean is_check() {
        return is_check;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswer_time(long answer_time) {
        this.answer_time = answer_time;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setAsk_time(long ask_time) {
        this.ask_time = ask_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg2x(String img2x) {
        this.img2x = img2x;
    }

    public void setImg3x(String img3x) {
        this.img3x = img3x;
    }

    public void setImgandroid(String imgandroid) {
        this.imgandroid = imgandroid;
    }

    /**
     * The only setter for the flag; both getters read what it stores.
     */
    public void setIs_check(boolean is_check) {
        this.is_check = is_check;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTeacher_image(String teacher_image) {
        this.teacher_image = teacher_image;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Same result as is_check(); this form fits the JavaBeans is-prefix getter pattern for a
     * boolean property named is_check.
     */
    public boolean isIs_check() {
        return is_check;
    }
}
