/*
 * Builds getUserInviteUserCount calls. The agent holds the application context and servant name.
 * Each factory call creates a request object that writes the request struct into the packet and
 * turns the reply packet into a response holding a return code and the reply struct.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 用户关系服务的调用: 邀请人数
 */
public final class UserRelationAgent {

    private final Context mContext;
    private final String mServantName;

    public UserRelationAgent(Context context, String servantName) {
        // Only the application context is kept, so an Activity passed in is not retained by the
        // agent.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    public GetUserInviteUserCountRequest newGetUserInviteUserCountRequest(GetUserInviteUserCountReq req) {
        // Each call returns a new request bound to this agent's context and servant name.
        return new GetUserInviteUserCountRequest(mContext, mServantName, req);
    }

    public static final class GetUserInviteUserCountResponse {
        public final int _ret;
        public final GetUserInviteUserCountRsp stRsp;

        public GetUserInviteUserCountResponse(int ret, GetUserInviteUserCountRsp rsp) {
            this._ret = ret;
            this.stRsp = rsp;
        }
    }

    /**
     * Calls getUserInviteUserCount: the request goes as "stReq", the answer comes back as "stRsp".
     */
    public static final class GetUserInviteUserCountRequest extends TAFRequest<GetUserInviteUserCountResponse> {
        private final GetUserInviteUserCountReq req;

        public GetUserInviteUserCountRequest(Context context, String servantName, GetUserInviteUserCountReq req) {
            super(context, servantName, "getUserInviteUserCount");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", req);
        }

        @Override
        public GetUserInviteUserCountResponse parseResponse(UniPacketAndroid packet) {
            // The empty key gives _ret, read as an Integer with 0 as get's second argument; stRsp
            // is read with a new GetUserInviteUserCountRsp as its second argument.
            return new GetUserInviteUserCountResponse(packet.<Integer>get("", 0), packet.get("stRsp", new GetUserInviteUserCountRsp()));
        }
    }
}
