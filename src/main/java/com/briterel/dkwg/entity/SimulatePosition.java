package com.briterel.dkwg.entity;

public class SimulatePosition {

    /**
     * stockBalance : 1,100
     * codeName : 特力A
     * profit : -19.10
     * code : 834535
     * frozen_num : 0
     * lastPrice : 10.350
     * costPrice : 10.362
     * actualNum : 1100
     */

    public String stockBalance;
    public String codeName;
    public float profit;//盈亏
    public String code;
    public String frozen_num;
    public String lastPrice;
    public String costPrice;
    public String actualNum;
    public boolean clickable;//是否可点击
    public float profitRate;
    public float marketValue;



}
