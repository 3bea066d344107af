/*
 * Builds two calls on one news-flash servant: getHomePageLabsForApp for the home page tags, and
 * getNewsFlashByLabCodeArrayForApp for flashes by tag codes. Both follow the same pattern. The
 * agent holds the application context and servant name, and a factory method wraps the request
 * struct. buildRequest writes the struct under "req", and parseResponse returns the value under
 * the empty key as _ret together with the struct under "rsp". The two calls share nothing beyond
 * the agent's context and servant name.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 快讯服务的调用: 首页快讯标签与按标签取快讯列表
 */
public final class NewsFlashAgent {

    private final Context mContext;
    private final String mServantName;

    public NewsFlashAgent(Context context, String servantName) {
        // Only the application context is kept, so an Activity passed in is not retained by the
        // agent.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    /**
     * Each call creates a new request object bound to this agent's context and servant name.
     */
    public GetHomePageLabsForAppRequest newGetHomePageLabsForAppRequest(GetHomePageLabsReq req) {
        return new GetHomePageLabsForAppRequest(mContext, mServantName, req);
    }

    public static final class GetHomePageLabsForAppResponse {
        public final int _ret;
        public final HomePageLabsRsp rsp;

        public GetHomePageLabsForAppResponse(int ret, HomePageLabsRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getHomePageLabsForApp: the request goes as "req", the answer comes back as "rsp".
     */
    public static final class GetHomePageLabsForAppRequest extends TAFRequest<GetHomePageLabsForAppResponse> {
        private final GetHomePageLabsReq req;

        public GetHomePageLabsForAppRequest(Context context, String servantName, GetHomePageLabsReq req) {
            super(context, servantName, "getHomePageLabsForApp");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetHomePageLabsForAppResponse parseResponse(UniPacketAndroid packet) {
            // _ret comes from the empty key with 0 as get's second argument; "rsp" is read with a
            // new HomePageLabsRsp as its second argument.
            return new GetHomePageLabsForAppResponse(packet.<Integer>get("", 0), packet.get("rsp", new HomePageLabsRsp()));
        }
    }

    /**
     * Returns a separate request per call, bound to the same servant as the tag request.
     */
    public GetNewsFlashByLabCodeArrayForAppRequest newGetNewsFlashByLabCodeArrayForAppRequest(GetNewsFlashByLabCodeArrayAppReq req) {
        return new GetNewsFlashByLabCodeArrayForAppRequest(mContext, mServantName, req);
    }

    public static final class GetNewsFlashByLabCodeArrayForAppResponse {
        public final int _ret;
        public final NewsFlashMainAppRsp rsp;

        public GetNewsFlashByLabCodeArrayForAppResponse(int ret, NewsFlashMainAppRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getNewsFlashByLabCodeArrayForApp: the request goes as "req", the answer comes back as "rsp".
     */
    public static final class GetNewsFlashByLabCodeArrayForAppRequest extends TAFRequest<GetNewsFlashByLabCodeArrayForAppResponse> {
        private final GetNewsFlashByLabCodeArrayAppReq req;

        public GetNewsFlashByLabCodeArrayForAppRequest(Context context, String servantName, GetNewsFlashByLabCodeArrayAppReq req) {
            super(context, servantName, "getNewsFlashByLabCodeArrayForApp");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetNewsFlashByLabCodeArrayForAppResponse parseResponse(UniPacketAndroid packet) {
            // A new NewsFlashMainAppRsp is passed as get's second argument when reading "rsp", and
            // _ret is read from the empty key as in the tag call.
            return new GetNewsFlashByLabCodeArrayForAppResponse(packet.<Integer>get("", 0), packet.get("rsp", new NewsFlashMainAppRsp()));
        }
    }
}
