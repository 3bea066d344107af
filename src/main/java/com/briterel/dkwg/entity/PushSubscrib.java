/*
 * Plain holder for a subscription push: action, content with an int content type, time and a
 * section flag.
 */
package com.briterel.dkwg.entity;

public class PushSubscrib {

    public String action;
    public String content;
    public int content_type;
    public boolean section;
    public long time;

}
