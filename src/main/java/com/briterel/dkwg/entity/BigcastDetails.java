/*
 * Public-field holder for one profile's detail view, with two static nested holders for a list of
 * live-room covers.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.RewardInfo;

import java.util.List;

public class BigcastDetails {

    public String user_ico;
    public String user_profiles;
    public String user_title;
    public String user_name;
    public String bigname_detail;
    public String cert_code;//证书
    public String good_at;

    public int vip;

    public String user_noticer_nums;//粉丝
    public String user_answer_nums;//回答

    public String userid;
    public int mynoticed;

    //vip字段
    public String audioTxt;
    public int needVip;
    public int windowType;
    public String payText;

    public RewardInfo rewardInfo;

    public String answer_price;

    /**
     * Static, so a LiveRoom exists without a BigcastDetails instance; its list starts null until
     * assigned.
     */
    public static class LiveRoom {
        public String title;
        public List<LiveCover> list;
    }

    public static class LiveCover {
        public String action;
        public String coverImage;
        public int isOutOfSale;
    }
}
