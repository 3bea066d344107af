/*
 * Holds one ranking row in simulated trading: a user's return rate, name, avatar, id, VIP flag and
 * whether the row is clickable.
 */
package com.briterel.dkwg.entity;

public class SimulateRank {
    /**
     * rate : 122.0
     */

    public float rate;
    public String user_name;
    public String user_ico;
    public String userid;
    public int vipStatus;//是否vip用户 1 是 0 否
    public boolean clickable;//是否可以点击
}
