/*
 * Shows the app name and installed version, plus a "check new version" entry whose state comes
 * from the launching Intent. When the Intent carries TEXT_KEY, the entry is marked as having an
 * update, and the download URL, version name and version code are read from the extras. The
 * entry's Boolean view tag decides what a tap does: TRUE starts the download through
 * UpdateManager, and FALSE shows a one-button dialog. Activity results are passed on to
 * UpdateManager.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.util.AppSettings;

public class VersionActivity extends BaseActivity {

    /**
     * Intent extra keys. The presence of TEXT_KEY alone decides whether an update is offered.
     */
    public static final String URL_KEY = "url";
    public static final String TEXT_KEY = "text";
    public static final String VERSION_NAME = "Version_name";
    public static final String VERSION_CODE = "Version_code";
    /**
     * Default download location, overwritten in onCreate when the Intent announces an update; if
     * URL_KEY is then absent, getStringExtra yields null here.
     */
    public String apkUrl = "http://a6.pc6.com/pc6_soure/2016-6/com.jingu.app_11.apk";
    public String versionName = "";
    /**
     * 1 is also the fallback getIntExtra uses in onCreate when VERSION_CODE is missing.
     */
    public int versionCode = 1;
    public TextView checkUpdateText;
    public UpdateManager updateHelper;

    public View.OnClickListener checkUpdateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in onCreate carries the update flag. A view with no tag or a non-Boolean
            // tag does nothing on tap.
            Object o = v.getTag();
            if(o != null && o instanceof Boolean) {
                boolean hasUpdate = ((Boolean) o).booleanValue();
                if (hasUpdate) {
                    // Uses the values captured from the Intent in onCreate; updateHelper is
                    // assigned at the end of onCreate, before any tap can be delivered.
                    updateHelper.downloadApk(false, apkUrl, versionName, versionCode, null);
                } else {
                    showDialog(VersionActivity.this, "版本更新", "当前已经是最新版本");
                }
            }
        }
    };

    @Override
    public void initViews() {
        initTopBarForLeft("版本信息");
        TextView appNameText = findViewById(R.id.app_name_text);
        TextView versionText = findViewById(R.id.version_text);
        checkUpdateText = findViewById(R.id.check_update_text);
        appNameText.setText("应用名称 : " + getResources().getString(R.string.app_name));
        // The version shown comes from AppSettings for the installed app, not from the Intent
        // extras.
        versionText.setText("当前版本 : V" + AppSettings.getInstance().getVersionName(getApplicationContext()));
        checkUpdateText.setOnClickListener(checkUpdateClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check keeps a result that arrives before updateHelper is assigned from
        // throwing.
        if (updateHelper != null) {
            updateHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_layout);
        Intent intent = getIntent();
        if (intent.hasExtra(TEXT_KEY)) {
            String text = intent.getStringExtra(TEXT_KEY);
            apkUrl = intent.getStringExtra(URL_KEY);
            versionName = intent.getStringExtra(VERSION_NAME);
            // Example: an Intent with TEXT_KEY but no VERSION_CODE leaves versionCode at 1.
            versionCode = intent.getIntExtra(VERSION_CODE, 1);
            checkUpdateText.setText("检查新版本 : " + text);
            // The tag is what the click listener reads, so setting text alone would not enable the
            // download path.
            checkUpdateText.setTag(Boolean.TRUE);
        } else {
            checkUpdateText.setText("检查新版本 : 已是最新版本");
            checkUpdateText.setTag(Boolean.FALSE);
        }
        updateHelper = new UpdateManager(this);
    }

    public void showDialog(Activity activity, String title, String message) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        // The negative button is cleared with null text and listener, so only OK is shown, and OK
        // just dismisses.
        builder.setTitle(title).setNegativeButton(null, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(message).create().show();
    }
}
