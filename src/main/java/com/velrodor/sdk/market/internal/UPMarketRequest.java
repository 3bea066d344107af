/*
 * Carries one market request through the scheduler: its type code, the TAF request and its JCE
 * body, a cloned copy of the caller's parameters, and the callback. A shared atomic counter gives
 * each instance a new id. Helpers classify the request by its parameters (forced HTTP, push) or by
 * its type (index socket), and toString formats it for the debug log.
 */
package com.velrodor.sdk.market.internal;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Constructor-set fields are final, while tag, reqId and the two flags stay public and writable.
 */
public final class UPMarketRequest {

    /**
     * Shared by every instance; incrementAndGet makes the first id 1 and keeps ids unique across
     * threads until the int wraps past Integer.MAX_VALUE.
     */
    private static final AtomicInteger REQ_ID_MAKER = new AtomicInteger(0);

    /**
     * Type codes are plain ints compared by value. The list is not in numeric order (26 comes
     * after 27, and 39 is at the end), and values such as 25 and 30 are unassigned, so check the
     * whole list before adding a code to avoid a duplicate.
     */
    public static final int REQ_TYPE_LOGIN = 1;
    public static final int REQ_TYPE_MARKET_STATUS = 2;
    public static final int REQ_TYPE_STOCK_BASE_INFO = 3;
    public static final int REQ_TYPE_STOCK_BY_TYPE = 4;
    public static final int REQ_TYPE_STOCK_BY_BLOCK = 5;
    public static final int REQ_TYPE_STOCK_HQ = 6;
    public static final int REQ_TYPE_TICK_DATA = 7;
    public static final int REQ_TYPE_TRANS_DATA = 8;
    public static final int REQ_TYPE_MINUTE_DATA = 9;
    public static final int REQ_TYPE_HIS_MINUTE_DATA = 10;
    public static final int REQ_TYPE_DATE_MINUTE_DATA = 11;
    public static final int REQ_TYPE_KLINE_DATA = 12;
    public static final int REQ_TYPE_MONEY_FLOW_DATA = 13;
    public static final int REQ_TYPE_MONEY_RANK_DATA = 14;
    public static final int REQ_TYPE_ORDER_QUEUE_DATA = 15;
    public static final int REQ_TYPE_PRICE_ORDER_DATA = 16;
    public static final int REQ_TYPE_L2_POOL_DATA = 17;
    public static final int REQ_TYPE_STOCK_DDE_DATA = 18;
    public static final int REQ_TYPE_STOCK_INDEX_DATA = 19;
    public static final int REQ_TYPE_BROKER_QUEUE_DATA = 20; // 经纪人
    public static final int REQ_TYPE_AH_STOCK_LIST = 21;
    public static final int REQ_TYPE_INDEX_STOCK_LIST = 22;
    public static final int REQ_TYPE_BLOCK_BY_STOCK = 23;
    public static final int REQ_TYPE_RELATED_AH_STOCK = 24;

    public static final int REQ_TYPE_HK_WARRANT = 27;
    public static final int REQ_TYPE_OPT_STOCK_HQ = 26;
    public static final int REQ_TYPE_MONEY_RANK_TOP_DATA = 28;
    public static final int REQ_TYPE_WARRANT_RELATED_STOCK = 29;

    public static final int REQ_TYPE_STOCK_FACTOR_DATA = 32;

    public static final int REQ_TYPE_STOCK_POOL_STAT_DATA = 41;
    public static final int REQ_TYPE_GNN_LEAD_SUBJECT_DATA = 42;
    public static final int REQ_TYPE_GNN_SUBJECT_CHANGE_LIST = 43;
    public static final int REQ_TYPE_STOCK_BY_CUSTOM_TYPE = 44;
    public static final int REQ_TYPE_STOCK_DDE_RANK_DATA = 45;
    public static final int REQ_TYPE_BATCH_DDE_DATA = 46;
    public static final int REQ_TYPE_INDEX_STOCK_LIST_PUSH = 47;
    public static final int REQ_TYPE_STOCK_INDEX_PUSH = 48;
    public static final int REQ_TYPE_STOCK_INDEX_HEART_BEAT = 49;

