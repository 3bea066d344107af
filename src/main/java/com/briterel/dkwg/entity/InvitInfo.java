/*
 * Holds invitation reward details: a total count, description and reward texts, and a list of
 * Inviter records that each pair an inviter with an invited user.
 */
package com.briterel.dkwg.entity;

import java.util.List;

/**
 *
 * 类描述：分享赚钱详情
 *
 */
public class InvitInfo {
    //邀请好友
    public int total;
    public String description;   //说明
    public String reward;   //可获得赠金方案数
    public List<Inviter> inviteInfoList;

    public static class Inviter {

        public long create_time;
        public String id;
        public String userid;  //邀请人用户ID
        public String user_name; //邀请人用户昵称
        public String reward_description;  //获得奖励描述
        public String reward_detail; //奖励提示：完成交易
        /**
         * The type code is a string, so a check for type 1 must compare with "1", not with an int.
         */
        public String reward_type; //1完成交易,2签约大咖,3上传笔记,4入驻零售营地,5实名认证
        public String invited_userid; //被邀请人用户ID
        public String invited_name; //被邀请人昵称
        public String invited_ico; //被邀请人头像

    }
}
