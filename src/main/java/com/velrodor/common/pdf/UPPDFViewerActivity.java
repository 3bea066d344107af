/*
 * Shows a PDF whose address arrives as the url query parameter of the launching URI, downloading
 * it once into an external cache folder and reusing it afterwards. onCreate checks the URL and
 * binds the views. downloadAndDisplayPDF then either renders the cached file or starts an
 * HttpDownloader, whose progress, finish and failure callbacks update the tips text and spinner. A
 * finished download is rendered through PDFView. mPDFFile is shared by download, display, error
 * handling and onDestroy, and a cached file that fails to open is deleted so the next visit
 * downloads it again.
 */
package com.velrodor.common.pdf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.R;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.taf.http.HttpDownloader;

import java.io.File;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

public class UPPDFViewerActivity extends UPBaseActivity implements View.OnClickListener, HttpDownloader.Callback {
    private PDFView mPDFView;
    private View mBackView;
    private TextView mTitle;
    private TextView mPageCount;
    private TextView mDownloadTips;
    private View mLoadView;
    private HttpDownloader mDownloadTask;
    private String mDownloadUrl;
    private File mPDFFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String downloadUrl = null;
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                downloadUrl = uri.getQueryParameter("url");
            }
        }

        // Without a URL there is nothing to show, so the activity closes before inflating its
        // layout; mDownloadTask stays null and onDestroy does nothing.
        if (TextUtils.isEmpty(downloadUrl)) {
            finish();
            return;
        }

        // Must be set before downloadAndDisplayPDF runs, since the cache file name is derived from
        // it.
        mDownloadUrl = downloadUrl;

        setContentView(R.layout.up_common_pdfviewer_layout);
        mPDFView = findViewById(R.id.pdf_viewer);
        mBackView = findViewById(R.id.back_icon);
        mTitle = findViewById(R.id.title);
        mPageCount = findViewById(R.id.page_count);
        mDownloadTips = findViewById(R.id.download_tips);
        mLoadView = findViewById(R.id.progress_bar);

        mBackView.setOnClickListener(this);
        downloadAndDisplayPDF();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDownloadTask != null) {
            // Leaving mid-download cancels the task and removes the partly written file, so the
            // exists check does not later take a truncated PDF for a cached one.
            if (mDownloadTask.getStatus() != HttpDownloader.STATUS_FINISH) {
                mDownloadTask.cancel();
                mPDFFile.delete();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackView) {
            finish();
        }
    }

    @Override
    public void onHttpDownloaderProgress(HttpDownloader task, int progress) {
        mDownloadTips.setText(getString(R.string.up_common_pdf_file_downloading_progress, progress));
    }

    @Override
    public void onHttpDownloaderFinished(HttpDownloader task) {
        mDownloadTips.setVisibility(View.GONE);
        mLoadView.setVisibility(View.GONE);
        showPDFViewFromFile();
    }

    @Override
    public void onHttpDownloaderFailed(HttpDownloader task, Exception e) {
        mDownloadTips.setText(R.string.up_common_pdf_file_download_failed);
        mLoadView.setVisibility(View.GONE);
    }

    private void downloadAndDisplayPDF() {
        mPDFFile = getPDFSavePath();
        // An existing file is treated as a complete earlier download and shown without any network
        // request.
        if (mPDFFile.exists()) {
            showPDFViewFromFile();
        } else {
            downloadFile();
        }
    }

    private void downloadFile() {
        mDownloadTask = new HttpDownloader(mDownloadUrl, mPDFFile, this);
        mDownloadTask.start();
        mDownloadTips.setVisibility(View.VISIBLE);
        mDownloadTips.setText(R.string.up_common_pdf_file_downloading);
        mLoadView.setVisibility(View.VISIBLE);
    }

    private File getPDFSavePath() {
        File cache = new File(getExternalCacheDir(), "pdf");
        if (!cache.exists()) {
            cache.mkdirs();
        }
        // Hashing the URL with MD5 gives each distinct URL its own stable file name, so the same
        // link reuses one cached copy.
        return new File(cache, UPStringUtil.MD5Encode(mDownloadUrl) + ".pdf");
    }

    private void showPDFViewFromFile() {
        mPDFView.fromFile(mPDFFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .spacing(4)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        mTitle.setText(mPDFView.getDocumentMeta().getTitle());
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        mPageCount.setVisibility(View.VISIBLE);
                        // The callback's page is offset by one for display, so page 0 of 12 shows
                        // as 1/12.
                        mPageCount.setText((page + 1) + "/" + pageCount);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        mDownloadTips.setVisibility(View.VISIBLE);
                        mDownloadTips.setText(R.string.up_common_pdf_file_open_failed);
                        // Deleting the unreadable file makes the next open fall through to
                        // downloadFile instead of reusing it.
                        mPDFFile.delete();
                    }
                })
                .load();
    }
}
