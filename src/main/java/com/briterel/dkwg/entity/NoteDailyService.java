/*
 * One service entry with icon, id, action, title and a long updateTime; its constructor sets the
 * inherited listType to 1, against 2 for NoteDailyHot.
 */
package com.briterel.dkwg.entity;

import b.v.b.n.b.i0;

public class NoteDailyService extends i0.e_2{

    public String icon;
    public String id;
    public String action;
    public String title;
    public long updateTime;


    public NoteDailyService() {
        super();
        listType=1;
    }
}
