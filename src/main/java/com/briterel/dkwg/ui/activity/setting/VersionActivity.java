/*
 * Shows the app name and installed version, and lets the user start an update or see a "latest
 * version" notice. onCreate reads optional update details from the launching Intent and records
 * the result as a Boolean tag on the check-update text. The click listener reads that tag later
 * and either hands the stored URL, name and code to AppUpdater or opens a plain dialog. Activity
 * results are passed on to the same AppUpdater instance.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import base.common.app.update.AppUpdater;
import base.common.app.ui.widget.DialogBuilder;
import base.common.app.util.AppUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;

public class VersionActivity extends BaseActivity {
    public static final String TEXT_KEY = "text";
    public static final String URL_KEY = "url";
    public static final String VERSION_NAME = "Version_name";
    public static final String VERSION_CODE = "Version_code";

    /**
     * Assigned in initViews; onCreate writes its text and tag, and the click listener reads that
     * tag.
     */
    private TextView checkUpdateText;

    /**
     * Default download address; it is replaced in onCreate whenever the TEXT_KEY extra is present.
     */
    private String apkUrl = "http://a6.pc6.com/pc6_soure/2016-6/com.jingu.app_11.apk";
    private String versionName = "";
    private int versionCode = 1;

    /**
     * Created at the end of onCreate and shared by the click listener and onActivityResult.
     */
    private AppUpdater updater;

    @Override
    public void initViews() {
        initTopBarForLeft("版本信息");

        TextView appNameText = (TextView) findViewById(R.id.app_name_text);
        TextView versionText = (TextView) findViewById(R.id.version_text);
        checkUpdateText = (TextView) findViewById(R.id.check_update_text);

        appNameText.setText("应用名称 : " + getResources().getString(R.string.app_name));
        versionText.setText("当前版本 : V" + AppUtils.getInstance().getVersionName(getApplicationContext()));
        checkUpdateText.setOnClickListener(updateClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (updater != null) {
            updater.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.version_layout);

        Intent intent = getIntent();
        // TEXT_KEY marks an Intent that carries update details; the other three extras are read
        // only in this case.
        if (intent.hasExtra(TEXT_KEY)) {
            String text = intent.getStringExtra(TEXT_KEY);
            // getStringExtra returns null when URL_KEY is absent, so apkUrl can become null here.
            apkUrl = intent.getStringExtra(URL_KEY);
            versionName = intent.getStringExtra(VERSION_NAME);
            // Falls back to 1 when VERSION_CODE is missing.
            versionCode = intent.getIntExtra(VERSION_CODE, 1);
            // Relies on initViews having already assigned checkUpdateText by this point.
            checkUpdateText.setText("检查新版本 : " + text);
            // The Boolean tag records whether an update is available; the click listener branches
            // on it.
            checkUpdateText.setTag(true);
        } else {
            checkUpdateText.setText("检查新版本 : 已是最新版本");
            checkUpdateText.setTag(false);
        }
        updater = new AppUpdater(this);
    }

    /**
     * A field initializer runs when the activity is constructed, before initViews, so the listener
     * passed in initViews is never null.
     */
    private View.OnClickListener updateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object o = v.getTag();
            // A null or non-Boolean tag means onCreate never set it, and the click then does
            // nothing.
            if (o != null && o instanceof Boolean) {
                boolean hasNew = (Boolean) o;
                if (hasNew) {
                    updater.update(false, apkUrl, versionName, versionCode, null);
                } else {
                    showDialog(VersionActivity.this, "版本更新", "当前已经是最新版本");
                }
            }
        }
    };


    /**
     * Builds a dialog with a title, no subtitle, the message, and one OK button that only
     * dismisses it.
     */
    public void showDialog(Activity activity, String subTitle, String noticeText) {
        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
        builder.title(subTitle)
                .subtitle(null, null)
                .positiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .message(noticeText)
                .create()
                .show();
    }
}
