package com.rendatro.qcy.entity;

/**
 * 小喇叭关联的视频直播间
 */
public class NoteLive {

    /**
     * This is a plain data holder. status and isReservation use the integer codes listed beside
     * them.
     */
    public String contentid;// 直播间对应ID
    public String name; // 直播间名称
    public long startTime;  // 直播开始时间
    public int status; // 直播间状态 0=未开始，1=正在进行, 2=已结束
    public int isReservation;  // 是否已预约 0:未预约 1:已预约
    public String content_action;
    public int num;  //直播间热度
}
