/*
 * Builds typed remote-call objects for a theme data service. The agent keeps an application
 * Context and a servant name, and each new...Request factory copies both into a nested TAFRequest
 * subclass, together with the caller's Req struct and a fixed operation name. buildRequest writes
 * the Req into the packet under "req". parseResponse reads back an int result code and the Rsp
 * struct stored under "rsp", and wraps them in the matching immutable Response holder. Every
 * operation has this same shape, and the agent keeps no per-call state, so one agent can create
 * any number of independent requests.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Factory for the service's request objects; it is final and holds only the two values that every
 * request it creates shares.
 */
public final class ThemeDataServerAgent {
    /**
     * Holds the application-level Context taken from the constructor argument, not the Context
     * itself, so requests built later do not keep an Activity or other short-lived Context
     * reachable.
     */
    private final Context mContext;
    /**
     * Passed unchanged as the servant argument to every request constructor, so all requests from
     * one agent target the same servant.
     */
    private final String mServantName;

    /**
     * The context must be non-null, because getApplicationContext is called on it at once.
     * servantName is stored as given, with no check.
     */
    public ThemeDataServerAgent(Context context, String servantName) {
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Result of getTop10ThemeList: _ret is the int read from the packet's result entry and rsp is
     * the decoded payload. Both fields are final and set only here.
     */
    public static final class GetTop10ThemeListResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListRsp rsp;

        public GetTop10ThemeListResponse(int result, com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Creates a fresh, independent request each call; the same req object may be reused by the
     * caller, because the request only keeps a reference to it.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10ThemeListRequest newGetTop10ThemeListRequest(com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10ThemeListRequest(mContext, mServantName, req);
    }

    /**
     * Binds the getTop10ThemeList operation to its Req and Response types; the generic parameter
     * tells TAFRequest what parseResponse produces.
     */
    public static final class GetTop10ThemeListRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10ThemeListResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListReq req;

        public GetTop10ThemeListRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListReq request) {
            // The third argument names the remote operation, so it must stay identical to the
            // server's method name for this call.
            super(context, servantName, "getTop10ThemeList");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The Req is stored under the key "req"; the key is the name the remote side looks the
            // argument up by, so every request in this agent uses the same one.
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10ThemeListResponse parseResponse(UniPacketAndroid packet) {
            // The result code comes from the unnamed entry with 0 as its typed argument, and the
            // payload from "rsp" with a new empty Rsp. A new Rsp is built on every parse, so two
            // parsed responses never share one object.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10ThemeListResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetTop10ThemeListRsp()));
        }
    }

    /**
     * Holder for getTop10PqHotTheme results, with the same two-field layout as the other Response
     * classes.
     */
    public static final class GetTop10PqHotThemeResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeRsp rsp;

        public GetTop10PqHotThemeResponse(int result, com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Same factory pattern: it copies mContext and mServantName into a new
     * GetTop10PqHotThemeRequest wrapping the caller's req.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10PqHotThemeRequest newGetTop10PqHotThemeRequest(com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10PqHotThemeRequest(mContext, mServantName, req);
    }

    /**
     * Request for getTop10PqHotTheme; it differs from its siblings only in its Req, Rsp and
     * operation name.
     */
    public static final class GetTop10PqHotThemeRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10PqHotThemeResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeReq req;

        public GetTop10PqHotThemeRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeReq request) {
            // The operation name is a literal, so renaming the method or class does not change
            // what the packet calls.
            super(context, servantName, "getTop10PqHotTheme");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Writes only the single "req" argument; nothing else about the request travels in the
            // packet from here.
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10PqHotThemeResponse parseResponse(UniPacketAndroid packet) {
            // Decodes into GetTop10PqHotThemeRsp, using a freshly built instance as the typed
            // second argument to get.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10PqHotThemeResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetTop10PqHotThemeRsp()));
        }
    }

    /**
     * Holder for getTop10AvgHotTheme results; _ret carries the result code and rsp the payload.
     */
    public static final class GetTop10AvgHotThemeResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeRsp rsp;

        public GetTop10AvgHotThemeResponse(int result, com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Builds a GetTop10AvgHotThemeRequest that shares this agent's context and servant name.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10AvgHotThemeRequest newGetTop10AvgHotThemeRequest(com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10AvgHotThemeRequest(mContext, mServantName, req);
    }

