/*
 * Creates requests for the "send" call on a named servant. newSendRequest wraps a
 * NotifyProSendReq, buildRequest places it in the packet under "req", and parseResponse reads a
 * return code and a NotifyProSendRsp back into a SendResponse. The agent keeps the application
 * context rather than the one passed in.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class NotifyProAgent {

    private final Context mContext;
    private final String mServantName;

    public NotifyProAgent(Context context, String servantName) {
        // Holding the application context keeps a short-lived context, such as an activity, from
        // being kept alive by the agent.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    public SendRequest newSendRequest(NotifyProSendReq req) {
        return new SendRequest(mContext, mServantName, req);
    }

    public final static class SendResponse {
        public final int _ret;
        public final NotifyProSendRsp rsp;

        public SendResponse(int ret, NotifyProSendRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    public final static class SendRequest extends TAFRequest<SendResponse> {
        private final NotifyProSendReq req;

        public SendRequest (Context context, String servantName, NotifyProSendReq req) {
            super(context, servantName, "send");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public SendResponse parseResponse(UniPacketAndroid packet) {
            return new SendResponse(packet.<Integer>get("", 0), packet.get("rsp", new NotifyProSendRsp()));
        }
    }
}
