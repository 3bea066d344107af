/*
 * Builds getDPFX calls for market analysis. The agent holds the application context and servant
 * name, and each newGetDPFXRequest wraps a DPFXReq. buildRequest writes the DPFXReq into the
 * packet, and parseResponse returns the reply's return code and DPFXRsp as a GetDPFXResponse.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 大盘分析服务的调用
 */
public final class DPFXAgent {

    private final Context mContext;
    private final String mServantName;

    public DPFXAgent(Context context, String servantName) {
        // Only the application context is kept, so an Activity passed in is not retained.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    public GetDPFXRequest newGetDPFXRequest(DPFXReq req) {
        return new GetDPFXRequest(mContext, mServantName, req);
    }

    public static final class GetDPFXResponse {
        public final int _ret;
        public final DPFXRsp rsp;

        public GetDPFXResponse(int ret, DPFXRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getDPFX: the request goes as "req", the answer comes back as "rsp".
     */
    public static final class GetDPFXRequest extends TAFRequest<GetDPFXResponse> {
        private final DPFXReq req;

        public GetDPFXRequest(Context context, String servantName, DPFXReq req) {
            super(context, servantName, "getDPFX");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetDPFXResponse parseResponse(UniPacketAndroid packet) {
            // The value under the empty key becomes _ret; rsp is read with a new DPFXRsp as get's
            // second argument.
            return new GetDPFXResponse(packet.<Integer>get("", 0), packet.get("rsp", new DPFXRsp()));
        }
    }
}
