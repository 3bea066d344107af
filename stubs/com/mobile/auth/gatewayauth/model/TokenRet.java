/*
 * Stand-in for the Aliyun one-tap login SDK (gatewayauth; vendor library, not served). One-tap
 * login needs the carrier gateway and the vendor's server: here it is never available, and every
 * token request fails through TokenResultListener.onTokenFailed.
 */
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {

    public String code;
    public String msg;
    public String token;

    /** Reads the JSON that the listener receives: {"code", "msg", "token"}. */
    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject o = new JSONObject(json);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.token = o.optString("token", null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
