/*
 * Downloads one file named by intent extras and reports the outcome to the caller through result
 * codes. onCreate reads the URL, MIME type and completion message and closes with
 * RESULT_URL_INVALID on an empty URL. Otherwise it asks PermissionHelper for storage read and
 * write access. Once access is granted, onRequestPermissionsGranted shows a progress dialog, picks
 * a path in the download directory and starts a Downloader task whose listener updates the dialog.
 * Success returns the launching intent with the saved path under PATH; cancel, refusal and errors
 * finish with their own codes, and finish tears down the dialog.
 */
package com.rendatro.qcy.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.Md5Util;
import com.rendatro.qcy.util.StringUtils;

import com.rendatro.qcy.download.DownloadListener;
import com.rendatro.qcy.download.DownloadTask;
import com.rendatro.qcy.download.Downloader;

import java.io.File;
import java.io.IOException;
import java.util.regex.Pattern;

import com.rendatro.qcy.util.StorageDirs;

public class DownLoadActivity extends Activity implements PermissionHelper.PermissionCallback {
    /**
     * These are extra keys read from the launching intent; PATH is the key under which the saved
     * file path is returned.
     */
    public static final String COMPLETED_TIPS = "completed_tips";
    public static final String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String URL = "url";
    public static final String MIME = "mime";
    public static final String PATH = "downLoadPath";
    public static final String FILE_NAME = "file_name";

    public String urlStr;
    public String completedTips;

    public String path;

    public String mime;

    public int downloadId;
    /**
     * Result codes passed to setResult; the permission-denied callback passes the literal 5, which
     * equals RESULT_PERMISSION_REFUSE.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;
    public static final int RESULT_URL_INVALID = 3;
    public static final int RESULT_DOWNLOAD_FAILED = 4;
    public static final int RESULT_PERMISSION_REFUSE = 5;


    public ProgressDialog progressDialog;
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        urlStr = getIntent().getStringExtra(URL);
        mime = getIntent().getStringExtra(MIME);
        // An intent that carries the key with a null value leaves completedTips null, and
        // onComplete then shows no toast.
        if (getIntent().hasExtra(COMPLETED_TIPS)) {
            completedTips = getIntent().getStringExtra(COMPLETED_TIPS);
        } else {
            completedTips = "下载完成";
        }
        if (TextUtils.isEmpty(urlStr)) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            setResult(RESULT_URL_INVALID);
            finish();
            return;
        }

        // There is one rationale string per permission, in the same order as the permissions
        // array.
        permissionHelper = new PermissionHelper(this, permissions, new String[]{
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
        }, this);

        permissionHelper.request();
    }

    /**
     * Shared by the dialog's cancel button and the back key: it stops the task by the id returned
     * from start, then finishes with RESULT_CANCEL.
     */
    public void cancel() {
        Downloader.getInstance().cancel(downloadId);
        setResult(RESULT_CANCEL);
        finish();
    }

