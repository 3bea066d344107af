/*
 * Builds crash-report requests for a caller-chosen servant: each wraps a CrashList under the key
 * "list" and calls the fixed function "report". The reply becomes a ReportResponse holding one
 * int.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 客户端崩溃日志上报接口
 */
public final class AppCrashAgent {

    private final Context mContext;
    private final String mServantName;

    public AppCrashAgent(Context context, String servantName) {
        this.mContext = context;
        this.mServantName = servantName;
    }

    public ReportRequest newReportRequest(CrashList list) {
        return new ReportRequest(this.mContext, this.mServantName, list);
    }

    public static final class ReportRequest extends TAFRequest<AppCrashAgent.ReportResponse> {
        private final CrashList list;

        /**
         * Private, so requests come only from newReportRequest; the context is passed on and
         * reduced to its base context by TAFRequest.
         */
        private ReportRequest(Context context, String servantName, CrashList list) {
            super(context, servantName, "report");
            this.list = list;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("list", this.list);
        }

        @Override
        public AppCrashAgent.ReportResponse parseResponse(UniPacketAndroid uniPacket) {
            // _ret is the int read from the reply packet.
            return new AppCrashAgent.ReportResponse(uniPacket.get("", 0));
        }
    }

    public static final class ReportResponse {
        public final int _ret;

        private ReportResponse(int _ret) {
            this._ret = _ret;
        }
    }
}
