/*
 * Sends a level-two login request and turns the server's answer into a state change and an in-app
 * broadcast. setCredentials stores the key, password and token, and reports the active flag
 * through the callback. doL2Login then builds the request from those stored values, and
 * handleLoginResponse reads the result status. The LoginCallback owner sends requests and keeps
 * the active state; this class only hands values to it.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.velrodor.base.encrypt.UPBlowFish;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;

final class L2Login {
    private final Context context;
    private final LoginCallback callback;

    private String loginKey;
    private String password;
    private String token;

    public L2Login(Context context, LoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setCredentials(String loginKey, String password, String token, boolean active) {
        this.loginKey = loginKey;
        this.password = password;
        this.token = token;
        callback.setL2Active(active, this.token);
    }

    public void doL2Login() {
        UPMarketLog.d(context, "UPMarketSDKUser", "---doL2Login---");
        byte[] encrypted = null;
        byte[] tokens = null;
        try {
            if (loginKey != null && password != null) {
                // The encrypt result is a string, so line breaks are stripped before Base64
                // decoding turns it into the bytes placed in the request. This runs only when both
                // key and password were set.
                encrypted = Base64.decode(UPBlowFish.encrypt(password.trim(), loginKey).replaceAll("\r|\n", ""), Base64.DEFAULT);
            }

            if (token != null) {
                tokens = Base64.decode(token, Base64.DEFAULT);
            }
        } catch (Exception e) {
            UPMarketLog.e(context, "UPMarketSDKUser", e.getMessage());
        }
        callback.sendRequest(MarketRequestFactory.getUserLoginRequest(context, encrypted, tokens, null));
    }

    public void handleLoginResponse(BasicHqAgent.UserLoginResponse response) {
        // A missing response or body changes no state and sends no broadcast.
        if (response == null || response.stRsp == null) {
            UPMarketLog.e(context, "UPMarketSDKUser", "---L2 login failed---");
        } else {
            HUserLoginRsp stRsp = response.stRsp;
            if (stRsp.eStatus == 0) {
                UPMarketLog.d(context, "UPMarketSDKUser", "---L2 login success---");
                sendLoginBroadcast("velrodor.sdk.market.ACTION_L2_LOGIN_SUCCESS");
            } else if (stRsp.eStatus == 3) {
                UPMarketLog.d(context, "UPMarketSDKUser", "receive L2 kick off msg, switch to L1 !");
                callback.setL2Active(false, null);
                sendLoginBroadcast("velrodor.sdk.market.ACTION_L2_KICK_OFF");
            } else {
                UPMarketLog.e(context, "UPMarketSDKUser", "---L2 login failed--- status=" + response.stRsp.eStatus);
                callback.setL2Active(false, null);
                sendLoginBroadcast("velrodor.sdk.market.ACTION_L2_LOGIN_FAILED");
            }
        }
    }

    private void sendLoginBroadcast(String action) {
        Intent intent = new Intent(action);
        // Limiting the intent to this app's own package keeps the broadcast from reaching other
        // apps.
        intent.setPackage(context.getPackageName());
        if (!TextUtils.isEmpty(token)) {
            intent.putExtra("token", token);
        }
        context.sendBroadcast(intent);
    }

    public interface LoginCallback {
        void sendRequest(UPMarketRequest request);

        void setL2Active(boolean active, String token);
    }
}
