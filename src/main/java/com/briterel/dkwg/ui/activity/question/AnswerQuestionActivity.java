/*
 * Lets an answerer view a question and reply with a recorded audio file. onCreate reads the
 * question id from the intent and loads its details; showViews fills the texts and only then wires
 * the answer button. The button asks for microphone permission. Once it is granted, a dialog
 * appears whose confirm button uploads the file at recordPath, measures its length in whole
 * seconds and submits the upload response with that length. A successful submit broadcasts AQS
 * with the id, URL and length, then closes the screen.
 */
package com.briterel.dkwg.ui.activity.question;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import lib.core.base.widget.dialog.MessageDialog;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.PermissionHelper;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.QuestionDetails;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.util.MyUpload;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@Route(scheme = "qcyzt", host = "answerStock")
public class AnswerQuestionActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Broadcast action sent after a successful answer; receivers read ID, ANSWER_URL and
     * ANSWER_LENGTH from its extras.
     */
    public static final String AQS = "com.briterel.dkwg.ANSWER_QUESTION_SUCCESS";
    public static final String ANSWER_URL = "answer_oss_url";
    public static final String ID = "id";
    public static final String ANSWER_LENGTH = "answer_length";
    private LinearLayout contentLayout;
    private TextView quizzerText;
    private TextView questionText;
    private TextView timeText;
    private View answerButton;
    private TextView tipsText;
    private String questionId;
    private QuestionDetails details;
    private MessageDialog recordDialog;
    /**
     * Fixed path of the audio file, set each time the dialog opens and read later by both the
     * upload and the length measurement.
     */
    private String recordPath;
    /**
     * The initial request and onRequestPermissionsResult share this callback, so the dialog opens
     * either at once or after the user grants the permission.
     */
    private PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
        @Override
        public void onGranted(int requestCode) {
            showRecordDialog();
        }
    };

    @Override
    public void onClick(View v) {
        if (v == answerButton) {
            // Uses request code 1 and asks only for RECORD_AUDIO. The listener is attached in
            // showViews, so taps before the details load do nothing.
            PermissionHelper.requestPermissions(this, 1, new String[]{Manifest.permission.RECORD_AUDIO}, permissionCallback);
        }
    }

    /**
     *
     * @param url  上传地址
     * @param time 音频文件长度
     */
    private void submitAnswer(final String url, String time) {
        // The field names match the server keys; time is the length string from measureAudio, such
        // as "13".
        Map<String, Object> body = new HashMap<>();
        body.put("questionid", questionId);
        body.put("question_answer_length", time);
        body.put("answer_oss_url", url);
        ApiClient.getInstance().postRequest(body, "/api/question/answer_submit.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                Toast.makeText(AnswerQuestionActivity.this, "回答成功", Toast.LENGTH_SHORT).show();
                // The button is hidden before the broadcast and finish, so it cannot be pressed
                // again while the screen closes.
                answerButton.setVisibility(View.GONE);
                Intent intent = new Intent(AQS);
                intent.putExtra(ID, questionId);
                intent.putExtra(ANSWER_URL, url);
                intent.putExtra(ANSWER_LENGTH, time);
                sendBroadcast(intent);
                finish();
            }

            @Override
            public void onError(int status, int error, String data, String message) {
                super.onError(status, error, data, message);
                // On failure the screen stays open and shows the server's data text, so the answer
                // button can be used for another try.
                showToast(data);
            }
        });
    }

    private void showRecordDialog() {
        // getExternalFilesDir returns null when shared storage is not available; in that case no
        // dialog is shown.
        File dir = getExternalFilesDir(null);
        if (dir == null) {
            return;
        }
        recordPath = dir.getAbsolutePath() + "/recorder.mp3";
        final MessageDialog.Builder builder = new MessageDialog.Builder(this).
                setPositiveListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the upload starts, and a loading dialog is
                        // created for the upload.
                        dialog.dismiss();
                        final LoadingDialog loadingDialog = new LoadingDialog(AnswerQuestionActivity.this);
                        loadingDialog.setMessage(getString(R.string.puting));
                        MyUpload.upload(AnswerQuestionActivity.this, recordPath, new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String response) {
                                super.onSuccess(response);
                                loadingDialog.dismiss();
                                // The length is measured from the local file after the upload
                                // succeeds; if the file cannot be read, the answer is not
                                // submitted.
                                String length = measureAudio(recordPath);
                                if (length == null) {
                                    showToast("录音文件读取失败");
                                    return;
                                }
                                // The upload response string is passed as the URL stored with the
                                // answer.
                                submitAnswer(response, length);
                            }

                            @Override
                            public void onError(int status, int error, String data, String message) {
                                super.onError(status, error, data, message);
                                loadingDialog.dismiss();
                                showToast(data);
                            }
                        });

                    }
                });
        recordDialog = builder.build();
        recordDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog through the builder, and returning false leaves the
                // key event to the dialog's normal handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    builder.dismiss();
                }
                return false;
            }
        });
        recordDialog.show();

    }

    /**
     * Prepares the file with MediaPlayer synchronously and returns its duration, rounded up to
     * whole seconds, as a string. It returns null if any of the caught exceptions stops
     * preparation, and the player is released on both paths.
     */
    private String measureAudio(String url) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        boolean prepared = false;

        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            prepared = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                int duration = mediaPlayer.getDuration();
                int second = duration / 1000;
                String time = second + "''";
            }
        });
        if (!prepared) {
            mediaPlayer.release();
            return null;
        }
        // Rounding up counts any partial second: 12300 ms gives 12.3, which becomes 13, while
        // 12000 ms stays 12.
        int timeLength = (int) Math.ceil(mediaPlayer.getDuration() / 1000.0);
        mediaPlayer.stop();
        mediaPlayer.release();
        return timeLength + "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_auestion);
        initTopBarForLeft("问股回答");
        // The question id comes from the ID extra, and loadDetail starts right away with it.
        questionId = getIntent().getStringExtra(ID);
        loadDetail();
    }

    @Override
    public void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.content);
        quizzerText = (TextView) findViewById(R.id.quizzer);
        questionText = (TextView) findViewById(R.id.question);
        timeText = (TextView) findViewById(R.id.time);
        answerButton = findViewById(R.id.answer_btn);
        tipsText = (TextView) findViewById(R.id.answer_stock_question_tips);
    }

    /**
     * A null response leaves the screen unchanged; otherwise the details are kept so showViews can
     * read them.
     */
    private void applyDetails(QuestionDetails details) {
        if (details == null) {
            return;
        }
        this.details = details;
        showViews();
    }

    @ActionKey
    private void loadDetail() {
        final LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> body = new HashMap<>();
        body.put("questionid", questionId);
        ApiClient.getInstance().postRequest(body, "/api/question/detail.do", new RequestCallback<QuestionDetails>((Context) this) {
            @Override
            public void onSuccess(QuestionDetails questionDetails) {
                super.onSuccess(questionDetails);
                // The loading dialog is dismissed before the details are applied; on error it
                // stays open and shows the data text as its title.
                loadingDialog.dismiss();
                applyDetails(questionDetails);
            }

            @Override
            public void onError(int status, int error, String data, String message) {
                super.onError(status, error, data, message);
                loadingDialog.setTitle(data);
            }
        });

    }

    private void showViews() {
        if (details == null) {
            return;
        }
        // The name is coloured from index 2, just after the two-character prefix "来自", so a
        // four-character name covers indexes 2 up to 6. Without a name, a fixed sentence with no
        // name is used.
        if (details.question_user_name != null && details.question_user_name.length() > 0) {
            String fullName = "来自" + details.question_user_name + "的问题";
            SpannableStringBuilder builder = new SpannableStringBuilder(fullName);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#507daf"));
            builder.setSpan(span, 2, 2 + details.question_user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            quizzerText.setText(builder);
        } else {
            quizzerText.setText("来自的问题");
        }
        questionText.setText(details.question_content);
        timeText.setText(DateFormatUtil.formatTime(details.question_time));
        answerButton.setOnClickListener(this);
        // Both prices are turned into strings and placed into the tips resource in order: question
        // price first, then listen price.
        tipsText.setText(getString(R.string.answer_stock_question_tips, details.question_price + "",
                details.listen_price + ""));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to PermissionHelper with the same callback that was used for the
        // request.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults, permissionCallback);
    }
}