    public static final int REQ_TYPE_STOCK_PRICE_VOLUME = 50;
    public static final int REQ_TYPE_STOCK_CHIP_DISTRIBUTION = 51;
    public static final int REQ_TYPE_OPTION_BASE_INFO = 52;
    public static final int REQ_TYPE_OPTION_LIST = 53;
    public static final int REQ_TYPE_OPTION_UNDERLYING_LIST = 54;
    public static final int REQ_TYPE_XSB_FX_LIST = 55;
    public static final int REQ_TYPE_XSB_YY_LIST = 56;
    public static final int REQ_TYPE_LATEST_STOCK_CHANGES = 57;
    public static final int REQ_TYPE_DXJL_STOCKS = 58;
    public static final int REQ_TYPE_STOCK_AUCTION_DATA = 59;
    public static final int REQ_TYPE_STOCK_POOL_ADJUST_DATA = 60;
    public static final int REQ_TYPE_STOCK_POOL_PREVIEW_LIST = 61;
    public static final int REQ_TYPE_STOCK_QX_DATA = 62;
    public static final int REQ_TYPE_FUTURE_NAME_LIST = 63;

    public static final int REQ_TYPE_STOCK_BY_CATEGORY = 64;
    public static final int REQ_TYPE_STOCK_REG_POOL = 65;
    public static final int REQ_TYPE_SERVER_INFO = 39;

    public final int reqType;
    public final TAFRequest tafRequest;
    public final JceStruct jceReq;
    public final UPMarketParam param;
    public final UPMarketCallback callback;

    public Object tag;

    /**
     * Assigned from the counter in the constructor but not final, so it can be overwritten later.
     */
    public int reqId;

    /**
     * False after construction; the scheduler's dispatchRequest sets it to true each time the
     * request is dispatched.
     */
    public boolean isFirstResponse = false;

    public boolean isFromHttp = false;

    /**
     * Wraps a bare TAF request with type 0, which matches no constant, and with no body, param or
     * callback, so isForceHttp and isPushReq return false and toString prints wn=0.
     */
    public UPMarketRequest(TAFRequest r) {
        this(0, r, null, null, null);
    }

    public UPMarketRequest(int type, TAFRequest req, JceStruct body, UPMarketParam param, UPMarketCallback callback) {
        this.reqId = REQ_ID_MAKER.incrementAndGet();
        this.reqType = type;
        this.tafRequest = req;
        this.jceReq = body;
        // Keeps the result of param.clone() rather than the caller's object; a null param stays
        // null.
        this.param = param == null ? null : param.clone();
        this.callback = callback;
    }

    public boolean isForceHttp() {
        return param != null && param.isForceHttp();
    }

    /**
     * True only for the two index push types, the heartbeat, and the two pool types.
     */
    public boolean isIndexSocketReq() {
        return reqType == REQ_TYPE_INDEX_STOCK_LIST_PUSH || reqType == REQ_TYPE_STOCK_INDEX_PUSH || reqType == REQ_TYPE_STOCK_INDEX_HEART_BEAT
                || reqType == REQ_TYPE_STOCK_POOL_PREVIEW_LIST || reqType == REQ_TYPE_STOCK_REG_POOL;
    }

    /**
     * Only push flag 1 counts; flag 2, which toString labels CPush, does not.
     */
    public boolean isPushReq() {
        return param != null && param.getPushFlag() == 1;
    }

    @Override
    public String toString() {
        // tafRequest must be non-null. For reqId 5, want number 20, push flag 1 and one stock with
        // set code 1 and code 600000, the result is reqId=5, then the request's simple class name,
        // then ,wn=20 Push,1_600000. Money-flow requests add " for MF" before the push label.
        StringBuilder sb = new StringBuilder();
        sb.append("reqId=").append(reqId).append(", ");
        sb.append(tafRequest.getClass().getSimpleName());
        sb.append(",wn=").append(param != null ? param.getWantNum() : 0);
        if (reqType == REQ_TYPE_MONEY_FLOW_DATA) {
            sb.append(" for MF");
        }
        if (param != null) {
            if (param.getPushFlag() == 1) {
                sb.append(" Push");
            } else if (param.getPushFlag() == 2) {
                sb.append(" CPush");
            }
            for (int i = 0, len = param.size(); i < len; i++) {
                sb.append(",").append(param.getSetCode(i)).append("_").append(param.getCode(i));
            }
        }
        return sb.toString();
    }
}
