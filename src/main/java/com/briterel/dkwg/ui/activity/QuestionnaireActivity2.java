/*
 * Runs a questionnaire page inside the inherited Cordova web view and turns the page's answers
 * into a form post. The page always comes from a bundled asset and talks to the activity through
 * the "wjdc" JavaScript bridge, which moves its dialog-opening calls onto the UI thread. An answer
 * array flows through handleAnswer, an optional free-text reason dialog and a confirmation dialog,
 * then into submitRiskAnswers, which reads choice texts from a bundled data file and posts them.
 * The fields mobile, userName and otherReason hold state read at submit time; a successful post
 * sets a preference flag and closes the screen, while Back only shows a toast.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import app.base.core.http.ServerConfig;
import com.rendatro.qcy.ui.widget.ActionDialog;
import app.base.core.ui.dialog.DialogFactory;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import app.base.core.util.IoUtils;
import app.base.core.util.PreferenceUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc   : 问卷调查
 */
public class QuestionnaireActivity2 extends WebActivity {

    /**
     * Phone number sent as the "mobile" parameter; it is left out of the post while empty.
     */
    private String mobile;
    /**
     * Name sent as the "name" parameter; it is left out of the post while empty.
     */
    private String userName;
    /**
     * Free text from the reason dialog; once non-empty, handleAnswer skips the reason check and
     * submitRiskAnswers appends it to the last extra choice.
     */
    private String otherReason;

    /**
     * Back never calls super, so the user cannot leave this way; only a successful submit closes
     * the screen.
     */
    @Override
    public void onBackPressed() {
        showToast2("做完问卷调查才能使用APP哟~");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a login session the screen closes before the "wjdc" bridge is added to the web
        // view, so the page never gets to call it.
        if (!SessionManager.getInstance().isLogin(this)) {
            finish();
            return;
        }

        ((SystemWebView) appView.getView()).addJavascriptInterface(
                new WjdcJsInterface(),
                "wjdc"
        );
    }

    /**
     * Methods exposed to the page's script as the "wjdc" object; WebView invokes them off the UI
     * thread, so each one that opens a dialog posts its work with runOnUiThread.
     */
    public final class WjdcJsInterface {


        /**
         * Needs no thread hop because showToast2 posts to the UI thread itself.
         */
        @JavascriptInterface
        public void showToast(String msg) {
            showToastStatic(QuestionnaireActivity2.this, msg);
        }

