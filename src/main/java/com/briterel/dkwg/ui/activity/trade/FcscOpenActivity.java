/*
 * Acts as a pass-through entry point: on creation it hands off to FcscLauncher with this activity
 * and finishes at once, so it never shows its own screen.
 */
package com.briterel.dkwg.ui.activity.trade;

import android.os.Bundle;

import lib.app.fcsc.FcscLauncher;

import com.briterel.dkwg.ui.activity.BaseActivity;

/**
 * 外部跳转开户入口, 启动开户流程后立即关闭
 */
public class FcscOpenActivity extends BaseActivity {

    private static final String TAG = "FcscOpenActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FcscLauncher.launch(this);
        finish();
    }
}
