/*
 * Maps a request type constant to the matching UPMarketFPReqBuilder method and returns the built
 * request, optionally with a caller tag. Unknown types throw IllegalArgumentException instead of
 * returning null.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;

import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.sdk.market.UPMarketParam;

public final class UPMarketFPReqFactory {

    /**
     * The tag is attached after building and is the only field set beyond what the builder fills;
     * request is non-null here because create either returns a newly built request or throws.
     */
    public static UPMarketFPRequest createWithTag(Context context, Object tag, int type, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPRequest request = create(context, type, param, callback);
        request.tag = tag;
        return request;
    }

    /**
     * Nine types are handled, constants 1 to 9, each forwarding the same context, param and
     * callback.
     */
    public static UPMarketFPRequest create(Context context, int type, UPMarketParam param, UPMarketFPCallback callback) {
        UPMarketFPRequest request = null;

        switch (type) {
            case UPMarketFPRequest.REQ_TYPE_MARKET_TREND_DATA:
                request = UPMarketFPReqBuilder.buildMarketTrendReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_SUBJECT_CHANGE_DATA:
                request = UPMarketFPReqBuilder.buildSubjectChangeReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_LEAD_SUBJECT_DATA:
                request = UPMarketFPReqBuilder.buildLeadSubjectReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_FP_STOCK_POOL_DATA:
                request = UPMarketFPReqBuilder.buildFuPanStockPoolReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_HIS_FACTOR_DATA:
                request = UPMarketFPReqBuilder.buildFuPanHisFactorReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_ZT_TREND_STOCK_DATA:
                request = UPMarketFPReqBuilder.buildZTTrendStockReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_BLOCK_DRAGON_HEAD_DATA:
                request = UPMarketFPReqBuilder.buildBlockDragonHeadReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_ZT_MODEL_STOCK_DATA:
                request = UPMarketFPReqBuilder.buildZTModelStockReq(context, param, callback);
                break;

            case UPMarketFPRequest.REQ_TYPE_SUB_NEW_STOCK_DATA:
                request = UPMarketFPReqBuilder.buildSubNewStockReq(context, param, callback);
                break;

            // Anything else, including REQ_TYPE_NORTH_FUND_DATA (11), throws with the rejected
            // value in the message, so request is never returned as null.
            default:
                throw new IllegalArgumentException("reqType mismatch, reqType=" + type);
        }
        return request;
    }
}
