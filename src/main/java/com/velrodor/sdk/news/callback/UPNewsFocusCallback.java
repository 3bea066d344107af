package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.entity.UPNewsFocusRsp;

/**
 * 关注情况回调
 *
 */
public interface UPNewsFocusCallback {

    /**
     * 回调
     *
     * @param rsp 关注基本信息
     */
    void onGetNewsFocusResponse(UPNewsFocusRsp rsp);

}
