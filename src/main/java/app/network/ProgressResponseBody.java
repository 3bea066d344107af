package app.network;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import vd.d0_2;
import vd.l0_2;

/**
 * Length and media type come straight from the wrapped body; only its source is wrapped to count
 * bytes.
 */
public class ProgressResponseBody extends l0_2 {
    public static final String TAG = "ProgressResponseBody";
    public l0_2 responseBody;
    public ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ProgressListener listener, l0_2 responseBody) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long j() {
        return responseBody.j();
    }

    @Override
    public d0_2 k() {
        return responseBody.k();
    }

    @Override
    public BufferedSource q() {
        // Wrapped once and cached so repeated q() calls share one counter and never count bytes
        // twice.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.q()));
        }
        return bufferedSource;
    }

    public class ProgressSource extends ForwardingSource {
        public long totalRead = 0;
        public int lastPercent;

        public ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long totalSize = responseBody.j();
            if (bytesRead == -1) {
                // End of stream pins the total to the full length so the last report is 100.
                totalRead = totalSize;
            } else {
                totalRead += bytesRead;
            }
            // Float math avoids integer truncation: 512 of 2048 bytes gives 25.
            int percent = (int) (100f * totalRead / totalSize);
            // Reports only when the percent changes, so at most once per percent step.
            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent, totalRead, totalSize);
            }
            lastPercent = percent;
            return bytesRead;
        }
    }
}
