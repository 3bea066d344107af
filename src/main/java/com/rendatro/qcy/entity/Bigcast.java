/*
 * Profile summary whose follower count may arrive in any of three String fields. getFollowNum and
 * setFollowNum keep reading and writing in line across them. Identity is the userid alone.
 */
package com.rendatro.qcy.entity;

import android.text.TextUtils;

public class Bigcast {

    public String userid;

    public String user_name;

    public String user_ico;

    public String answerNum;

    public String noteNum;

    public String user_noticer_num;

    public String user_noticer_nums; //被关注

    public String user_notice_num;

    public String my_noticed; //0 未关注 1 已关注

    public String good_at;  //擅长

    public String user_profiles; //用户描述

    public int noticeNum;

    public String cert_code; //投顾证书

    public String user_title; //身份描述

    public int attestationType; //1 企业 2个人

    public int needVip;

    public int windowType; //聊天窗 1 显示

    public String payText;

    public String answer_price="0";

    public int writeNum;

    public Bigcast() {
    }

    /**
     * Returns the first non-empty field in the order user_noticer_num, user_noticer_nums,
     * user_notice_num. The last one is returned even if it is null or empty.
     */
    public String getFollowNum() {
        if (!TextUtils.isEmpty(user_noticer_num)) {
            return user_noticer_num;
        }
        if (!TextUtils.isEmpty(user_noticer_nums)) {
            return user_noticer_nums;
        }
        return user_notice_num;
    }

    /**
     * Updates the first non-empty field of the first two and always writes user_notice_num, so
     * getFollowNum returns num afterwards. Example: with user_noticer_num empty and
     * user_noticer_nums "5", setting "6" changes user_noticer_nums and user_notice_num to "6", and
     * the getter returns "6".
     */
    public void setFollowNum(String num) {
        if (!TextUtils.isEmpty(user_noticer_num)) {
            user_noticer_num = num;
        } else if (!TextUtils.isEmpty(user_noticer_nums)) {
            user_noticer_nums = num;
        }
        user_notice_num = num;
    }

    /**
     * Equal exactly when both userids are equal, ignoring every other field. Two instances with
     * null userid count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Bigcast) {
            Bigcast e = (Bigcast) obj;
            return (userid == null ? e.userid == null : userid.equals(e.userid));
        }
        return false;
    }

    /**
     * Hashes the same single field as equals, so equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return userid == null ? 0 : userid.hashCode();
    }
}
