/*
 * Network callback for the fetch request built in UPOptionalDataHelper.fetchOptionalFromServer. It
 * keeps the uid, tourist flag and local version that the request was sent with, and forwards the
 * response together with them.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;

/**
 * 获取自选回调Callback
 *
 */
class GetOptionalCallback implements TAFCallback<StockRequestFactory.GetMyStockResponse> {
    public final UPOptionalDataHelper helper;

    public final String uid;
    public final boolean tourist;
    public final String version;

    public GetOptionalCallback(UPOptionalDataHelper helper, String uid, boolean tourist, String version) {
        this.helper = helper;
        this.uid = uid;
        this.tourist = tourist;
        this.version = version;
    }

    @Override
    public void onResponse(TAFRequest<StockRequestFactory.GetMyStockResponse> request, TAFResponse<StockRequestFactory.GetMyStockResponse> response) {
        // This method only posts to the helper's work thread, so parsing the reply and writing the
        // database happen on the thread that owns the cache, whichever thread the network layer
        // calls this on.
        helper.getWorkHandler().post(new GetOptionalResponseTask(this, response));
    }
}
