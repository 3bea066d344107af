/*
 * Gates an order behind a server-side confirmation check at /api/business/pay/confirmingOrder.do,
 * remembering per-key approvals in the confirming_config SharedPreferences file.
 * requestConfirmation and confirmOrderFromFragment share the static lastRequestTime, so a call to
 * either within one second of an accepted call to either is dropped; both then consult isConfirmed
 * and skip the network when a flag exists. The server's status field picks the outcome: dialogs
 * leading to other screens, a message dialog, a launch of ConfirmingWebActivity for a result, or a
 * direct callback, with isEverRecharge deciding whether the key is stored for next time.
 */
package com.briterel.dkwg.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.compliance.ConfirmingWebActivity;
import com.rendatro.qcy.ui.activity.compliance.EvaluateRequestActivity;
import com.rendatro.qcy.ui.activity.compliance.LoggingInfoActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 风险评估认证工具类
 */
public class ConfirmingHelp {

    // 上次请求时间，用于防止一秒内重复请求
    private static long lastRequestTime = 0L;

    /**
     * 写入风险评估认证记录
     *
     * @param context
     * @param bigNameId
     */
    public static void markConfirmed(Context context, String bigNameId) {
        // Stores the same flag that requestConfirmation writes when isEverRecharge is 1, so later
        // calls with this key skip the server.
        saveFlag(context, bigNameId);
    }

