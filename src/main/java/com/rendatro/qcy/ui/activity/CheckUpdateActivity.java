/*
 * Checks for a newer app version as soon as the activity is created and reacts to the answer.
 * onCreate builds a LoadingView and an UpdateManager, then passes itself to checkUpdate, so the
 * manager later calls onCallback. A positive result starts an APK download through the manager. A
 * negative one shows a confirmation dialog whose OK button closes the screen. Activity results are
 * handed on to the same manager.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.request.model.RequestListener;

import com.rendatro.qcy.helper.UpdateManager;
import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.briterel.router.Route;

import app.request.model.RequestCallbacks;

/**
 * 类描述:检查更新
 */
@Route(scheme = "qcyzt", host = "checkUpgrade")
public class CheckUpdateActivity extends Activity implements UpdateManager.UpdateCallback {
    public LoadingView loadingDialog;
    public UpdateManager updateHelper;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // updateHelper is assigned in onCreate, so it exists whenever a result arrives here.
        updateHelper.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCallback(boolean result, InitEntity.Version version) {
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        // isDestroyed exists only from API 17, so older devices skip that check and rely on
        // isFinishing alone; no UI work is done once the screen is going away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.isDestroyed()) {
            if (!this.isFinishing()) {
                if(result){
                    // A download failure closes the screen; start and progress events are ignored.
                    updateHelper.downloadApk(false,version.url,version.version_no,version.version_code, new RequestListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            CheckUpdateActivity.this.finish();
                        }

                        @Override
                        public void onProgress(long progress, long total) {

                        }

                        @Override
                        public void onComplete() {
                            RequestCallbacks.onStart(this);
                        }
                    });
                }else {
                    showDialog(this,"版本更新","当前已经是最新版本");
                }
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

    /**
     * The OK button finishes this activity whichever activity is passed in to build the dialog; no
     * negative button is shown.
     */
    public void  showDialog(Activity activity, String title, String message){
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(activity);
        builder.setTitle(title)
                .setNegativeButton(null, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CheckUpdateActivity.this.finish();
                        dialog.dismiss();
                    }
                }).setMessage(message);
        builder.create().show();
    }
}
