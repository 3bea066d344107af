/*
 * Builds typed remote calls for three message functions on one servant. The agent keeps the
 * application context and the servant name, and each factory method wraps a request struct in a
 * TAFRequest subclass bound to a fixed function name. buildRequest puts the struct into the packet
 * under the key stReq. parseResponse turns the reply packet into an immutable response holding the
 * return code and the decoded stRsp struct.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class PushCacheAgent {
    private final Context mContext;
    private final String mServantName;

    public PushCacheAgent(Context ctx, String servantName) {
        // Storing the application-wide context rather than the passed one keeps the agent from
        // holding a reference to the caller's context.
        mContext = ctx.getApplicationContext();
        mServantName = servantName;
    }

    public GetStockSortMsgRequest newGetStockSortMsgRequest(HGetStockSortMsgReq req) {
        return new GetStockSortMsgRequest(mContext, mServantName, req);
    }

    public GetUserMsgRequest newGetUserMsgRequest(HGetUserMsgReq req) {
        return new GetUserMsgRequest(mContext, mServantName, req);
    }

    public GetUserStockMsgRequest newGetUserStockMsgRequest(HGetUserStockMsgReq req) {
        return new GetUserStockMsgRequest(mContext, mServantName, req);
    }

    /**
     * Immutable result of getUserStockMsg; its payload uses the same response type as getUserMsg.
     */
    public static final class GetUserStockMsgResponse {
        public final int _ret;
        public final HGetUserMsgRsp stRsp;

        public GetUserStockMsgResponse(int _ret, HGetUserMsgRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserStockMsgRequest extends TAFRequest<GetUserStockMsgResponse> {
        private final HGetUserStockMsgReq stReq;

        public GetUserStockMsgRequest(Context ctx, String servantName, HGetUserStockMsgReq stReq) {
            // The function name string is sent as given, so it must match the name the servant
            // exports exactly, including case.
            super(ctx, servantName, "getUserStockMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            // The request struct travels under the key stReq; the reply is read back under stRsp
            // in parseResponse.
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetUserStockMsgResponse parseResponse(UniPacketAndroid uni) {
            // A fresh response struct is passed as the prototype and default for stRsp, and the
            // return code is read with 0 as its default.
            return new GetUserStockMsgResponse(uni.get("", (int) 0), uni.get("stRsp", new HGetUserMsgRsp()));
        }
    }

    public static final class GetUserMsgResponse {
        public final int _ret;
        public final HGetUserMsgRsp stRsp;

        public GetUserMsgResponse(int _ret, HGetUserMsgRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserMsgRequest extends TAFRequest<GetUserMsgResponse> {
        private final HGetUserMsgReq stReq;

        public GetUserMsgRequest(Context ctx, String servantName, HGetUserMsgReq stReq) {
            super(ctx, servantName, "getUserMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetUserMsgResponse parseResponse(UniPacketAndroid uni) {
            return new GetUserMsgResponse(uni.get("", (int) 0), uni.get("stRsp", new HGetUserMsgRsp()));
        }
    }

    public static final class GetStockSortMsgResponse {
        public final int _ret;
        public final HGetStockSortMsgRsp stRsp;

        public GetStockSortMsgResponse(int _ret, HGetStockSortMsgRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockSortMsgRequest extends TAFRequest<GetStockSortMsgResponse> {
        private final HGetStockSortMsgReq stReq;

        public GetStockSortMsgRequest(Context ctx, String servantName, HGetStockSortMsgReq stReq) {
            super(ctx, servantName, "getStockSortMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("stReq", this.stReq);
        }

        @Override
        public GetStockSortMsgResponse parseResponse(UniPacketAndroid uni) {
            // Follows the same pattern as the other two requests; only the function name and the
            // response struct type differ.
            return new GetStockSortMsgResponse(uni.get("", (int) 0), uni.get("stRsp", new HGetStockSortMsgRsp()));
        }
    }
}