    private static void saveFlag(Context context, String bigNameId) {
        // A null or empty key writes nothing, matching isConfirmed, which treats such keys as
        // never confirmed.
        if (bigNameId == null || "".equals(bigNameId)) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(
                "confirming_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The key itself is the preference name, so distinct bigNameId values keep independent
        // flags and writing one twice is harmless.
        editor.putBoolean(bigNameId, true);
        // commit writes to disk synchronously before returning, unlike the apply used in
        // clearConfirmed.
        editor.commit();
    }

    /*
     * 清除风险评估认证数据
     *
     * */
    public static void clearFlags(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("confirming_config", Context.MODE_PRIVATE);
        // Removes every stored flag at once, so each key asks the server again on its next check.
        preferences.edit().clear().commit();
    }

    /**
     * 订单确认
     *
     * @param activity      上下文
     * @param bigNameId     请求参数 bigNameId
     * @param bigNameIdSave 保存风险评估记录用的键
     * @param requestCode   startActivityForResult 的请求码
     * @param callback      结果回调
     */
    public static void confirmOrder(final Activity activity, final String
            bigNameId, final String bigNameIdSave, final int requestCode, final ConfirmCallback callback) {

        // Passes a null Intent, so a status 2 reply launches ConfirmingWebActivity with a fresh
        // Intent.
        requestConfirmation(activity, bigNameId, bigNameIdSave, null, requestCode, callback);
    }

    /**
     * 订单确认
     *
     * @param activity      上下文
     * @param bigNameId     请求参数 bigNameId
     * @param bigNameIdSave 保存风险评估的
     * @param intent        跳转使用的 Intent，可为空
     * @param requestCode   startActivityForResult 的请求码
     * @param callback      结果回调
     */
    public static void requestConfirmation(final Activity activity, final String
            bigNameId, final String bigNameIdSave, final Intent intent, final int requestCode, final ConfirmCallback callback) {

        // Drops the call without any callback when under 1000 ms have passed since the last
        // accepted call; for example, calls at 10000 and 10600 ms run only the first, while one at
        // 11200 ms proceeds. Math.abs makes a clock set back by under a second count as inside the
        // window too.
        if (Math.abs(System.currentTimeMillis() - lastRequestTime) < 1000) {
            return;
        }
        // The timestamp is taken before the cached check, so even calls answered from preferences
        // block others for a second.
        lastRequestTime = System.currentTimeMillis();
        // bigNameIdSave, not bigNameId, is the cache key; a stored flag reports onResult(false)
        // with no network request or dialog.
        if (isConfirmed(activity, bigNameIdSave)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The dialog is dismissed in both onFailure and onSuccess before any branch runs.
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        // The server sees only bigNameId; bigNameIdSave stays local as the preference key.
        params.put("bigNameId", bigNameId);
        // This RequestCallback comes from the qcy http package, whose failure hook is onFailure,
        // and is built with the Activity.
        ApiClient.getInstance().postRequest(params, "/api/business/pay/confirmingOrder.do", new RequestCallback<JSONObject>(activity) {

            @Override
            public void onFailure(int httpCode, int code, String message, String messageEN) {
                // Failures reach the caller through onError with message only; messageEN and the
                // codes are not forwarded.
                super.onFailure(httpCode, code, message, messageEN);
                loadingDialog.dismiss();
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                // A missing status reads as 0 and falls to the final else branch.
                int status = result.optInt("status", 0);
                // Only an isEverRecharge of exactly 1 counts; a missing field or any other number
                // reads as false.
                boolean everRecharged = result.optInt
                        ("isEverRecharge", 0) == 1;
                // The four branches for -3, -2, -1 and 1 only show dialogs and never call the
                // callback, so the caller gets no result from them.
                if (status == -3) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips1));
                    // The inflated layout's root view must be a TextView, or this cast throws.
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, LoggingInfoActivity.class);
                            // Only this branch adds user_message_register_type = 1 to the
                            // LoggingInfoActivity Intent; the -2 branch opens the same screen
                            // without it.
                            intent.putExtra("user_message_register_type", 1);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == -2) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips2));
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, LoggingInfoActivity.class);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == -1) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips3));
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // Confirming here opens EvaluateRequestActivity instead of
                            // LoggingInfoActivity.
                            Intent intent = new Intent(activity, EvaluateRequestActivity.class);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == 1) {
                    // The dialog text comes straight from the server's message field, empty if it
                    // is absent.
                    String message = result.optString("message");
                    new ActionDialog.Builder(activity)
                            .setMessage(message)
                            .setYesListener(new ActionDialog.OnYesListener() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else if (status == 2) {
                    // onResult(true) fires before ConfirmingWebActivity starts, not when it
                    // returns; that result arrives later through onActivityResult with
                    // requestCode.
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    // A missing link yields an empty url extra rather than null.
                    String url = result.optString("link", "");
                    Intent intent_to = intent;
                    if (intent_to == null) {
                        intent_to = new Intent();
                    }
                    // setClass overwrites any component on a caller's Intent, while its existing
                    // extras are kept and url is added or replaced.
                    intent_to.setClass(activity, ConfirmingWebActivity.class);
                    intent_to.putExtra("url", url);
                    activity.startActivityForResult(intent_to, requestCode);

                } else {
                    // Status 0 and any value not matched above land here; with isEverRecharge 1,
                    // for example {status:0, isEverRecharge:1}, the key is stored, so the next
                    // call with the same bigNameIdSave ends at the cached check.
                    if (everRecharged) {
                        markConfirmed(activity, bigNameIdSave);
                    }
                    if (callback != null) {
                        // This false is the same value the cached path reports, so the caller
                        // cannot tell the two apart.
                        callback.onResult(false);
                    }
                }
            }
        });
    }

    /**
     * 订单确认
     *
     * @param fragment      发起请求的 Fragment
     * @param bigNameId     请求参数 bigNameId
     * @param bigNameIdSave 保存风险评估的
     * @param intent        跳转使用的 Intent，可为空
     * @param requestCode   startActivityForResult 的请求码
     * @param callback      结果回调
     */
    public static void confirmOrderFromFragment(final Fragment fragment, final String
            bigNameId, final String bigNameIdSave, final Intent intent, final int requestCode, final ConfirmCallback callback) {
        // Shares lastRequestTime with requestConfirmation, so a call from either entry point
        // blocks the other for a second.
        if (Math.abs(System.currentTimeMillis() - lastRequestTime) < 1000) {
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        // The Activity is resolved once and captured by the callbacks for dialogs, Intents and
        // preference writes.
        final Activity activity = fragment.getActivity();
        // The timestamp is already set, so a detached Fragment still blocks other calls for a
        // second while returning with no callback.
        if (activity == null) {
            return;
        }
        if (isConfirmed(activity, bigNameIdSave)) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("bigNameId", bigNameId);
        // The callback is built with the Fragment rather than the Activity; the reply branches
        // below mirror requestConfirmation.
        ApiClient.getInstance().postRequest(params, "/api/business/pay/confirmingOrder.do", new RequestCallback<JSONObject>(fragment) {

            @Override
            public void onFailure(int httpCode, int code, String message, String messageEN) {
                super.onFailure(httpCode, code, message, messageEN);
                loadingDialog.dismiss();
                if (callback != null) {
                    callback.onError(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                int status = result.optInt("status", 0);
                boolean everRecharged = result.optInt
                        ("isEverRecharge", 0) == 1;
                // Branches -3, -2, -1 and 1 behave as in requestConfirmation and likewise leave
                // the callback uncalled.
                if (status == -3) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips1));
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, LoggingInfoActivity.class);
                            intent.putExtra("user_message_register_type", 1);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == -2) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips2));
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, LoggingInfoActivity.class);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == -1) {
                    Spanned spanned = Html.fromHtml(activity.getResources().getString(R.string.buy_states_tips3));
                    TextView content = (TextView) (View.inflate(activity, R.layout.include_csrc_dialog_content, null));
                    content.setText(spanned);
                    ActionDialog.Builder helper = new ActionDialog.Builder(activity).setCustomView(content);
                    helper.setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, EvaluateRequestActivity.class);
                            activity.startActivity(intent);
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
                } else if (status == 1) {
                    String message = result.optString("message");
                    new ActionDialog.Builder(activity)
                            .setMessage(message)
                            .setYesListener(new ActionDialog.OnYesListener() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                } else if (status == 2) {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                    result.optString("investment_content");
                    result.optString("investment_explain");
                    result.optString("investment_title");
                    String url = result.optString("link", "");
                    Intent intent_to = intent;
                    if (intent_to == null) {
                        intent_to = new Intent();
                    }
                    intent_to.setClass(activity, ConfirmingWebActivity.class);
                    intent_to.putExtra("url", url);

                    // Starting through the Fragment routes the result to the Fragment's
                    // onActivityResult rather than the Activity's.
                    fragment.startActivityForResult(intent_to, requestCode);
                } else {
                    // Same cache rule as requestConfirmation: only isEverRecharge 1 stores the
                    // key.
                    if (everRecharged) {
                        markConfirmed(activity, bigNameIdSave);
                    }
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            }
        });
    }


    /**
     *  风险评估认证校验
     *
     * @param context
     * @param bigNameId
     * @return 是否已有认证记录
     */
    private static boolean isConfirmed(Context context, String bigNameId) {
        // Null or empty keys are never treated as confirmed, so such calls skip the cache.
        if (bigNameId == null || "".equals(bigNameId)) {
            return false;
        }
        SharedPreferences preferences = context.getSharedPreferences("confirming_config", Context.MODE_PRIVATE);
        // Defaults to false when the key was never written or has been cleared.
        return preferences.getBoolean(bigNameId, false);
    }

    /**
     * Removes one key's flag so its next check goes to the server again; null or empty keys are
     * ignored.
     */
    public static void clearConfirmed(Context context, String bigNameId) {
        if (bigNameId == null || "".equals(bigNameId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("confirming_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(bigNameId);
        // apply writes to disk in the background, though the in-memory preferences change at once,
        // so an isConfirmed call right after already sees the flag gone.
        editor.apply();
    }


    /**
     * 风险评估认证回调
     */
    public interface ConfirmCallback {
        /**
         * true is passed only when a status 2 reply opens ConfirmingWebActivity; cached flags and
         * statuses handled by the final branch pass false.
         */
        void onResult(boolean success);

        /**
         * Receives the message from a failed request; it is not called for any server status.
         */
        void onError(String errorMessage);
    }

}
