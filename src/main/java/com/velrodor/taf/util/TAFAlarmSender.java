/*
 * Sends alarm notifications to the "notifypro" service. A caller creates a Builder with a context
 * and a category, sets the optional fields, and calls send. send copies those fields, plus the
 * device GUID and XUA from TAFManager, into a NotifyProSendReq. It then runs the request on
 * AsyncTask's shared thread pool, so send returns before the request finishes and the caller gets
 * no result back.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.os.AsyncTask;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.DataCenter.Header;
import com.velrodor.taf.protocol.DataCenter.NotifyProAgent;
import com.velrodor.taf.protocol.DataCenter.NotifyProSendReq;

/**
 * 报警发送器
 *
 */
public final class TAFAlarmSender {
    /**
     * 分类：行情
     */
    public static final int CATEGORY_MARKET = 1;
    /**
     * 分类：支付
     */
    public static final int CATEGORY_PAY = 2;

    /**
     * 分类：用户
     */
    public static final int CATEGORY_USER = 3;

    /**
     * 第二分类：微信支付
     */
    public static final int SUB_CATEGORY_PAY_WEIXIN = 1;
    /**
     * 第二分类：支付宝支付
     */
    public static final int SUB_CATEGORY_PAY_ALI = 2;
    /**
     * 第二分类：华为支付
     */
    public static final int SUB_CATEGORY_PAY_HUAWEI = 3;
    /**
     * 第二分类：苹果支付
     */
    public static final int SUB_CATEGORY_PAY_APPLE = 4;

    /**
     * 报警发送Builder
     */
    public static class Builder {
        /**
         * Used twice: once to read the header values and once to create the agent on the
         * background thread.
         */
        private Context context;
        /**
         * Copied unchecked into iCategoryId; the CATEGORY_ constants are the values defined here.
         */
        private int category;
        /**
         * Stays 0 unless setSubCategory is called; the title, desc and ext fields likewise stay
         * null when unset.
         */
        private int subCategory;
        private String title;
        private String desc;
        private String ext;

        public Builder(Context context, int category) {
            this.context = context;
            this.category = category;
        }

        /**
         * The request is built from the current field values at this moment, so setters called
         * afterwards do not change what is sent.
         */
        public void send() {
            TAFAlarmSender.send(this);
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setSubCategory(int subCategory) {
            this.subCategory = subCategory;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    private static NotifyProSendReq buildReq(Context context, Builder builder) {
        NotifyProSendReq req = new NotifyProSendReq();
        req.header = new Header();
        // The header lets the server identify the sending device and client version.
        req.header.sGuid = TAFManager.getGUIDString(context);
        req.header.sXua = TAFManager.getXUA(context);
        req.iCategoryId = builder.category;
        req.iSubCategoryId = builder.subCategory;
        req.sSubJect = builder.title;
        req.sContent = builder.desc;
        req.sExt = builder.ext;
        return req;
    }

    private static void send(Builder builder) {
        final Context context = builder.context;
        // The request is built on the calling thread; only the network call moves to the pool.
        final NotifyProSendReq req = buildReq(context, builder);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A new agent and request are created for every alarm.
                NotifyProAgent.SendRequest sendRequest = new NotifyProAgent(context, "notifypro").newSendRequest(req);
                TAFResponse<NotifyProAgent.SendResponse> response = sendRequest.execute();
                // The response is checked for transport success and a zero _ret code.
                if (response.isSuccessful() & response.result._ret == 0) {
                    new StringBuilder().append("Alarm Success: title=").append(req.sSubJect).append(", desc=").append(req.sContent).append(", ext=").append(req.sExt);
                } else {
                    new StringBuilder().append("Alarm Failed: title=").append(req.sSubJect).append(", desc=").append(req.sContent).append(", ext=").append(req.sExt);
                }
            }
        };
        // Runs the send on the shared AsyncTask pool, so it also competes with other tasks queued
        // there.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
    }
}
