/*
 * Callback that receives the response of a news id list request.
 */
package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.entity.UPNewsIdListRsp;

/**
 * 资讯ID列表请求回调
 */
public interface UPNewsIdListCallBack {
    void onGetNewsIdListResponse(UPNewsIdListRsp rsp);
}
