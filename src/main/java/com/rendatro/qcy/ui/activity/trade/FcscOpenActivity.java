/*
 * Starts the account-opening flow through X5Launcher as soon as it is created, passing finish as
 * the callback. Two private helpers act on a dialog. One dismisses it, turns off FCSC trade tips
 * if the box is checked, and reopens the flow. The other dismisses it and closes.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.rendatro.qcy.ui.widget.ActionDialog;

import app.browser.X5Launcher;

public class FcscOpenActivity extends Activity {

    public static final String TAG = "FcscOpenActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        X5Launcher.openAccount(this, this::finish);
    }

    private void onConfirmClick(ActionDialog dialog, CheckBox checkBox, View v) {
        dialog.dismiss();
        if (checkBox.isChecked()) {
            FcscTradeActivity.setTradeTipsEnabled(this, false);
        }
        X5Launcher.openAccount(this, this::finish);
    }

    private void dismissAndClose(ActionDialog dialog, View v) {
        dialog.dismiss();
        finish();
    }

}
