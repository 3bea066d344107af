/*
 * JavaScript plugin named "Pay". payOrder saves the callback ID, maps payType to a channel number
 * and starts payment. The result comes back as the global "UPPay.ACTION_PAY_FINISHED" broadcast. A
 * static receiver, registered once on the application context, copies that intent under a local
 * action. Each plugin's local receiver then shows a toast and answers its saved callback once. The
 * static receiver is shared through a count that rises in onInit and falls in onDestroy.
 * isPayAvailable answers right away.
 */
package com.velrodor.common.webview.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.R;
import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.sdk.open.UPOpenManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件
 */
public class PayPlugin extends UPHybridPlugin {

    private static final String ACTION_PAY_FINISHED = "com.velrodor.common.webview.plugin.ACTION_PAY_FINISHED";
    // 静态变量
    private static BroadcastReceiver sStaticReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Copying the incoming Intent keeps the result extras while only the action changes.
            Intent i = new Intent(intent);
            i.setAction(ACTION_PAY_FINISHED);
            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
        }
    };
    /**
     * Plugin instances between onInit and onDestroy; the static receiver is registered on the step
     * from 0 to 1 and removed on the step from 1 to 0.
     */
    private static int sRegisterCount = 0;

    /**
     * Only one payment can be pending per plugin; a new payOrder overwrites the earlier ID.
     */
    private String mCallbackId;

    private final BroadcastReceiver mUPPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(ACTION_PAY_FINISHED, intent.getAction())) {
                // Every registered plugin receives each broadcast, but only one with a pending
                // payOrder responds.
                if (!TextUtils.isEmpty(mCallbackId)) {
                    // A missing result extra defaults to -1 and is treated as a failure.
                    int result = intent.getIntExtra("UPPay.EXTRA_RESULT", -1);
                    String errorMsg = intent.getStringExtra("UPPay.EXTRA_ERROR_MESSAGE");

                    String toastMsg = context.getResources().getString(R.string.up_common_webview_pay_result_error);
                    int callbackResult = -1;

                    // Codes other than 0, -1 and -2, for example 3, keep the default error toast
                    // and report -1.
                    if (result == 0) {
                        // 支付成功
                        toastMsg = context.getResources().getString(R.string.up_common_webview_pay_result_ok);
                        callbackResult = 0;
                    } else if (result == -1) {
                        // 支付失败
                        toastMsg = TextUtils.isEmpty(errorMsg) ? context.getResources().getString(R.string.up_common_webview_pay_result_error) : errorMsg;
                        callbackResult = -1;

                    } else if (result == -2) {
                        // 取消支付
                        toastMsg = context.getResources().getString(R.string.up_common_webview_pay_result_cancel);
                        callbackResult = -2;
                    }

                    UPToast.makeText(context, toastMsg, Toast.LENGTH_SHORT).show();

                    try {
                        JSONObject json = new JSONObject();
                        json.put("ret", callbackResult);
                        sendSuccessResult(mCallbackId, json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Cleared so a repeated broadcast cannot answer the same callback twice.
                    mCallbackId = null;
                }
            }
        }
    };

    public PayPlugin() {
        super("Pay");
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "payOrder")) {
            // 支付
            mCallbackId = callbackId;
            String payType = args.has("payType") ? args.getString("payType") : "";
            String payInfo = args.has("payInfo") ? args.getString("payInfo") : "";

            // payType映射为支付渠道
            int channel = 0;
            // "1" maps to 2, "5" to 1 and "12" to 3; any other or missing payType stays 0.
            if (TextUtils.equals(payType, "1")) {
                channel = 2;
            } else if (TextUtils.equals(payType, "5")) {
                channel = 1;
            } else if (TextUtils.equals(payType, "12")) {
                channel = 3;
            }

            // The plugin context must be an Activity, or this cast throws.
            UPOpenManager.startPay((Activity) mContext, channel, payInfo);
        } else if (TextUtils.equals(action, "isPayAvailable")) {
            // optString returns an empty string when payType is missing, which maps to channel 0.
            String payType = args.optString("payType");
            // payType映射为支付渠道
            int channel = 0;
            if (TextUtils.equals(payType, "1")) {
                channel = 2;
            } else if (TextUtils.equals(payType, "5")) {
                channel = 1;
            } else if (TextUtils.equals(payType, "12")) {
                channel = 3;
            }
            JSONObject json = new JSONObject();
            json.put("ret", UPOpenManager.isPaymentAvailable(mContext, channel) ? 0 : -1);
            sendSuccessResult(callbackId, json);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Decremented before the check, so only the last plugin instance removes the shared
        // receiver.
        sRegisterCount--;

        if (sRegisterCount == 0) {
            mContext.getApplicationContext().unregisterReceiver(sStaticReceiver);
        }

        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mUPPayReceiver);
    }

    @Override
    public void onInit() {
        super.onInit();

        if (sRegisterCount == 0) {
            IntentFilter filter = new IntentFilter("UPPay.ACTION_PAY_FINISHED");
            // On Android 13 and later, registration passes RECEIVER_NOT_EXPORTED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mContext.getApplicationContext().registerReceiver(sStaticReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.getApplicationContext().registerReceiver(sStaticReceiver, filter);
            }
        }
        sRegisterCount++;

        // Registered per instance and removed in onDestroy, so it never outlives its plugin.
        IntentFilter filter = new IntentFilter(ACTION_PAY_FINISHED);
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mUPPayReceiver, filter);
    }
}
