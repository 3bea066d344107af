/*
 * Acts as a relay with no screen of its own: it reads the mini program id, path and type from the
 * query of the launching intent's data URI, passes them to UPOpenManager.openMiniProgram, and
 * finishes at once.
 */
package com.velrodor.common.miniProgram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.velrodor.sdk.open.UPOpenManager;
import com.velrodor.sdk.open.entity.UPMiniProgramParam;

public class UPMiniProgramActivity extends Activity {

    public static final String EXTRA_KEY_MINI_PROGRAM_USERNAME = "userName";
    public static final String EXTRA_KEY_MINI_PROGRAM_PATH = "path";
    public static final String EXTRA_KEY_MINI_PROGRAM_TYPE = "type";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null && intent.getData() != null) {
            String userName = intent.getData().getQueryParameter(EXTRA_KEY_MINI_PROGRAM_USERNAME);
            String path = intent.getData().getQueryParameter(EXTRA_KEY_MINI_PROGRAM_PATH);
            String type = intent.getData().getQueryParameter(EXTRA_KEY_MINI_PROGRAM_TYPE);//0：正式版  1：体验版  2：开发版
            UPMiniProgramParam param = new UPMiniProgramParam();
            param.miniProgramId = userName;
            param.path = path;
            // Only the exact strings "1" and "2" pick environments 1 and 2; a missing type or any
            // other value falls back to 0.
            if (TextUtils.equals(type, "1")) {
                param.env = 1;
            } else if (TextUtils.equals(type, "2")) {
                param.env = 2;
            } else {
                param.env = 0;
            }
            UPOpenManager.openMiniProgram(this, 1, param);
        }
        // Runs whether or not a URI was present, so the activity closes even when there is nothing
        // to open.
        finish();

    }
}
