/*
 * Downloads a URL to a file on a pool thread, then optionally checks the file's MD5 and extracts
 * it as a zip, reporting progress, completion or failure to a callback on the main thread. start()
 * marks the task as downloading and submits it to AsyncTask's thread pool. run() then goes through
 * the download, verify, unzip and finish stages in that order, re-checking the volatile status
 * between stages, so cancel() from another thread stops the work with no callback. Progress is
 * split into bands: the download maps bytes to 0–90, verification reports 95 and extraction
 * reports 100. setMD5 and setUnzip are read only when their stage runs, so they should be set
 * before start().
 */
package com.velrodor.taf.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.util.HashUtil;
import com.velrodor.taf.util.IOUtil;
import com.velrodor.taf.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HttpDownloader implements Runnable {

    public static int STATUS_NONE = 0;
    public static int STATUS_DOWNLOADING = 1;
    public static int STATUS_CANCELED = 2;
    public static int STATUS_FAILED = 3;
    public static int STATUS_FINISH = 4;

    private final String mUrl;
    private final File mSaveTo;
    private final Callback mCallback;

    /**
     * Written by cancel() on the caller's thread and read by the worker's loops, hence volatile.
     */
    private volatile int mStatus = STATUS_NONE;
    /**
     * Assigned only inside runnables posted to the main thread, so it holds the last progress
     * actually delivered there.
     */
    private int mProgress = 0;

    /**
     * Expected hex digest. When empty, both the already-downloaded check and verification are
     * skipped.
     */
    private String mMD5;
    private File mUnzipTo;

    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread the work
     * runs on.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    public HttpDownloader(String url, File saveTo, Callback callback) {
        mUrl = url;
        mSaveTo = saveTo;
        mCallback = callback;
    }

    public void cancel() {
        // Only sets the flag. The worker notices it at its next loop iteration or stage boundary,
        // and no finish or failure callback is posted afterwards.
        mStatus = STATUS_CANCELED;
    }

    public int getProgress() {
        return mProgress;
    }

    public File getSaveFile() {
        return mSaveTo;
    }

    public int getStatus() {
        return mStatus;
    }

    public File getUnzipFile() {
        return mUnzipTo;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public void run() {
        try {
            if (mStatus != STATUS_CANCELED) {
                downloadIfNeeded();
            }
            if (mStatus != STATUS_CANCELED) {
                verifyIfNeeded();
            }
            if (mStatus != STATUS_CANCELED) {
                unzipIfNeeded();
            }
            if (mStatus != STATUS_CANCELED) {
                downloadFinished();
            }
        } catch (Exception e) {
            downloadFailed(e);
        }
    }

    public void setMD5(String md5) {
        mMD5 = md5;
    }

    public void setUnzip(File unzipTo) {
        mUnzipTo = unzipTo;
    }

    public void start() {
        // Set before submitting, so getStatus() reports downloading at once and the guards in
        // run() pass.
        mStatus = STATUS_DOWNLOADING;
        AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
    }

    private void downloadFailed(final Exception e) {
        mStatus = STATUS_FAILED;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onHttpDownloaderFailed(HttpDownloader.this, e);
                }
            }
        });
    }

    private void downloadFinished() {
        mStatus = STATUS_FINISH;
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onHttpDownloaderFinished(HttpDownloader.this);
                }
            }
        });
    }

    private void downloadIfNeeded() throws Exception {
        // Check if the file is downloaded
        String md5 = mMD5;
        // If a file already on disk matches the expected hash, the network is skipped and progress
        // jumps straight to the end of the download band.
        if (!TextUtils.isEmpty(md5) && mSaveTo.exists() && StringUtil.equalsIgnoreCase(md5, HashUtil.md5(mSaveTo))) {
            updateDownloadProgress(90);
            return;
        }

        HttpClient client = HttpClient.defaultHttpClient();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        // Borrowed from a shared pool and must go back in the finally block even when the request
        // throws.
        byte[] data = IOUtil.BYTE_POOL.getBuf(4096);
        try {
            HttpResponse response = client.sendRequest(HttpRequest.get(mUrl));
            if (response.isSuccessful()) {
                inputStream = response.stream();
            }
            if (inputStream == null) {
                throw new IOException("Could not get data.");
            }

            // May be zero or negative when the length is unknown. Progress then stays 0, and
            // updateDownloadProgress posts nothing until later stages.
            long total = response.contentLength;
            fileOutputStream = new FileOutputStream(mSaveTo);

            int progress = 0;
            long loaded = 0;
            int count = 0;
            int length;
            while (mStatus != STATUS_CANCELED && (length = inputStream.read(data)) != -1) {
                loaded += length;
                fileOutputStream.write(data, 0, length);
                if (mStatus != STATUS_CANCELED) {
                    if (total > 0 && loaded <= total) {
                        // Maps the download into the 0–90 band: 512 of 1024 bytes gives 0.5 * 90 =
                        // 45.
                        progress = (int) (loaded / (float) total * 90);
                    }
                    updateDownloadProgress(progress);
                }
                count++;
                // Yields for 10 ms after every 100 reads to ease the load on the device.
                if (count >= 100) {
                    SystemClock.sleep(10);
                    count = 0;
                }
            }

            // Closed explicitly so flush or close errors propagate as failures instead of being
            // swallowed by closeQuietly below.
            fileOutputStream.flush();
            fileOutputStream.close();
        } finally {
            IOUtil.closeQuietly(inputStream);
            IOUtil.closeQuietly(fileOutputStream);
            IOUtil.BYTE_POOL.returnBuf(data);
        }
    }

    private void unzipIfNeeded() throws Exception {
        File unzipTo = mUnzipTo;
        if (unzipTo == null) {
            updateDownloadProgress(100);
            return;
        }

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(mSaveTo);
            Enumeration<? extends ZipEntry> enumeration = zipFile.entries();
            int count = 0;
            while (mStatus != STATUS_CANCELED && enumeration.hasMoreElements()) {
                ZipEntry entry = enumeration.nextElement();
                String name = entry.getName();
                // Skips metadata entries that archives created on macOS often carry.
                if (StringUtil.containsIgnoreCase(name, "__MACOSX") || StringUtil.containsIgnoreCase(name, ".DS_Store")) {
                    continue;
                }

                File file = new File(unzipTo, name);
                // Reject entries that would be written outside the target directory
                String targetDir = unzipTo.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(targetDir)) {
                    throw new IOException("Invalid zip entry: " + name);
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        // Parent folders are created here because an archive may list files
                        // without separate directory entries.
                        file.getParentFile().mkdirs();
                        inputStream = zipFile.getInputStream(entry);
                        fileOutputStream = new FileOutputStream(file);
                        IOUtil.copy(inputStream, fileOutputStream);
                    } finally {
                        IOUtil.closeQuietly(fileOutputStream);
                        IOUtil.closeQuietly(inputStream);
                    }
                }
                count++;
                if (count >= 50) {
                    SystemClock.sleep(10);
                    count = 0;
                }
            }
            // Reports 100 only on completion, so a cancelled extraction never signals full
            // progress.
            if (mStatus != STATUS_CANCELED) {
                updateDownloadProgress(100);
            }
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                    // Ignored.
                }
            }
        }
    }

    private void updateDownloadProgress(final int progress) {
        // Non-positive values are dropped, which hides the 0 left by downloads of unknown length.
        if (progress <= 0) {
            return;
        }
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                mProgress = progress;
                if (mCallback != null) {
                    mCallback.onHttpDownloaderProgress(HttpDownloader.this, mProgress);
                }
            }
        });
    }

    private void verifyIfNeeded() throws Exception {
        String md5 = mMD5;
        if (TextUtils.isEmpty(md5)) {
            updateDownloadProgress(95);
            return;
        }

        // The digest is recomputed by streaming the saved file, even when downloadIfNeeded already
        // hashed it.
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream inputStream = null;
        byte[] data = IOUtil.BYTE_POOL.getBuf(4096);
        try {
            inputStream = new FileInputStream(mSaveTo);
            int count = 0;
            int len;
            while (mStatus != STATUS_CANCELED && (len = inputStream.read(data)) != -1) {
                digest.update(data, 0, len);
                count++;
                if (count >= 100) {
                    SystemClock.sleep(10);
                    count = 0;
                }
            }
            if (mStatus != STATUS_CANCELED) {
                // Compared case-insensitively with the hex of the digest. A mismatch throws, which
                // run() turns into the failure callback.
                if (!StringUtil.equalsIgnoreCase(md5, StringUtil.toHexString(digest.digest()))) {
                    throw new Exception("verify failed");
                }
                updateDownloadProgress(95);
            }
        } finally {
            IOUtil.closeQuietly(inputStream);
            IOUtil.BYTE_POOL.returnBuf(data);
        }
    }

    /**
     * All three methods are invoked through mUIHandler, so implementations run on the main thread.
     */
    public interface Callback {
        void onHttpDownloaderProgress(HttpDownloader downloader, int progress);

        void onHttpDownloaderFinished(HttpDownloader downloader);

        void onHttpDownloaderFailed(HttpDownloader downloader, Exception e);
    }
}
