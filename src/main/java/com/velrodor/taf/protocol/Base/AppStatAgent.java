/*
 * Builds two kinds of statistics-report request against one servant. reportEventStream carries an
 * EventStreamReq under key "req", and report carries a StatEventList under key "data". Both
 * replies are reduced to the single int read in parseResponse. Requests are only built here;
 * sending goes through TAFRequest's enqueue or execute.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 客户端运营数据上报接口
 */
public final class AppStatAgent {

    private final Context mContext;
    private final String mServantName;

    public AppStatAgent(Context context, String servantName) {
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held by the agent.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    public ReportEventStreamRequest newReportEventStreamRequest(EventStreamReq req) {
        return new ReportEventStreamRequest(mContext, mServantName, req);
    }

    public ReportRequest newReportRequest(StatEventList data) {
        return new ReportRequest(mContext, mServantName, data);
    }

    /**
     * Unlike the crash agent's request, this constructor is public, so requests can also be built
     * without the agent.
     */
    public static final class ReportEventStreamRequest extends TAFRequest<ReportEventStreamResponse> {
        private final EventStreamReq req;

        public ReportEventStreamRequest(Context context, String servantName, EventStreamReq req) {
            super(context, servantName, "reportEventStream");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", this.req);
        }

        @Override
        public ReportEventStreamResponse parseResponse(UniPacketAndroid packet) {
            return new ReportEventStreamResponse(packet.get("", 0));
        }
    }

    public static final class ReportEventStreamResponse {
        public final int _ret;

        public ReportEventStreamResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Shares the function name "report" with crash reporting; the servant name decides which
     * service receives it.
     */
    public static final class ReportRequest extends TAFRequest<ReportResponse> {
        private final StatEventList data;

        public ReportRequest(Context context, String servantName, StatEventList data) {
            super(context, servantName, "report");
            this.data = data;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("data", this.data);
        }

        @Override
        public ReportResponse parseResponse(UniPacketAndroid uniPacket) {
            return new ReportResponse(uniPacket.get("", 0));
        }
    }

    public static final class ReportResponse {
        public final int _ret;

        public ReportResponse(int ret) {
            this._ret = ret;
        }
    }
}
