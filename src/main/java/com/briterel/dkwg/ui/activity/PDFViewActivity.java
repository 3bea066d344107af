/*
 * Fetches a PDF from the url extra and shows it with page numbers, a password prompt and a share
 * button. onCreate checks the title and url, then asks for storage read and write permissions.
 * Once they are granted, download starts DownLoadActivity for request code 1000. onActivityResult
 * then takes the saved path from the downLoadPath extra and calls loadPdf. The download callbacks
 * keep downloadFinished current so that onDestroy can delete a partly written file.
 */
package com.briterel.dkwg.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import b.j.a.a.i.b_2;
import b.j.a.a.i.c_2;
import b.j.a.a.i.d_2;
import base.io.core.storage.StorageUtils;
import com.rendatro.qcy.util.PermissionHelper;
import base.common.core.util.PermissionRequester;
import base.common.core.util.UrlUtils;
import com.briterel.router.Route;

import com.github.barteksc.pdfviewer.PDFView;
import com.briterel.dkwg.R;

import okhttp3.Request;

import java.io.File;

/**
 * PDF阅读
 */
@Route(scheme = "qcyzt", host = "pdf")
public class PDFViewActivity extends BaseActivity implements PermissionHelper.Listener, b_2, c_2, d_2, PermissionRequester.Callback {
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String FILE_NAME = "file_name";
    private static final String TAG = "PDFViewActivity";
    private PDFView pdfView;
    private TextView pageIndexView;
    /**
     * Set to the expected path when permissions are granted, then replaced by the path
     * DownLoadActivity returns.
     */
    private String filePath = "";
    private String url;
    /**
     * Counts password prompts. From the second prompt on, the previous error message is shown as a
     * toast first.
     */
    private int passwordRetries;
    /**
     * Ensures the top bar with the share button is set up only once, on the first page change.
     */
    private boolean titleSet;
    private long startTime;

    /**
     * 文件是否已下载完成
     */
    private volatile boolean downloadFinished = true;

