/*
 * Holds one history entry with a title, action, time and two int flags, reached only through
 * getters and setters that read and write the fields directly.
 */
package com.briterel.dkwg.entity;

public class MyFootInfo {

    /**
     * Both int flags read 0 until set, and the strings stay null.
     */
    private int check_status;
    private String title;
    private String action;
    private int question_answer_flag;
    private String time;

    public String getAction() {
        return action;
    }

    public int getCheck_status() {
        return check_status;
    }

    public int getQuestion_answer_flag() {
        return question_answer_flag;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public void setQuestion_answer_flag(int question_answer_flag) {
        this.question_answer_flag = question_answer_flag;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
