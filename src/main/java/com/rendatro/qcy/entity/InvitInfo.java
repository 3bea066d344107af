/*
 * Invitation summary with a description, reward text and a total count, plus a list of Inviter
 * records, each describing one invited user and the reward given.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class InvitInfo {

    public String description;
    public String reward;
    public int total;
    public List<Inviter> inviteInfoList;

    public static class Inviter {
        public long create_time;
        public String id;
        public String invited_ico;
        public String invited_name;
        public String invited_userid;
        public String reward_description;
        public String reward_detail;
        public String reward_type;
        public String user_name;
        public String userid;
    }
}
