/*
 * Acts as the routed recharge entry (scheme "qcyzt", host "recharge") and opens RechargeActivity
 * only after login, a config switch and two compliance steps: personal information registration
 * and risk evaluation. onCreate checks login and the switch, registers with ComplianceFlowManager
 * and calls checkPaymentStatus. That method reads two session values and either opens the recharge
 * screen or shows a dialog offering the missing step. pendingRequestCodes records which steps are
 * still owed. next, the ComplianceStep callback, uses it to chain registration into evaluation,
 * and onActivityResult turns each step's result into either opening RechargeActivity or finishing.
 */
package com.rendatro.qcy.ui.activity.payment;

import android.app.Activity;
import android.app.Dialog;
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
 * 操作流程
 * 登录 -> 未登记 -> 单独的登记人员信息 -> 未测评 -> 单独的风险测评 -> 正常的充值流程
 */
@Route(host = "recharge", scheme = "qcyzt")
public class RechargeProxyActivity extends Activity implements ComplianceStep {

    public static final int REQUEST_LOGGING_INFO = 100;
    public static final int REQUEST_EVALUATE = 101;

    /**
     * Holds the steps the chosen dialog path requires but has not yet launched; each start method
     * removes its own code after launching. If the list is non-empty when next sees
     * LoggingInfoActivity, evaluation is still owed.
     */
    public final List<Integer> pendingRequestCodes = new ArrayList<>(2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login the proxy hands off to the login proxy and closes itself.
        if (!SessionManager.getInstance().isLogin(this)) {
            //未登录
            Intent intent = new Intent(this, LoginProxyActivity.class);
            startActivity(intent);
            finish();
            return;
        }

        // Recharge opens only when the "openRecharge" config is exactly "1"; a missing value
        // defaults to "0" and counts as switched off.
        String openState = CacheUtil.getConfigStringOrDefault(this, "openRecharge", "0");
        if (!"1".equals(openState)) {
            //不开启充值
            Toast.makeText(this, "暂时还没有充值功能", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        //已登录
        ComplianceFlowManager.getInstance().register(this, this);
        // The registration just above must come first, because the start methods pass
        // ComplianceFlowManager's key to the step activities through passKey.
        checkPaymentStatus();
    }

    /**
     * 测评状态检测
     */
    public final void checkPaymentStatus() {
        // Level −1 means no evaluation, and registration "1" means registered. Neither gives both
        // codes; unregistered alone gives registration; unevaluated alone gives evaluation; both
        // done opens RechargeActivity. Every dialog's "no" finishes the proxy.
        SessionManager sessionManager = SessionManager.getInstance();
        PaymentEvaluate paymentEvaluate =
                PaymentEvaluate.swapEvaluate(sessionManager.getUserValue(this, "answer"));
        String csrcResponse = sessionManager.getUserValue(this, "registration");

        if (paymentEvaluate.level == -1 && !"1".equals(csrcResponse)) {
            //未登记也未测评
            Spanned evaluateRichText = Html.fromHtml(getResources().getString(R.string.pay_states_tips1));
            TextView csrcDialogContent = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
            csrcDialogContent.setText(evaluateRichText);

            // Starting registration removes 100 and leaves 101, so next later offers evaluation
            // once registration completes.
            pendingRequestCodes.add(REQUEST_LOGGING_INFO);
            pendingRequestCodes.add(REQUEST_EVALUATE);

            //弹窗提示
            Dialog dialog = new ActionDialog.Builder(this)
                    .setCustomView(csrcDialogContent)
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            startLoggingInfo();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            dialog.show();
        } else if (!"1".equals(csrcResponse)) {
            //未登记，有测评
            Spanned evaluateRichText = Html.fromHtml(getResources().getString(R.string.pay_states_tips2));
            TextView csrcDialogContent = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
            csrcDialogContent.setText(evaluateRichText);

            // Only registration is owed here, so next finds the list empty and returns RESULT_OK
            // straight away.
            pendingRequestCodes.add(REQUEST_LOGGING_INFO);

            //弹窗提示
            Dialog dialog = new ActionDialog.Builder(this)
                    .setCustomView(csrcDialogContent)
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // 继续下一步，登记个人信息
                            startLoggingInfo();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            dialog.show();
        } else if (paymentEvaluate.level == -1) {
            //已登记，未测评
            Spanned evaluateRichText = Html.fromHtml(getResources().getString(R.string.pay_states_tips3));
            TextView csrcDialogContent = (TextView) View.inflate(this, R.layout.include_csrc_dialog_content, null);
            csrcDialogContent.setText(evaluateRichText);

            // Evaluation goes through onActivityResult directly; next is not consulted for pending
            // codes in this branch.
            pendingRequestCodes.add(REQUEST_EVALUATE);

            //弹窗提示，是否立即测评
            Dialog dialog = new ActionDialog.Builder(this)
                    .setCustomView(csrcDialogContent)
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // 继续下一步，风险测评
                            startEvaluateRequest();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).create();
            dialog.show();
        } else {
            //已登记也测评
            startActivity(new Intent(this, RechargeActivity.class));
            finish();
        }
    }

    public final void startLoggingInfo() {
        Intent intent = new Intent(this, LoggingInfoActivity.class);
        ComplianceFlowManager.getInstance().passKey(this, intent);
        startActivityForResult(intent, REQUEST_LOGGING_INFO);

        // Integer.valueOf selects remove(Object); remove(int) would treat 100 as an index and
        // throw on a list this short.
        pendingRequestCodes.remove(Integer.valueOf(REQUEST_LOGGING_INFO));
    }

    public final void startEvaluateRequest() {
        Intent intent = new Intent(this, EvaluateRequestActivity.class);
        ComplianceFlowManager.getInstance().passKey(this, intent);
        startActivityForResult(intent, REQUEST_EVALUATE);

        pendingRequestCodes.remove(Integer.valueOf(REQUEST_EVALUATE));
    }

    /**
     * RESULT_FIRST_USER from registration means next has already started evaluation from this
     * proxy. The proxy therefore stays open to receive the REQUEST_EVALUATE result; any other
     * non-OK result closes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGGING_INFO) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(this, RechargeActivity.class));
                finish();
            } else if (resultCode == RESULT_FIRST_USER) {
                // 继续下一步
            } else {
                finish();
            }
        } else if (requestCode == REQUEST_EVALUATE) {
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(this, RechargeActivity.class));
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void next(Activity stopAtActivity) {
        // When evaluation is still pending, the dialog is built on the registration activity,
        // since that activity is the one on screen. "Yes" starts evaluation from the proxy before
        // closing registration; "no" returns RESULT_CANCELED, which makes onActivityResult finish
        // the proxy.
        if (stopAtActivity instanceof LoggingInfoActivity) {
            if (pendingRequestCodes.size() > 0) {
                new ActionDialog.Builder(stopAtActivity)
                        .setMessage("信息登记成功！您还需要风险测评，是否现在开始测评？")
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                // 继续下一步，风险测评
                                startEvaluateRequest();
                                stopAtActivity.setResult(RESULT_FIRST_USER);
                                stopAtActivity.finish();
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                                stopAtActivity.setResult(RESULT_CANCELED);
                                stopAtActivity.finish();
                            }
                        }).create().show();
            } else {
                // Nothing is pending, so RESULT_OK lets onActivityResult open the recharge screen.
                stopAtActivity.setResult(RESULT_OK);
                stopAtActivity.finish();
            }
        } else {
            // Any other step activity, such as evaluation, reports success, which also leads to
            // the recharge screen.
            stopAtActivity.setResult(RESULT_OK);
            stopAtActivity.finish();
        }
    }
}
