package com.rendatro.qcy.entity;

import java.io.Serializable;

/**
 * Serializable, so every field must stay serializable. Today all of them are strings or
 * primitives.
 */
public class LiveChatData implements Serializable {
    public String userIco; // 用户头像
    /**
     * bignameId and bigname are separate fields, and neither is filled from the other.
     */
    public String bignameId; // 大V编号
    public String content; // 聊天内容
    public String noteTitle; // 笔记标题
    public String link; // 跳转的链接
    public int likeNum; // 点赞数
    public int vipStatus; // 贵宾级别
    public long createTime; // 创建时间
    public int msgType; // 消息类型
    public String roomid; // 直播房间id
    public String noteid; // 笔记id
    public String uid;// uid
    /**
     * uid, msgFrom and msgTo are distinct strings and are not filled from one another.
     */
    public String bigname;
    public int messagePrice; // 消息价格
    public String userName;// 用户名
    public int onlineNum; // 在线人数
    public String name;

    public String linkContent; // 落地页面内容
    public String quoteContent; // 引用内容
    public String msgTo; // 接收方用户ID
    public String msgFrom;  // 发送方用户ID
    public String quoteUserId; // 被引用用户ID
    public String quoteUsername; // 被引用用户名
    public String id; //消息id


}
