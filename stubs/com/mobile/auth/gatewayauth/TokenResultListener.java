/*
 * Stand-in for the Aliyun one-tap login SDK (gatewayauth; vendor library, not served). One-tap
 * login needs the carrier gateway and the vendor's server: here it is never available, and every
 * token request fails through TokenResultListener.onTokenFailed.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
