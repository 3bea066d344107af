/*
 * Builds typed network requests for four remote methods of one servant, and gives each request a
 * matching response holder. The agent stores the application context and servant name, and every
 * factory method passes both to a new request. Each request is tied to its method name in the
 * superclass constructor. buildRequest places the caller's struct in the packet under "req".
 * parseResponse reads an int from the unnamed entry and a struct from "rsp", then returns both as
 * the _ret and rsp fields of an immutable response.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class XsjjLogicServerAgent {
    private final Context mContext;
    private final String mServantName;

    public XsjjLogicServerAgent(Context context, String servantName) {
        // The application context replaces the one passed in, so the agent does not hold on to a
        // shorter-lived component; a null context throws here.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    /**
     * Every call makes a new request object that shares the agent's context and servant name and
     * carries the given struct as its only payload.
     */
    public GetGgylListRequest newGetGgylListRequest(GetGgylListReq stReq) {
        return new GetGgylListRequest(mContext, mServantName, stReq);
    }

    /**
     * An immutable pair holding the int the server returned and the decoded response struct.
     */
    public static final class GetGgylListResponse {
        public final int _ret;
        public final GetGgylListRsp rsp;

        public GetGgylListResponse(int ret, GetGgylListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetGgylListRequest extends TAFRequest<GetGgylListResponse> {
        private final GetGgylListReq req;

        public GetGgylListRequest(Context context, String servantName, GetGgylListReq req) {
            // This string is the name the superclass sends as the remote method, so it must match
            // the server's method name exactly.
            super(context, servantName, "getGgylList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key "req" names the parameter on the wire; renaming it would leave the server
            // without its argument.
            packet.put("req", this.req);
        }

        @Override
        public GetGgylListResponse parseResponse(UniPacketAndroid packet) {
            // The return code is stored under the empty key, and rsp under "rsp". Each get
            // receives a fallback value, 0 or a fresh struct, which also fixes the type to decode.
            return new GetGgylListResponse(packet.get("", 0), packet.get("rsp", new GetGgylListRsp()));
        }
    }

    public GetJjxqListRequest newGetJjxqListRequest(GetJjxqListReq stReq) {
        return new GetJjxqListRequest(mContext, mServantName, stReq);
    }

    public static final class GetJjxqListResponse {
        public final int _ret;
        public final GetJjxqListRsp rsp;

        public GetJjxqListResponse(int ret, GetJjxqListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetJjxqListRequest extends TAFRequest<GetJjxqListResponse> {
        private final GetJjxqListReq req;

        public GetJjxqListRequest(Context context, String servantName, GetJjxqListReq req) {
            // Works the same way as the request above, but targets "getJjxqList".
            super(context, servantName, "getJjxqList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", this.req);
        }

        @Override
        public GetJjxqListResponse parseResponse(UniPacketAndroid packet) {
            // Reads the return code from the empty key and a GetJjxqListRsp from "rsp", as in the
            // other parsers.
            return new GetJjxqListResponse(packet.get("", 0), packet.get("rsp", new GetJjxqListRsp()));
        }
    }

    public GetJjzlListRequest newGetJjzlListRequest(GetJjzlListReq stReq) {
        return new GetJjzlListRequest(mContext, mServantName, stReq);
    }

    public static final class GetJjzlListResponse {
        public final int _ret;
        public final GetJjzlListRsp rsp;

        public GetJjzlListResponse(int ret, GetJjzlListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetJjzlListRequest extends TAFRequest<GetJjzlListResponse> {
        private final GetJjzlListReq req;

        public GetJjzlListRequest(Context context, String servantName, GetJjzlListReq req) {
            // Binds this request to the remote method "getJjzlList".
            super(context, servantName, "getJjzlList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", this.req);
        }

        @Override
        public GetJjzlListResponse parseResponse(UniPacketAndroid packet) {
            // The same two-entry decoding, producing a GetJjzlListRsp.
            return new GetJjzlListResponse(packet.get("", 0), packet.get("rsp", new GetJjzlListRsp()));
        }
    }

    public GetXsjjGenListRequest newGetXsjjGenListRequest(GetXsjjGenListReq stReq) {
        return new GetXsjjGenListRequest(mContext, mServantName, stReq);
    }

    public static final class GetXsjjGenListResponse {
        public final int _ret;
        public final GetXsjjGenListRsp rsp;

        public GetXsjjGenListResponse(int ret, GetXsjjGenListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetXsjjGenListRequest extends TAFRequest<GetXsjjGenListResponse> {
        private final GetXsjjGenListReq req;

        public GetXsjjGenListRequest(Context context, String servantName, GetXsjjGenListReq req) {
            // Binds this request to "getXsjjGenList". Its response struct is a separate type from
            // XsjjGenInfo.
            super(context, servantName, "getXsjjGenList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", this.req);
        }

        @Override
        public GetXsjjGenListResponse parseResponse(UniPacketAndroid packet) {
            // Returns the return code together with a GetXsjjGenListRsp taken from the "rsp"
            // entry.
            return new GetXsjjGenListResponse(packet.get("", 0), packet.get("rsp", new GetXsjjGenListRsp()));
        }
    }
}
