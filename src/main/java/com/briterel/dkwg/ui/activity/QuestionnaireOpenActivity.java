/*
 * Dialog-only activity that picks which questionnaire screen to start. onCreate reads the int
 * extra "type": 1 starts QuestionnaireActivity, 2 starts QuestionnaireActivity2, and any other
 * value closes at once. Each prompt is non-cancelable and has one button that launches the chosen
 * screen and then finishes this activity.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.base.core.ui.dialog.DialogFactory;

/**
 * @description 问卷调查
 */
public class QuestionnaireOpenActivity extends Activity {

    /**
     * Intent extra key read in onCreate to choose the prompt.
     */
    private static final String TYPE_KEY = "type";

    public static void open(Context context, int type) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A missing extra falls back to 1, so the first questionnaire prompt is shown.
        int type = intent.getIntExtra(TYPE_KEY, 1);

        if (type == 1) {
            showFirstQuestionnaireDialog();
        } else if (type == 2) {
            showSecondQuestionnaireDialog();
        } else  {
            finish();
        }
    }

    private void showFirstQuestionnaireDialog() {
        Dialog dialog = new DialogFactory.DialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton("开始问卷调查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(QuestionnaireOpenActivity.this, QuestionnaireActivity.class);
                        startActivity(intent);
                        // Finishing after the start keeps this prompt out of the back stack, so
                        // returning from the questionnaire does not show it again.
                        finish();
                    }
                })
                .setMessage("温馨提示：尊敬的投资者，您好。为了保障您的权益，请您认真填写下述问卷内容。如有疑问，请咨询您的服务人员或开户营业部，感谢您的配合。")
                .create();

        // Set on the built dialog as well as the builder, so Back and outside taps leave it open.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Same prompt text as the first dialog; only the started screen differs.
     */
    private void showSecondQuestionnaireDialog() {
        Dialog dialog = new DialogFactory.DialogBuilder(this)
                .setCancelable(false)
                .setPositiveButton("开始问卷调查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(QuestionnaireOpenActivity.this, QuestionnaireActivity2.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setMessage("温馨提示：尊敬的投资者，您好。为了保障您的权益，请您认真填写下述问卷内容。如有疑问，请咨询您的服务人员或开户营业部，感谢您的配合。")
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
