/*
 * Downloads one file from the URL extra into a tmpdir1 folder and reports the outcome to the
 * caller through result codes. onCreate reads the extras and returns RESULT_URL_INVALID at once on
 * an empty url. Otherwise PermissionHelper asks for storage read and write, and only
 * onRequestPermissionsGranted picks the target path, shows the progress dialog and starts the task
 * built by startDownload. The listener in startDownload updates the dialog and ends with
 * RESULT_SUCCESS plus PATH, or with RESULT_DOWNLOAD_FAILED. Cancelling ends with RESULT_CANCEL,
 * and a permission denial or any rationale answer ends with RESULT_PERMISSION_REFUSE.
 */
package com.briterel.dkwg.ui.activity;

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

import b.n.a.a_2;
import b.n.a.q;
import b.n.a.s0.h;
import b.n.a.v;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.PermissionHelper;
import common.module.base.util.EncodeUtils;

import com.briterel.dkwg.R;

import java.io.File;
import java.io.IOException;

public class DownLoadActivity extends Activity implements PermissionHelper.PermissionCallbacks {


    /**
     * 网络文件地址
     */
    public static final String URL = "url";

    /**
     * Optional mime type, used only to pick a file suffix when the url does not end in a known
     * one.
     */
    public static final String MIME = "mime";

    /**
     * 下载完成后的提示语
     */
    public static final String COMPLETED_TIPS = "completed_tips";

    /**
     * 保存时的文件全名，默认是以url地址为文件名
     */
    public static final String FILE_NAME = "file_name";


    /**
     * Result extra holding the full path the file was written to. It is set only with
     * RESULT_SUCCESS.
     */
    public static final String PATH = "downLoadPath";

    /** 下载成功后的返回码 */
    public static final int RESULT_SUCCESS = 1;
    /** 下载被取消后的返回码 */
    public static final int RESULT_CANCEL = 2;

    // 下载地址无效
    public static final int RESULT_URL_INVALID = 3;
    // 下载失败
    public static final int RESULT_DOWNLOAD_FAILED = 4;
    // 不存在对sdcard读写权限，请在设置中打开权限
    public static final int RESULT_PERMISSION_REFUSE = 5;

    /**
     * Created in showProgressDialog and set to null in finish, so every use checks it for null
     * first.
     */
    private ProgressDialog progressDialog;

    private String url;
    private String downloadPath;
    private String completedTips;
    private String mimeType;

    /**
     * The anonymous listeners below read the activity's state through these static accessors.
     */
    public static ProgressDialog getProgressDialog(DownLoadActivity activity) {
        return activity.progressDialog;
    }

    public static String getCompletedTips(DownLoadActivity activity) {
        return activity.completedTips;
    }

    public static String getDownloadPath(DownLoadActivity activity) {
        return activity.downloadPath;
    }

    /**
     * Holds the value returned by start() in onRequestPermissionsGranted. cancel hands it back to
     * v.i().w.
     */
    private int taskId;