    @PermissionRequester.Bind
    private PermissionRequester permissionRequester;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pdf_view);
        String title = getIntent().getStringExtra(TITLE);
        // A missing title or the literal text null falls back to PDF.
        if (!TextUtils.isEmpty(title)&&!"null".equalsIgnoreCase(title)) {
            initTopBarForLeft(title);
        } else {
            initTopBarForLeft("PDF");
        }

        url = getIntent().getStringExtra(URL);
        // 校验链接格式
        try {
            // Any exception from OkHttp's builder, such as for a string that is not an HTTP or
            // HTTPS address, closes the screen before permissions are requested.
            new Request.Builder().url(url);
        } catch (Exception e) {
            showToast("PDF链接错误");
            finish();
            return;
        }
        pageIndexView = findViewById(R.id.page_index);
        pdfView = findViewById(R.id.pdfView);

        if (TextUtils.isEmpty(url)||"null".equalsIgnoreCase(url)) {
            showToast("文件不存在");
            finish();
            return;
        }
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Both permissions share one purpose string. The outcome arrives through the
        // PermissionRequester.Callback methods below.
        permissionRequester = new PermissionRequester(this, permissions, new String[]{
                getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose)
        }, this);
        permissionRequester.request();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletes the file only when progress was reported and neither completion nor failure
        // followed.
        if (!downloadFinished) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
        if (pdfView != null) {
            pdfView.f0();
        }
    }

    @Override
    public void onDownloadStart(long totalSize) {
    }

    @Override
    public void onDownloading(long speed, int progress) {
        downloadFinished = false;
    }

    @Override
    public void onDownloadComplete(String filePath) {
        downloadFinished = true;
        // Loads with no password; a protected file then reaches onError and the prompt.
        loadPdf(null);
    }

    @Override
    public void onFail(int failCode, String message) {
        downloadFinished = true;
        showToast(message);
    }

    private void loadPdf(String passwordForOpenBox) {
        File pdf;
        // Rebuilds the view from filePath on each call. The argument is null on the first load and
        // the trimmed dialog input on a retry.
        if (filePath != null) {
            pdf = new File(filePath);
            pdfView.H(pdf)
                    .j(true).z(false).i(true).f(0).q(this).g(false).w(passwordForOpenBox).o(this)
                    .p(this).x(null).h(true).y(0).l();
        }
    }

    @Override
    public void loadComplete(int pageCount) {
    }

    @Override
    public void onError(Throwable t) {
        // Errors of this one type open a non-cancelable dialog: OK reloads with the input, and
        // Cancel closes the screen. Any other error deletes the local file and shows a toast.
        if (t instanceof b.r.a.c_2) {
            if (passwordRetries > 0) {
                showToast(t.getMessage());
            }
            View passwordInputView = View.inflate(this, R.layout.dialog_pwd_input, null);
            EditText editText = passwordInputView.findViewById(R.id.editText);
            editText.setHint("请输入密码");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("需要密码")
                    .setView(passwordInputView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, (dialog, which) -> onPasswordEntered(editText, dialog, which))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> onPasswordCancelled(dialog, which))
                    .create()
                    .show();

            passwordRetries++;
        } else {
            File pdf = new File(filePath);
            if (pdf.exists()) {
                pdf.delete();
            }
            showToast("加载pdf失败,请返回重新加载");
        }
    }

    /**
     * 输入密码
     */
    private void onPasswordEntered(EditText editText, DialogInterface dialog, int which) {
        loadPdf(editText.getText().toString().trim());
    }

    /**
     * 输入密码取消
     */
    private void onPasswordCancelled(DialogInterface dialog, int which) {
        finish();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageIndexView.setVisibility(View.VISIBLE);
        // Pages are zero-based here, so page 0 of 12 shows as 1/12.
        pageIndexView.setText(String.format("%d/%d", page + 1, pageCount));

        if (!titleSet) {
            titleSet = true;
            String title = getIntent().getStringExtra(TITLE);
            if (TextUtils.isEmpty(title) || "null".equalsIgnoreCase(title)) {
                title = "PDF";
            }
            // Copied to a final local so the lambda can capture it.
            final String s = title;
            initTopBarForBoth(title, new int[]{R.drawable.share_svg}, (view, index) -> shareFile(s, view, index));
        }
    }

    /**
     * 分享文件
     *
     * @param shareText 选择器标题
     */
    private void shareFile(String shareText, View view, int index) {
        Intent share_intent = new Intent();
        File file = new File(this.filePath);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, "com.rendatro.qcyzt.note_fileProvider", file);
            share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("application/pdf");
        Intent share_extra_intent = Intent.createChooser(share_intent, shareText);
        this.startActivity(share_extra_intent);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null when onCreate returned early on a bad url.
        if (permissionRequester != null) {
            permissionRequester.handleResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Either rationale answer, as well as a denial, closes the screen.
     */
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
    public boolean onRequestPermissionsDenied(int requestCode) {
        finish();
        return false;
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        // Records the expected path now; onActivityResult overwrites it with the returned one.
        filePath = download(url);
    }

    /**
     * 下载文件
     */
    public String download(String url) {
        // 由url生成文件名
        String fileName = UrlUtils.toFileName(url, "utf-8");
        // The expected location is download/pdf/<name>.pdf under the storage root, named from the
        // url. Only this path is returned; DownLoadActivity receives the url, the file-name extra
        // and mime pdf.
        File file = new File(StorageUtils.getRootDir(), "download/pdf/" + fileName + ".pdf");
        Intent intent = new Intent(this, DownLoadActivity.class);
        intent.putExtra(URL, this.url);
        intent.putExtra(FILE_NAME, getIntent().getStringExtra(FILE_NAME));
        intent.putExtra("mime", "pdf");
        // Request code 1000 must match the check in onActivityResult.
        startActivityForResult(intent, 1000);
        return file.getPath();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with request code 1000 and non-null data loads the PDF. Any other
        // result, including a cancel, shows the failure toast.
        if (resultCode == 1 && requestCode == 1000 && data != null) {
            String filePath = data.getStringExtra("downLoadPath");
            this.filePath = filePath;
            loadPdf(null);
        } else {
            showToast("加载pdf失败,请返回重新加载");
        }
    }
}
