/*
 * Bridges Cordova JavaScript calls to native Android code: execute matches the action name and
 * passes arguments, read by position from CordovaArgs, to one private method per action. The
 * jumpToWechat action opens another app's launcher activity by explicit intent. onDestroy
 * unregisters the payment receiver kept in an instance field and then clears that field.
 */
package com.briterel.cordova.plugin.wechat;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;

public class WechatPlugin extends CordovaPlugin {

    private CallbackContext callbackContext;
    private PaymentReceiver paymentReceiver;

    /**
     * Arguments are read before the action method runs, so too few of them makes getString throw
     * JSONException out of execute; for example, pay reads indexes 0 to 6, so six arguments fail
     * on index 6. Returning false tells Cordova the action is unknown.
     */
    @Override
    public boolean execute(String action, CordovaArgs args, CallbackContext callbackContext) throws JSONException {
        boolean flag = true;
        if ("pay".equals(action)) {
            this.pay(args.getString(0), args.getString(1), args.getString(2), args.getString(3), args.getString(4), args.getString(5), args.getString(6), callbackContext);
        } else if ("openMiniProgram".equals(action)) {
            // Index 2 is read with getInt, so a value that can't be read as a number also throws.
            this.openMiniProgram(args.getString(0), args.getString(1), args.getInt(2), callbackContext);
        } else if ("share".equals(action)) {
            this.share(args.getString(0), args.getString(1), args.getString(2), args.getString(3), args.getString(4), args.getString(5), args.getString(6), args.getString(7), callbackContext);
        } else if ("isWXAppInstalled".equals(action)) {
            this.isWxAppInstalled(callbackContext);
        } else if ("jumpToWechat".equals(action)) {
            this.launchWeChat();
        } else {
            flag = false;
        }
        return flag;
    }

    private void pay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String package_value, String sign, CallbackContext callbackContext) {
    }

    private void openMiniProgram(String userName, String path, int miniProgramType, CallbackContext callbackContext) {
    }

    private void share(String title, String description, String imageUrl, String webPageUrl, String scene, String mediaTagName, String messageAction, String messageExt, CallbackContext callbackContext) {
    }

    private void isWxAppInstalled(CallbackContext callbackContext) {
    }

    private void launchWeChat() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // Starts the target in its own task rather than on top of the Cordova activity's back
            // stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            cordova.getActivity().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPaymentReceiver(cordova.getActivity());
    }

    private void registerPaymentReceiver(Context context) {
    }

    private void unregisterPaymentReceiver(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(paymentReceiver);
        paymentReceiver = null;
    }

    /**
     * Inner, non-static class with a private constructor: only WechatPlugin code can create one,
     * and each instance keeps a reference to its plugin.
     */
    public class PaymentReceiver extends BroadcastReceiver {
        private PaymentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }
}
