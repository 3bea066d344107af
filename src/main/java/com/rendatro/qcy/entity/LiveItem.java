package com.rendatro.qcy.entity;

/**
 * 大V直播间
 */

public class LiveItem {
    /**
     * Unlike LiveEntity, this is not Parcelable and cannot be written to a Parcel as is.
     */
    public String id; // 当前直播ID
    public NoteAuthor bignameDto; // 大V信息
    public int onlineNum; // 当前直播在线人数
    public String name; // 标题
    public String startPage;
    public int status; // 状态
    public long startTime; // 直播开始时间
    public long pushTime;
    public int myNoticed; // 是否订阅
    public int isReservation;//是否预约

}
