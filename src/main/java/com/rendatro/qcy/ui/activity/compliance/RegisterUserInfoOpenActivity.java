/*
 * Shows a blocking notice with a given message to a logged-in user. Once the user confirms, it
 * opens LoggingInfoActivity with force_change set. open starts it from any context, and without a
 * login token the activity closes at once.
 */
package com.rendatro.qcy.ui.activity.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;

public class RegisterUserInfoOpenActivity extends Activity {
    public Dialog dialog;

    public static void open(Context context, String registrationComplianceMsg) {
        Intent intent = new Intent(context, RegisterUserInfoOpenActivity.class);
        intent.putExtra("registrationComplianceMsg", registrationComplianceMsg);
        if (!(context instanceof Activity)) {
            // FLAG_ACTIVITY_NEW_TASK is required when starting from a context that is not an
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing to do when no user is logged in
        if (StringUtils.isEmpty(SessionManager.getInstance().getUserValue(this, "to_ken"))) {
            finish();
            return;
        }
        Dialog dialog = new ConfirmDialog.Builder(this).setTitle("提示").setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(RegisterUserInfoOpenActivity.this, LoggingInfoActivity.class);
                intent.putExtra("force_change", true);
                RegisterUserInfoOpenActivity.this.startActivityForResult(intent, 1000);
                // Right after starting the next screen, this clears the toUserMsgRegister config
                // flag and finishes this activity.
                CacheUtil.putConfigBoolean(RegisterUserInfoOpenActivity.this, "toUserMsgRegister", false);
                RegisterUserInfoOpenActivity.this.finish();
            }
        }).setMessage(getIntent().getStringExtra("registrationComplianceMsg")).create();
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; only the
        // positive button leads on.
        dialog.setCancelable(false);
        dialog.show();
        this.dialog = dialog;
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a showing dialog from outliving its activity's window when the
        // activity is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroy();
    }
}
