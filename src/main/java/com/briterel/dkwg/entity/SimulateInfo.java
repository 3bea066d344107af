/*
 * Holds a user's simulated-trading summary: rank and rank rate, whether the user has entered, and
 * three static nested groups for the contest status, the user's identity and the account's money
 * figures.
 */
package com.briterel.dkwg.entity;

public class SimulateInfo {
    /**
     * activityInfo : {"activeStatus":0,"countAccount":"5,326","stockActivityName":"日赚10%"}
     * userInfo : {"userid":"84"}
     * accountInfo : {"avaliableAmount":80125,"monthIncomeRate":0,"totalAssets":1996025,"totalIncome":-3975,"totalIncomeRate":-.19875,"totalMarketValue":1915900}
     * isEnter : 0
     */
    /**
     * rank : 8016
     * rankRate : 4.1
     */

    public String rank;
    public float rankRate;
    /**
     * The three nested objects start as empty instances, so on a new SimulateInfo they are not
     * null unless something assigns null.
     */
    public ActivityInfo activityInfo=new ActivityInfo();
    public UserInfo userInfo=new UserInfo();
    public AccountInfo accountInfo=new AccountInfo();
    public int isEnter;

    public static class ActivityInfo {
        /**
         * activeStatus : 0
         * countAccount : 5,326
         * stockActivityName : 日赚10%
         */

        public int activeStatus;   // 0：未进行     1：进行中     2：已结束
        /**
         * Kept as a string; the sample value carries a thousands separator, as in "5,326".
         */
        public String countAccount;
        public String stockActivityName;

    }

    public static class UserInfo {
        /**
         * userid : 84
         */

        public String user_ico;
        public String user_name;
        public String userid;
        public int vipStatus; //	int		否	是否vip用户 1 是 0 否

    }

    /**
     * In the sample, avaliableAmount plus totalMarketValue equals totalAssets (80125 + 1915900 =
     * 1996025), and totalIncomeRate -.19875 equals totalIncome -3975 as a percent of 2000000
     * (1996025 + 3975).
     */
    public static class AccountInfo {
        /**
         * avaliableAmount : 80125
         * monthIncomeRate : 0
         * totalAssets : 1996025
         * totalIncome : -3975
         * totalIncomeRate : -.19875
         * totalMarketValue : 1915900
         */

        public float avaliableAmount;
        public float monthIncomeRate;
        public float totalAssets;
        public float totalIncome;
        public float totalIncomeRate;
        public float totalMarketValue;
        public float totalPosition;
        public float weekIncomeRate;
    }
}
