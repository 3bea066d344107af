/*
 * Builds login calls for one servant. The agent keeps the context and servant name. Each
 * newLoginRequest wraps a LoginReq in a request that writes it into the packet and reads the reply
 * back into a LoginResponse.
 */
package com.velrodor.taf.protocol.Base;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 客户端登录接口
 */
public final class LoginAgent {

    private final Context mContext;
    private final String mServantName;

    public LoginAgent(Context context, String servantName) {
        // The context is kept as passed, not replaced by the application context.
        this.mContext = context;
        this.mServantName = servantName;
    }

    public LoginRequest newLoginRequest(LoginReq req) {
        return new LoginRequest(this.mContext, this.mServantName, req);
    }

    public static final class LoginRequest extends TAFRequest<LoginAgent.LoginResponse> {
        private final LoginReq req;

        public LoginRequest(Context context, String servantName, LoginReq req) {
            // The function name is "login". The argument key is "req" and the reply key is "o".
            super(context, servantName, "login");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", this.req);
        }

        @Override
        public LoginAgent.LoginResponse parseResponse(UniPacketAndroid packet) {
            // The value under the empty key becomes _ret, read with 0 as get's second argument;
            // "o" is read with a new LoginRsp as its second argument.
            return new LoginAgent.LoginResponse(packet.get("", 0), packet.get("o", new LoginRsp()));
        }
    }

    public static final class LoginResponse {
        public final int _ret;
        public final LoginRsp o;

        public LoginResponse(int ret, LoginRsp o) {
            this._ret = ret;
            this.o = o;
        }
    }
}
