/*
 * Stock searches run synchronously on the calling thread through UPStockSearchUtil. The matching
 * market data is wrapped in a response, and the callback is then posted to the main thread.
 */
package com.velrodor.search.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.common.util.UPStockSearchUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.search.manager.UPSearchCallback;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;

import java.util.List;

/**
 * 股票Provider。
 *
 */
public class UPSearchStockProvider extends UPSearchDataProvider {

    public UPSearchStockProvider(Context context) {
        super(context);
    }

    @Override
    public UPSearchRequest.ReqType getReqType() {
        return UPSearchRequest.ReqType.STOCK;
    }

    @Override
    public void search(@NonNull UPSearchRequest request, @NonNull UPSearchCallback callback) {
        long startTime = System.currentTimeMillis();
        // This lookup runs on whatever thread called search; there is no executor here, unlike the
        // news provider.
        List<UPMarketData> result = UPStockSearchUtil.search(mContext, request.query, request.where);
        UPSearchResponse response = null;
        // A null or empty result leaves response null, so the callback receives a null rsp and
        // must handle it, rather than an empty response object.
        if (result != null && result.size() > 0) {
            response = new UPSearchResponse();
            response.marketDataList = result;
        }
        UPLog.d(mContext, "UPSearch", "search stock query: " + request.query + " take time : " + (System.currentTimeMillis() - startTime) + "ms");
        callbackToMain(callback, request, response);
    }

}
