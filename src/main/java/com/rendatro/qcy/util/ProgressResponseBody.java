/*
 * Wraps an OkHttp response body so that reading it reports download progress. Size and type come
 * straight from the wrapped response. source() layers a counting stream over the wrapped bytes and
 * calls the listener after every read with the running total in kilobytes.
 */
package com.rendatro.qcy.util;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    public Response delegate;
    /**
     * Offset added to every reported count, so progress starts from this value rather than from
     * zero.
     */
    public long startBytes = 0;
    public long totalLength;
    public PdfDownloader.PdfDownloadListener progressListener;


    public ProgressResponseBody(Response response, long totalLength, long startBytes, PdfDownloader.PdfDownloadListener progressListener) {
        this.totalLength = totalLength;
        this.delegate = response;
        this.progressListener = progressListener;
        this.startBytes = startBytes;

    }

    /**
     * 重写调用实际的响应体的contentLength
     */
    @Override
    public long contentLength() {
        return delegate.body().contentLength();
    }

    /**
     * 重写调用实际的响应体的contentType
     *
     * @return MediaType
     */
    @Override
    public MediaType contentType() {
        return delegate.body().contentType();
    }

    /**
     * 重写进行包装source
     *
     * @return BufferedSource
     */
    @Override
    public BufferedSource source() {
        // Each call builds a new counter that starts at zero, so reading through a second source()
        // call restarts the count.
        return Okio.buffer(new ForwardingSource(delegate.body().source()) {
            public long bytesReadSoFar = 0;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // At end of stream the read returns -1, which adds nothing, but the listener is
                // still called. For example, startBytes 2048 plus 1536 bytes read reports 3 KB,
                // since 3584 is divided by 1024 and truncated.
                bytesReadSoFar += bytesRead == -1 ? 0 : bytesRead;

                if (progressListener != null) {
                    progressListener.onDownloading(totalLength, (int) ((bytesReadSoFar + startBytes) / 1024));
                }
                return bytesRead;
            }
        });
    }
}
