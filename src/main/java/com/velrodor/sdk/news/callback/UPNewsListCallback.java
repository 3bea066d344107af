/*
 * Callback that receives the data of a news list request.
 */
package com.velrodor.sdk.news.callback;

import com.velrodor.sdk.news.entity.UPNewsListData;

/**
 * 资讯列表请求回调
 */
public interface UPNewsListCallback {
    void onGetNewsListResponse(UPNewsListData data);
}
