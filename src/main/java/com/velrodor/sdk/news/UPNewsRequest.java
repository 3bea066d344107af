/*
 * Plain mutable holder for the fields of a recommendation-list request, handed whole to
 * UPNewsManager.getRecommendList. Unset fields keep Java's defaults of 0 and null, and nothing
 * here checks them.
 */
package com.velrodor.sdk.news;

public class UPNewsRequest {

    /**
     * 用户id/device id
     */
    public String uid;

    /**
     * 请求标签：0-快讯推送，1-公告推送,2-研报推送（0，1，2）
     */
    public int dynamicDataId;

    /**
     * 版本号
     */
    public String version;

    /**
     * 结束拉取的ID
     */
    public String beginId;

    /**
     * 开始拉取的ID
     */
    public String startId;

    /**
     * 拉取个数
     */
    public int reqNum;

    /**
     * 拉取方向
     */
    public int direction;

    /**
     * 拉取方式
     */
    public int pullDirection;

    /**
     * 请求序列号
     */
    public int reqSeqId;

}
