/*
 * Runs a four-question yes/no risk questionnaire for a logged-in user and submits the answers to
 * the riskAsk save endpoint. currentIndex is the 0-based question on screen, while answers maps
 * 1-based question numbers as strings to 是 or 否. advanceQuestion moves forward and fills in 是 for
 * any question that has no stored answer yet. A 否 on one of the first three questions first shows
 * a disclosure page or a notice whose dismissal advances, while a 否 on the last submits at once. A
 * successful submit shows a closing dialog whose button finishes the activity, and the back key
 * only shows a reminder.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import base.lib.core.net.UrlHelper;
import session.SessionManager;
import com.rendatro.qcy.ui.widget.ActionDialog;
import base.lib.core.ui.dialog.DialogFactory;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import base.lib.core.util.SpUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * 问卷调查
 */
public class QuestionnaireActivity extends BaseActivity {

    private String[] questions;
    private TextView indexView;
    private TextView questionView;
    private View panelView;
    private int currentIndex = 0;
    private Map<String, String> answers = new HashMap<>();
    private String userName;
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user who is not logged in leaves at once, before any layout is set.
        if (!SessionManager.getInstance().isLogin(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_auestionnaire);
    }

    /**
     * Sends type "1", the name and mobile only when they are non-empty, and the answers, whose
     * keys run from "1" to "4".
     */
    private void submitAnswers() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setMessage("提交中...");
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);//手机号码
        }
        if (!TextUtils.isEmpty(userName)) {
            params.put("name", userName);//用户名称
        }
        params.putAll(answers);
        ApiClient.getInstance().submit(params, "/api/user/riskAsk/save.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onError(int errorCode, int subCode, String apiName, String msg) {
                super.onError(errorCode, subCode, apiName, msg);
                dialog.dismiss();
                showToast(apiName);
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                dialog.dismiss();
                SpUtils.putBoolean(QuestionnaireActivity.this, "toAuestionnaire", true);
                // Hiding the panel stops further answers, and the closing dialog becomes the way
                // out.
                panelView.setVisibility(View.GONE);
                showEnterDialog("再次郑重提醒您：证券投资顾问服务仅作为您投资过程中的参考，具体的投资决策应由您自行做出，并独立承担投资风险。证券投资顾问不能代客户作出投资决策。请您妥善保管好自己的证券账户和密码，不要出借他人或委托他人操作。请您注意风险，谨慎投资。\n\n感谢你的配合，祝您投资顺利，生活愉快!");
            }
        });
    }

    /**
     * A non-cancelable notice shown after a 否 on question 2 or 3. OK advances, and the 否 already
     * stored is kept because advanceQuestion fills only missing keys.
     */
    private void showErrorDialog(String msg) {
        Dialog dialog = new DialogFactory.DialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        advanceQuestion();
                    }
                })
                .setMessage(msg)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showContactDialog() {
        View view = View.inflate(this, R.layout.include_question_2, null);
        final View negativeButton = view.findViewById(R.id.negativeButton);
        final View closeView = view.findViewById(R.id.close);
        final EditText nameEdit = view.findViewById(R.id.edit0);
        final EditText phoneEdit = view.findViewById(R.id.edit1);
        final ActionDialog dialog = new ActionDialog.Builder(this).setCustomView(view).create();
        dialog.show();
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请填写名字");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    showToast("请填写电话号码");
                    return;
                }
                if (!StringUtils.isMobile(phone)) {
                    showToast("请输入正确的手机号！");
                    return;
                }
                dialog.dismiss();
                userName = name;
                mobile = phone;
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This closing dialog cannot be cancelled; its button is what finishes the activity after a
     * successful submit.
     */
    private void showEnterDialog(String msg) {
        Dialog dialog = new DialogFactory.DialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton("进入星河金服", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setMessage(msg)
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Trace: index 0 becomes 1 and key "1" defaults to 是 unless 否 was stored. Index 3 becomes 4,
     * key "4" is filled, and the answers are submitted instead of showing a fifth question. The
     * cap keeps the index at 4 if this runs again.
     */
    private void advanceQuestion() {
        currentIndex++;
        if (currentIndex > 4) {
            currentIndex = 4;
        }
        if (!answers.containsKey(currentIndex + "")) {
            answers.put(currentIndex + "", "是");
        }
        if (currentIndex == 4) {
            submitAnswers();
        } else {
            // The shown number is index plus one, so index 2 displays question 3.
            indexView.setText(Html.fromHtml(
                    getString(R.string.questionIndex, currentIndex + 1)
            ));
            questionView.setText(questions[currentIndex]);
        }
    }

    /**
     * The disclosure dialog shown after a 否 on question 1. Its scroll area is capped at 360dp
     * converted to pixels, and closing it advances to question 2.
     */
    private void showDialog() {
        View view = View.inflate(this, R.layout.include_question_1, null);
        MaxHeightScrollView maxHeightScrollView = view.findViewById(R.id.panel_layout);
        maxHeightScrollView.setMaxHeight(DensityUtil.dp2px(this, 360.0f));
        final View closeView = view.findViewById(R.id.close);
        WebView webView = view.findViewById(R.id.webView);
        String url = UrlHelper.getInstance().getUrl("/api/business/riskProtocolHtml.do?name=fxjss");
        String userid = SessionManager.getInstance().getUserId(this);
        // The user id is appended as a query parameter only when the session has one.
        if (!TextUtils.isEmpty(userid)) {
            url += "&userid=" + userid;
        }
        webView.loadUrl(url);
        final ActionDialog dialog = new ActionDialog.Builder(this).setCustomView(view).create();
        dialog.show();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                advanceQuestion();
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("问卷调查");
        // The array needs at least four entries, since indexes 0 to 3 are displayed.
        questions = getResources().getStringArray(R.array.questions);
        indexView = findViewById(R.id.index);
        questionView = findViewById(R.id.question);
        indexView.setText(Html.fromHtml(
                getString(R.string.questionIndex, 1)
        ));
        questionView.setText(questions[0]);
        panelView = findViewById(R.id.panel);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                advanceQuestion();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores 否 before branching so a later advance keeps it. At index 3 the answers
                // are submitted directly, without calling advanceQuestion.
                answers.put((currentIndex + 1) + "", "否");
                if (currentIndex == 0) {
                    showDialog();
                } else if (currentIndex == 1) {
                    showErrorDialog("非常抱歉，需要提醒您：投顾服务仅作为参考意见，请您了解清楚后再申请该项业务。");
                } else if (currentIndex == 2) {
                    showErrorDialog("非常抱歉，请您了解清楚后再申请该项业务。");
                } else if (currentIndex == 3) {
                    submitAnswers();
                }
            }
        });
    }

    @Override
    public boolean interceptBack() {
        showToast("做完问卷调查才能使用APP哟~");
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back press does not close the activity; it leaves
        // through the closing dialog's button.
        showToast("做完问卷调查才能使用APP哟~");
    }
}