    /**
     * Matches only these six lower-case endings at the very end of the URL. Example: ".../a.png"
     * gives ".png", but ".../a.png?x=1" or ".../a.PNG" gives an empty string.
     */
    public static String getFileSuffix(String urlStr) {
        if (urlStr.endsWith(".jpg")) {
            return ".jpg";
        } else if (urlStr.endsWith(".png")) {
            return ".png";
        } else if (urlStr.endsWith(".mp3")) {
            return ".mp3";
        } else if (urlStr.endsWith(".mp4")) {
            return ".mp4";
        } else if (urlStr.endsWith(".apk")) {
            return ".apk";
        } else if (urlStr.endsWith(".pdf")) {
            return ".pdf";
        }
        return "";
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        if (!isFinishing()) {
            setResult(5);
            finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        showProgressDialog();
        String fileName = getIntent().getStringExtra(FILE_NAME);
        // Without a file name, the file is named by the MD5 of the URL plus a suffix. If the URL
        // gives no suffix, an image MIME type maps to .jpg and any type ending in /pdf to .pdf;
        // otherwise the file has no extension. Example: MIME "image/webp" with no known URL ending
        // saves as <md5>.jpg.
        if (StringUtils.isEmpty(fileName)) {
            String encodeFile = Md5Util.md5(urlStr, "utf-8");
            String suffix = getFileSuffix(urlStr);
            if (TextUtils.isEmpty(suffix)) {
                if (mime != null) {
                    if (Pattern.matches("image/[\\s\\S]*", mime)) {
                        suffix = ".jpg";
                    } else if (Pattern.matches("[\\s\\S]*/pdf", mime)) {
                        suffix = ".pdf";
                    }
                }

            }
            File savePath = new File(StorageDirs.getDownloadDir(), encodeFile + suffix);
            path = savePath.getPath();
        } else {
            File savePath = new File(StorageDirs.getDownloadDir(), fileName);
            // A name from the caller must resolve inside the download directory; a name such as
            // "../a.apk" ends the activity with RESULT_DOWNLOAD_FAILED before any download starts.
            if (!isInsideDir(new File(StorageDirs.getDownloadDir(), "."), savePath)) {
                setResult(RESULT_DOWNLOAD_FAILED);
                finish();
                return;
            }
            path = savePath.getPath();
        }
        // The id returned by start is kept so cancel can stop this task.
        downloadId = startDownload(urlStr).start();

    }

    /**
     * Compares canonical paths, adding a trailing separator to the directory so that a sibling
     * such as ".../Download2/x" does not count as inside ".../Download". The directory itself does
     * not count as inside, and any IOException gives false.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        if (!isFinishing()) {
            setResult(RESULT_PERMISSION_REFUSE);
            finish();
        }
        return false;
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        if (!isFinishing()) {
            setResult(RESULT_PERMISSION_REFUSE);
            finish();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is created only after the URL check in onCreate, so it can be null
        // here.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final DownloadTask startDownload(String url) {
        // Builds the task with the path chosen in onRequestPermissionsGranted, so that method must
        // set path before this is called; the caller starts the returned task.
        String path = this.path;
        return Downloader.getInstance().newTask(url)
                .setPath(path, false)
                .setConnectTimeout(300)
                .setReadTimeout(400)
                .setHeaders(null)
                .setListener(new DownloadListener() {


                    @Override
                    public void onConnected(DownloadTask task, String method, boolean resuming, int totalLength, int responseCode) {
                        super.onConnected(task, method, resuming, totalLength, responseCode);
                    }

                    @Override
                    public void onComplete(DownloadTask task) {
                        super.onComplete(task);
                        // The isFinishing checks stop a download that ends after cancel or another
                        // exit from setting a second result.
                        if (DownLoadActivity.this.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setProgress(100);
                        }
                        if (!TextUtils.isEmpty(completedTips))
                            Toast.makeText(DownLoadActivity.this, completedTips, Toast.LENGTH_SHORT).show();
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The launching intent is reused as the result, so the caller gets its own
                        // extras back together with the saved path.
                        Intent intent = DownLoadActivity.this.getIntent();
                        if (intent == null) {
                            intent = new Intent();
                        }
                        intent.putExtra(PATH, DownLoadActivity.this.path);
                        DownLoadActivity.this.setResult(RESULT_SUCCESS, intent);
                        DownLoadActivity.this.finish();

                    }

                    @Override
                    public void onPaused(DownloadTask task, int completed, int total) {
                        super.onPaused(task, completed, total);
                    }

                    @Override
                    public void onResumed(DownloadTask task, int completed, int total) {
                        super.onResumed(task, completed, total);
                    }

                    @Override
                    public void onProgress(DownloadTask task, int completed, int total) {
                        super.onProgress(task, completed, total);
                        // A total of -1 means the length is unknown, so the dialog stays
                        // indeterminate. Example: 512 of 2048 gives 0.25 * 100 = 25; the first
                        // known total switches the bar to determinate.
                        if (total == -1) {
                            return;
                        }
                        int centent = (int) ((completed * 1.0f / total) * 100.0);
                        //显示进度
                        if (progressDialog != null && progressDialog.isShowing()) {
                            if (progressDialog.isIndeterminate()) {
                                progressDialog.setIndeterminate(false);
                            }
                            progressDialog.setProgress(centent);
                        }

                    }

                    @Override
                    public void onCancel(DownloadTask task) {
                        super.onCancel(task);
                    }

                    @Override
                    public void onError(DownloadTask task, Throwable e) {
                        super.onError(task, e);
                        if (DownLoadActivity.this.isFinishing()) {
                            return;
                        }
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(DownLoadActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        DownLoadActivity.this.setResult(RESULT_DOWNLOAD_FAILED);
                        DownLoadActivity.this.finish();
                    }
                });
    }

    public final void showProgressDialog() {

        // The bar starts indeterminate with a 0 to 100 range until onProgress learns the total
        // length.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载中");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                DownLoadActivity.this.cancel();
            }
        });
        // Back is consumed here and treated like the cancel button, so the dialog's own cancel
        // handling does not run for that key.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    DownLoadActivity.this.cancel();
                    return true;
                }
                return false;
            }
        });
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Dismissing and clearing the field after super.finish makes later listener callbacks skip
        // all dialog work; the transition is disabled so the screen closes without animation.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressDialog != null) {
            progressDialog = null;
        }
        overridePendingTransition(0, 0);
    }
}
