/*
 * Network callback for the push built in UPOptionalDataHelper.pushOptionalToServer. It keeps the
 * uid, tourist flag and version, plus the exact optional and group lists that were sent, and posts
 * the response to the helper's work thread.
 */
package com.velrodor.sdk.user.internal;

import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.PStock.StockRequestFactory;

import java.util.List;

/**
 * 更新自选响应Callback
 *
 */
class UpdateOptionalCallback implements TAFCallback<StockRequestFactory.UpdateMyStockResponse> {
    public final UPOptionalDataHelper helper;

    public final String uid;
    public final boolean tourist;
    public final String version;
    /**
     * Raw lists of UPOptional and UPOptionalGroup. When the result is 0 and the version is usable,
     * the helper clears their needSync flags and saves them again.
     */
    public final List optionals;
    public final List groups;

    public UpdateOptionalCallback(UPOptionalDataHelper helper, String uid, boolean tourist,
                                  String version, List optionals, List groups) {
        this.helper = helper;
        this.uid = uid;
        this.tourist = tourist;
        this.version = version;
        this.optionals = optionals;
        this.groups = groups;
    }

    @Override
    public void onResponse(TAFRequest<StockRequestFactory.UpdateMyStockResponse> request, TAFResponse<StockRequestFactory.UpdateMyStockResponse> response) {
        helper.getWorkHandler().post(new UpdateOptionalResponseTask(this, response));
    }
}
