/*
 * Checks the server for a newer app version, shows an upgrade dialog, downloads the APK into the
 * app's external files directory and hands it to the system package installer. checkUpdate and
 * checkForUpdateThrottled both wait for InitManager's init result and rank it with
 * InitHelper.checkVersion: code 2 leads to a forced dialog and code 1 to an optional one. A
 * positive click calls downloadApk. downloadApk saves the target path in the "update_path"
 * preferences, reuses or resumes any file already at that path, and starts the install once every
 * byte has been read. On Android O and later the unknown-sources permission may be missing, so the
 * hosting activity must forward its onActivityResult here; that method reads the saved path back
 * to install.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.rendatro.qcy.R;
import com.rendatro.qcy.init.InitEntity;
import com.rendatro.qcy.init.InitHelper;
import com.rendatro.qcy.init.InitManager;
import com.rendatro.qcy.ui.widget.UpgradeDialog;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.CacheUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.request.model.RequestConfig;
import app.request.model.RequestListener;
import app.request.model.RequestManager;

import me.elvonor.request.FileDownloader;

public class UpdateManager {

    /**
     * Request code for the unknown-sources settings screen opened by requestInstallPermission;
     * onActivityResult only reacts to this code.
     */
    public static final int INSTALL_REQUEST_CODE = 0x100;

    /**
     * Host activity used for dialogs, preferences, the files directory and starting the installer;
     * every flow in this class depends on it.
     */
    public final Activity activity;
    /**
     * Records the version name passed to the most recent downloadApk call.
     */
    public String versionName;
    /**
     * Records the version code passed to the most recent downloadApk call.
     */
    public long versionCode;
    /**
     * Read by onDismissCleanup when the forced-update dialog closes; it is set to false only when
     * that dialog's positive button starts a download, so closing the dialog then does not call
     * finishAllExcept.
     */
    public boolean cleanupOnDismiss = true;

    public UpdateManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Clears every entry in the "update_path" preferences file, not just the saved path key.
     */
    public static void clearSavedUpdatePath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("update_path", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
    }

    /**
     * Uses commit, so the write finishes before this returns and the result says whether it
     * succeeded. onActivityResult can then read the path back even though the settings screen ran
     * in between.
     */
    public boolean saveUpdatePath(Context context, String updatePath) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("update_path", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("updatePath", updatePath);
        return editor.commit();
    }

    /**
     * Returns null when downloadApk has not saved a path yet.
     */
    public String getSavedUpdatePath(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("update_path", Context.MODE_PRIVATE);
        return sharedPreferences.getString("updatePath", null);
    }

    /**
     * Parses the APK at path without installing it. It returns null when the file can't be read as
     * a package or when the lookup throws, and downloadApk treats null as an incomplete download.
     */
    public static PackageInfo getArchivePackageInfo(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The dialog argument is not read. Only the flag decides whether the whole process ends.
     */
    public static void exitAppOnDismiss(boolean exit, DialogInterface dialog) {
        if (exit) System.exit(0);
    }

    /**
     * Dismiss listener for the forced-update dialog. It runs the activity-stack cleanup unless a
     * download has been started from that dialog.
     */
    private void onDismissCleanup(final DialogInterface dialogInterface) {
        if (cleanupOnDismiss) {
            ActivityStackManager.getInstance().finishAllExcept();
        }
    }

    /**
     * 检查是否允许安装未知来源应用，不允许时跳转到设置页请求权限。
     *
     * @return 已经可以安装时返回true
     */
    public final boolean requestInstallPermission(final Activity activity) {
        // Before Android O there is no per-app unknown-sources check, so the method falls through
        // and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                // The user's answer arrives in onActivityResult with INSTALL_REQUEST_CODE.
                // Returning false tells callers not to launch the installer yet.
                activity.startActivityForResult(intent, INSTALL_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    /**
     * 下载APK
     *
     * @param exitApp     为true时下载完成后不关闭下载对话框，对话框关闭时退出APP
     * @param downloadUrl 下载地址
     * @param versionName 版本号，例如：1.0.0
     * @param versionCode 版本码，例如：1、2、3、4 。。。
     * @param l           下载APK时回调
     */
    public void downloadApk(final boolean exitApp, String downloadUrl, String versionName, long versionCode, final RequestListener l) {
        // These fields are set before any download work and keep the requested version.
        this.versionCode = versionCode;
        this.versionName = versionName;
        String path = buildApkPath(versionName, versionCode);
        // The path is persisted before the download starts so onActivityResult can find the file
        // after the permission screen.
        saveUpdatePath(activity, path);
        final Dialog dialog = new Dialog(activity,
                R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_app_download);
        // The download dialog can't be closed with back; only the cancel button or the completion
        // code dismisses it.
        dialog.setCancelable(false);

        Button btn_cancel = dialog.findViewById(R.id.doback_btn);
        final TextView statusView = dialog.findViewById(R.id.status_tv);//显示下载进度
        final TextView progressView = dialog.findViewById(R.id.progress_tv);//显示下载的百分比
        final ProgressBar progressbar = dialog.findViewById(R.id.progressbar);
        // The listener below drives the dialog and forwards each event to the optional caller
        // listener l.
        final FileDownloader downloader = new FileDownloader(path, new RequestListener() {

            @Override
            public void onStart() {
                if (statusView!=null) statusView.setText("开始下载...");
                if (progressView!=null) progressView.setText("0%");
                if (l != null) l.onStart();
            }

            @Override
            public void onProgress(long contentLength, long readTotal) {
                // Reaching contentLength counts as completion here, because onComplete is empty.
                // In a forced update (exitApp true) the dialog stays open, so closing it later
                // exits the app.
                if (contentLength == readTotal) {
                    if (!exitApp && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (requestInstallPermission(activity)) {
                        launchInstaller(path);
                    }
                } else {
                    // Percent is read over total, truncated. Example: 250 of 1000 bytes gives
                    // 0.25, then 25, then the text "25%".
                    float current = (float) readTotal / (float) contentLength;
                    int result = (int) (current * 100);
                    String _result = result + "%";
                    // The bar and label are only updated when the percent text changes, which
                    // keeps repeated callbacks within the same percent from touching the views.
                    if (!_result.equals(progressView.getText().toString())) {
                        if (progressbar!=null) {
                            progressbar.setMax((int) contentLength);
                            progressbar.setProgress((int) readTotal);
                        }
                        if (progressView!=null) progressView.setText(result + "%");
                    } else {
                        // Repeated 0% callbacks switch the status line from the starting text to
                        // the in-progress text.
                        if (result==0 && statusView!=null) statusView.setText("正在下载...");
                    }
                }
                if (l != null) l.onProgress(contentLength, readTotal);
            }

            @Override
            public void onComplete() {
                // The install starts from onProgress once readTotal reaches contentLength.
            }

            @Override
            public void onError(Throwable err) {
                // A RangeException means the resume request sent with a Range header was refused.
                // The code compares the server-reported length with the local file to decide
                // whether the file is already complete.
                if (err instanceof FileDownloader.RangeException) {
                    FileDownloader.RangeException rangeErr = (FileDownloader.RangeException) err;
                    File file = new File(path);
                    if (file.exists() && file.length() != 0) {
                        long range = rangeErr.getLength();
                        // Equal lengths mean the partial file is actually whole, so it is
                        // installed as on normal completion and no error is reported.
                        if (range == file.length()) {
                            if (!exitApp && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            if (requestInstallPermission(activity)) {
                                launchInstaller(path);
                            }
                            return;
                        }
                    }
                    // A mismatched or empty file is deleted, so the next downloadApk call starts
                    // from zero instead of resuming.
                    file.delete();
                }
                // Every other error, and a failed range check, shows the network-failure toast and
                // is passed to l. The download dialog stays open.
                Toast.makeText(activity, "下载失败，请检查您的网络链接状态", Toast.LENGTH_SHORT).show();
                if (l != null) l.onError(err);
            }
        });

        if (btn_cancel != null) {
            btn_cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stops the transfer first; the partial file stays on disk and a later call
                    // can resume from its length.
                    downloader.cancel();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }

        // Runs on every dismiss, including dismissal at completion. With exitApp true, closing the
        // dialog ends the process through System.exit.
        dialog.setOnDismissListener(di -> exitAppOnDismiss(exitApp, di));
        dialog.show();

        RequestConfig config = RequestConfig.create().setMethod("GET");
        config.setContentType("application/otcet-stream");
        File latest = new File(path);
        // An existing file at the versioned path is either a finished APK, a different or outdated
        // package, or a partial download.
        if (latest.exists()) {
            PackageInfo info = getArchivePackageInfo(activity, path);
            if (info != null && !TextUtils.isEmpty(info.packageName)) {
                // The file is only reused when its package name matches the expected package and
                // its version code equals the requested one. In that case it is installed without
                // any network request.
                if ("com.rendatro.qcyzt".equals(info.packageName) && versionCode == info.versionCode) {
                    if (!exitApp && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (requestInstallPermission(activity)) {
                        launchInstaller(path);
                    }
                    return;
                } else {
                    // A readable APK for another package or version is deleted, and the download
                    // below starts fresh because no Range header is set.
                    latest.delete();
                }
            } else {
                // 文件不完整，从已下载的长度处继续下载
                Map<String, String> header = new HashMap<>(1);
                // Resumes from the current length. Example: a 524288-byte partial file sends
                // "bytes=524288-".
                header.put("Range", new StringBuilder().append("bytes=").append(latest.length()).append("-").toString());
                config.putHeaders(header);
            }
        }
        // The request runs even when a wrong file was just deleted. It is skipped only on the
        // early return above.
        RequestManager.getInstance().executeGet(downloadUrl, null, null, config, downloader);
    }

    /**
     * Builds a versioned file name in the app-specific external files directory. Example: "1.0.0"
     * and 3 give dkwg_1.0.0_3.apk, so each version has its own file to resume or reuse.
     */
    public final String buildApkPath(String versionName, long versionCode) {
        StringBuilder append = new StringBuilder();
        append.append("dkwg_")
                .append(versionName)
                .append("_")
                .append(versionCode)
                .append(".apk");
        File file = new File(activity.getExternalFilesDir(null), append.toString());
        return file.getAbsolutePath();
    }

    public final void launchInstaller(String path) {
        try {
            // finishAllExcept is called on ActivityStackManager before the install intent is
            // built.
            ActivityStackManager.getInstance().finishAllExcept();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            File file = new File(path);
            // From Android N a content Uri from the FileProvider authority is used with a read
            // grant for the installer. Older versions pass a plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
                Uri contentUri = FileProvider.getUriForFile(activity,
                        "com.rendatro.qcyzt.note_fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including a null path from getSavedUpdatePath, lands here. The file is
            // deleted so the next downloadApk call downloads it again instead of reusing a file
            // that could not be installed.
            e.printStackTrace();
            Toast.makeText(activity, "安装失败，请重新下载更新", Toast.LENGTH_SHORT).show();
            try {
                File file = new File(path);
                if (file.isFile()) {
                    file.delete();
                }
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case INSTALL_REQUEST_CODE: {
                // A non-OK result counts as a refusal unless the permission is now granted on O or
                // later. The non-cancelable dialog's OK button re-opens the settings screen, so
                // the user stays in this loop until access is granted.
                if (resultCode != Activity.RESULT_OK && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && activity.getPackageManager().canRequestPackageInstalls())) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.install_external_permission_purpose)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    requestInstallPermission(activity);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean canInstall = activity.getPackageManager().canRequestPackageInstalls();
                        if (canInstall) {
                            // Installs the file recorded by downloadApk, because this callback has
                            // no other way to know which path was being installed.
                            String path = getSavedUpdatePath(activity);
                            launchInstaller(path);
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setMessage(R.string.install_external_permission_purpose)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestInstallPermission(activity);
                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }
                }
            }
            break;
        }
    }

    /**
     * 检查是否有新版本，并通过回调返回结果
     */
    public void checkUpdate(UpdateCallback c) {
        // Uses the application context so the init request does not depend on the activity's
        // lifetime. Both update codes 1 and 2 count as needUpdate.
        InitManager.getInstance().initWithDefaultTimeout(activity.getApplicationContext(), new InitManager.InitListener() {
            @Override
            public void onInitFinished(boolean success, InitEntity initEntity) {
                if (success && initEntity != null) {
                    boolean needUpdate = false;
                    int vc = InitHelper.checkVersion(activity.getApplicationContext(), initEntity);
                    if (vc == 2 || vc == 1) {
                        needUpdate = true;
                    }
                    c.onCallback(needUpdate, initEntity.toVersion());
                } else {
                    // On failure or missing data the callback still runs, with no version.
                    c.onCallback(false, null);
                }
            }
        });
    }

    /**
     * 检查新版本，可选更新在12小时内只提示一次
     */
    public void checkForUpdate() {
        // Login mode limits optional prompts to one per version every 12 hours. Forced updates
        // always show.
        checkForUpdateThrottled(true);
    }

    /**
     * 检查新版本并显示更新对话框
     */
    public void checkForUpdateThrottled(boolean loginMode) {
        InitManager.getInstance().initWithDefaultTimeout(activity.getApplicationContext(), new InitManager.InitListener() {
            @Override
            public void onInitFinished(boolean success, InitEntity initEntity) {
                if (success && initEntity != null) {
                    // The result arrives asynchronously, so a finishing activity is skipped to
                    // avoid showing a dialog on it.
                    if (activity == null || activity.isFinishing()) return;
                    InitEntity.Version version = initEntity.toVersion();
                    if (loginMode) {
                        long current = System.currentTimeMillis();
                        // The key includes the version code, so a newer version is prompted at
                        // once even if an older one was shown recently.
                        String key = "upgrade_tops" + version.version_code;
                        long last = CacheUtil.getConfigLong(activity, key, 0);
                        int code = InitHelper.checkVersion(activity.getApplicationContext(), initEntity);
                        if (code == 2) {
                            showUpdateDialog("更新", version.version_memo, true, version.url,
                                    version.size, version.version_no, version.version_code);
                        } else if (code == 1) {
                            // 43200000 ms is 12 hours. A missing key reads as 0, so the difference
                            // is huge and the first prompt always shows; the time is stored only
                            // when the dialog is shown.
                            if (Math.abs(last - current) > 43200000L) {//12小时显示一次
                                showUpdateDialog("更新", version.version_memo, false, version.url,
                                        version.size, version.version_no, version.version_code);
                                CacheUtil.putConfigLong(activity, key, current);
                            }
                        }
                    } else {
                        int code = InitHelper.checkVersion(activity.getApplicationContext(), initEntity);
                        // Outside login mode there is no throttle, and every optional update is
                        // shown.
                        if (code == 2) {
                            showUpdateDialog("更新", version.version_memo, true, version.url,
                                    version.size, version.version_no, version.version_code);
                        } else if (code == 1) {
                            showUpdateDialog("更新", version.version_memo, false, version.url,
                                    version.size, version.version_no, version.version_code);
                        }
                    }
                }
            }
        });

    }

    public void showUpdateDialog(String titleStr, String contentStr, boolean MUST_UPDATE, final String updateUrl,
                                 String fileSize, final String versionName, final long versionCode) {
        if (activity == null || activity.isFinishing()) return;
        // A forced update prepends the power_update_tips text and appends the memo after two line
        // breaks when it is non-empty. The dialog can't be cancelled.
        if (MUST_UPDATE) {
            String temp = activity.getString(R.string.power_update_tips);
            SpannableString styledText = new SpannableString(Html.fromHtml(temp));
            SpannableStringBuilder spannableString = new SpannableStringBuilder(styledText);
            if (contentStr != null && !"".equals(contentStr)) {
                styledText = new SpannableString(Html.fromHtml("<br /><br />" + contentStr));
                spannableString.append(styledText);
            }

            final UpgradeDialog dialog = new UpgradeDialog(activity, MUST_UPDATE);
            dialog.setContentText(spannableString);
            dialog.setFileSize(fileSize);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnClickListener2(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        // 开始下载时关闭对话框不再结束其他页面
                        cleanupOnDismiss = false;
                        // Passing MUST_UPDATE as exitApp keeps the download dialog open after the
                        // install starts, and closing it exits the app.
                        downloadApk(MUST_UPDATE, updateUrl, versionName, versionCode, null);
                    }
                }
            });
            dialog.setOnDismissListener(this::onDismissCleanup);
            dialog.show();
        } else {
            // A null memo is shown as empty text. This dialog can be dismissed with back but not
            // by touching outside, and it has no dismiss cleanup.
            String temp = contentStr != null ? contentStr : "";
            final Spanned styledText = Html.fromHtml(temp);
            final UpgradeDialog dialog = new UpgradeDialog(activity, MUST_UPDATE);
            dialog.setContentText(styledText);
            dialog.setFileSize(fileSize);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnClickListener2(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        downloadApk(MUST_UPDATE, updateUrl, versionName, versionCode, null);
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Result of checkUpdate. The version is null when init failed.
     */
    public interface UpdateCallback {

        void onCallback(boolean needUpdate, InitEntity.Version version);

    }

}
