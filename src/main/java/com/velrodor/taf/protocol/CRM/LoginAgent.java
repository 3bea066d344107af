/*
 * Builds typed network calls for the login service. A LoginAgent keeps the application Context and
 * a servant name, and each factory method wraps a request struct in a TAFRequest subclass tied to
 * one remote function name. Every request class puts its struct into the outgoing packet under
 * "req". In parseResponse it reads the int stored under the empty key and a reply struct under
 * "rsp", and returns both in a small holder with final fields. Request and response classes come
 * in matching pairs, one pair per remote function.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 登入相关接口
 *
 */
public final class LoginAgent {
    /**
     * The application context is taken in the constructor, so the agent never keeps an Activity or
     * another short-lived Context alive.
     */
    private final Context mContext;
    /**
     * Passed unchanged to every request this agent creates; each request class adds only its own
     * function name.
     */
    private final String mServantName;

    public LoginAgent(Context context, String servantName) {
        // getApplicationContext is called on the argument, so a null context fails here with a
        // NullPointerException.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each factory method returns a new request object that shares this agent's context and
     * servant name.
     */
    public MobileLoginRequest newMobileLoginRequest(MobileLoginReq req) {
        return new MobileLoginRequest(mContext, mServantName, req);
    }

    /**
     * refreshLogin, getUserModule and getUserInfo all take a ClientToken as input and differ only
     * in the remote function and the reply type.
     */
    public RefreshLoginRequest newRefreshLoginRequest(ClientToken req) {
        return new RefreshLoginRequest(mContext, mServantName, req);
    }

    public RefreshTokenRequest newRefreshTokenRequest(RefreshTokenReq req) {
        return new RefreshTokenRequest(mContext, mServantName, req);
    }

    public GetUserModuleRequest newGetUserModuleRequest(ClientToken req) {
        return new GetUserModuleRequest(mContext, mServantName, req);
    }

    public SimLoginRequest newSimLoginRequest(SimLoginReq req) {
        return new SimLoginRequest(mContext, mServantName, req);
    }

    public OpenLoginRequest newOpenLoginRequest(OpenLoginReq req) {
        return new OpenLoginRequest(mContext, mServantName, req);
    }

    public CommonLoginRequest newCommonLoginRequest(CommonLoginReq req) {
        return new CommonLoginRequest(mContext, mServantName, req);
    }

    public SendCodeRequest newSendCodeRequest(SedCodeReq req) {
        return new SendCodeRequest(mContext, mServantName, req);
    }

    public GetUserInfoRequest newGetUserInfoRequest(ClientToken req) {
        return new GetUserInfoRequest(mContext, mServantName, req);
    }

    /**
     * The wz_ variants reuse the request structs of mobileLogin and sendCode; only the function
     * name differs, and for login also the reply type, WZLoginRsp.
     */
    public Wz_mobileLoginRequest newWz_mobileLoginRequest(MobileLoginReq req) {
        return new Wz_mobileLoginRequest(mContext, mServantName, req);
    }

    public Wz_sendCodeRequest newWz_sendCodeRequest(SedCodeReq req) {
        return new Wz_sendCodeRequest(mContext, mServantName, req);
    }

    /**
     * Calls the remote function mobileLogin with a MobileLoginReq and decodes a LoginRsp.
     */
    public static final class MobileLoginRequest extends TAFRequest<MobileLoginResponse> {
        private final MobileLoginReq req;

        public MobileLoginRequest(Context context, String servantName, MobileLoginReq req) {
            // The string passed to super is the function name for this call; each request class
            // passes a different one.
            super(context, servantName, "mobileLogin");
            this.req = req;
        }

        @Override
        public MobileLoginResponse parseResponse(UniPacketAndroid response) {
            // The empty key holds the call's int return code and "rsp" holds the reply struct; the
            // 0 and the new LoginRsp tell get which type to decode for each key.
            return new MobileLoginResponse(response.get("", 0), response.get("rsp", new LoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            // The request struct is stored under the key "req", the same key every request class
            // in this agent uses.
            request.put("req", req);
        }
    }

    /**
     * Holds the decoded return code in _ret along with the reply struct; both fields are final and
     * are set only by the constructor.
     */
    public static final class MobileLoginResponse {
        public final int _ret;
        public final LoginRsp rsp;

        public MobileLoginResponse(int ret, LoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls refreshLogin with a ClientToken; the reply reuses LoginRsp, like the other login
     * calls.
     */
    public static final class RefreshLoginRequest extends TAFRequest<RefreshLoginResponse> {
        private final ClientToken req;

        public RefreshLoginRequest(Context context, String servantName, ClientToken req) {
            super(context, servantName, "refreshLogin");
            this.req = req;
        }

        @Override
        public RefreshLoginResponse parseResponse(UniPacketAndroid response) {
            return new RefreshLoginResponse(response.get("", 0), response.get("rsp", new LoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class RefreshLoginResponse {
        public final int _ret;
        public final LoginRsp rsp;

        public RefreshLoginResponse(int ret, LoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls refreshToken with a RefreshTokenReq and decodes a RefreshTokenRsp.
     */
    public static final class RefreshTokenRequest extends TAFRequest<RefreshTokenResponse> {
        private final RefreshTokenReq req;

        public RefreshTokenRequest(Context context, String servantName, RefreshTokenReq req) {
            super(context, servantName, "refreshToken");
            this.req = req;
        }

        @Override
        public RefreshTokenResponse parseResponse(UniPacketAndroid response) {
            // A new RefreshTokenRsp is created on every parse for the "rsp" lookup.
            return new RefreshTokenResponse(response.get("", 0), response.get("rsp", new RefreshTokenRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class RefreshTokenResponse {
        public final int _ret;
        public final RefreshTokenRsp rsp;

        public RefreshTokenResponse(int ret, RefreshTokenRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getUserModule with a ClientToken; the reply is a GetModuleInfoRsp.
     */
    public static final class GetUserModuleRequest extends TAFRequest<GetUserModuleResponse> {
        private final ClientToken req;

        public GetUserModuleRequest(Context context, String servantName, ClientToken req) {
            super(context, servantName, "getUserModule");
            this.req = req;
        }

        @Override
        public GetUserModuleResponse parseResponse(UniPacketAndroid response) {
            return new GetUserModuleResponse(response.get("", 0), response.get("rsp", new GetModuleInfoRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class GetUserModuleResponse {
        public final int _ret;
        public final GetModuleInfoRsp rsp;

        public GetUserModuleResponse(int ret, GetModuleInfoRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls simLogin with a SimLoginReq and decodes a LoginRsp, the reply type shared with the
     * other login calls.
     */
    public static final class SimLoginRequest extends TAFRequest<SimLoginResponse> {
        private final SimLoginReq req;

        public SimLoginRequest(Context context, String servantName, SimLoginReq req) {
            super(context, servantName, "simLogin");
            this.req = req;
        }

        @Override
        public SimLoginResponse parseResponse(UniPacketAndroid response) {
            return new SimLoginResponse(response.get("", 0), response.get("rsp", new LoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class SimLoginResponse {
        public final int _ret;
        public final LoginRsp rsp;

        public SimLoginResponse(int ret, LoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls openLogin with an OpenLoginReq; the reply is a LoginRsp.
     */
    public static final class OpenLoginRequest extends TAFRequest<OpenLoginResponse> {
        private final OpenLoginReq req;

        public OpenLoginRequest(Context context, String servantName, OpenLoginReq req) {
            super(context, servantName, "openLogin");
            this.req = req;
        }

        @Override
        public OpenLoginResponse parseResponse(UniPacketAndroid response) {
            return new OpenLoginResponse(response.get("", 0), response.get("rsp", new LoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class OpenLoginResponse {
        public final int _ret;
        public final LoginRsp rsp;

        public OpenLoginResponse(int ret, LoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls commonLogin with a CommonLoginReq; the reply is a LoginRsp.
     */
    public static final class CommonLoginRequest extends TAFRequest<CommonLoginResponse> {
        private final CommonLoginReq req;

        public CommonLoginRequest(Context context, String servantName, CommonLoginReq req) {
            super(context, servantName, "commonLogin");
            this.req = req;
        }

        @Override
        public CommonLoginResponse parseResponse(UniPacketAndroid response) {
            return new CommonLoginResponse(response.get("", 0), response.get("rsp", new LoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class CommonLoginResponse {
        public final int _ret;
        public final LoginRsp rsp;

        public CommonLoginResponse(int ret, LoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls sendCode with a SedCodeReq and decodes a SendCodeRsp; Wz_sendCodeRequest below uses
     * the same two structs.
     */
    public static final class SendCodeRequest extends TAFRequest<SendCodeResponse> {
        private final SedCodeReq req;

        public SendCodeRequest(Context context, String servantName, SedCodeReq req) {
            super(context, servantName, "sendCode");
            this.req = req;
        }

        @Override
        public SendCodeResponse parseResponse(UniPacketAndroid response) {
            return new SendCodeResponse(response.get("", 0), response.get("rsp", new SendCodeRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class SendCodeResponse {
        public final int _ret;
        public final SendCodeRsp rsp;

        public SendCodeResponse(int ret, SendCodeRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls getUserInfo with a ClientToken; the GetUserInfoRsp reply reads its return code and
     * message tags as required when it is decoded.
     */
    public static final class GetUserInfoRequest extends TAFRequest<GetUserInfoResponse> {
        private final ClientToken req;

        public GetUserInfoRequest(Context context, String servantName, ClientToken req) {
            super(context, servantName, "getUserInfo");
            this.req = req;
        }

        @Override
        public GetUserInfoResponse parseResponse(UniPacketAndroid response) {
            // The struct under "rsp" carries its own iRet besides the packet-level code read from
            // the empty key, so a response carries two separate codes: _ret and rsp.iRet.
            return new GetUserInfoResponse(response.get("", 0), response.get("rsp", new GetUserInfoRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class GetUserInfoResponse {
        public final int _ret;
        public final GetUserInfoRsp rsp;

        public GetUserInfoResponse(int ret, GetUserInfoRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls wz_mobileLogin with the same MobileLoginReq as mobileLogin, but decodes a WZLoginRsp.
     */
    public static final class Wz_mobileLoginRequest extends TAFRequest<Wz_mobileLoginResponse> {
        private final MobileLoginReq req;

        public Wz_mobileLoginRequest(Context context, String servantName, MobileLoginReq req) {
            super(context, servantName, "wz_mobileLogin");
            this.req = req;
        }

        @Override
        public Wz_mobileLoginResponse parseResponse(UniPacketAndroid response) {
            // The template here has to be a WZLoginRsp; a LoginRsp would decode the reply as the
            // wrong struct type.
            return new Wz_mobileLoginResponse(response.get("", 0), response.get("rsp", new WZLoginRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    public static final class Wz_mobileLoginResponse {
        public final int _ret;
        public final WZLoginRsp rsp;

        public Wz_mobileLoginResponse(int ret, WZLoginRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Calls wz_sendCode; apart from the function name it matches SendCodeRequest.
     */
    public static final class Wz_sendCodeRequest extends TAFRequest<Wz_sendCodeResponse> {
        private final SedCodeReq req;

        public Wz_sendCodeRequest(Context context, String servantName, SedCodeReq req) {
            super(context, servantName, "wz_sendCode");
            this.req = req;
        }

        @Override
        public Wz_sendCodeResponse parseResponse(UniPacketAndroid response) {
            return new Wz_sendCodeResponse(response.get("", 0), response.get("rsp", new SendCodeRsp()));
        }

        @Override
        public void buildRequest(UniPacketAndroid request) {
            request.put("req", req);
        }
    }

    /**
     * Holder with final fields for the wz_sendCode return code and its SendCodeRsp reply.
     */
    public static final class Wz_sendCodeResponse {
        public final int _ret;
        public final SendCodeRsp rsp;

        public Wz_sendCodeResponse(int ret, SendCodeRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

}
