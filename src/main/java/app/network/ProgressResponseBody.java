/*
 * Wraps a response body so each read from its source adds to a running byte count and tells the
 * listener whenever the whole-number percentage changes; length and type pass straight through.
 */
package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {
    public static final String TAG = "ProgressResponseBody";
    public ResponseBody responseBody;
    public ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ProgressListener listener, ResponseBody responseBody) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one counter instead of
        // restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public class ProgressSource extends ForwardingSource {
        public long totalRead = 0;
        /**
         * Starts at 0, so reads that still round to 0 percent trigger no callback.
         */
        public int lastPercent;

        public ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long totalSize = responseBody.contentLength();
            if (bytesRead == -1) {
                // End of stream pins the total to the full length, when known, so the last report is 100.
                if (totalSize >= 0) {
                    totalRead = totalSize;
                }
            } else {
                totalRead += bytesRead;
            }
            // An unknown length, reported as -1, gives no percentage, so nothing is reported.
            if (totalSize < 0) {
                return bytesRead;
            }
            // Float math truncated by the cast: 1999 of 2000 bytes gives 99.95, reported as 99.
            int percent = (int) (100f * totalRead / totalSize);
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent, totalRead, totalSize);
            }
            lastPercent = percent;
            return bytesRead;
        }
    }
}
