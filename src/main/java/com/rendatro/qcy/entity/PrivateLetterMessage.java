/*
 * Holds one private message as a Serializable record; contentType starts at 1, the text type per
 * its comment, and isShowTime starts false until a caller sets it.
 */
package com.rendatro.qcy.entity;

import java.io.Serializable;

public class PrivateLetterMessage implements Serializable {
    public String id; //消息id
    public int speekerType; // 1 vip用户 2 社区普通用户 3 超级会员
    public String speekerId;
    public String speekerIco;
    public String speekerName;
    public int unreadNum;
    public int vipSentence;
    public int currentSentence;
    public String content; //文字消息
    public int contentType = 1; //消息类型，1：文字消息；2：语音消息
    public String isVip; //此私信对象用户是否首次交流 0：否；大于0：是
    public String orderId; //用户当前有效订单的id
    public long createTime;
    public boolean isShowTime = false;
}
