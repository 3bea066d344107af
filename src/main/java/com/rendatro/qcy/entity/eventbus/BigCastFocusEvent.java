/*
 * Event carrying a user id, a followed flag and a follower count; the two-argument constructor
 * sets the count to 0.
 */
package com.rendatro.qcy.entity.eventbus;

public class BigCastFocusEvent {
    public String userId;
    public int mynoticed;
    public long noticerNum;

    public BigCastFocusEvent(String userid, int mynoticed) {
        this(userid, mynoticed, 0);
    }

    public BigCastFocusEvent(String userid, int mynoticed, long noticerNum) {
        this.mynoticed = mynoticed;
        this.userId = userid;
        this.noticerNum = noticerNum;
    }
}
