/*
 * Builds typed RPC request objects for one servant. Each newXxxRequest factory pairs the agent's
 * stored application context and servant name with a request struct from the caller. Every nested
 * Request subclass passes a fixed method name to TAFRequest. In buildRequest it puts its struct
 * into the outgoing UniPacketAndroid under "stReq". In parseResponse it reads an int return code
 * and a response struct under "stRsp", then wraps both in a matching Response holder with final
 * fields. Several calls share struct types, so the method-name string, not the struct class, tells
 * the operations apart.
 */
package com.velrodor.taf.protocol.SA;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class SADataAgent {

    /**
     * Set from getApplicationContext in the constructor, so the agent keeps the process-wide
     * Android context rather than whichever Activity or Service was passed in.
     */
    private final Context mContext;
    /**
     * Passed unchanged to every request built here; nothing in this class checks it for null or
     * emptiness.
     */
    private final String mServantName;

    /**
     * context must be non-null, because getApplicationContext is called on it at once.
     */
    public SADataAgent(Context context, String servantName) {
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Factories neither validate nor copy: stReq is kept by reference in the new request, so later
     * changes to that struct are visible to the request.
     */
    public GetUsrDailyReportRequest newGetUsrDailyReportRequest(HGetUsrDailyReportReq stReq) {
        return new GetUsrDailyReportRequest(mContext, mServantName, stReq);
    }

    /**
     * Each factory call returns a new request instance, so one agent can produce any number of
     * independent requests.
     */
    public GetUserStocksRequest newGetUserStocksRequest(GetUserStockReq stReq) {
        return new GetUserStocksRequest(mContext, mServantName, stReq);
    }

    public GetUserStkCountRequest newGetUserStkCountRequest(GetStkCountReq stReq) {
        return new GetUserStkCountRequest(mContext, mServantName, stReq);
    }

    /**
     * The Ex variant takes its own GetUserMsgByStockExReq and yields GetUserMsgByStockExRsp,
     * separate from the plain getUserMsgByStock pair.
     */
    public GetUserMsgByStockExRequest newGetUserMsgByStockExRequest(GetUserMsgByStockExReq stReq) {
        return new GetUserMsgByStockExRequest(mContext, mServantName, stReq);
    }

    public GetUserMsgByStockRequest newGetUserMsgByStockRequest(GetUserMsgByStockReq stReq) {
        return new GetUserMsgByStockRequest(mContext, mServantName, stReq);
    }

    /**
     * newGetUserMsgRequest and newGetUserGroupMsgRequest accept the same GetUserMsgReq type; only
     * the request class chosen, and so the method name sent, differs.
     */
    public GetUserMsgRequest newGetUserMsgRequest(GetUserMsgReq stReq) {
        return new GetUserMsgRequest(mContext, mServantName, stReq);
    }

    /**
     * Takes GetUserMsgExReq rather than the GetUserMsgReq used by the non-Ex group factory.
     */
    public GetUserGroupMsgExRequest newGetUserGroupMsgExRequest(GetUserMsgExReq stReq) {
        return new GetUserGroupMsgExRequest(mContext, mServantName, stReq);
    }

    public GetUserGroupMsgRequest newGetUserGroupMsgRequest(GetUserMsgReq stReq) {
        return new GetUserGroupMsgRequest(mContext, mServantName, stReq);
    }

    /**
     * The H-prefixed structs belong to getUsrDailyReport, getStockUpdateMsgCount and
     * getStockTFPMsg; every other call here uses unprefixed types.
     */
    public GetStockUpdateMsgCountRequest newGetStockUpdateMsgCountRequest(HGetStockUpdateMsgCountReq stReq) {
        return new GetStockUpdateMsgCountRequest(mContext, mServantName, stReq);
    }

    public GetStockTFPMsgRequest newGetStockTFPMsgRequest(HGetStockTFPMsgReq stReq) {
        return new GetStockTFPMsgRequest(mContext, mServantName, stReq);
    }

    /**
     * Batch and single stock-message calls take different request structs, GetStockMsgBatchReq and
     * GetStockMsgReq, and return different reply structs.
     */
    public GetStockMsgBatchRequest newGetStockMsgBatchRequest(GetStockMsgBatchReq stReq) {
        return new GetStockMsgBatchRequest(mContext, mServantName, stReq);
    }

    public GetStockMsgRequest newGetStockMsgRequest(GetStockMsgReq stReq) {
        return new GetStockMsgRequest(mContext, mServantName, stReq);
    }

    /**
     * The argument type is GetStockMsgBatchReq, the same struct newGetStockMsgBatchRequest
     * accepts, not a group-specific type.
     */
    public GetStockGroupMsgExRequest newGetStockGroupMsgExRequest(GetStockMsgBatchReq stReq) {
        return new GetStockGroupMsgExRequest(mContext, mServantName, stReq);
    }

    /**
     * Reuses GetStockMsgReq from newGetStockMsgRequest; the two calls differ only in method name
     * and response type.
     */
    public GetStockGroupMsgRequest newGetStockGroupMsgRequest(GetStockMsgReq stReq) {
        return new GetStockGroupMsgRequest(mContext, mServantName, stReq);
    }

    /**
     * Result holder in which _ret is the integer return value read from the response packet and
     * stRsp is the decoded body; both fields are final, though the stRsp object itself can still
     * be changed.
     */
    public static final class GetUsrDailyReportResponse {
        public final int _ret;
        public final HGetUsrDailyReportRsp stRsp;

        /**
         * Stores ret as-is; this class never interprets success or failure codes.
         */
        public GetUsrDailyReportResponse(int ret, HGetUsrDailyReportRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUsrDailyReportRequest extends TAFRequest<GetUsrDailyReportResponse> {
        /**
         * Held by reference until buildRequest puts it into the packet.
         */
        private final HGetUsrDailyReportReq stReq;

        public GetUsrDailyReportRequest(Context context, String servantName, HGetUsrDailyReportReq stReq) {
            // The third argument to super is the remote method name, and it is the only place in
            // this class where the operation is named, so any typo here addresses a different
            // operation.
            super(context, servantName, "getUsrDailyReport");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            // Every request in this file uses the same parameter key, so only the struct type and
            // the method name vary between calls.
            request.put("stReq", stReq);
        }

        @Override
        public GetUsrDailyReportResponse parseResponse(UniPacketAndroid response) {
            // Passing 0 as the second argument to the generic get fixes the result type to int; if
            // get ever returned null, unboxing it into an int would throw a NullPointerException.
            int _ret = response.get("", 0);
            // A new HGetUsrDailyReportRsp is created on each parse and given to get, which takes
            // its result type from it; the value returned is what goes into the Response.
            HGetUsrDailyReportRsp stRsp = response.get("stRsp", new HGetUsrDailyReportRsp());
            return new GetUsrDailyReportResponse(_ret, stRsp);
        }
    }

    /**
     * Same shape as every other Response here: parseResponse builds the holder whatever the value
     * of _ret, so callers must check _ret before relying on stRsp.
     */
    public static final class GetUserStocksResponse {
        public final int _ret;
        public final GetUserStockRsp stRsp;

        public GetUserStocksResponse(int ret, GetUserStockRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserStocksRequest extends TAFRequest<GetUserStocksResponse> {
        private final GetUserStockReq stReq;

        public GetUserStocksRequest(Context context, String servantName, GetUserStockReq stReq) {
            super(context, servantName, "getUserStocks");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserStocksResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUserStockRsp stRsp = response.get("stRsp", new GetUserStockRsp());
            return new GetUserStocksResponse(_ret, stRsp);
        }
    }

    public static final class GetUserStkCountResponse {
        public final int _ret;
        public final GetStkCountRsp stRsp;

        public GetUserStkCountResponse(int ret, GetStkCountRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserStkCountRequest extends TAFRequest<GetUserStkCountResponse> {
        private final GetStkCountReq stReq;

        public GetUserStkCountRequest(Context context, String servantName, GetStkCountReq stReq) {
            // The method name keeps the User prefix while the structs are called GetStkCountReq
            // and GetStkCountRsp, so searching by struct name will not find this operation string.
            super(context, servantName, "getUserStkCount");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserStkCountResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetStkCountRsp stRsp = response.get("stRsp", new GetStkCountRsp());
            return new GetUserStkCountResponse(_ret, stRsp);
        }
    }

    public static final class GetUserMsgByStockExResponse {
        public final int _ret;
        public final GetUserMsgByStockExRsp stRsp;

        public GetUserMsgByStockExResponse(int ret, GetUserMsgByStockExRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserMsgByStockExRequest extends TAFRequest<GetUserMsgByStockExResponse> {
        private final GetUserMsgByStockExReq stReq;

        public GetUserMsgByStockExRequest(Context context, String servantName, GetUserMsgByStockExReq stReq) {
            // getUserMsgByStockEx and getUserMsgByStock are separate operations, so choosing the
            // wrong request class sends the struct to the wrong method.
            super(context, servantName, "getUserMsgByStockEx");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserMsgByStockExResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUserMsgByStockExRsp stRsp = response.get("stRsp", new GetUserMsgByStockExRsp());
            return new GetUserMsgByStockExResponse(_ret, stRsp);
        }
    }

    public static final class GetUserMsgByStockResponse {
        public final int _ret;
        public final GetUserMsgByStockRsp stRsp;

        public GetUserMsgByStockResponse(int ret, GetUserMsgByStockRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserMsgByStockRequest extends TAFRequest<GetUserMsgByStockResponse> {
        private final GetUserMsgByStockReq stReq;

        public GetUserMsgByStockRequest(Context context, String servantName, GetUserMsgByStockReq stReq) {
            super(context, servantName, "getUserMsgByStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserMsgByStockResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUserMsgByStockRsp stRsp = response.get("stRsp", new GetUserMsgByStockRsp());
            return new GetUserMsgByStockResponse(_ret, stRsp);
        }
    }

    public static final class GetUserMsgResponse {
        public final int _ret;
        public final GetUserMsgRsp stRsp;

        public GetUserMsgResponse(int ret, GetUserMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * The reply body is GetUserMsgRsp, whereas the group variant, which takes the same
     * GetUserMsgReq, decodes GetUsrGroupMsgRsp.
     */
    public static final class GetUserMsgRequest extends TAFRequest<GetUserMsgResponse> {
        private final GetUserMsgReq stReq;

        public GetUserMsgRequest(Context context, String servantName, GetUserMsgReq stReq) {
            super(context, servantName, "getUserMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserMsgResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUserMsgRsp stRsp = response.get("stRsp", new GetUserMsgRsp());
            return new GetUserMsgResponse(_ret, stRsp);
        }
    }

    public static final class GetUserGroupMsgExResponse {
        public final int _ret;
        /**
         * Group calls, Ex or not and for users or for stocks, all decode into GetUsrGroupMsgRsp,
         * so four Response classes wrap the same struct type.
         */
        public final GetUsrGroupMsgRsp stRsp;

        public GetUserGroupMsgExResponse(int ret, GetUsrGroupMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserGroupMsgExRequest extends TAFRequest<GetUserGroupMsgExResponse> {
        private final GetUserMsgExReq stReq;

        public GetUserGroupMsgExRequest(Context context, String servantName, GetUserMsgExReq stReq) {
            super(context, servantName, "getUserGroupMsgEx");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserGroupMsgExResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUsrGroupMsgRsp stRsp = response.get("stRsp", new GetUsrGroupMsgRsp());
            return new GetUserGroupMsgExResponse(_ret, stRsp);
        }
    }

    public static final class GetUserGroupMsgResponse {
        public final int _ret;
        public final GetUsrGroupMsgRsp stRsp;

        public GetUserGroupMsgResponse(int ret, GetUsrGroupMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetUserGroupMsgRequest extends TAFRequest<GetUserGroupMsgResponse> {
        private final GetUserMsgReq stReq;

        public GetUserGroupMsgRequest(Context context, String servantName, GetUserMsgReq stReq) {
            super(context, servantName, "getUserGroupMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetUserGroupMsgResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUsrGroupMsgRsp stRsp = response.get("stRsp", new GetUsrGroupMsgRsp());
            return new GetUserGroupMsgResponse(_ret, stRsp);
        }
    }

    public static final class GetStockUpdateMsgCountResponse {
        public final int _ret;
        public final HGetStockUpdateMsgCountRsp stRsp;

        public GetStockUpdateMsgCountResponse(int ret, HGetStockUpdateMsgCountRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockUpdateMsgCountRequest extends TAFRequest<GetStockUpdateMsgCountResponse> {
        private final HGetStockUpdateMsgCountReq stReq;

        public GetStockUpdateMsgCountRequest(Context context, String servantName, HGetStockUpdateMsgCountReq stReq) {
            super(context, servantName, "getStockUpdateMsgCount");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockUpdateMsgCountResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            HGetStockUpdateMsgCountRsp stRsp = response.get("stRsp", new HGetStockUpdateMsgCountRsp());
            return new GetStockUpdateMsgCountResponse(_ret, stRsp);
        }
    }

    public static final class GetStockTFPMsgResponse {
        public final int _ret;
        public final HGetStockTFPMsgRsp stRsp;

        public GetStockTFPMsgResponse(int ret, HGetStockTFPMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockTFPMsgRequest extends TAFRequest<GetStockTFPMsgResponse> {
        private final HGetStockTFPMsgReq stReq;

        public GetStockTFPMsgRequest(Context context, String servantName, HGetStockTFPMsgReq stReq) {
            super(context, servantName, "getStockTFPMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockTFPMsgResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            HGetStockTFPMsgRsp stRsp = response.get("stRsp", new HGetStockTFPMsgRsp());
            return new GetStockTFPMsgResponse(_ret, stRsp);
        }
    }

    public static final class GetStockMsgBatchResponse {
        public final int _ret;
        public final GetStockMsgBatchRsp stRsp;

        public GetStockMsgBatchResponse(int ret, GetStockMsgBatchRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockMsgBatchRequest extends TAFRequest<GetStockMsgBatchResponse> {
        private final GetStockMsgBatchReq stReq;

        public GetStockMsgBatchRequest(Context context, String servantName, GetStockMsgBatchReq stReq) {
            // GetStockGroupMsgExRequest sends the same struct type as this batch request, so a
            // single GetStockMsgBatchReq can feed either call.
            super(context, servantName, "getStockMsgBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockMsgBatchResponse parseResponse(UniPacketAndroid response) {
            // The return code and the body come from the same response packet; no check ties _ret
            // to whether stRsp was filled.
            int _ret = response.get("", 0);
            GetStockMsgBatchRsp stRsp = response.get("stRsp", new GetStockMsgBatchRsp());
            return new GetStockMsgBatchResponse(_ret, stRsp);
        }
    }

    public static final class GetStockMsgResponse {
        public final int _ret;
        public final GetStockMsgRsp stRsp;

        public GetStockMsgResponse(int ret, GetStockMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockMsgRequest extends TAFRequest<GetStockMsgResponse> {
        private final GetStockMsgReq stReq;

        public GetStockMsgRequest(Context context, String servantName, GetStockMsgReq stReq) {
            super(context, servantName, "getStockMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockMsgResponse parseResponse(UniPacketAndroid response) {
            // getStockMsg decodes GetStockMsgRsp, while getStockGroupMsg, given the same request
            // type, decodes GetUsrGroupMsgRsp.
            int _ret = response.get("", 0);
            GetStockMsgRsp stRsp = response.get("stRsp", new GetStockMsgRsp());
            return new GetStockMsgResponse(_ret, stRsp);
        }
    }

    public static final class GetStockGroupMsgExResponse {
        public final int _ret;
        public final GetUsrGroupMsgRsp stRsp;

        public GetStockGroupMsgExResponse(int ret, GetUsrGroupMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockGroupMsgExRequest extends TAFRequest<GetStockGroupMsgExResponse> {
        private final GetStockMsgBatchReq stReq;

        public GetStockGroupMsgExRequest(Context context, String servantName, GetStockMsgBatchReq stReq) {
            // The request struct is the same as getStockMsgBatch's, but the reply is decoded as
            // GetUsrGroupMsgRsp rather than GetStockMsgBatchRsp.
            super(context, servantName, "getStockGroupMsgEx");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockGroupMsgExResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            GetUsrGroupMsgRsp stRsp = response.get("stRsp", new GetUsrGroupMsgRsp());
            return new GetStockGroupMsgExResponse(_ret, stRsp);
        }
    }

    public static final class GetStockGroupMsgResponse {
        public final int _ret;
        public final GetUsrGroupMsgRsp stRsp;

        public GetStockGroupMsgResponse(int ret, GetUsrGroupMsgRsp stRsp) {
            _ret = ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetStockGroupMsgRequest extends TAFRequest<GetStockGroupMsgResponse> {
        private final GetStockMsgReq stReq;

        public GetStockGroupMsgRequest(Context context, String servantName, GetStockMsgReq stReq) {
            super(context, servantName, "getStockGroupMsg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("stReq", stReq);
        }

        @Override
        public GetStockGroupMsgResponse parseResponse(UniPacketAndroid response) {
            int _ret = response.get("", 0);
            // The body type matches GetStockGroupMsgExRequest's, so callers can handle both
            // stock-group replies with one code path.
            GetUsrGroupMsgRsp stRsp = response.get("stRsp", new GetUsrGroupMsgRsp());
            return new GetStockGroupMsgResponse(_ret, stRsp);
        }
    }
}