    /**
     * 创建下载任务
     */
    private a_2 startDownload(String url){


        // downloadPath is set in onRequestPermissionsGranted before that method calls
        // startDownload.
        String path = downloadPath;

        return v.i()
                .f(url)
                .T(path, false)
                .j0(300)
                .l(400)
                .I(null)
                .q0(
                        new q() {

                            @Override
                            public void b(a_2 task) {
                                super.b(task);

                                // Once the activity is finishing, for example after cancel, the
                                // callback does nothing. That way it cannot replace the result
                                // already set.
                                if(isFinishing()){
                                    return;
                                }

                                if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {

                                    getProgressDialog(DownLoadActivity.this).setProgress(100);
                                }

                                Toast.makeText(DownLoadActivity.this, getCompletedTips(DownLoadActivity.this), Toast.LENGTH_SHORT).show();

                                if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {

                                    getProgressDialog(DownLoadActivity.this).dismiss();
                                }

                                // The launching intent is returned with PATH added, so the caller
                                // gets its own extras plus the location of the file.
                                Intent data = getIntent();
                                if(data == null){
                                    data = new Intent();
                                }
                                data.putExtra(PATH, getDownloadPath(DownLoadActivity.this));
                                setResult(RESULT_SUCCESS, data);
                                finish();

                            }

                            @Override
                            public void c(a_2 task, String etag, boolean fromBreakpoint, int sofarBytes, int totalBytes) {
                                super.c(task, etag, fromBreakpoint, sofarBytes, totalBytes);
                            }

                            @Override
                            public void d(a_2 task, Throwable ex) {
                                super.d(task, ex);

                                // Same guard as in b: an activity that is already finishing keeps
                                // the result it has.
                                if(isFinishing()){
                                    return;
                                }

                                if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {

                                    getProgressDialog(DownLoadActivity.this).dismiss();
                                }

                                // The error message is shown as it is, and the result carries only
                                // the code, with no data.
                                Toast.makeText(DownLoadActivity.this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                                setResult(RESULT_DOWNLOAD_FAILED);
                                finish();
                            }

                            @Override
                            public void f(a_2 task, int sofarBytes, int totalBytes) {
                                super.f(task, sofarBytes, totalBytes);
                            }

                            @Override
                            public void g(a_2 task, int sofarBytes, int totalBytes) {
                                super.g(task, sofarBytes, totalBytes);
                            }

                            @Override
                            public void h(a_2 task, int sofarBytes, int totalBytes) {
                                super.h(task, sofarBytes, totalBytes);

                                // A total of -1 is skipped, which leaves the dialog indeterminate.
                                if (totalBytes != -1) {
                                    // Percent from 0 to 100: 250 of 1000 bytes gives 250 * 1f /
                                    // 1000 * 100 = 25. The float factor avoids integer division,
                                    // which would give 0 for any partial count.
                                    int result = (int) (sofarBytes * 1f / totalBytes * 100.0);

                                    if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {

                                        // The dialog starts indeterminate and switches to a
                                        // filling bar on the first update with a known total.
                                        if(getProgressDialog(DownLoadActivity.this).isIndeterminate()){
                                            getProgressDialog(DownLoadActivity.this).setIndeterminate(false);
                                        }

                                        getProgressDialog(DownLoadActivity.this).setProgress(result);
                                    }
                                }
                            }

                            @Override
                            public void k(a_2 task) {
                                super.k(task);
                            }
                        }
                );
    }

    /**
     * Assigned in onCreate only after the url check passes, so it stays null when the url is
     * empty.
     */
    @PermissionHelper.Holder
    private PermissionHelper permissionHelper;

    /**
     * Both storage permissions are requested together, and onCreate supplies one purpose string
     * for each entry.
     */
    private final static String[] PERMISSIONS =
            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};



