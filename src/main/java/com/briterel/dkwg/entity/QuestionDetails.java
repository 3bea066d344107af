/*
 * Flat holder for a question and its answer: prices, counts, the current user's flags, answer
 * audio fields, reward info and the payment options offered. PayChoose and RewardInfo are imported
 * from com.rendatro.qcy.entity, not from this package, so enablePayModel holds that class rather
 * than the PayChoose declared here.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.RewardInfo;

import java.util.ArrayList;

public class QuestionDetails {

    public String question_ico;
    public String questionid;
    public String question_user_name;
    public int mynoticed;
    public int mycollected;
    public int noticer_nums;
    public int question_price;
    public String answer_ico;
    public String question_content;
    public long question_time;
    public String question_userid;
    public int needVip;
    /**
     * A String, while question_time above is a long, so the two times need different handling.
     */
    public String answer_time;
    public int mysatisfied;
    public String answer_username;
    public int check_status;
    public String user_title;
    public int satisfied_nums;
    public int question_answer_flag;
    public String declare_content;
    public int listener_nums;
    public String answer_profiles;
    public int vip;
    public String prem;
    public String answer_userid;
    public String payText;
    public int listen_price;
    public String income_totle_coin;
    public RewardInfo rewardInfo;
    public int question_answer_length;
    public String reject_reason;
    public String audioTxt;
    public String answer_oss_url;
    public String answer_audio_type;
    public int windowType;
    public int authority;
    public String cert_code;
    /**
     * Starts as an empty ArrayList, so a new instance can be iterated without a null check; its
     * element type is the imported PayChoose.
     */
    public ArrayList<PayChoose> enablePayModel = new ArrayList<>();
}
