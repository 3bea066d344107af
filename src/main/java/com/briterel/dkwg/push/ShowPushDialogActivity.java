/*
 * Shows a push's title and content in a cancelable DialogFactory dialog and finishes when the
 * dialog is cancelled or its confirm button is tapped, so the screen lasts only as long as the
 * dialog.
 */
package com.briterel.dkwg.push;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import app.framework.base.widget.dialog.DialogFactory;

import com.briterel.dkwg.R;

/**
 * 显示推送弹框的Activity
 */
public class ShowPushDialogActivity extends Activity {
    public final static String TITLE = "title";
    public final static String CONTENT = "content";
    public final static String ACTION = "com.rendatro.qcyzt.pushMessage.receiver";
    private static final String TAG = "ShowPushDialogActivity";

    /**
     * Cancelling and the positive button both end in finish(); the positive button also dismisses
     * the dialog first.
     */
    private void showPushDialog(final String title, String content) {
        new DialogFactory.DialogBuilder(this).setTitle(title).setCancelable(true).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        }).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        }).setMessage(content).create().show();
    }

    /**
     * Overridden so that each close path, including both dialog callbacks, also calls
     * overridePendingTransition(0, 0) and leaves without an exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extras come back as null and are passed to the builder unchanged.
        String title = getIntent().getStringExtra(TITLE);
        String content = getIntent().getStringExtra(CONTENT);
        showPushDialog(title, content);
    }
}
