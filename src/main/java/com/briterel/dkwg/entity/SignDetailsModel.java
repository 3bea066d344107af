/*
 * Holds daily sign-in data: rule and reminder texts, days signed, today's sign-in flag, the server
 * date, the signed dates as one string, and per-day rewards with their gifts.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.Reward;

import java.util.List;

public class SignDetailsModel {

    public String rule;
    public String remindText;
    public int signInDays;
    public int isSignIn;
    //当前日期
    public String serverDate;
    public String signInDates;
    public List<Reward> rewards;

    /**
     * Inside SignDetailsModel this nested Reward shadows the imported one, so rewards holds these
     * objects. Being non-static, each instance belongs to an enclosing SignDetailsModel.
     */
    public class Reward {
        /**
         * title : 第二天奖励标题
         * days : 2
         * active : 0
         */
        public String title;
        public int days;
        public int active;//1等于签到成功
        public String alertImage;

        public String giftImage;
        public String giftopenImage;

        public List<Gift> gifts;


    }

    public class Gift {
        /**
         * num : 12
         * name : 名字不过名名字
         * goodsId : 10
         */
        public int num;
        public String image;
        public String name;
        public int goodsId;
    }
}
