/*
 * Shows a yes/no ActionDialog with a recharge prompt. Yes dismisses it and opens
 * RechargeProxyActivity, and no only dismisses it; each choice is reported to the optional
 * listener as RESULT_RECHARGE or RESULT_CANCEL. The two shorter methods pass a fixed string
 * resource or the given text with no listener.
 */
package com.rendatro.qcy.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.payment.RechargeProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;

public class RechargeDialogHelper {

    public static void showBalanceLackTips(Context context) {
        showRechargeTips(context, context.getString(R.string.balances_lack_tips));
    }

    public static void showRechargeTips(Context context, String tips) {
        showRechargeDialog(context, tips, null);
    }

    public static void showRechargeDialog(final Context context, String tips, final RechargeResultListener listener) {
        new ActionDialog.Builder(context)
                .setMessage(tips)
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        // The activity is started from the given context without
                        // FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
                        Intent it = new Intent(context, RechargeProxyActivity.class);
                        context.startActivity(it);
                        // RESULT_RECHARGE is sent as soon as the recharge screen is started, not
                        // when a recharge finishes.
                        if (listener != null) {
                            listener.onResult(RESULT_RECHARGE);
                        }
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onResult(RESULT_CANCEL);
                        }
                    }
                })
                .create()
                .show();
    }

    public interface RechargeResultListener {
        void onResult(int result);
    }

    public static final int RESULT_CANCEL = -1;
    public static final int RESULT_RECHARGE = 0;
    public static final int RESULT_DONE = 1;
}