    private void showProgressDialog(){
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("正在下载中");
        // Touches outside the dialog are ignored. The back key is caught by the key listener below
        // and goes to cancel().
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // A maximum of 100 matches the percent computed in h.
        progressDialog.setMax(100);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {
                    getProgressDialog(DownLoadActivity.this).dismiss();
                }
                // The dialog is closed first. cancel() then passes taskId to v.i().w, sets
                // RESULT_CANCEL and finishes.
                cancel();
            }
        });
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getProgressDialog(DownLoadActivity.this) != null && getProgressDialog(DownLoadActivity.this).isShowing()) {
                        getProgressDialog(DownLoadActivity.this).dismiss();
                    }
                    cancel();
                    // Returning true consumes the back key, so the dialog's own cancel handling
                    // does not also run.
                    return true;
                }

                // Other keys keep their default handling.
                return false;
            }
        });

        if(!isFinishing()){

            progressDialog.show();
        }
    }

    /**
     * 根据url返回文件后缀，无法识别时返回空字符串
     */
    public static String getFileSuffix(String url){

        // Matching is on the very end of the url, so a query string defeats it: .../a.pdf gives
        // ".pdf", but .../a.pdf?x=1 gives "". The checks run in order and the first match wins.
        if(url.endsWith(".jpg")){
            return ".jpg";
        } else if (url.endsWith(".png")){
            return ".png";
        } else if(url.endsWith(".mp3")){
            return ".mp3";
        } else if(url.endsWith(".mp4")){
            return ".mp4";
        }else if(url.endsWith(".apk")){
            return ".apk";
        } else if(url.endsWith(".pdf")){
            return ".pdf";
        }

        return "";
    }

    private static boolean isInsideDir(File baseDir, File file){
        try {
            // The trailing separator makes the prefix test exact. With base /d/tmpdir1, a file
            // under /d/tmpdir10 does not match. A name like ../x.pdf resolves to /d/x.pdf and is
            // rejected.
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // If the canonical paths cannot be resolved, the file counts as outside.
            return false;
        }
    }

    public void cancel(){
        // taskId is the value stored by onRequestPermissionsGranted.
        v.i().w(taskId);

        setResult(RESULT_CANCEL);
        finish();
    }

    @Override
    public void finish() {
        // super.finish runs first. The dialog is then closed and dropped, so later callbacks find
        // null and skip it.
        super.finish();

        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }

        if(progressDialog != null){
            progressDialog = null;
        }

        // Passing 0, 0 turns off the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on while this activity is showing, for as long as the download runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        url = getIntent().getStringExtra(URL);
        mimeType = getIntent().getStringExtra(MIME);
        completedTips = getIntent().getStringExtra(COMPLETED_TIPS);

        // A missing or empty tip falls back to the default completion text.
        if(TextUtils.isEmpty(completedTips)){
            completedTips = "下载完成";
        }

        if(TextUtils.isEmpty(url)){
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            setResult(RESULT_URL_INVALID);
            finish();
            return;
        }

        // The two purpose strings, one for each PERMISSIONS entry, both use the same resource.
        permissionHelper = new PermissionHelper(this, PERMISSIONS,
                new String[]{getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                        getString(R.string.indefinitely_sdcard_rw_permission_purpose)}, this);

        permissionHelper.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The helper is null when onCreate returned early on an empty url.
        if(permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    @Override
    public void onRequestPermissionsGranted(int requestCode) {

        // The dialog is shown before the path check. If the path is rejected below, finish closes
        // it again.
        showProgressDialog();

        String fileName = getIntent().getStringExtra(FILE_NAME);

        if(StringUtils.isEmpty(fileName)){

            // With no FILE_NAME, the encoded url plus a suffix becomes the file name, so the same
            // url always maps to the same path.
            String encodeUrl = EncodeUtils.encode(url, "utf-8");

            String suffix = getFileSuffix(url);

            // This fallback applies only when the url gave no suffix. Any mime starting with image
            // gives .jpg, and only the exact string pdf gives .pdf. Anything else leaves no
            // suffix.
            if(TextUtils.isEmpty(suffix) && mimeType != null){

                if(mimeType.startsWith("image")){
                    suffix = ".jpg";
                } else if(TextUtils.equals(mimeType, "pdf")){
                    suffix = ".pdf";
                }
            }

            downloadPath = h.x() + File.separator + "tmpdir1" + File.separator + encodeUrl + suffix;
        } else {
            String baseDir = h.x() + File.separator + "tmpdir1";
            // A name given by the caller is joined onto tmpdir1 and must resolve inside it, which
            // isInsideDir checks.
            downloadPath = baseDir + File.separator + fileName;

            if(!isInsideDir(new File(baseDir), new File(downloadPath))){
                Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
                // A rejected path reports RESULT_DOWNLOAD_FAILED, not RESULT_URL_INVALID.
                setResult(RESULT_DOWNLOAD_FAILED);
                finish();
                return;
            }
        }

        // The value returned by start() is kept in taskId for cancel.
        taskId = startDownload(url).start();
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {

        // A denial and both rationale answers all end the same way, with RESULT_PERMISSION_REFUSE.
        // The isFinishing guard keeps a later call from overwriting a result already set.
        if(!isFinishing()){
            setResult(RESULT_PERMISSION_REFUSE);
            finish();
        }

        return false;
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {

        if(!isFinishing()){
            setResult(RESULT_PERMISSION_REFUSE);
            finish();
        }

        return false;
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {

        // Even the positive rationale answer closes the activity with RESULT_PERMISSION_REFUSE, as
        // the other two handlers do.
        if(!isFinishing()){
            setResult(RESULT_PERMISSION_REFUSE);
            finish();
        }

        return false;
    }

}
