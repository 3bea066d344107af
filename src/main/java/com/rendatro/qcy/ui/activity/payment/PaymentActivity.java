/*
 * Gates a recharge request behind login, an "openRecharge" config switch and the user's compliance
 * state, then hands the incoming extras to PaymentCoreActivity. showRechargeDialog reads the
 * stored "answer" and "registration" values and either pays at once or prompts toward the
 * registration and evaluation screens. pendingResults records which steps were offered; starting a
 * step removes its code, and the dismiss listeners and next() read what remains. onActivityResult
 * chains finished steps into payment and passes PaymentCoreActivity's result back to the caller.
 */
package com.rendatro.qcy.ui.activity.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.PaymentEvaluate;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceFlowManager;
import com.rendatro.qcy.ui.activity.compliance.ComplianceStep;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.CacheUtil;
import com.briterel.router.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理充值前的信息登记与风险测评，完成后跳转到支付页面
 *
 */
@Route(scheme = "qcyzt", host = "rechargeDialog")
public class PaymentActivity extends Activity implements ComplianceStep {

    /**
     * These request codes also serve as markers in pendingResults; payment itself uses request
     * code 10000.
     */
    public static final int LOGGING_REQUEST_CODE = 100;
    public static final int EVALUATE_REQUEST_CODE = 101;

    // 待返回结果
    public final List<Integer> pendingResults = new ArrayList<>(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PaymentCoreActivity.checkParams(getIntent())) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (SessionManager.getInstance().isLogin(this)) {
                // The switch defaults to "0", so recharge stays closed when the value is missing;
                // only the exact string "1" opens it.
                if ("1".equals(CacheUtil.getConfigStringOrDefault(this, "openRecharge", "0"))) {
                    showRechargeDialog();
                } else {
                    Toast.makeText(this, "暂时还没有充值功能", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                // This activity finishes after starting login, so the recharge must be requested
                // again once the user has logged in.
                startActivity(new Intent(this, LoginProxyActivity.class));
                finish();
            }
        }
    }

