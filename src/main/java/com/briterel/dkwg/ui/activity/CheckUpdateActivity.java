/*
 * Runs an update check as soon as the activity is created and acts on its answer. onCreate builds
 * an UpdateChecker around this activity and passes the activity itself as the callback, so the
 * answer comes back through onCallback. When an update is reported, the version's url, version
 * number and version code go to UpdateChecker.upgrade. Otherwise a one-button dialog is shown, and
 * its OK button closes the activity. Activity results are forwarded to the same checker.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import common.module.base.upgrade.UpdateChecker;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import common.module.base.ui.dialog.CommonDialog;
import common.module.download.DownloadCallback;
import com.briterel.router.Route;

import com.briterel.dkwg.init.InitEntity;

/**
 * The router annotation binds this activity to host checkUpgrade under the qcyzt scheme.
 */
@Route(host = "checkUpgrade", scheme = "qcyzt")
public class CheckUpdateActivity extends Activity implements UpdateChecker.Callback{

    private UpdateChecker updateChecker;
    private LoadingDialog updateLoader;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes on to the checker, which is assigned in onCreate.
        updateChecker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCallback(boolean onCallback, InitEntity.Version version) {
        // The loader is dismissed before the lifecycle checks, so it closes even when the answer
        // arrives too late to act on.
        if(updateLoader != null){
            updateLoader.dismiss();
        }
        // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
        // alone. Either check returns before anything is shown on a window that is going away.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return;
            }
        }
        if(isFinishing()) {
            return;
        }

        if(onCallback){
            // version is read only on this branch. A download error closes the activity, while
            // start and progress are ignored.
            updateChecker.upgrade(false, version.url, version.version_no, version.version_code, new DownloadCallback() {
                @Override
                public void onError(Throwable e) {
                    finish();
                }

                @Override
                public void onProgress(long total, long current) {

                }

                @Override
                public void onStart() {

                }
            });
        } else {
            showDialog(this, "版本更新", "当前已经是最新版本");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        updateLoader = new LoadingDialog(this);

        updateLoader.setMessage("");
        updateChecker = new UpdateChecker(this);
        updateChecker.check(this);
    }


    public void showDialog(Activity activity, String title, String message){

        CommonDialog.Builder p = new CommonDialog.Builder(activity);
        p.setTitle(title).setNegativeButton(null, null).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK finishes the activity as well as closing the dialog, so the check
                        // screen goes away together with the message.
                        CheckUpdateActivity.this.finish();
                        dialog.dismiss();
                    }
                });

        p.setMessage(message);

        p.create().show();
    }
}
