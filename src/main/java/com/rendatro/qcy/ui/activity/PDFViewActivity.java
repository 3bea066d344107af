/*
 * Shows a remote PDF that must first be saved locally. onCreate checks the title and URL and asks
 * for storage permissions; a grant calls download, which launches DownLoadActivity for a result.
 * The returned path is rendered by loadPdf, and a password-protected file brings up a dialog that
 * reloads with the typed password. The PdfDownloader callbacks keep downloadFinished current so
 * onDestroy can delete a partial file before recycling the viewer.
 */
package com.rendatro.qcy.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.Md5Util;
import com.rendatro.qcy.util.PdfDownloader;
import com.rendatro.qcy.util.PermissionHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfPasswordException;
import com.briterel.router.Route;

import java.io.File;

import com.rendatro.qcy.util.StorageDirs;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import okhttp3.Request;

@Route(scheme = "qcyzt", host = "pdf")
// 需要先下载文件到本地，再展示
public class PDFViewActivity extends BaseActivity implements PdfDownloader.PdfDownloadListener, OnErrorListener, OnLoadCompleteListener, OnPageChangeListener, PermissionHelper.PermissionCallback {
    public static final String TAG = "PDFViewActivity";
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String FILE_NAME = "file_name";

    public PDFView pdfView;
    public TextView pageIndexView;
    public String url;
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;
    /**
     * Starts empty; download sets a precomputed path, and onActivityResult replaces it with the
     * path DownLoadActivity returns.
     */
    public String localPath = "";
    /**
     * Counts password dialogs shown; any value above zero means a wrong password was already
     * tried.
     */
    public int passwordAttempts;
    public boolean pendingLoad;
    /**
     * False only between an onDownloading callback and a completion or failure. It is volatile, so
     * writes from any thread are visible to onDestroy.
     */
    public volatile boolean downloadFinished = true;

    private void onPasswordConfirmed(EditText passwordInput, DialogInterface dialog, int which) {
        // The text is trimmed, and an empty entry is still passed on as an empty password.
        String pwd = passwordInput.getText().toString().trim();
        loadPdf(pwd);

    }

    private void onPasswordCancelled(DialogInterface dialog, int which) {
        finish();
    }

    public String download(String reqUrl) {
        // The file name is the MD5 of the URL, so the same URL always maps to the same ".pdf"
        // under "download/pdf/". This path is returned even though DownLoadActivity does the
        // actual saving.
        final String path = Md5Util.md5(reqUrl, "utf-8");
        File file = new File(StorageDirs.getRootDir(), "download/pdf/" + path + ".pdf"); //文件保存路径
        Intent intent = new Intent(this, DownLoadActivity.class);
        intent.putExtra("completed_tips", "");
        intent.putExtra("url", this.url);
        intent.putExtra("file_name", getIntent().getStringExtra("file_name"));
        intent.putExtra("mime", "application/pdf");
        // Request code 1000 is the only one onActivityResult accepts.
        startActivityForResult(intent, 1000);
        overridePendingTransition(0, 0);
        return file.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DownLoadActivity must return result code 1, not RESULT_OK (which is -1), plus data
        // carrying "downLoadPath"; anything else only shows the failure toast.
        if (resultCode != 1 || requestCode != 1000 || data == null) {
            showToast("加载pdf失败,请返回重新加载");
            return;
        }
        localPath = data.getStringExtra("downLoadPath");
        loadPdf(null);
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        finish();
        return false;
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        finish();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pdf_view);
        String title = getIntent().getStringExtra(TITLE);
        // A missing title, or the literal text "null" in any case, falls back to the default
        // title.
        if (TextUtils.isEmpty(title) || "null".equalsIgnoreCase(title)) {
            initTopBarForLeft("阅读附件");
        } else {
            initTopBarForLeft(title);
        }
        this.url = getIntent().getStringExtra(URL);
        try {
            // Building an OkHttp request throws for a URL it cannot parse, which ends the screen
            // before any view or permission work.
            new Request.Builder().url(this.url);
        } catch (Exception e) {
            showToast("PDF链接错误");
            finish();
            return;
        }
        this.pageIndexView = (TextView) findViewById(R.id.page_index);
        this.pdfView = (PDFView) findViewById(R.id.pdfView);
        if (TextUtils.isEmpty(this.url) || "null".equalsIgnoreCase(this.url)) {
            showToast("文件不存在");
            finish();
            return;
        }
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The same purpose text is given for both the write and the read permission.
        this.permissionHelper = new PermissionHelper(this, permissions, new String[]{getString(R.string.indefinitely_sdcard_rw_permission_purpose), getString(R.string.indefinitely_sdcard_rw_permission_purpose)}, this);
        this.permissionHelper.request();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A download that started but never completed or failed leaves a partial file, which is
        // removed here.
        if (!downloadFinished) {
            File file = new File(localPath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (pdfView != null) {
            pdfView.recycle();
        }
    }

    @Override
    public void onDownloadComplete(String filePath) {
        downloadFinished = true;
        loadPdf(null);
    }

    @Override
    public void onDownloadStart(long maxSize) {

    }

    @Override
    public void onDownloading(long progress, int rate) {
        // Set on every progress update, so a close during download leaves the flag false.
        downloadFinished = false;
    }

    @Override
    public void loadComplete(int pages) {

    }

    @Override
    public void onError(Throwable t) {
        // The first PdfPasswordException only prompts for a password. Later ones also show the error message,
        // since that is a retry. The dialog cannot be dismissed: confirming retries the load, and
        // cancelling closes the page.
        if (t instanceof PdfPasswordException) {
            if (passwordAttempts > 0) {
                showToast(t.getMessage());
            }
            View passwordInputView = View.inflate(this, R.layout.dialog_pwd_input, null);
            EditText passwordInput = (EditText) passwordInputView.findViewById(R.id.editText);
            passwordInput.setHint("请输入密码");
            new AlertDialog.Builder(this).setTitle("需要密码").setView(passwordInputView).setCancelable(false).setPositiveButton(R.string.ok, (dialog, which) -> onPasswordConfirmed(passwordInput, dialog, which)).setNegativeButton(R.string.cancel, this::onPasswordCancelled).create().show();
            this.passwordAttempts++;
            return;
        }
        // Any non-password load error deletes the local copy, so a later visit fetches it again.
        File file = new File(localPath);
        if (file.exists()) {
            file.delete();
        }
        showToast("加载pdf失败,请返回重新加载");
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        // A failed download counts as finished, so onDestroy does not delete anything for it.
        downloadFinished = true;
        showToast(errorMsg);
    }

    @Override
    public void onPageChanged(int currentPage, int pageCount) {
        // 这里的页面从1开始
        pageIndexView.setVisibility(View.VISIBLE);
        // A zero-based currentPage of 0 in a 12-page file shows "1/12".
        pageIndexView.setText(String.format("%d/%d", currentPage + 1, pageCount));
    }

    @Override
    public boolean onRequestPermissionsDenied(int responseCode) {
        finish();
        return false;
    }

    @Override
    public void onRequestPermissionsGranted(int responseCode) {
        // Runs only after the helper reports a grant, so saving starts only with storage access.
        localPath = download(url);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            // Forwarded so the helper can turn the system result into the granted or denied
            // callbacks above.
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void loadPdf(String pwd) {
        // localPath is null when the download result carried no "downLoadPath". A null pwd loads
        // without a password; a retry passes the typed one.
        if (localPath != null) {
            File file = new File(localPath);
            this.pdfView.fromFile(file).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).onPageChange(this).enableAnnotationRendering(true).password(pwd).onError(this).onLoad(this).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
        }
    }
}
