/*
 * Hosts a ConfirmDialog for one push message. The title and content come from the launching
 * intent's extras, using the same keys that PushDialogReceiver.showDialog puts in. The activity
 * finishes when the dialog is cancelled or confirmed, so it lasts only as long as the dialog.
 */
package com.rendatro.qcy.push;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ConfirmDialog;

/**
 * @Desc： 展示推送弹出框
 */
public class ShowPushDialogActivity extends Activity {
    public static final String TAG = "ShowPushDialogActivity";
    public static final String ACTION = "com.rendatro.qcyzt.pushMessage.receiver";
    public static final String TITLE = "title";
    public static final String CONTENT = "content";

    /**
     * Both close paths call finish; without that, the host activity would stay on the back stack
     * after the dialog is gone.
     */
    public final void showDialog(String title, String content) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(this);
        builder.setTitle(title)
            .setShowTitle(true)
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            })
            .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            })
            .setMessage(content)
            .create()
            .show();
    }

    /**
     * Suppresses the exit transition on every finish, so closing the dialog does not animate the
     * host activity.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras reach the dialog as a null title or message.
        showDialog(getIntent().getStringExtra(TITLE), getIntent().getStringExtra(CONTENT));
    }
}
