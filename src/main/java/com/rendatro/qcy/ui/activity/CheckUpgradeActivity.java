/*
 * Runs the update check without any message to the user: it starts UpdateManager.checkUpdate in
 * onCreate and receives the answer in onCallback. When an update exists it downloads the APK and
 * finishes only if the download fails. When none exists it finishes at once without showing
 * anything.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.request.model.RequestListener;

import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.ui.widget.LoadingView;

import app.request.model.RequestCallbacks;

/**
 * 类描述:检查更新
 */
public class CheckUpgradeActivity extends Activity implements UpdateManager.UpdateCallback {
    public LoadingView loadingDialog;
    public UpdateManager updateHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go on to the update manager; updateHelper is created in onCreate, so it is set
        // by the time results arrive.
        updateHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallback(boolean result, InitEntity.Version version) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // Both checks must pass; after a negative result the activity finishes here with no
        // message to the user.
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (result) {
                // The download uses the URL, version number and version code from the Version
                // entry, and the listener reacts only to an error, by finishing.
                updateHelper.downloadApk(false, version.url, version.version_no, version.version_code, new RequestListener() {
                    @Override
                    public void onError(Throwable throwable) {
                        CheckUpgradeActivity.this.finish();
                    }

                    @Override
                    public void onProgress(long progress, long total) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete() {
                        RequestCallbacks.onStart(this);
                    }
                });
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingView(this);
        loadingDialog.setMessage("");
        updateHelper = new UpdateManager(this);
        updateHelper.checkUpdate(this);
    }
}