    /**
     * Request for getTop10AvgHotTheme, with the same build and parse steps as the other requests.
     */
    public static final class GetTop10AvgHotThemeRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10AvgHotThemeResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeReq req;

        public GetTop10AvgHotThemeRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeReq request) {
            // The operation literal for this request; it must match the server method for
            // average-hot themes.
            super(context, servantName, "getTop10AvgHotTheme");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The same "req" key as every other request; the struct is passed by reference, so
            // changing it after this call has no effect on the packet already built.
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10AvgHotThemeResponse parseResponse(UniPacketAndroid packet) {
            // Result code from the unnamed entry (typed by 0) and payload from "rsp" (typed by a
            // new GetTop10AvgHotThemeRsp).
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetTop10AvgHotThemeResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetTop10AvgHotThemeRsp()));
        }
    }

    /**
     * Holder for getThemeListByStock results.
     */
    public static final class GetThemeListByStockResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetThemeListByStockRsp rsp;

        public GetThemeListByStockResponse(int result, com.velrodor.taf.protocol.DataCenter.GetThemeListByStockRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a theme-list-by-stock query; the stock selection travels inside req.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListByStockRequest newGetThemeListByStockRequest(com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListByStockRequest(mContext, mServantName, req);
    }

    /**
     * Request for getThemeListByStock; its type argument ties parseResponse's return value to
     * GetThemeListByStockResponse.
     */
    public static final class GetThemeListByStockRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListByStockResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq req;

        public GetThemeListByStockRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq request) {
            // The operation name literal for the by-stock lookup.
            super(context, servantName, "getThemeListByStock");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Places the caller's GetThemeListByStockReq in the packet under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListByStockResponse parseResponse(UniPacketAndroid packet) {
            // Builds the Response from the packet's result code and "rsp" entry, with a fresh
            // GetThemeListByStockRsp as the template.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListByStockResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetThemeListByStockRsp()));
        }
    }

    /**
     * Holder for getThemeList results.
     */
    public static final class GetThemeListResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetThemeListRsp rsp;

        public GetThemeListResponse(int result, com.velrodor.taf.protocol.DataCenter.GetThemeListRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a theme list request, bound to this agent's context and servant.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListRequest newGetThemeListRequest(com.velrodor.taf.protocol.DataCenter.GetThemeListReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListRequest(mContext, mServantName, req);
    }

    /**
     * Request for getThemeList; it holds its Req in a final field, so the argument cannot be
     * replaced after construction.
     */
    public static final class GetThemeListRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetThemeListReq req;

        public GetThemeListRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetThemeListReq request) {
            // The operation name literal for the general theme list.
            super(context, servantName, "getThemeList");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Writes the stored GetThemeListReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetThemeListRsp from "rsp" into an immutable
            // GetThemeListResponse.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeListResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetThemeListRsp()));
        }
    }

    /**
     * Holder for getThemeInfo results.
     */
    public static final class GetThemeInfoResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetThemeInfoRsp rsp;

        public GetThemeInfoResponse(int result, com.velrodor.taf.protocol.DataCenter.GetThemeInfoRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a single-theme detail request.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeInfoRequest newGetThemeInfoRequest(com.velrodor.taf.protocol.DataCenter.GetThemeInfoReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeInfoRequest(mContext, mServantName, req);
    }

    /**
     * Request for getThemeInfo, following the shared build and parse pattern.
     */
    public static final class GetThemeInfoRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeInfoResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetThemeInfoReq req;

        public GetThemeInfoRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetThemeInfoReq request) {
            // The operation name literal for the theme detail call.
            super(context, servantName, "getThemeInfo");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Only the Req object is written; the context and servant name reach TAFRequest
            // through the constructor instead.
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeInfoResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetThemeInfoRsp into a GetThemeInfoResponse.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeInfoResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetThemeInfoRsp()));
        }
    }

    /**
     * Holder for getThemeF10ByThemeId results.
     */
    public static final class GetThemeF10ByThemeIdResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdRsp rsp;

        public GetThemeF10ByThemeIdResponse(int result, com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a request keyed by theme id; the id travels inside req.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeF10ByThemeIdRequest newGetThemeF10ByThemeIdRequest(com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeF10ByThemeIdRequest(mContext, mServantName, req);
    }

    /**
     * Request for getThemeF10ByThemeId.
     */
    public static final class GetThemeF10ByThemeIdRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeF10ByThemeIdResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdReq req;

        public GetThemeF10ByThemeIdRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdReq request) {
            // The operation name literal, including its mixed-case F10 spelling, which must match
            // exactly.
            super(context, servantName, "getThemeF10ByThemeId");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores GetThemeF10ByThemeIdReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeF10ByThemeIdResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetThemeF10ByThemeIdRsp from "rsp".
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetThemeF10ByThemeIdResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetThemeF10ByThemeIdRsp()));
        }
    }

    /**
     * Holder for getStockListByTheme results.
     */
    public static final class GetStockListByThemeResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp rsp;

        public GetStockListByThemeResponse(int result, com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a stocks-in-theme request.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListByThemeRequest newGetStockListByThemeRequest(com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListByThemeRequest(mContext, mServantName, req);
    }

    /**
     * Request for getStockListByTheme.
     */
    public static final class GetStockListByThemeRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListByThemeResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq req;

        public GetStockListByThemeRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq request) {
            // The operation name literal for listing stocks by theme.
            super(context, servantName, "getStockListByTheme");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores GetStockListByThemeReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListByThemeResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetStockListByThemeRsp from "rsp".
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListByThemeResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp()));
        }
    }

    /**
     * Holder for getStockList results.
     */
    public static final class GetStockListResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetStockListRsp rsp;

        public GetStockListResponse(int result, com.velrodor.taf.protocol.DataCenter.GetStockListRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a stock list request.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListRequest newGetStockListRequest(com.velrodor.taf.protocol.DataCenter.GetStockListReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListRequest(mContext, mServantName, req);
    }

    /**
     * Request for getStockList.
     */
    public static final class GetStockListRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetStockListReq req;

        public GetStockListRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetStockListReq request) {
            // The operation name literal for the stock list call.
            super(context, servantName, "getStockList");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores GetStockListReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetStockListRsp from "rsp".
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetStockListResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetStockListRsp()));
        }
    }

    /**
     * Holder for getLeadingStock results.
     */
    public static final class GetLeadingStockResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetLeadingStockRsp rsp;

        public GetLeadingStockResponse(int result, com.velrodor.taf.protocol.DataCenter.GetLeadingStockRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a leading-stock request.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetLeadingStockRequest newGetLeadingStockRequest(com.velrodor.taf.protocol.DataCenter.GetLeadingStockReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetLeadingStockRequest(mContext, mServantName, req);
    }

    /**
     * Request for getLeadingStock.
     */
    public static final class GetLeadingStockRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetLeadingStockResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetLeadingStockReq req;

        public GetLeadingStockRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetLeadingStockReq request) {
            // The operation name literal for the leading-stock call.
            super(context, servantName, "getLeadingStock");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores GetLeadingStockReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetLeadingStockResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetLeadingStockRsp from "rsp".
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetLeadingStockResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetLeadingStockRsp()));
        }
    }

    /**
     * Holder for getHotAndChgInfo results.
     */
    public static final class GetHotAndChgInfoResponse {
        public final int _ret;
        public final com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoRsp rsp;

        public GetHotAndChgInfoResponse(int result, com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoRsp response) {
            _ret = result;
            rsp = response;
        }
    }

    /**
     * Factory for a hot-and-change info request.
     */
    public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetHotAndChgInfoRequest newGetHotAndChgInfoRequest(com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoReq req) {
        return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetHotAndChgInfoRequest(mContext, mServantName, req);
    }

    /**
     * Request for getHotAndChgInfo.
     */
    public static final class GetHotAndChgInfoRequest extends TAFRequest<com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetHotAndChgInfoResponse> {
        private final com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoReq req;

        public GetHotAndChgInfoRequest(Context context, String servantName, com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoReq request) {
            // The operation name literal for this call.
            super(context, servantName, "getHotAndChgInfo");
            req = request;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores GetHotAndChgInfoReq under "req".
            packet.put("req", req);
        }

        @Override
        public com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetHotAndChgInfoResponse parseResponse(UniPacketAndroid packet) {
            // Decodes the result code and a GetHotAndChgInfoRsp from "rsp" into the final Response
            // holder.
            return new com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent.GetHotAndChgInfoResponse(packet.get("", 0), packet.get("rsp", new com.velrodor.taf.protocol.DataCenter.GetHotAndChgInfoRsp()));
        }
    }
}
