/*
 * Sends a login request for the SDK. buildLoginReq packs the caller's GUID, XUA, token and
 * extension values, together with the local device ID, network type and a time-based session ID,
 * into a LoginReq. login then runs it synchronously through the protocol-level LoginAgent created
 * with the name "login". Only a fully successful reply is returned; every failure is logged and
 * turned into null, so callers need only a null check.
 */
package com.velrodor.taf.login;

import android.content.Context;

import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.Base.BaseInfo;
import com.velrodor.taf.protocol.Base.LoginReq;
import com.velrodor.taf.protocol.Base.LoginRsp;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.TAFLogger;

import java.util.Map;

final class LoginAgent {
    private static final byte[] EMPTY_GUID = new byte[0];

    private final Context mContext;
    private final com.velrodor.taf.protocol.Base.LoginAgent mLoginAgent;

    public LoginAgent(Context context) {
        mContext = context;
        mLoginAgent = new com.velrodor.taf.protocol.Base.LoginAgent(mContext, "login");
    }

    /**
     * Success needs all three: a successful transport response, a zero _ret and a non-null body. A
     * transport failure logs its error, while a server rejection logs the return code.
     */
    public LoginRsp login(String reason, byte[] guid, String xua, byte[] token, Map<String, String> ext, byte[] extData) {
        TAFLogger.log("TAFLogin", "Login for: %s", reason);
        LoginReq req = buildLoginReq(reason, guid, xua, token, ext, extData);
        TAFResponse<com.velrodor.taf.protocol.Base.LoginAgent.LoginResponse> rsp = mLoginAgent.newLoginRequest(req).execute();
        if (rsp.isSuccessful() && rsp.result._ret == 0 && rsp.result.o != null) {
            TAFLogger.log("TAFLogin", "Login for: %s success", reason);
            return rsp.result.o;
        }
        if (rsp.isSuccessful()) {
            TAFLogger.log("TAFLogin", "Login failed: %d", rsp.result._ret);
        } else {
            TAFLogger.log("TAFLogin", "Login failed: %s", rsp.error);
        }
        return null;
    }

    private LoginReq buildLoginReq(String reason, byte[] guid, String xua, byte[] token, Map<String, String> ext, byte[] extData) {
        BaseInfo baseInfo = new BaseInfo();
        // A null GUID is sent as a zero-length array rather than null.
        baseInfo.vGUID = guid == null ? EMPTY_GUID : guid;
        baseInfo.sXUA = xua;
        baseInfo.sIMEI = "";
        // The sMAC field carries the hashed local device ID, not a hardware address.
        baseInfo.sMAC = LocalDeviceID.getDeviceID(mContext);
        baseInfo.eNetType = getNetType();
        // The session ID is the current wall-clock time in milliseconds, so each request gets a
        // new one.
        baseInfo.sSessionId = String.valueOf(System.currentTimeMillis());
        baseInfo.vToken = token;
        baseInfo.mExt = ext;

        LoginReq req = new LoginReq();
        req.cLoginVer = 3;
        req.stBaseInfo = baseInfo;
        req.sReason = reason;
        req.vExtData = extData;

        return req;
    }

    // Network types 1..5 from AndroidUtil pass through unchanged; anything else is 0.
    private int getNetType() {
        int netType = AndroidUtil.getCurrentNetworkType(mContext);
        switch (netType) {
        case AndroidUtil.NETWORK_TYPE_WIFI:
            return 1;
        case AndroidUtil.NETWORK_TYPE_2G:
            return 2;
        case AndroidUtil.NETWORK_TYPE_3G:
            return 3;
        case AndroidUtil.NETWORK_TYPE_4G:
            return 4;
        case AndroidUtil.NETWORK_TYPE_5G:
            return 5;
        }
        return 0;
    }
}
