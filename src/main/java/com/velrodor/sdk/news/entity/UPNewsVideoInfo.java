/*
 * Copies one featured video record from the recommendation assembly data; the UPNewsListInfo
 * constructor builds one for each entry of vVedioInfo. The status is mapped through the shared
 * UPNewsListInfo.parseRecommVideoState, and the start and end times are converted to the
 * milliseconds named in the field comments.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.NewsVedioInfo;

/**
 * 视频信息
 */
public class UPNewsVideoInfo {

    /**
     * 媒体类型
     */
    public int mediaStyle;
    /**
     * 多媒体状态，取值同UPNewsListInfo中recommStatus
     */
    public int mediaStatus;
    /**
     * 封面图片url
     */
    public String fileUrl;
    /**
     * 视频url
     */
    public String videoUrl;
    /**
     * 视频标题
     */
    public String title;
    /**
     * 播主名
     */
    public String teacherName;
    /**
     * 视频跳至目标地址
     */
    public String toUrl;
    /**
     * 视频分类
     */
    public int type;
    /**
     * 播放数量
     */
    public int playCount;
    /**
     * 视频ID
     */
    public String videoId;
    /**
     * 直播开始时间（毫秒）
     */
    public long startTime;
    /**
     * 直播结束时间（毫秒）
     */
    public long endTime;

    public UPNewsVideoInfo(NewsVedioInfo vedioInfo) {
        this.mediaStyle = vedioInfo.multiMediaStyle;
        // Uses the same mapping as UPNewsListInfo.recommStatus, so a multiMediaStatus of 3 gives 6
        // in both places.
        this.mediaStatus = UPNewsListInfo.parseRecommVideoState(vedioInfo.multiMediaStatus);
        this.fileUrl = vedioInfo.fileUrl;
        this.videoUrl = vedioInfo.videoUrl;
        this.title = vedioInfo.title;
        this.teacherName = vedioInfo.teacherName;
        this.toUrl = vedioInfo.toUrl;
        this.type = vedioInfo.type;
        this.playCount = vedioInfo.playCount;
        this.videoId = vedioInfo.vedioId;
        // Multiplying by 1000 gives the milliseconds the field comment describes, and the long
        // literal keeps the product in long arithmetic.
        this.startTime = vedioInfo.startTime * 1000L;
        this.endTime = vedioInfo.endTime * 1000L;
    }
}
