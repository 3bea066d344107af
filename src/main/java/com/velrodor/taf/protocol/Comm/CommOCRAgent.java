/*
 * Builds analy calls to an image-recognition servant. The agent holds the application context and
 * servant name, and each newAnalyRequest wraps an OCRReq. buildRequest writes the OCRReq into the
 * packet, and parseResponse returns the reply's return code and OCRRsp as an AnalyResponse.
 */
package com.velrodor.taf.protocol.Comm;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 图片识别(OCR)服务的调用
 */
public final class CommOCRAgent {

    private final Context mContext;
    private final String mServantName;

    public CommOCRAgent(Context context, String servantName) {
        // Only the application context is kept, so an Activity passed in is not retained.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    public AnalyRequest newAnalyRequest(OCRReq req) {
        return new AnalyRequest(mContext, mServantName, req);
    }

    public static final class AnalyResponse {
        public final int _ret;
        public final OCRRsp rsp;

        public AnalyResponse(int ret, OCRRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls analy: the request goes as "req", the answer comes back as "rsp".
     */
    public static final class AnalyRequest extends TAFRequest<AnalyResponse> {
        private final OCRReq req;

        public AnalyRequest(Context context, String servantName, OCRReq req) {
            super(context, servantName, "analy");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public AnalyResponse parseResponse(UniPacketAndroid packet) {
            // The value under the empty key becomes _ret; rsp is read with a new OCRRsp as get's
            // second argument.
            return new AnalyResponse(packet.<Integer>get("", 0), packet.get("rsp", new OCRRsp()));
        }
    }
}
