/*
 * Serializable holder for a profile's detail data: counts, follow state, certification, price
 * texts, VIP flags and a reward info object. It also declares three small nested holders for
 * banners, live covers and a titled list of covers.
 */
package com.rendatro.qcy.entity;

import java.io.Serializable;
import java.util.List;

public class BigCastDetails implements Serializable {

    public String userid;

    public String user_name; //投顾名称

    public String user_profiles; //投顾简介

    public String user_ico;

    public int user_note_nums; //关注

    public int user_noticer_nums; //被关注

    /**
     * This count is a String while the neighbouring counts are ints, so it must be parsed before
     * any arithmetic.
     */
    public String user_answer_nums; //回答

    public String good_at; //擅长

    public int mynoticed; //0 未关注 1被关注

    public int noticeNum;

    public int vip;

    public int allowOpenVip;

    public String cert_code; //投顾证书

    public int attestationType; //1 企业 2个人

    public String attestationTitle;

    public RewardInfo rewardInfo;

    public String user_title; //身份描述

    public int windowType; //1 显示

    public String payText;

    public String letter_price;

    public String answer_price;

    public String bigname_detail;
    /**
     * 资料简介
     */
    public String infoIntroduction;

    public String audioTxt;

    public int needVip;

    public int reward; //是否支持打赏

    public String ability;

    public int allSatisfiedNum;

    public int writeNum;

    /**
     * None of the nested types implements Serializable, and no field of the outer class refers to
     * them, so they are not carried along when the outer object is serialized.
     */
    public static class AdsBanner {
        public String banner;
        public String name;
        public String action;
        public String bignameId;

    }

    public static class LiveCover {
        public String coverImage;
        public String action;
        public int isOutOfSale;
    }

    public static class LiveRoom {
        public String title;
        public List<LiveCover> list;
    }

}
