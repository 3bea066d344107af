/*
 * Fetches how many users the current user has invited through an app share and hands the count
 * back on the main thread. A single lazily created instance owns the UserRelationAgent and a
 * main-looper Handler. requestInviteCount fills a request with the user's uid and enqueues it. It
 * then copies the return code and count from the nested response into an InviteData and posts the
 * callback.
 */
package com.velrodor.common.share;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.CRM.GetUserInviteUserCountData;
import com.velrodor.taf.protocol.CRM.GetUserInviteUserCountReq;
import com.velrodor.taf.protocol.CRM.GetUserInviteUserCountRsp;
import com.velrodor.taf.protocol.CRM.UserRelationAgent;

/**
 * 分享邀请管理类
 *
 */
public final class UPShareInviteManager {

    public interface InviteCallback {
        void callback(InviteData data);
    }

    /**
     * Both fields default to 0, so a response without a result or data leaves count at 0.
     */
    public class InviteData {
        private int retCode;
        private int count;

        public int getCount() {
            return count;
        }

        public boolean isSuccessful() {
            return retCode == 0;
        }
    }

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UPShareInviteManager sInstance;

    private UserRelationAgent mAgent;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private UPShareInviteManager(Context context) {
        mAgent = new UserRelationAgent(context, "UserRelationServer");
    }

    /**
     * Only the first caller's context is used to build the agent; later contexts are ignored once
     * the instance exists.
     */
    private static UPShareInviteManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPShareInviteManager.class) {
                if (sInstance == null) {
                    sInstance = new UPShareInviteManager(context);
                }
            }
        }
        return sInstance;
    }

    public static void requestInviteCount(Context context, InviteCallback callback) {
        UPShareInviteManager mgr = getInstance(context);
        mgr.requestUserInviteCount(context, callback);
    }

    private void requestUserInviteCount(Context context, final InviteCallback callback) {
        UPUser user = UPUserManager.getUser(context);
        GetUserInviteUserCountReq request = new GetUserInviteUserCountReq();
        request.business = "appshare";
        // With no logged-in user the request goes out with an empty user name.
        request.userName = user != null ? user.uid : "";
        mAgent.newGetUserInviteUserCountRequest(request).enqueue(new TAFCallback<UserRelationAgent.GetUserInviteUserCountResponse>() {
            @Override
            public void onResponse(TAFRequest<UserRelationAgent.GetUserInviteUserCountResponse> request, TAFResponse<UserRelationAgent.GetUserInviteUserCountResponse> response) {
                InviteData data = new InviteData();
                // retCode is copied only from a successful response that has a result; count also
                // needs stRsp and its data to be present.
                if (response.isSuccessful() && response.result != null) {
                    data.retCode = response.result._ret;
                    GetUserInviteUserCountRsp rsp = response.result.stRsp;
                    if (rsp != null) {
                        GetUserInviteUserCountData rspData = rsp.data;
                        if (rspData != null) {
                            data.count = rspData.count;
                        }
                    }
                }
                callOnMainThread(callback, data);
            }
        });
    }

    /**
     * Posting to the main-looper Handler lets callers update UI directly from the callback,
     * whatever thread the response arrived on.
     */
    private void callOnMainThread(final InviteCallback callback, final InviteData data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.callback(data);
            }
        });
    }
}
