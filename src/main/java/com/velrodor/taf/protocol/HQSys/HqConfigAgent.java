/*
 * Creates typed remote calls against one configuration service. The agent holds an application
 * context and a servant name, and each new*Request factory wraps a request struct in a TAFRequest
 * subclass bound to a fixed function name. Each request class puts its struct into the outgoing
 * packet under a parameter key in buildRequest. In parseResponse it reads the integer return code
 * from the empty key and a response struct under "stRsp", returning both in an immutable holder.
 * The five calls differ only in function name, parameter key and struct types.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * HqConfig
 */
public final class HqConfigAgent {
    private final Context mContext;
    /**
     * Passed unchanged to every request the agent creates.
     */
    private final String mServantName;

    public HqConfigAgent(Context context, String servantName) {
        // Only the application context is kept, so the agent holds no reference to a shorter-lived
        // context passed in; a null context throws NullPointerException here.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each factory call builds a fresh request object, and the agent stores no per-call state, so
     * one agent can create many requests.
     */
    public final GetCommInfoRequest newGetCommInfoRequest(HCommInfoReq stReq) {
        return new GetCommInfoRequest(mContext, mServantName, stReq);
    }

    public final IndexServerListRequest newIndexServerListRequest(HIndexServerAddrReq req) {
        return new IndexServerListRequest(mContext, mServantName, req);
    }

    public final MultiHqServerListRequest newMultiHqServerListRequest(HMultiHqServerListReq stReq) {
        return new MultiHqServerListRequest(mContext, mServantName, stReq);
    }

    public final SdkHqServerListRequest newSdkHqServerListRequest(HSDKServerListReq req) {
        return new SdkHqServerListRequest(mContext, mServantName, req);
    }

    public final ServerListRequest newServerListRequest(HServerListReq stReq) {
        return new ServerListRequest(mContext, mServantName, stReq);
    }

    /**
     * Immutable pair of return code and decoded response; stRsp is returned alongside _ret
     * whatever the code is, so interpreting the code is left to the caller.
     */
    public static final class ServerListResponse {
        public final int _ret;
        public final HServerListRsp stRsp;

        public ServerListResponse(int _ret, HServerListRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class ServerListRequest extends TAFRequest<ServerListResponse> {
        private final HServerListReq stReq;

        public ServerListRequest(Context context, String name, HServerListReq stReq) {
            // serverList is the remote function name for this call; changing it changes which
            // remote function is targeted.
            super(context, name, "serverList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Parameter keys differ per call: this one and the multi and comm-info calls use
            // stReq, while the sdk and index calls use req. Changing a key changes which parameter
            // the server receives.
            packet.put("stReq", stReq);
        }

        @Override
        public ServerListResponse parseResponse(UniPacketAndroid packet) {
            // The empty key holds the call's return code, with 0 passed as the default.
            final int _ret = packet.get("", 0);
            // The new empty instance serves as the type template for decoding stRsp.
            final HServerListRsp stRsp = packet.get("stRsp", new HServerListRsp());
            return new ServerListResponse(_ret, stRsp);
        }
    }

    public static final class SdkHqServerListResponse {
        public final int _ret;
        public final HSDKServerListRsp stRsp;

        public SdkHqServerListResponse(int _ret, HSDKServerListRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class SdkHqServerListRequest extends TAFRequest<SdkHqServerListResponse> {
        private final HSDKServerListReq req;

        public SdkHqServerListRequest(Context context, String name, HSDKServerListReq req) {
            // Same pattern as serverList, but it targets sdkHqServerList and sends its struct
            // under the key req.
            super(context, name, "sdkHqServerList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public SdkHqServerListResponse parseResponse(UniPacketAndroid packet) {
            final int _ret = packet.get("", 0);
            final HSDKServerListRsp stRsp = packet.get("stRsp", new HSDKServerListRsp());
            return new SdkHqServerListResponse(_ret, stRsp);
        }
    }

    public static final class MultiHqServerListResponse {
        public final int _ret;
        public final HMultiHqServerListRsp stRsp;

        public MultiHqServerListResponse(int _ret, HMultiHqServerListRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class MultiHqServerListRequest extends TAFRequest<MultiHqServerListResponse> {
        private final HMultiHqServerListReq stReq;

        public MultiHqServerListRequest(Context context, String name, HMultiHqServerListReq stReq) {
            // Targets multiHqServerList and uses the stReq key, like serverList.
            super(context, name, "multiHqServerList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MultiHqServerListResponse parseResponse(UniPacketAndroid packet) {
            final int _ret = packet.get("", 0);
            final HMultiHqServerListRsp stRsp = packet.get("stRsp", new HMultiHqServerListRsp());
            return new MultiHqServerListResponse(_ret, stRsp);
        }
    }

    public static final class IndexServerListResponse {
        public final int _ret;
        public final HIndexServerAddrRsp stRsp;

        public IndexServerListResponse(int _ret, HIndexServerAddrRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class IndexServerListRequest extends TAFRequest<IndexServerListResponse> {
        private final HIndexServerAddrReq req;

        public IndexServerListRequest(Context context, String name, HIndexServerAddrReq req) {
            // Targets indexServerList; its parameter key is req, matching the sdk call rather than
            // the others.
            super(context, name, "indexServerList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IndexServerListResponse parseResponse(UniPacketAndroid packet) {
            final int _ret = packet.get("", 0);
            final HIndexServerAddrRsp stRsp = packet.get("stRsp", new HIndexServerAddrRsp());
            return new IndexServerListResponse(_ret, stRsp);
        }
    }

    public static final class GetCommInfoResponse {
        public final int _ret;
        public final HCommInfoRsp stRsp;

        public GetCommInfoResponse(final int _ret, final HCommInfoRsp stRsp) {
            this._ret = _ret;
            this.stRsp = stRsp;
        }
    }

    public static final class GetCommInfoRequest extends TAFRequest<GetCommInfoResponse> {
        private final HCommInfoReq stReq;

        public GetCommInfoRequest(Context context, String name, HCommInfoReq stReq) {
            // Targets getCommInfo with the stReq key, and the reply is decoded into HCommInfoRsp.
            super(context, name, "getCommInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetCommInfoResponse parseResponse(UniPacketAndroid packet) {
            final int _ret = packet.get("", 0);
            final HCommInfoRsp stRsp = packet.get("stRsp", new HCommInfoRsp());
            return new GetCommInfoResponse(_ret, stRsp);
        }
    }


}
