/*
 * Copies one featured live-room record from the recommendation assembly data into plain fields.
 * The UPNewsListInfo constructor creates one for each entry of vTgLive and collects them in its
 * tgLiveList.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.NewsRecomTgLive;

/**
 * 精选tg直播
 */
public class UPNewsTgLive {

    /**
     * 封面图地址
     */
    public String imgUrl;
    /**
     * 直播间名
     */
    public String roomName;
    /**
     * 标题
     */
    public String title;
    /**
     * 参加人数
     */
    public int joinNum;

    /**
     * 直播链接
     */
    public String liveUrl;
    /**
     * 直播状态
     */
    public int status;
    /**
     * 评论数
     */
    public int commentNum;
    /**
     * 预告或返佣内容
     */
    public String newMsg;
    /**
     * 是否有图片
     */
    public boolean hasImage;

    /**
     * 直播id
     */
    public String liveId;

    /**
     * Each field is copied one to one. status keeps the raw iStatus and is not mapped through
     * UPNewsListInfo.parseRecommVideoState, unlike UPNewsVideoInfo.mediaStatus. newsRecomTgLive
     * must be non-null.
     */
    public UPNewsTgLive(NewsRecomTgLive newsRecomTgLive) {
        this.imgUrl = newsRecomTgLive.sImgUrl;
        this.roomName = newsRecomTgLive.sLiveRoomName;
        this.title = newsRecomTgLive.sLiveTitle;
        this.joinNum = newsRecomTgLive.iJoinNum;
        this.liveUrl = newsRecomTgLive.sLiveUrl;
        this.status = newsRecomTgLive.iStatus;
        this.commentNum = newsRecomTgLive.iCommentNum;
        this.newMsg = newsRecomTgLive.sNewMessage;
        this.hasImage = newsRecomTgLive.bHasImage;
        this.liveId = newsRecomTgLive.sLiveId;
    }

}