    /**
     * There are four cases. Level -1 with registration not "1" shows tips1 and marks both steps.
     * Registration "1" with any other level pays at once. Registration "1" with level -1 shows
     * tips3 and marks evaluation. Any other combination shows tips2 and marks registration.
     */
    public final void showRechargeDialog() {
        String answer = SessionManager.getInstance().getUserValue(PaymentActivity.this, "answer");
        String register = SessionManager.getInstance().getUserValue(PaymentActivity.this, "registration");
        final PaymentEvaluate evaluate = PaymentEvaluate.swapEvaluate(answer);
        if (evaluate.level == -1 && !"1".equals(register)) {
            Spanned spanned = Html.fromHtml(getResources().getString(R.string.pay_states_tips1));
            TextView textView = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
            textView.setText(spanned);
            // Both codes are added so that, once registration starts and removes its own code,
            // evaluation remains for next() to offer.
            pendingResults.add(LOGGING_REQUEST_CODE);
            pendingResults.add(EVALUATE_REQUEST_CODE);

            Dialog dialog =
                    new ActionDialog.Builder(this).setCustomView(textView).setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            launchLoggingInfo(PaymentActivity.this);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create();
            // Both buttons call dismiss; this listener finishes only if registration was not started.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (pendingResults.contains(LOGGING_REQUEST_CODE)) {
                        finish();
                    }
                }
            });
            dialog.show();
        } else if ("1".equals(register)) {
            if (evaluate.level != -1) {
                startPaymentCore();
            } else {
                Spanned spanned = Html.fromHtml(getResources().getString(R.string.pay_states_tips3));
                TextView textView = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
                textView.setText(spanned);
                pendingResults.add(EVALUATE_REQUEST_CODE);
                Dialog dialog =
                        new ActionDialog.Builder(this).setCustomView(textView).setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                launchEvaluateRequest(PaymentActivity.this);
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).create();
                // startEvaluateRequest removes this code, so finding it still here means
                // evaluation was never started and the screen closes.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (pendingResults.contains(EVALUATE_REQUEST_CODE)) {
                            finish();
                        }
                    }
                });
                dialog.show();
            }
        } else {
            Spanned spanned = Html.fromHtml(getResources().getString(R.string.pay_states_tips2));
            TextView textView = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
            textView.setText(spanned);
            pendingResults.add(LOGGING_REQUEST_CODE);
            Dialog dialog =
                    new ActionDialog.Builder(this).setCustomView(textView).setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            launchLoggingInfo(PaymentActivity.this);
                        }

                        @Override
                        public void onNo(Dialog dialog) {

                            dialog.dismiss();
                        }
                    }).create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (pendingResults.contains(LOGGING_REQUEST_CODE)) {
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    public final void startPaymentCore() {
        Intent paramsIntent = getIntent();
        Intent accountIntent = new Intent(this, PaymentCoreActivity.class);
        // replaceExtras copies every extra of the incoming intent, the same extras that
        // checkParams accepted in onCreate.
        accountIntent.replaceExtras(paramsIntent);
        startActivityForResult(accountIntent, 10000);
    }

    public final void startLoggingInfo() {
        Intent intent = new Intent(PaymentActivity.this, LoggingInfoActivity.class);
        ComplianceFlowManager.getInstance().passKey(this, intent);
        startActivityForResult(intent, LOGGING_REQUEST_CODE);
        // The Integer cast selects List.remove(Object); an int would make remove(100) an index and
        // throw IndexOutOfBoundsException on this small list.
        pendingResults.remove((Integer) LOGGING_REQUEST_CODE);
    }

    public final void startEvaluateRequest() {
        Intent intent = new Intent(PaymentActivity.this, EvaluateRequestActivity.class);
        ComplianceFlowManager.getInstance().passKey(this, intent);
        startActivityForResult(intent, EVALUATE_REQUEST_CODE);
        pendingResults.remove((Integer) EVALUATE_REQUEST_CODE);
    }

    public static void launchLoggingInfo(PaymentActivity activity) {
        activity.startLoggingInfo();
    }

    public static void launchEvaluateRequest(PaymentActivity activity) {
        activity.startEvaluateRequest();
    }

    /**
     * For the registration request, RESULT_FIRST_USER comes from next() when registration hands
     * over to evaluation. It is ignored so the evaluation's result decides what happens, and any
     * other non-OK code finishes. Payment's result and data are forwarded unchanged to the caller.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGGING_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startPaymentCore();
            } else if (resultCode != Activity.RESULT_FIRST_USER) {
                finish();
            }
        } else if (requestCode == EVALUATE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                startPaymentCore();
            } else {
                finish();
            }
        } else if (requestCode == 10000) {
            setResult(resultCode, data);
            finish();
        }
    }

    /**
     * For a LoggingInfoActivity, a non-empty pendingResults means evaluation is still owed. In
     * showRechargeDialog's first case both codes were added and only registration's was removed,
     * leaving one code. In the tips2 case the list is empty, so registration returns RESULT_OK and
     * onActivityResult opens payment.
     */
    @Override
    public void next(final Activity activity) {
        if (activity instanceof LoggingInfoActivity) {
            if (pendingResults.size() > 0) {

                new ActionDialog.Builder(activity).setMessage("信息登记成功！您还需要风险测评，是否现在开始测评？").setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        launchEvaluateRequest(PaymentActivity.this);
                        // Evaluation is launched before this screen finishes with
                        // RESULT_FIRST_USER, which onActivityResult skips so the flow stays open.
                        activity.setResult(Activity.RESULT_FIRST_USER);
                        activity.finish();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                        // RESULT_CANCELED makes onActivityResult finish this activity as well.
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    }
                }).create().show();
            } else {
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } else {
            // Any other activity gets RESULT_OK, which leads onActivityResult to payment under the
            // evaluation request code.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
