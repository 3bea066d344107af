/*
 * One hot-read entry with action, cover image and two tags; its constructor sets the inherited
 * listType to 2, while NoteDailyService sets 1, so the value tells the two kinds apart.
 */
package com.briterel.dkwg.entity;

import b.v.b.n.b.i0;

public class NoteDailyHot extends i0.e_2{

    public String action;
    public String coverImage;
    public String leftTag;
    public String rightTag;



    public NoteDailyHot() {
        super();
        listType=2;
    }
}
