/*
 * Holds the live list page: banner items, a hot list of Group rooms and a self list of Message
 * rooms, each a public-field holder. The three lists have no initial value and stay null until
 * they are filled.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class LiveList {
    public List<Banner> banners;
    public List<Group> hotList;
    public List<Message> selfList;


    public static class Banner {
        public String image;
        public String action;
    }
    /**
     * Summary of one room in the user's own list; maxMessageId is kept as a string and hasRight as
     * an int.
     */
    public static class Message {
        public String name; //直播间名称
        public String roomId; //直播间ID
        public String coverImage; //直播封面图地址
        public int newMessageNum; //新增消息数量
        public String recentMessage; //最新一条留言内容
        public String teacherName; //最新一条留言的老师名字
        public long recentMessageTime; //最新一条留言的创建时间
        public String maxMessageId;
        public int hasRight;
        public String action;
    }
    /**
     * One group room; the start and end times and both person counts are longs, and userIcoList
     * holds plain icon strings.
     */
    public static class Group {
        public String roomId;
        public int status; //小组状态：-1未开始1正在直播2已结束
        public String coverImage; //封面图地址
        public String name; //小组名
        public String profile; //小组简介
        public String tag; //标签
        public long startTime;
        public long endTime;
        public long reservationPersonNum;
        public long joinPersonNum;
        public int selfReservationStatus;
        public List<String> userIcoList; //参加[报名]此小组用户的头像list
        public String action;
    }


}
