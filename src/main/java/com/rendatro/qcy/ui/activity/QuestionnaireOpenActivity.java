/*
 * Shows a non-cancelable start prompt selected by the "type" extra and replaces itself with the
 * matching questionnaire screen. Type 1 opens QuestionnaireActivity, type 2 opens
 * QuestionnaireActivity2, and any other value closes immediately.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rendatro.qcy.ui.widget.ConfirmDialog;

public class QuestionnaireOpenActivity extends Activity {
    public static final String EXTRA_TYPE = "type";

    public static void open(Context context, int type) {
        Intent intent = new Intent(context, QuestionnaireOpenActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a non-Activity context such as an application or service needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public final void showQuestionnaireStartDialog() {
        Dialog dialog = new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton("开始问卷调查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(QuestionnaireOpenActivity.this, QuestionnaireActivity.class);
                        startActivity(intent);
                        // Finishing here means Back from the questionnaire does not return to this
                        // prompt.
                        finish();
                    }
                })
                .setMessage("温馨提示：尊敬的投资者，您好。为了保障您的权益，请您认真填写下述问卷内容。如有疑问，请咨询您的服务人员或开户营业部，感谢您的配合。")
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void showQuestionnaire2StartDialog() {
        Dialog dialog = new ConfirmDialog.Builder(this)
                .setShowTitle(false)
                .setNegativeButton("开始问卷调查", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(QuestionnaireOpenActivity.this, QuestionnaireActivity2.class);
                        // QuestionnaireActivity2 loads the same bundled page whatever this extra
                        // holds.
                        intent.putExtra(WebActivity.URL, "file:///android_asset/web/wjdc.html");
                        startActivity(intent);
                        finish();
                    }
                })
                .setMessage("温馨提示：尊敬的投资者，您好。为了保障您的权益，请您认真填写下述问卷内容。如有疑问，请咨询您的服务人员或开户营业部，感谢您的配合。")
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, so the first questionnaire is shown.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        if (type == 1) {
            showQuestionnaireStartDialog();
        } else if (type == 2) {
            showQuestionnaire2StartDialog();
        } else {
            finish();
        }
    }
}