        /**
         * Opens the risk disclosure dialog; closing that dialog tells the page to show its next
         * question.
         */
        @JavascriptInterface
        public void showFXJSS() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRiskProtocolStatic(QuestionnaireActivity2.this);
                }
            });
        }

        /**
         * id is the page's JSON answer array, e.g. "[0,2,[1,3]]", passed on unchanged.
         */
        @JavascriptInterface
        public void answer(final String id) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleAnswerStatic(QuestionnaireActivity2.this, id);
                }
            });
        }

        /**
         * Named finish but does not close the activity: it sends the fixed array "[1]" through the
         * same confirm-and-post path, so the post maps key "1" to choice index 1 of the first
         * question.
         */
        @JavascriptInterface
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleAnswerStatic(QuestionnaireActivity2.this, "[1]");
                }
            });
        }
    }

    /**
     * Ignores the requested URL and always loads the bundled questionnaire page; code that must
     * run a javascript: URL therefore calls super.loadUrl directly.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl("file:///android_asset/web/wjdc.html");
    }

    /**
     * The static helpers below forward to members of the given activity; the setters return the
     * value they assign.
     */
    public static void showToastStatic(QuestionnaireActivity2 activity, String msg) {
        activity.showToast2(msg);
    }

    public static void handleAnswerStatic(QuestionnaireActivity2 activity, String id) {
        activity.handleAnswer(id);
    }

    public static void showRiskProtocolStatic(QuestionnaireActivity2 activity) {
        activity.showRiskProtocolDialog();
    }

    public static void submitRiskAnswersStatic(QuestionnaireActivity2 activity, String id) {
        activity.submitRiskAnswers(id);
    }

    public static String setUserName(QuestionnaireActivity2 activity, String userName) {
        return activity.userName = userName;
    }

    public static String setMobile(QuestionnaireActivity2 activity, String mobile) {
        return activity.mobile = mobile;
    }

    public static String setOtherReason(QuestionnaireActivity2 activity, String otherReason) {
        return activity.otherReason = otherReason;
    }

    /**
     * Parses the answer array and decides whether a reason must be collected first; on any parse
     * or type error the exception is only printed, no dialog appears and the page stays as it was.
     */
    private void handleAnswer(String id) {
        try {
            JSONArray idJson = new JSONArray(id);

            // The check runs only for arrays of six or more answers and only until a reason is
            // stored, so the second pass from the reason dialog goes straight to confirmation.
            if (idJson.length() >= 6
                    && TextUtils.isEmpty(otherReason)) {
                // The sixth answer is read as an array of choice indexes.
                JSONArray answer6 = idJson.optJSONArray(5);

                boolean needOtherReason = false;
                // Example: "[0,1,0,2,1,[3,8]]" has sixth answer [3,8]; index 8 is found and the
                // reason dialog opens instead of the confirmation.
                for (int i = 0; i < answer6.length(); i++) {
                    int index = answer6.optInt(i);
                    if (index == 8) {
                        needOtherReason = true;
                        break;
                    }
                }
                if (needOtherReason) {
                    showReasonDialog(id);
                    return;
                }
            }
            // Reached with fewer than six answers, with a stored reason, or when index 8 was not
            // picked.
            showConfirmDialog(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 填写姓名和手机号
    private void showUserInfoDialog(final String id) {
        View root = View.inflate(this, R.layout.include_question_2, null);
        View cancel = root.findViewById(R.id.negativeButton);
        View close = root.findViewById(R.id.close);
        final EditText editText0 = root.findViewById(R.id.edit0);
        final EditText editText1 = root.findViewById(R.id.edit1);

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setCustomView(root);
        final ActionDialog alertDialogHelper = builder.create();
        alertDialogHelper.show();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text0 = editText0.getText().toString().trim();
                String text1 = editText1.getText().toString().trim();

                if (TextUtils.isEmpty(text0)) {
                    showToastStatic(QuestionnaireActivity2.this, "请填写名字");
                    return;
                }

                if (TextUtils.isEmpty(text1)) {
                    showToastStatic(QuestionnaireActivity2.this, "请填写电话号码");
                    return;
                }

                if (!StringUtils.isMobile(text1)) {
                    showToastStatic(QuestionnaireActivity2.this, "请输入正确的手机号！");
                    return;
                }

                alertDialogHelper.dismiss();

                QuestionnaireActivity2.setUserName(QuestionnaireActivity2.this, text0);
                QuestionnaireActivity2.setMobile(QuestionnaireActivity2.this, text1);
                QuestionnaireActivity2.handleAnswerStatic(QuestionnaireActivity2.this, id);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogHelper.dismiss();
            }
        });
    }

    /**
     * Posts the toast to the UI thread so bridge calls arriving on the WebView thread can use it.
     */
    private void showToast2(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(
                        QuestionnaireActivity2.this,
                        msg,
                        Toast.LENGTH_SHORT
                ).show();
            }
        });
    }

    /**
     * Public entry for the same message that Back shows.
     */
    public void showMustCompleteToast() {
        showToast2("做完问卷调查才能使用APP哟~");
    }

    /**
     * Collects the free-text reason; OK with empty text only shows a toast and keeps the dialog
     * open, while close dismisses without storing anything, leaving the page waiting for a new
     * answer call.
     */
    private void showReasonDialog(final String id) {
        View root = View.inflate(this, R.layout.include_question_3, null);
        final EditText editText0 = root.findViewById(R.id.edit0);
        View close = root.findViewById(R.id.close);
        View ok = root.findViewById(R.id.ok);

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setCustomView(root);
        final ActionDialog alertDialogHelper = builder.create();
        alertDialogHelper.show();

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text0 = editText0.getText().toString().trim();

                if (TextUtils.isEmpty(text0)) {
                    showToastStatic(QuestionnaireActivity2.this, "请填写原因");
                    return;
                }

                // The reason is stored before handleAnswer runs again, which is what lets that
                // second call skip the reason check and reach confirmation.
                QuestionnaireActivity2.setOtherReason(QuestionnaireActivity2.this, text0);
                alertDialogHelper.dismiss();
                QuestionnaireActivity2.handleAnswerStatic(QuestionnaireActivity2.this, id);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogHelper.dismiss();
            }
        });
    }

    /**
     * Shows the risk disclosure page in a dialog whose scroll area is capped at 360 dp converted
     * to pixels.
     */
    private void showRiskProtocolDialog() {
        View root = View.inflate(this, R.layout.include_question_1, null);
        MaxHeightScrollView maxHeightScrollView = root.findViewById(R.id.panel_layout);
        maxHeightScrollView.setMaxHeight(DensityUtil.dp2px(this, 360.0F));

        View close = root.findViewById(R.id.close);
        WebView webView = root.findViewById(R.id.webView);

        // The userid parameter is appended only for a non-empty session user id, e.g. id 42 gives
        // "...name=fxjss&userid=42".
        String url = ServerConfig.getInstance().getUrl("/api/business/riskProtocolHtml.do?name=fxjss");
        String userId = SessionManager.getInstance().getUserId(this);
        if (!TextUtils.isEmpty(userId)) {
            url += "&userid=" + userId;
        }
        webView.loadUrl(url);

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setCustomView(root);
        final ActionDialog alertDialogHelper = builder.create();
        alertDialogHelper.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After dismissing, the page's showNextQuestion() runs through the superclass
                // loadUrl, since this class's override would reload the asset page instead of
                // running the script.
                alertDialogHelper.dismiss();

                // 跳到下一道题
                QuestionnaireActivity2.super.loadUrl("javascript:showNextQuestion();");
            }
        });
    }

    /**
     * Final notice before submitting; builder and dialog are both non-cancelable and only the
     * positive button exists, so confirming is the only way forward and it starts the post.
     */
    private void showConfirmDialog(final String id) {
        DialogFactory.DialogBuilder builder = new DialogFactory.DialogBuilder(this);
        builder.setCancelable(false);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                QuestionnaireActivity2.submitRiskAnswersStatic(QuestionnaireActivity2.this, id);
            }
        });

        builder.setMessage("再次郑重提醒您：证券投资顾问服务仅作为您投资过程中的参考，具体的投资决策应由您自行做出，并独立承担投资风险。 " +
                "证券投资顾问不能代客户作出投资决策。请您妥善保管好自己的证券账户和密码，不要出借他人或委托他人操作。请您注意风险，谨慎投资。\n\n" +
                "“感谢你的配合，祝您投资顺利，生活愉快”");
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    // id: JSON array of answers, per question either a choice index or an array of choice indexes
    private void submitRiskAnswers(String id) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("提交中...");
        // Request form: "type" is always "2"; answers go under keys "1", "2", ... by their
        // one-based position in the answer array.
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(userName)) {
            params.put("name", userName);
        }

        try {
            // The data file is a script that assigns an object literal; the text after the first
            // "=" is parsed as JSON, and the split limit of 2 keeps any later "=" inside the data
            // intact.
            InputStream inputStream = getAssets().open("web/data/ZXHFWJ.js");
            String js = IoUtils.readString(inputStream, "utf-8");
            String questionJson = js.split("=", 2)[1].trim();
            JSONObject jsonObject = new JSONObject(questionJson);
            JSONArray questions = jsonObject.optJSONArray("questions");

            // 多加入一项选其他理由
            JSONObject questionOther = new JSONObject();
            // Nine fixed choices form an extra question appended after the file's questions; the
            // last is "其他：" followed by otherReason, which string concatenation renders as "null"
            // when no reason is stored.
            String[] choices = {
                    "服务态度不好",
                    "服务频率低",
                    "服务范围窄",
                    "资讯质量差",
                    "解决问题速度慢",
                    "投顾服务系统问题",
                    "投资顾问专业技术有待提升",
                    "资讯提供不及时或太少",
                    "其他：" + otherReason
            };
            JSONArray choicesArray = new JSONArray();
            for (String choice : choices) {
                JSONObject choiceObject = new JSONObject();
                choiceObject.put("choose", choice);
                choicesArray.put(choiceObject);
            }
            questionOther.put("choices", choicesArray);
            questions.put(questionOther);

            // Each element is either a single choice index or an array of indexes for a
            // multi-select question.
            JSONArray idJson = new JSONArray(id);

            for (int i = 0; i < idJson.length(); i++) {
                // optInt returns -1 for an array element, which routes it to the multi-select
                // branch.
                int index = idJson.optInt(i, -1);

                if (index != -1) {
                    String key = "" + (i + 1);
                    // Example: for answers [2, ...], key "1" gets the "choose" text of choice 2 of
                    // the first question.
                    String value = questions.optJSONObject(i).optJSONArray("choices").optJSONObject(index).optString("choose");
                    params.put(key, value);
                } else {
                    JSONArray optionIds = idJson.optJSONArray(i);
                    StringBuilder stringBuilder = new StringBuilder();

                    for (int j = 0; j < optionIds.length(); j++) {
                        int optionId = optionIds.optInt(j);
                        String option = questions.optJSONObject(i).optJSONArray("choices").optJSONObject(optionId).optString("choose");
                        // Multi-select texts are joined with "、"; for [0,2] the builder holds
                        // "A、C、" until the trailing separator is removed.
                        stringBuilder.append(option).append("、");
                    }

                    // The separator is one character, so deleting the last char removes it; an
                    // empty selection leaves an empty value under the key.
                    if (stringBuilder.length() > 0) {
                        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
                    }
                    String key = "" + (i + 1);
                    String value = stringBuilder.toString();
                    params.put(key, value);
                }
            }

        } catch (Exception e) {
            // Any failure while reading or mapping is only printed, and the request is still
            // posted with whatever parameters were gathered so far.
            e.printStackTrace();
        }

        // Both outcomes of the post dismiss the loading dialog.
        ApiClient.getInstance().postRequest(params, "/api/user/riskAsk/save.do", new RequestCallback<Object>(this) {
            @Override
            public void onError(int code, int method, String msg, String url) {
                super.onError(code, method, msg, url);
                loadingDialog.dismiss();
                // The server message is shown and the user stays on the page, where a new answer
                // call can submit again.
                showToastStatic(QuestionnaireActivity2.this, msg);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingDialog.dismiss();

                // Records completion under the preference key "toAuestionnaire" before closing
                // through the inherited finish.
                PreferenceUtils.putBoolean(QuestionnaireActivity2.this, "toAuestionnaire", true);
                QuestionnaireActivity2.super.finish();
            }
        });
    }
}
