/*
 * Opens an account page in an activity that needs the X5 browser core, initializing the core first
 * when it is not ready. With the core ready, openAccount starts the activity and runs the callback
 * at once. Otherwise it sets up a loading dialog and starts initX5, and whichever comes first,
 * core-init completion or a dialog cancel, runs the callback, guarded by a shared AtomicBoolean.
 * Download progress is written into the dialog's title on the UI thread.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.com.zalronix.www.fcscsdklib.FirstCapitalOpenAccountActivity;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;
import com.briterel.trade.R;

import com.rendatro.qcy.ui.widget.LoadingDialog;

public class X5Launcher {

    /**
     * Set true only in onCoreInitFinished, and read by openAccount to choose the fast path on
     * later calls.
     */
    public static boolean x5Ready;
    public static final String TAG = "Main";

    public static boolean setX5Ready(boolean value) {
        return x5Ready = value;
    }

    /**
     * The listener is registered before startDownload, so download events reach it. The download
     * runs only when needDownload reports that one is needed, and mobile data is allowed.
     */
    public static void initX5(Context context, QbSdk.PreInitCallback initCallback, TbsListener downloadListener) {
        ThinkiveInitializer.getInstance().initialze(context);
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(context, initCallback);
        QbSdk.setTbsListener(downloadListener);
        if (TbsDownloader.needDownload(context, TbsDownloader.DOWNLOAD_OVERSEA_TBS)) {
            TbsDownloader.startDownload(context);
        }
    }

    public static void runAfterDialog(Runnable next, DialogInterface s) {
        next.run();
    }

    public static void openAccount(Activity activity, Runnable callback) {
        // The flag alone is not enough: if isTbsCoreInited reports false, initialization runs
        // again.
        if (X5Launcher.x5Ready && QbSdk.isTbsCoreInited()) {
            Intent intent = new Intent(activity, FirstCapitalOpenAccountActivity.class);
            intent.putExtra("url", "https://kh.fcsc.com/fcsc/acct4/login.html?or=SCDJC&bn=1026&ocr=1&color=FC0002");
            activity.startActivity(intent);
            callback.run();
            return;
        }
        LoadingDialog dialog = new LoadingDialog(activity);
        // Cancelling the dialog runs callback; the initialisation below still finishes but no longer opens the page.
        final AtomicBoolean settled = new AtomicBoolean(false);
        dialog.setOnCancelListener((DialogInterface s) -> {
            if (settled.compareAndSet(false, true)) {
                runAfterDialog(callback, s);
            }
        });
        dialog.setMessage("加载中，请耐心等待...");
        final LoadingDialog finalDialog = dialog;
        initX5(activity.getApplication(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
                X5Launcher.setX5Ready(true);
                // Losing here means a cancel already ran the callback, so the page is not opened.
                // x5Ready was still set above, so the next call takes the fast path.
                if (!settled.compareAndSet(false, true)) {
                    return;
                }
                activity.runOnUiThread(() ->completeLoading(finalDialog, callback));
                Intent intent = new Intent(activity, FirstCapitalOpenAccountActivity.class);
                intent.putExtra("url", "https://kh.fcsc.com/fcsc/acct4/login.html?or=SCDJC&bn=1026&ocr=1&color=FC0002");
                activity.startActivity(intent);
            }

            @Override
            public void onViewInitFinished(boolean b) {
                new StringBuilder().append("onViewInitFinished: ").append(b);
            }

            // settled is already claimed when this runs, so a cancel arriving after the dismiss
            // cannot run callback a second time.
            public static void completeLoading(LoadingDialog finalDialog, Runnable callback) {
                finalDialog.dismiss();
                callback.run();
            }

        }, new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                new StringBuilder().append("onDownloadFinish: ").append(i);
            }

            @Override
            public void onInstallFinish(int i) {
                new StringBuilder().append("onInstallFinish: ").append(i);
            }

            // 通知当前下载进度，这里为百分比
            @Override
            public void onDownloadProgress(int i) {
                new StringBuilder().append("onDownloadProgress: ").append(i);
                activity.runOnUiThread(() -> updateProgress(finalDialog, i));
            }

            // For i = 42 the title shows "42%" inside the progress message. A missing window or
            // view, or any other failure, is printed and the text stays as it was.
            public static void updateProgress(LoadingDialog finalDialog, int i) {
                try {
                    Window window = finalDialog.getDialog().getWindow();
                    TextView viewById = (TextView) window.findViewById(R.id.loading_title);
                    viewById.setText(String.format("下载中%s，请耐心等待", i + "%"));
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
