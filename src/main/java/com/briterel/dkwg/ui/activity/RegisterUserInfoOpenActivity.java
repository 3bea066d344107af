/*
 * Shows a blocking notice whose text the caller supplies, then sends the user to
 * LoggingInfoActivity. open passes the text as an extra; onCreate closes at once when the stored
 * "to_ken" session value is empty, otherwise shows a non-cancelable dialog. Its single button
 * starts LoggingInfoActivity with "force_change" set, clears the "toUserMsgRegister" preference
 * and finishes, and onDestroy dismisses the dialog if it is still showing.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import session.SessionManager;
import app.base.core.ui.dialog.DialogFactory;
import app.base.core.util.PreferenceUtils;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.setting.LoggingInfoActivity;

/**
 * Desc   : 用户信息提交
 */
public class RegisterUserInfoOpenActivity extends Activity {

    /**
     * Kept only so onDestroy can dismiss a dialog that is still on screen.
     */
    private Dialog mDialog;

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * so the flag is added only in that case.
     */
    public static void open(Context context, String registrationComplianceMsg) {
        Intent intent = new Intent(context, RegisterUserInfoOpenActivity.class);
        intent.putExtra("registrationComplianceMsg", registrationComplianceMsg);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An empty token value closes the activity without showing anything.
        String token = SessionManager.getInstance().getUserValue(this, "to_ken");
        if (StringUtils.isEmpty(token)) {
            finish();
            return;
        }

        final Dialog dialog = new DialogFactory.DialogBuilder(this)
                .setTitle("提示")
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(RegisterUserInfoOpenActivity.this, LoggingInfoActivity.class);
                        intent.putExtra("force_change", true);
                        // Uses request code 1000, but this activity finishes right after, so the
                        // prompt is already gone when LoggingInfoActivity returns.
                        startActivityForResult(intent, 1000);

                        PreferenceUtils.putBoolean(RegisterUserInfoOpenActivity.this, "toUserMsgRegister", false);
                        finish();
                    }
                })
                .setMessage(getIntent().getStringExtra("registrationComplianceMsg"))
                .create();

        dialog.setCancelable(false);
        dialog.show();
        mDialog = dialog;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity is destroyed avoids a leaked
        // window error.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        super.onDestroy();
    }
}
