/*
 * Plain holder for a significant push message: title, content, action, time, an answer flag and a
 * section flag.
 */
package com.briterel.dkwg.entity;

public class PushSignificantMsg {

    public int answer_flag;
    public String title;
    public String action;
    public long time;
    public boolean section;
    public String content;

}
