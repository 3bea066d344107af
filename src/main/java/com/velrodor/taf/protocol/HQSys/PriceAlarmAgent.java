/*
 * Factory for four price-alarm remote calls, subAlarmEx, getUserSub, getUserStockSub and
 * batchDelSub, all bound to the same application context and servant name. Each new...Request
 * method wraps a caller-supplied request struct in a TAFRequest subclass. That subclass's
 * buildRequest puts the struct into the outgoing packet under the key "stReq". Its parseResponse
 * turns the reply packet into an immutable response holder with the int return code and, for the
 * two get calls, a decoded stRsp struct.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class PriceAlarmAgent {

    private final Context mContext;
    private final String mServantName;

    public PriceAlarmAgent(Context context, String servantName) {
        // Keeps the application context rather than the one passed in, so a long-lived agent does
        // not retain an Activity or other short-lived context. A null context throws here.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each factory method only constructs the request object from the stored context and servant
     * name; nothing is sent here.
     */
    public SubAlarmExRequest newSubAlarmExRequest(HSubAlarmExReq stReq) {
        return new SubAlarmExRequest(mContext, mServantName, stReq);
    }

    public GetUserSubRequest newGetUserSubRequest(HGetUserSubReq stReq) {
        return new GetUserSubRequest(mContext, mServantName, stReq);
    }

    public GetUserStockSubRequest newGetUserStockSubRequest(HGetUserStockSubReq stReq) {
        return new GetUserStockSubRequest(mContext, mServantName, stReq);
    }

    public BatchDelSubRequest newBatchDelSubRequest(HBatchDelSubReq stReq) {
        return new BatchDelSubRequest(mContext, mServantName, stReq);
    }

    public static final class SubAlarmExResponse {
        public final int _ret;

        public SubAlarmExResponse(int _ret) {
            this._ret = _ret;
        }
    }

    public static final class SubAlarmExRequest extends TAFRequest<SubAlarmExResponse> {
        private final HSubAlarmExReq stReq;

        public SubAlarmExRequest(Context context, String servantName, HSubAlarmExReq stReq) {
            // The third super argument names the remote function. Both that name and the "stReq"
            // key must match what the server side expects.
            super(context, servantName, "subAlarmEx");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public SubAlarmExResponse parseResponse(UniPacketAndroid packet) {
            // Reads the int return code with 0 as the fallback. This call has no other output, so
            // the response carries only that code.
            int _ret = packet.get("", 0);
            return new SubAlarmExResponse(_ret);
        }
    }

    public static final class GetUserSubResponse {
        public final int _ret;
        public final HGetUserSubRsp stRsp;

        public GetUserSubResponse(int _ret, HGetUserSubRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserSubRequest extends TAFRequest<GetUserSubResponse> {
        private final HGetUserSubReq stReq;

        public GetUserSubRequest(Context context, String servantName, HGetUserSubReq stReq) {
            super(context, servantName, "getUserSub");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetUserSubResponse parseResponse(UniPacketAndroid packet) {
            int _ret = packet.get("", 0);
            // A fresh HGetUserSubRsp is passed as the default, which also tells the packet which
            // class to decode the stRsp entry into.
            HGetUserSubRsp stRsp = packet.get("stRsp", new HGetUserSubRsp());
            return new GetUserSubResponse(_ret, stRsp);
        }
    }

    public static final class GetUserStockSubResponse {
        public final int _ret;
        public final HGetUserStockSubRsp stRsp;

        public GetUserStockSubResponse(int _ret, HGetUserStockSubRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserStockSubRequest extends TAFRequest<GetUserStockSubResponse> {
        private final HGetUserStockSubReq stReq;

        public GetUserStockSubRequest(Context context, String servantName, HGetUserStockSubReq stReq) {
            super(context, servantName, "getUserStockSub");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetUserStockSubResponse parseResponse(UniPacketAndroid packet) {
            int _ret = packet.get("", 0);
            // Same pattern as getUserSub, using HGetUserStockSubRsp as the default and type
            // template for the stRsp entry.
            HGetUserStockSubRsp stRsp = packet.get("stRsp", new HGetUserStockSubRsp());
            return new GetUserStockSubResponse(_ret, stRsp);
        }
    }

    public static final class BatchDelSubResponse {
        public final int _ret;

        public BatchDelSubResponse(int _ret) {
            this._ret = _ret;
        }
    }

    public static final class BatchDelSubRequest extends TAFRequest<BatchDelSubResponse> {
        private final HBatchDelSubReq stReq;

        public BatchDelSubRequest(Context context, String servantName, HBatchDelSubReq stReq) {
            super(context, servantName, "batchDelSub");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BatchDelSubResponse parseResponse(UniPacketAndroid packet) {
            // As with subAlarmEx, only the return code is read back for a batch delete.
            int _ret = packet.get("", 0);
            return new BatchDelSubResponse(_ret);
        }
    }
}
