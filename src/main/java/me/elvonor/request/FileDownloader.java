/*
 * Streams an HTTP response body into a file at a fixed path and reports start, progress,
 * completion and errors to an optional listener. onResult picks one branch per response. A 301 or
 * 302 with a Location header is re-issued as a GET through RequestManager with this same callback.
 * A 200 or 206 is written to disk under a file lock, and a 416 reports the server's total size. A
 * missing response reports the transport error, and any other response reports its status code.
 * Each listener notification in onResult goes through postOn with the config's looper rather than
 * being made directly.
 */
package me.elvonor.request;

import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.Map;

import app.request.model.ProgressNotifier;
import app.request.model.RequestConfig;
import app.request.model.RequestListener;
import app.request.model.RequestManager;

public class FileDownloader extends ResponseCallback {
    public final String path;
    public final RequestListener listener;

    public FileDownloader(String path, RequestListener listener) {
        this.path = path;
        this.listener = listener;
    }

    /**
     * Lets code outside this class deliver progress to the private listener hook.
     */
    public static void reportProgress(FileDownloader self, long contentLength, long progress) {
        self.onProgress(contentLength, progress);
    }

    private void onProgress(long contentLength, long progress) {
        if (listener != null) {
            listener.onProgress(contentLength, progress);
        }
    }

    private void onFailure(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    private void checkContentRange(String contentRange) {
        if (listener != null) {
            long contentLength = 0;
            try {
                if (contentRange != null) {
                    contentLength = Long.parseLong(contentRange.split("/", 2)[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String message = "Content range must be 0 to " + contentLength;
            listener.onError(new RangeException(message, contentLength));
        }
    }

    private void onError(Throwable throwable) {
        if (listener != null) {
            listener.onError(throwable);
        }
    }

    private void onBadResponse(Response response) {
        if (listener != null) {
            String cause = "response code: " + response.getCode();
            listener.onError(new IOException(cause));
        }
    }

    private void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    /**
     * Only 301 and 302 count as redirects; other 3xx codes fall through to the bad-response
     * branch.
     */
    public boolean isRedirect(int id, Response response) {
        return response.getCode() == 301 || response.getCode() == 302;
    }

    @Override
    public void onResult(int id, Response response, Throwable e) throws IOException {
        PendingRequest pending = getRequest(id);
        RequestConfig builder = pending.getBuilder();
        Looper looper = builder.getLooper();

        // redirect
        if (response != null && isRedirect(id, response)) {
            String location = getHeader(response.headers, "Location");
            if (location != null) {
                // The redirect reuses the original params, call and config, and returning here
                // skips every other branch for this response.
                RequestManager.getInstance().executeGet(location, pending.params, pending.call, pending.builder, this);
                return;
            }
        }

        // request success
        if (response != null && (response.code == 200 || response.code == 206)) {
            BufferedInputStream in = null;
            RandomAccessFile accessor = null;
            FileLock locker = null;
            try {
                in = new BufferedInputStream(response.body);
                // This is -1 when Content-Length is absent or unparsable, and that value is passed
                // as the total in every progress report.
                long length = getContentLength(response.headers);

                postOn(looper, this::notifyStart);
                accessor = new RandomAccessFile(this.path, "rw");
                locker = accessor.getChannel().tryLock();
                // a lock held elsewhere (null) fails here and is reported as an error
                if (!locker.isValid()) return;

                File file = new File(this.path);
                // For a 206 response writing starts at the file's current end, so an earlier
                // partial download is extended; a 200 response replaces the file's content.
                long offset = response.code == 206 && file.exists() ? file.length() : 0;
                // Truncation runs only at offset 0, which covers every 200 response and a 206 when
                // no file exists yet.
                if (offset == 0) accessor.setLength(0);

                accessor.seek(offset);

                int count;
                long progress = 0;
                byte[] buffer = new byte[1024];
                // Bytes are copied in 1 KiB chunks. Progress counts only bytes from this response,
                // so a 206 resuming at 4000 first reports 1024, not 5024.
                while ((count = in.read(buffer)) != -1) {
                    synchronized (this) {
                        // Cancellation is checked before each write. Returning here skips the
                        // completion notice but still runs the finally block.
                        if (isCanceled()) return;
                        progress += count;
                    }

                    accessor.write(buffer, 0, count);

                    postOn(looper, new ProgressNotifier(this, length, progress));
                }

                // progress complete
                postOn(looper, this::notifyComplete);

                return;
            } catch (Exception ex) {
                // report exception
                postOn(looper, () -> onFailure(ex));
            } finally {
                // Cleanup runs on success, cancellation and failure alike; closeQuietly skips an
                // accessor or stream left null by an early failure.
                closeQuietly(accessor);
                closeQuietly(in);
                if (locker != null) {
                    try {
                        locker.release();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return;
        }

        // Requested Range Not Satisfiable
        if (response != null && response.code == 416) {
            // The header is read now and passed to the posted task, which builds the
            // RangeException on the looper.
            String contentRange = getHeader(response.headers, "Content-Range");
            postOn(looper, () -> checkContentRange(contentRange));
            return;
        }

        // no response
        if (response == null) {
            postOn(looper, () -> onError(e));
            return;
        }

        // bad response
        postOn(looper, () -> onBadResponse(response));
    }

    /**
     * Returns the first entry whose name matches ignoring case, or null when headers is null or
     * nothing matches.
     */
    public final String getHeader(Map<String, String> headers, String key) {
        // header names are case-insensitive (a server may send "Content-length")
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (key.equalsIgnoreCase(e.getKey())) {
                    return e.getValue();
                }
            }
        }
        return null;
    }

    public long getContentLength(Map<String, String> headers) {
        // The value stays -1 when the header is missing, because parsing null throws
        // NumberFormatException, or when the value is not a number.
        long con = -1;
        try {
            String length = getHeader(headers, "Content-Length");
            con = Long.parseLong(length);
        } catch (Exception ignore) {
        }
        return con;
    }

    public final void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries the total size parsed from a 416 response, or 0 when it could not be read.
     */
    public static class RangeException extends Exception {
        public final long length;

        public RangeException(String message, long length) {
            super(message);
            this.length = length;
        }

        public long getLength() {
            return length;
        }
    }
}
