/*
 * Makes one remote call, getRzrqSummaryList, on the servant named when the agent is built. The
 * agent creates request objects that share its application context and servant name. Each request
 * puts its RzrqSummaryInfoReq into the outgoing packet under "req". It then reads the reply back
 * into a response that holds the return code and the "rsp" struct. Sending the request is not done
 * in this class.
 */
package com.velrodor.taf.protocol.DataCenterRzrq;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 融资融券服务的调用
 */
public final class RzrqAgent {

    private final Context mContext;
    private final String mServantName;

    public RzrqAgent(Context context, String servantName) {
        // Keeping only the application context means the agent does not hold a shorter-lived
        // context, such as an Activity, alive.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    public GetRzrqSummaryListRequest newGetRzrqSummaryListRequest(RzrqSummaryInfoReq req) {
        return new GetRzrqSummaryListRequest(mContext, mServantName, req);
    }

    public static final class GetRzrqSummaryListResponse {
        public final int _ret;
        public final RzrqSummaryInfoRsp rsp;

        public GetRzrqSummaryListResponse(int ret, RzrqSummaryInfoRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getRzrqSummaryList: the request goes as "req", the answer comes back as "rsp".
     */
    public static final class GetRzrqSummaryListRequest extends TAFRequest<GetRzrqSummaryListResponse> {
        private final RzrqSummaryInfoReq req;

        public GetRzrqSummaryListRequest(Context context, String servantName, RzrqSummaryInfoReq req) {
            super(context, servantName, "getRzrqSummaryList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetRzrqSummaryListResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read from the entry named "", which is where UniPacketAndroid
            // puts return values. A missing "" entry gives 0, and a missing "rsp" entry gives a
            // fresh empty RzrqSummaryInfoRsp.
            return new GetRzrqSummaryListResponse(packet.<Integer>get("", 0), packet.get("rsp", new RzrqSummaryInfoRsp()));
        }
    }
}
