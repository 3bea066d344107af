/*
 * Callbacks that deliver live-room events to a screen; every callback except showBigCastInfo
 * carries the room ID it concerns.
 */
package com.rendatro.qcy.ui.activity.live;

/**
 * 直播间观播人数、直播中断等事件监听
 */
public interface LiveRoomListener {
    //更新观播人数
    void updateOnLineNum(String liveID, int num);
    //更新直播标题
    void updateLiveTitle(String liveID, String liveTitle);
    //直播中断
    void liveStop(String liveID);

    void showBigCastInfo();
}
