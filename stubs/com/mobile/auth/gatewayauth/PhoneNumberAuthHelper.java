/*
 * Stand-in for the Aliyun one-tap login SDK (gatewayauth; vendor library, not served). One-tap
 * login needs the carrier gateway and the vendor's server: here it is never available, and every
 * token request fails through TokenResultListener.onTokenFailed.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    /** The code reported for every request: one-tap login is unavailable. */
    public static final String CODE_UNAVAILABLE = "-1";

    public static class Reporter {
        public boolean mLoggerEnable;

        public void setLoggerEnable(boolean enable) {
            mLoggerEnable = enable;
        }
    }

    public final Context mContext;
    public final Reporter mReporter = new Reporter();
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public TokenResultListener mListener;
    public AuthUIConfig mUIConfig;

    public PhoneNumberAuthHelper(Context context, TokenResultListener listener) {
        mContext = context;
        mListener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(context, listener);
    }

    public Reporter getReporter() {
        return mReporter;
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(TokenResultListener listener) {
        mListener = listener;
    }

    public void checkEnvAvailable(int type) {
    }

    /** Reports, on the main thread, that no token can be had. */
    public void getLoginToken(Context context, int timeout) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                TokenResultListener listener = mListener;
                if (listener != null) {
                    listener.onTokenFailed(failure());
                }
            }
        });
    }

    public static String failure() {
        try {
            return new JSONObject().put("code", CODE_UNAVAILABLE).put("msg", "one-tap login is not available").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        mUIConfig = config;
    }

    public void setAuthPageUseDayLight(boolean dayLight) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
