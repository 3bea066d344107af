/*
 * Loads one question by the id passed in the launching intent, shows it, and lets the user record
 * and submit a voice answer. onCreate reads questionId and calls reqData, whose success path
 * stores the result in details through onDetailsLoaded and then binds it to the views. Tapping the
 * answer button asks for RECORD_AUDIO. On grant, permissionCallback opens the recorder, and its
 * result goes to submitAnswer. A successful submit marks details as answered, registers it with
 * QcyApp under AQS, broadcasts AQS and closes the screen.
 */
package com.rendatro.qcy.ui.activity.question;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.SwitchButton;
import com.rendatro.qcy.ui.widget.VoiceRecorderDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.PermissionUtils;
import com.rendatro.qcy.util.DateUtils;
import com.briterel.router.Route;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.AnswerQuestionBinding;

import java.util.HashMap;
import java.util.Map;

@Route(host = "answerStock", scheme = "qcyzt")
public class AnswerQuestionActivity extends ViewBindingActivity<AnswerQuestionBinding>
    implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Used both as the key passed to QcyApp.addArguments and as the action of the broadcast sent
     * after a successful submit.
     */
    public static final String AQS = "com.rendatro.qcy.ANSWER_QUESTION_SUCCESS";
    /**
     * Intent extra key read in onCreate to get the question id.
     */
    public static final String ID = "id";

    public String questionId;
    public NewQuestionDetails details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("问股回答");

        Intent intent = getIntent();
        questionId = intent.getStringExtra(ID);
        // Must run after questionId is set, because the request sends it as the "questionid"
        // parameter.
        reqData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Passed to both the request in onClick and the result handler in onRequestPermissionsResult,
     * so the recorder opens once audio permission is granted.
     */
    public PermissionUtils.PermissionCallback permissionCallback = new PermissionUtils.PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            showRecorder();
        }
    };

    public final void showRecorder() {
        // The dialog reports the recording's url and its duration, which are forwarded unchanged;
        // submitAnswer ignores a null url.
        VoiceRecorderDialog.showRecorder(getSupportFragmentManager(), (url, duration) -> {
            submitAnswer(url, duration);
        });
    }

    @ActionKey
    public final void reqData() {
        // On success the loading view is dismissed. On failure it stays up and shows the error
        // text as its title.
        LoadingView loadingView = new LoadingView(this, getBinding().content, this);
        loadingView.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", questionId);
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/detail.do", new RequestCallback<NewQuestionDetails>(this) {
            @Override
            public void onSuccess(NewQuestionDetails data) {
                super.onSuccess(data);
                loadingView.dismiss();
                onDetailsLoaded(data);
            }

            @Override
            public void onFailure(int e_level, int e_code, String errorString, String error_details) {
                super.onFailure(e_level, e_code, errorString, error_details);
                loadingView.setTitle(errorString);
            }
        });
    }

    public final void bindDetails() {
        if (details == null) return;

        // Example: for the name "Li" the text has the name at offsets 2 to 4, so the span covers
        // exactly "Li".
        if (details.questionUserName != null && details.questionUserName.length() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder("来自" + details.questionUserName + "的问题");
            // highlight the asker's name, which follows the two-character prefix
            ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#507daf"));
            builder.setSpan(redForegroundColorSpan, 2, 2 + details.questionUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getBinding().quizzer.setText(builder);
        } else {
            // Reached for a null or empty name, which leaves nothing between the prefix and the
            // suffix.
            getBinding().quizzer.setText("来自" + (details.questionUserName == null ? "" : details.questionUserName) + "的问题");
        }

        getBinding().question.setText(details.questionContent);
        getBinding().time.setText(DateUtils.formatWithDefault(details.questionTime));
        // The answer button gets its listener only here, after details is known to be non-null, so
        // the success path of submitAnswer can use details directly.
        getBinding().answerBtn.setOnClickListener(this);
        // Both prices are turned into strings with + "" before they fill the format arguments of
        // the tips text.
        getBinding().answerStockQuestionTips.setText(getString(R.string.answer_stock_question_tips, details.questionPrice + "", details.listenPrice + ""));
    }

    public final void onDetailsLoaded(NewQuestionDetails data) {
        if (data != null) {
            details = data;
            bindDetails();
        }
    }

    @Override
    public void initViews() {
        getBinding().switchBtn.setOnCheckedChangeListener(((buttonView, isChecked) -> setSwitchVisibility(buttonView, isChecked)));
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().answerBtn) {
            PermissionUtils.requestPermissions(this, 1, new String[]{
                    Manifest.permission.RECORD_AUDIO}, permissionCallback);
        }
    }

    public final void submitAnswer(String answerOssUrl, int questionAnswerLength) {
        if (answerOssUrl == null) return;

        // The map is raw so it can hold both String values and the Integer is_public flag; the
        // answer length is sent as a string.
        Map map = new HashMap<>();
        map.put("questionid", questionId);
        map.put("question_answer_length", questionAnswerLength + "");
        map.put("answer_oss_url", answerOssUrl);
        // The switch state is read when the answer is submitted, not when the recording starts.
        map.put("is_public", getBinding().switchBtn.isChecked() ? 1 : 0);

        LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.puting));
        ApiClient.getInstance().postJson(map, "/api/v2/questionInterface/answer_submit.do", new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int e_level, int e_code, String errorString, String error_details) {
                super.onFailure(e_level, e_code, errorString, error_details);
                loadingView.dismiss();
                AnswerQuestionActivity.this.showToast(errorString);
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loadingView.dismiss();
                Toast.makeText(AnswerQuestionActivity.this, "回答成功", Toast.LENGTH_SHORT).show();

                // The button is hidden so that no second answer can start while the screen closes.
                getBinding().answerBtn.setVisibility(View.GONE);
                // The shared details object is updated before it is handed to QcyApp and the
                // broadcast is sent.
                details.questionAnswerFlag = 1;
                details.checkStatus = 0;

                QcyApp.getInstance().addArguments(AQS, details);
                sendBroadcast(new Intent(AQS));
                AnswerQuestionActivity.this.finish();
            }
        });
    }

    /**
     * Exactly one of the two labels is visible: the positive one when checked, the negative one
     * otherwise.
     */
    private void setSwitchVisibility(SwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            findViewById(R.id.switch_btn_positive).setVisibility(View.VISIBLE);
            findViewById(R.id.switch_btn_negative).setVisibility(View.GONE);
        } else {
            findViewById(R.id.switch_btn_positive).setVisibility(View.GONE);
            findViewById(R.id.switch_btn_negative).setVisibility(View.VISIBLE);
        }
    }
}
