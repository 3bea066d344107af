/*
 * Runs one HTTP request on whatever thread executes run, writes the response body to
 * getTargetFile, and reports each stage to the listener through a handler on the main looper. The
 * chained setters fill the fields before start hands the task to its Downloader, and cancel only
 * raises a flag that the read loop checks. Whatever the outcome, run ends by telling the
 * downloader that the task has finished.
 */
package com.rendatro.qcy.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One download of a url into a file. Built by Downloader.newTask, run by start(), which returns
 * the id Downloader.cancel takes.
 */
public class DownloadTask implements Runnable {
    public final Downloader downloader;
    public final String url;
    public int id;
    public String path;
    public boolean pathAsDirectory;
    public int connectTimeout;
    public int readTimeout;
    public Map<String, String> headers;
    public DownloadListener listener = new DownloadListener();
    /**
     * cancel may be called from a thread other than the one running run, and volatile makes the
     * change visible to the read loop.
     */
    public volatile boolean canceled;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    DownloadTask(Downloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
        this.connectTimeout = downloader.config.connectTimeout;
        this.readTimeout = downloader.config.readTimeout;
    }

    /**
     * @param asDirectory true when path is a folder; the file then takes the last segment of the url
     */
    public DownloadTask setPath(String path, boolean asDirectory) {
        this.path = path;
        this.pathAsDirectory = asDirectory;
        return this;
    }

    public DownloadTask setConnectTimeout(int millis) {
        this.connectTimeout = millis;
        return this;
    }

    public DownloadTask setReadTimeout(int millis) {
        this.readTimeout = millis;
        return this;
    }

    public DownloadTask setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        // A null listener is replaced by an empty one, so run can call listener methods without
        // null checks.
        this.listener = listener == null ? new DownloadListener() : listener;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public File getTargetFile() {
        if (pathAsDirectory) {
            // The name is the text after the last slash with any query dropped: a url ending in
            // app.apk?v=2 gives app.apk.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int q = name.indexOf('?');
            return new File(path, q >= 0 ? name.substring(0, q) : name);
        }
        return new File(path);
    }

    public int start() {
        return downloader.enqueue(this);
    }

    public void cancel() {
        canceled = true;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        File target = getTargetFile();
        try {
            // -Dqcy.server=http://127.0.0.1:PORT: the download goes to that server instead of the url's host.
            String server = System.getProperty("qcy.server");
            // Only the scheme and host, up to the first slash after them, are replaced by the
            // property's value, matched case-insensitively; the path and query stay as they were.
            conn = (HttpURLConnection) new URL(server == null || server.isEmpty() ? url : url.replaceFirst("^(?i)https?://[^/]+", server)).openConnection();
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            final int code = conn.getResponseCode();
            // getContentLength gives -1 when the server sends no length, and that is the unknown
            // total the listeners see.
            final int total = conn.getContentLength();
            // onConnected is posted before the status check, so the listener sees the code even
            // for a failing response.
            post(() -> listener.onConnected(this, "GET", false, total, code));
            // Any status outside 200 to 299, such as 404 (404 / 100 = 4), becomes an IOException
            // that the catch below reports through onError.
            if (code / 100 != 2) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            int completed = 0;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // The flag is checked after each read, so on cancel the chunk just read is
                    // dropped and the partial file is then deleted.
                    if (canceled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    completed += n;
                    final int done = completed;
                    post(() -> listener.onProgress(this, done, total));
                }
            }
            if (canceled) {
                target.delete();
                post(() -> listener.onCancel(this));
            } else {
                post(() -> listener.onComplete(this));
            }
        } catch (final Throwable e) {
            // A failure that comes after cancel is reported as a cancel, not as an error.
            if (canceled) {
                post(() -> listener.onCancel(this));
            } else {
                post(() -> listener.onError(this, e));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            downloader.finished(this);
        }
    }

    public void post(Runnable r) {
        mainHandler.post(r);
    }
}
