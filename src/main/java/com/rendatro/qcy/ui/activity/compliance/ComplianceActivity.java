/*
 * Gates an action behind a server-side confirmation for one teacher and certificate, and reports
 * the outcome to the callback that check attaches to the launch intent. onCreate finishes at once
 * when the certificate is cached as confirmed in the confirming_config preferences. Otherwise it
 * registers with ComplianceFlowManager and posts confirmingOrder. The reply status queues
 * registration and evaluation steps behind an explanation dialog, shows a message, opens a web
 * page, or confirms. Steps are started for a result, and onActivityResult turns their outcome into
 * dispatchResult or dispatchCancelled, then finish.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ComplianceActivity extends Activity implements ComplianceStep {
    /**
     * Extra keys that onCreate reads back.
     */
    public static final String TEACHER_ID_EXTRA = "product_compliance_teacher_id";
    public static final String CERTIFICATE_EXTRA = "product_compliance_certificate";

    /**
     * Request codes for startActivityForResult. REQUEST_LOGGING and REQUEST_EVALUATE also serve as
     * step markers queued in pendingResults.
     */
    public final static int REQUEST_LOGGING = 100;
    public final static int REQUEST_EVALUATE = 101;
    public final static int REQUEST_WEB = 200;

    /**
     * Ordered queue of steps still to run. startLogging and startEvaluate remove their own code
     * once launched, so a code left over tells next that another step follows. Example: status -3
     * gives [100, 101], and startLogging leaves [101].
     */
    public final List<Integer> pendingResults = new ArrayList<Integer>(2);

    /**
     * Entry point that attaches callback to the intent before starting. finishWithResult and
     * finishAsConfirmed are the only places here that report back through the registry.
     */
    public static void check(Activity a, String teacherId, String certificate, ActivityCallbackRegistry.ActivityCallback callback) {
        Intent i = new Intent();
        i.putExtra(TEACHER_ID_EXTRA, teacherId);
        i.putExtra(CERTIFICATE_EXTRA, certificate);

        ActivityCallbackRegistry cr = ActivityCallbackRegistry.getInstance();
        cr.attachCallback(i, callback);
        i.setClass(a, ComplianceActivity.class);
        a.startActivity(i);
    }

    private static final String CFG_NAME = "confirming_config";
    public static void clear(Context c) {
        SharedPreferences sp = c.getSharedPreferences(CFG_NAME, Context.MODE_PRIVATE);
        // commit writes synchronously, so the cache is empty by the time clear returns.
        sp.edit().clear().commit();
    }

    /**
     * Drops one certificate's cached confirmation. Null or empty certificates are ignored, and
     * apply writes in the background.
     */
    public static void remove(Context context, String certificate) {
        if (certificate != null && !"".equals(certificate)) {
            SharedPreferences sp = context.getSharedPreferences(CFG_NAME, MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(certificate);
            editor.apply();
        }
    }

    /**
     * A certificate counts as confirmed only when its key holds true. Null, empty or unknown
     * certificates give false.
     */
    public final boolean isConfirmed(Context context, String certificate) {
        if (certificate != null && !"".equals(certificate)) {
            SharedPreferences sp = context.getSharedPreferences(CFG_NAME, Context.MODE_PRIVATE);
            return sp.getBoolean(certificate, false);
        }

        return false;
    }

    /**
     * Caches a confirmation under the certificate key so later checks skip the server. Null or
     * empty certificates are not stored.
     */
    public final void saveConfirmingState(Context c, String certificate) {
        if (certificate != null && !"".equals(certificate)) {
            SharedPreferences sp = c.getSharedPreferences(CFG_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(certificate, true);
            editor.commit();
        }
    }

    /**
     * Reports a cancel, with cancelMessage as the reason or null, and then closes this activity.
     */
    public final void finishWithResult(String cancelMessage) {
        ActivityCallbackRegistry cr = ActivityCallbackRegistry.getInstance();
        cr.dispatchCancelled(this, cancelMessage);
        finish();
    }

    /**
     * Reports success with null data and then closes.
     */
    public final void finishAsConfirmed() {
        ActivityCallbackRegistry cr = ActivityCallbackRegistry.getInstance();
        cr.dispatchResult(this, null);
        finish();
    }

    @Override
    public void next(Activity activity) {
        // Receives the finishing step activity. After registration, if evaluation is still queued,
        // the user may start it now. Result 1 keeps this activity waiting; result 0, which is
        // RESULT_CANCELED, makes onActivityResult cancel the flow.
        if (activity instanceof LoggingInfoActivity) {
            if (pendingResults.size() > 0) {
                new ActionDialog.Builder(activity).setMessage("信息登记成功！您还需要风险测评，是否现在开始测评？").setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        startEvaluate();
                        activity.setResult(1);
                        activity.finish();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                        activity.setResult(0);
                        activity.finish();
                    }
                }).create().show();
            } else {
                // -1 is the value of RESULT_OK.
                activity.setResult(-1);
                activity.finish();
            }
        } else {
            activity.setResult(-1);
            activity.finish();
        }
    }

    /**
     * Opens the agreement page. ConfirmingWebActivity returns RESULT_OK only when the page
     * navigates to its finish URL.
     */
    public final void openWebPage(String url) {
        Intent i = new Intent(this, ConfirmingWebActivity.class);
        i.putExtra("url", url);

        ComplianceFlowManager cfm = ComplianceFlowManager.getInstance();
        cfm.passKey(this, i);

        startActivityForResult(i, REQUEST_WEB);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A web result of OK is the only step outcome that confirms; every other result handled
        // here cancels.
        if (requestCode == REQUEST_WEB) {
            if (resultCode == RESULT_OK) {
                finishAsConfirmed();
            } else {
                finishWithResult(null);
            }
        } else if (requestCode == REQUEST_LOGGING) {
            if (resultCode == RESULT_OK) {
                finishWithResult(null);
            } else if (resultCode != 1) { // 1：已从登记页转入风险测评
                finishWithResult(null);
            }
        } else if (requestCode == REQUEST_EVALUATE) {
            // Any evaluation result, OK included, ends with a cancel dispatch.
            finishWithResult(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String teacherId = getIntent().getStringExtra(TEACHER_ID_EXTRA);
        String certificate = getIntent().getStringExtra(CERTIFICATE_EXTRA);

        // A missing teacher id cancels at once, before any server call.
        if (TextUtils.isEmpty(teacherId) || TextUtils.isEmpty(teacherId)) {
            finishWithResult(null);
            finish();
            return;
        }

        // A cached confirmation skips both the flow manager and the server call.
        if (isConfirmed(this, certificate)) {
            finishAsConfirmed();
        } else {
            ComplianceFlowManager cfm = ComplianceFlowManager.getInstance();
            // Registers this activity with ComplianceFlowManager before any step is launched
            // through passKey.
            cfm.register(this, this);

            checkConfirmingOrder(teacherId, certificate);
        }
    }

    public static void onCsrcDialogCancel(DialogInterface dialog) {
        // 不做处理
    }

    public final void startEvaluate() {
        Intent i = new Intent(this, EvaluateRequestActivity.class);
        ComplianceFlowManager cfm = ComplianceFlowManager.getInstance();
        cfm.passKey(this, i);

        startActivityForResult(i, REQUEST_EVALUATE);
        // The (Integer) cast picks remove(Object). Without it, remove(int) would treat 101 as an
        // index and throw.
        pendingResults.remove((Integer) REQUEST_EVALUATE);
    }

    public final void startLogging() {
        Intent i = new Intent(this, LoggingInfoActivity.class);
        ComplianceFlowManager cfm = ComplianceFlowManager.getInstance();
        cfm.passKey(this, i);

        startActivityForResult(i, REQUEST_LOGGING);
        pendingResults.remove((Integer) REQUEST_LOGGING);
    }

    /**
     * Runs the first queued step. An empty queue cancels silently; an unknown code cancels with a
     * message.
     */
    public final void processPendingResults() {
        if (pendingResults.size() == 0) {
            finishWithResult(null);
        } else {
            Integer requestCode = pendingResults.get(0);
            if (requestCode == REQUEST_LOGGING) {
                startLogging();
            } else if (requestCode == REQUEST_EVALUATE) {
                startEvaluate();
            } else {
                finishWithResult("未知异常");
            }
        }
    }

    /**
     * Used for status 1. The yes button only dismisses the dialog, and every dismissal, by button
     * or otherwise, reaches onDialogDismissed and cancels.
     */
    public final void showConfirmDialog(CharSequence message) {
        new ActionDialog.Builder(this).setMessage(message)
                .setOnDismissListener(this::onDialogDismissed).setYesListener((dialog -> dialog.dismiss()))
                .create().show();
    }

    private void onDialogDismissed(DialogInterface ignore) {
        finishWithResult(null);
    }

    /**
     * Explains the queued steps: yes starts them and no cancels. The dismiss listener does
     * nothing, so only the two buttons move the flow on.
     */
    public final void showCsrcDialog(CharSequence message) {
        TextView contentView = (TextView)getLayoutInflater().inflate(R.layout.include_csrc_dialog_content, null);
        contentView.setText(message);

        new ActionDialog.Builder(this)
            .setCustomView(contentView)
            .setOnDismissListener(ComplianceActivity::onCsrcDialogCancel)
            .setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    processPendingResults();
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                    finishWithResult(null);
                }
            }).create().show();
    }

    /**
     * Posts teacherId as bigNameId and branches on the status in the reply.
     */
    public final void checkConfirmingOrder(final String teacherId, final String certificate) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.loading));

        String url = "/api/business/pay/confirmingOrder.do";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bigNameId", teacherId);

        ApiClient.getInstance().postRequest(params, url, new RequestCallback<JSONObject>(this) {
            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);

                loadingView.dismiss();

                // optInt falls back to 0, so a reply with no status takes the final branch and
                // confirms.
                int status = result.optInt("status", 0);
                int isEverRecharge = result.optInt("isEverRecharge", 0);

                // -3 queues registration and then evaluation, -2 queues registration only, and -1
                // queues evaluation only. Each shows its own explanation text before the steps
                // run.
                if (status == -3) {
                    pendingResults.add(REQUEST_LOGGING);
                    pendingResults.add(REQUEST_EVALUATE);
                    showCsrcDialog(Html.fromHtml(getResources().getString(R.string.buy_states_tips1)));
                } else if (status == -2) {
                    pendingResults.add(REQUEST_LOGGING);
                    showCsrcDialog(Html.fromHtml(getResources().getString(R.string.buy_states_tips2)));
                } else if (status == -1) {
                    pendingResults.add(REQUEST_EVALUATE);
                    showCsrcDialog(Html.fromHtml(getResources().getString(R.string.buy_states_tips3)));
                } else if (status == 1) {
                    showConfirmDialog(result.optString("message"));
                } else if (status == 2) {
                    openWebPage(result.optString("link", ""));
                } else {
                    // The confirmation is cached only when isEverRecharge is 1; otherwise the next
                    // check asks the server again.
                    if (isEverRecharge == 1) {
                        saveConfirmingState(getApplication(), certificate);
                    }

                    finishAsConfirmed();
                }
            }

            @Override
            public void onFailure(int errorCode, int requestCode, String error, String rawData) {
                super.onFailure(errorCode, requestCode, error, rawData);

                loadingView.dismiss();
                // A failed request cancels, with the error text as the message.
                finishWithResult(error);
            }
        });
    }
}
