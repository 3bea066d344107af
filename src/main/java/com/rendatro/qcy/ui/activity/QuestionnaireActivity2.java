/*
 * Hosts a questionnaire page loaded from app assets and connects its script to native dialogs and
 * to submission. The page calls the "wjdc" JavaScript interface, and each bridge call moves to the
 * UI thread and feeds handleAnswers. handleAnswers may first ask for a free-text reason and then
 * shows a non-cancelable risk reminder whose button calls submitAnswers. submitAnswers turns the
 * page's index answers into choice texts using the question data file in assets, posts them, and
 * on success records a config flag and closes the activity. Back is blocked, and a user who is not
 * logged in is sent out before the bridge is registered.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.AgreementUrls;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.FileUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuestionnaireActivity2 extends WebActivity {

    @Override
    public void loadUrl(String url) {
        // The passed url is ignored, so every load made through this override shows the bundled
        // page; code that must run script in the page calls super.loadUrl directly.
        super.loadUrl("file:///android_asset/web/wjdc.html");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never leaves the screen; the only exits are a successful
        // submit or the login check in onCreate.
        showToast("做完问卷调查才能使用APP哟~");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return stops the bridge from being added to a page that is already closing.
        if (!SessionManager.getInstance().isLogin(this)) {
            finish();
            return;
        }
        // The page reaches these methods as window.wjdc.answer(...), wjdc.finish(), and so on.
        WebJsBridge api = new WebJsBridge();
        ((SystemWebView) appView.getView()).addJavascriptInterface(api, "wjdc");
    }

    public final void submitAnswers(String data) {
        LoadingView loadingDialog = new LoadingView(this);
        loadingDialog.setMessage("提交中...");

        // Keys are "type", optional "mobile" and "name", then one key per answered question,
        // numbered from 1.
        Map<String, Object> params = new HashMap<>();
        String type = "2";
        params.put("type", type);
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(userName)) {
            params.put("name", userName);
        }
        try {
            String json = FileUtil.readString(getAssets().open("web/data/ZXHFWJ.js"), "utf-8");
            // The asset is a script assignment, so only the text after the first "=" is parsed as
            // JSON; for example, "x = {...}" yields "{...}".
            String questionjson = json.split("=", 2)[1].trim();
            JSONObject jb = new JSONObject(questionjson);
            JSONArray arr = jb.optJSONArray("questions");
            // An extra question is appended at index arr.length(). Its ninth choice, index 8,
            // carries the reason typed in showReasonDialog, and that is the index handleAnswers
            // checks for.
            JSONObject jb10 = new JSONObject();
            String textqt9 = "其他：" + otherReason;
            String[] mxs = new String[]{"服务态度不好", "服务频率低", "服务范围窄", "资讯质量差", "解决问题速度慢", "投顾服务系统问题", "投资顾问专业技术有待提升", "资讯提供不及时或太少", textqt9};
            JSONArray mxjs = new JSONArray();
            for (int i = 0; i < mxs.length; i++) {
                String str = mxs[i];
                JSONObject jo = new JSONObject();
                jo.put("choose", str);
                mxjs.put(jo);
            }
            jb10.put("choices", mxjs);
            arr.put(jb10);
            JSONArray result = new JSONArray(data);
            for (int i = 0; i < result.length(); i++) {
                // An int entry is one chosen index. Any other entry returns -1 here and is read as
                // an array of indexes for a multi-choice question.
                int choice = result.optInt(i, -1);
                if (choice != -1) {
                    // For example, data "[2]" puts key "1" equal to the "choose" text of choice 2
                    // of the first question.
                    params.put("" + (i + 1), arr.optJSONObject(i).optJSONArray("choices").optJSONObject(choice).optString("choose"));
                } else {
                    JSONArray mechoices = result.optJSONArray(i);
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < mechoices.length(); j++) {
                        int mechoice = mechoices.optInt(j);
                        sb.append(arr.optJSONObject(i).optJSONArray("choices").optJSONObject(mechoice).optString("choose"));
                        sb.append("、");
                    }
                    if (sb.length() > 0) {
                        // This drops the trailing one-character "、", so [1,3] becomes
                        // "text1、text3". An empty array gives an empty string.
                        sb.delete(sb.length() - 1, sb.length());
                    }
                    params.put("" + (i + 1), sb.toString());
                }
            }
        } catch (Exception e) {
            // Any parse or lookup error ends here without sending a request.
            e.printStackTrace();
            loadingDialog.dismiss();
            showToast("提交失败，请重试");
            return;
        }

        ApiClient.getInstance().postRequest(params, "/api/user/riskAsk/save.do", new RequestCallback<Object>((LifecycleOwner) this) {
            @Override
            public void onFailure(int errorCode, int ret_code, String message, String logId) {
                super.onFailure(errorCode, ret_code, message, logId);
                loadingDialog.dismiss();
                QuestionnaireActivity2.this.showToast(message);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                // This flag is written only after the server accepts the answers.
                CacheUtil.putConfigBoolean(QuestionnaireActivity2.this, "toAuestionnaire", true);
                // WebActivity's finish closes the screen, since onBackPressed here never does.
                QuestionnaireActivity2.super.finish();
            }
        });
    }

    public final void handleAnswers(final String data) {
        try {
            JSONArray result = new JSONArray(data);
            // The reason prompt is considered only when there are at least six answers and no
            // reason has been entered yet. After the reason is saved, the next call skips straight
            // to the risk reminder.
            if (result.length() >= 6) {
                if (TextUtils.isEmpty(otherReason)) {
                    JSONArray result5 = result.optJSONArray(5);
                    boolean containsNeither = false;
                    for (int i = 0; i < result5.length(); i++) {
                        // Index 8 of the sixth answer matches the appended ninth choice whose text
                        // includes otherReason.
                        if (result5.optInt(i) == 8) {
                            containsNeither = true;
                            break;
                        }
                    }
                    if (containsNeither) {
                        //填写其他原因
                        showReasonDialog(data);
                        return;
                    }
                }
            }
            showRiskWarningDialog(data);
        } catch (Exception e) {
            // Malformed data is only logged, and no dialog appears.
            e.printStackTrace();
        }
    }

    public final void showToast(final String msg) {
        // Posting to the UI thread lets bridge methods, which run off the main thread, call this
        // directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(QuestionnaireActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Each method is called from the page script on a WebView thread, so UI work is posted with
     * runOnUiThread.
     */
    public final class WebJsBridge {
        @JavascriptInterface
        public void answer(final String data) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleAnswers(data);
                }
            });
        }

        @JavascriptInterface
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Handles a fixed one-answer array choosing index 1 of the first question. Its
                    // length is below six, so it goes straight to the risk reminder.
                    handleAnswers("[1]");
                }
            });
        }

        @JavascriptInterface
        public void showFXJSS() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showWebQuestionnaireDialog();
                }
            });
        }

        @JavascriptInterface
        public void showToast(final String message) {
            QuestionnaireActivity2.this.showToast(message);
        }
    }

    //需要提交的手机号和名字
    public String mobile;
    /**
     * Sent as "name" only when non-empty; like mobile, it is read here but nothing in this class
     * assigns it.
     */
    public String userName;
    /**
     * Stays null until the reason dialog's OK stores trimmed, non-empty text.
     */
    public String otherReason;

    public final void showReasonDialog(String result) {
        View contentView = View.inflate(this, R.layout.include_question_3, null);
        final EditText input = (EditText) contentView.findViewById(R.id.edit0);
        View close = contentView.findViewById(R.id.close);
        View ok = contentView.findViewById(R.id.ok);
        final ActionDialog dialog = new ActionDialog.Builder(this)
                .setCustomView(contentView)
                .create();
        dialog.show();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = input.getText().toString().trim();
                // Empty input keeps the dialog open. Close dismisses it without submitting, so the
                // page must call answer again.
                if (TextUtils.isEmpty(txt)) {
                    showToast("请填写原因");
                    return;
                }
                otherReason = txt;
                dialog.dismiss();
                // Re-runs with the same answers. Because otherReason is now set, this call reaches
                // the risk reminder.
                handleAnswers(result);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //在弹窗中显示网页，关闭后显示下一题
    public final void showWebQuestionnaireDialog() {
        View contentView = View.inflate(this, R.layout.include_question_1, null);
        MaxHeightScrollView parent = contentView.findViewById(R.id.panel_layout);
        // The scroll panel is capped at 360dp converted to pixels for the current screen density.
        int max = DensityUtil.dp2px(this, 360.0F);
        parent.setMaxHeight(max);
        View close = contentView.findViewById(R.id.close);
        WebView webView = (WebView) contentView.findViewById(R.id.webView);
        String url = String.format(AgreementUrls.fxcpPagePath, "3030000");
        String userid = SessionManager.getInstance().getUserId(this);
        // The user id is appended only when the session has one.
        if (!TextUtils.isEmpty(userid)) {
            url = url + "&userid=" + userid;
        }
        webView.loadUrl(url);
        final ActionDialog dialog = new ActionDialog.Builder(this)
                .setCustomView(contentView)
                .create();
        dialog.show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // super.loadUrl is used because this class's override would reload the asset page
                // instead of running the script.
                QuestionnaireActivity2.super.loadUrl("javascript:showNextQuestion();");
            }
        });
    }

    public final void showRiskWarningDialog(final String result) {
        String message = "再次郑重提醒您：证券投资顾问服务仅作为您投资过程中的参考，具体的投资决策应由您自行做出，并独立承担投资风险。 " +
                "证券投资顾问不能代客户作出投资决策。请您妥善保管好自己的证券账户和密码，不要出借他人或委托他人操作。请您注意风险，谨慎投资。\n\n" + "“感谢你的配合，祝您投资顺利，生活愉快”";
        Dialog dialog = new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        submitAnswers(result);
                    }
                })
                .setMessage(message)
                .create();
        // With no cancel path, the only way out is the button, which always submits.
        dialog.setCancelable(false);
        dialog.show();
    }
}
