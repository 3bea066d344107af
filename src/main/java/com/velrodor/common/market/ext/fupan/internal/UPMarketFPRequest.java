/*
 * Describes one review request as it travels from the builders through the network layer to
 * response dispatch: its type, the protocol struct, the TAF request to run, a clone of the
 * caller's parameters, the callback and an optional tag. Each instance gets an id from a
 * process-wide counter.
 */
package com.velrodor.common.market.ext.fupan.internal;

import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 复盘请求类
 */
public final class UPMarketFPRequest {

    public static final int REQ_TYPE_MARKET_TREND_DATA = 1;
    public static final int REQ_TYPE_SUBJECT_CHANGE_DATA = 2;
    public static final int REQ_TYPE_LEAD_SUBJECT_DATA = 3;
    public static final int REQ_TYPE_FP_STOCK_POOL_DATA = 4;
    public static final int REQ_TYPE_HIS_FACTOR_DATA = 5;
    public static final int REQ_TYPE_ZT_TREND_STOCK_DATA = 6;
    public static final int REQ_TYPE_BLOCK_DRAGON_HEAD_DATA = 7;
    public static final int REQ_TYPE_ZT_MODEL_STOCK_DATA = 8;
    public static final int REQ_TYPE_SUB_NEW_STOCK_DATA = 9;
    public static final int REQ_TYPE_NORTH_FUND_DATA = 11;

    /**
     * Shared by all instances; incrementAndGet makes the first id 1 and keeps ids distinct across
     * threads until the int wraps.
     */
    private static final AtomicInteger REQ_ID_MAKER = new AtomicInteger(0);

    public int reqId;

    public final int reqType;
    public final UPMarketParam param;
    public final TAFRequest tafRequest;
    public final JceStruct jceReq;
    public final UPMarketFPCallback callback;

    public Object tag;

    public UPMarketFPRequest(int reqType, TAFRequest tafRequest, JceStruct jceReq, UPMarketParam param, UPMarketFPCallback callback) {
        this.reqId = REQ_ID_MAKER.incrementAndGet();
        this.reqType = reqType;
        this.tafRequest = tafRequest;
        this.jceReq = jceReq;
        // Keeps param.clone() rather than the caller's object; a null param stays null.
        this.param = param == null ? null : param.clone();
        this.callback = callback;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("reqId=")
                .append(reqId)
                .append(", ")
                .append(this.tafRequest.getClass().getSimpleName())
                .append(" wantNum = ")
                .append(param != null ? param.getWantNum() : 0);
        if (param != null) {
            for (int i = 0; i < param.size(); i++) {
                builder.append(", setCode=").append(param.getSetCode(i)).append("->code=").append(param.getCode(i));
            }
        }
        return builder.toString();
    }
}
