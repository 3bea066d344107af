/*
 * Builds client calls to the notifyOp operation of a named servant. The agent holds an application
 * Context and a servant name. newNotifyOpRequest wraps a NotifyOpReq in a NotifyOpRequest, which
 * packs it into the packet under "req" and turns the reply into a NotifyOpResponse.
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class NewsNotifyAgent {
    private final Context mContext;
    private final String mServantName;

    public NewsNotifyAgent(Context context, String servantName) {
        // Keeps the application Context, so the agent does not hold on to a shorter-lived Context
        // passed in by the caller.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    public static final class NotifyOpResponse {
        public final int _ret;
        public final NotifyOpRes res;

        public NotifyOpResponse(int ret, NotifyOpRes res) {
            this._ret = ret;
            this.res = res;
        }
    }

    public static final class NotifyOpRequest extends TAFRequest<NotifyOpResponse> {
        private final NotifyOpReq req;

        public NotifyOpRequest(Context context, String servantName, NotifyOpReq req) {
            // Passes "notifyOp" to TAFRequest as the operation name this request targets.
            super(context, servantName, "notifyOp");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", req);
        }

        @Override
        public NotifyOpResponse parseResponse(UniPacketAndroid uniPacket) {
            // The return code falls back to 0 and res falls back to a fresh NotifyOpRes when the
            // packet lacks them, so res is never null here.
            return new NotifyOpResponse(
                uniPacket.get("", 0),
                uniPacket.get("res", new NotifyOpRes())
            );
        }
    }

    /**
     * Only creates the request object and does not send it.
     */
    public NotifyOpRequest newNotifyOpRequest(NotifyOpReq req) {
        return new NotifyOpRequest(mContext, mServantName, req);
    }
}
