package com.briterel.dkwg.entity;

public class RechargeHistoryModel {

    private int id;
    public String name;
    /**
     * Fee and coin amounts are strings, so parse them before arithmetic.
     */
    public String gatherFee;
    public String coinNum;
    public String gatherTime;
    public int gatherStatus;
}
