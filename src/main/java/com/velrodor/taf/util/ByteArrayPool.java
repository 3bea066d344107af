/*
 * Reuses byte arrays while keeping their total length at or below a limit. getBuf takes an array
 * out of the pool when one is long enough, and otherwise allocates a new one. returnBuf adds an
 * array back and evicts from the front until the total fits again. Both methods are synchronized,
 * so one pool can serve several threads.
 */
package com.velrodor.taf.util;

import java.util.ArrayList;
import java.util.List;

/**
 * byte数组缓冲池。getBuf返回的数组长度不小于所要的长度；用完后用returnBuf还回来，
 * 池里的数组总字节数不超过上限，超出时先丢弃最早还回来的。
 */
public final class ByteArrayPool {
    private final List<byte[]> mBuffers = new ArrayList<byte[]>();
    private final int mSizeLimit;
    private int mCurrentSize = 0;

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    public synchronized byte[] getBuf(int len) {
        // The smallest pooled array that is long enough is handed out.
        int best = -1;
        for (int i = 0; i < mBuffers.size(); i++) {
            byte[] buf = mBuffers.get(i);
            // This picks the shortest pooled array that fits. With pooled lengths 8192, 4096 and
            // 16384, getBuf(4000) returns the 4096 array, so callers must cope with an array
            // longer than they asked for.
            if (buf.length >= len && (best < 0 || buf.length < mBuffers.get(best).length)) {
                best = i;
            }
        }
        if (best >= 0) {
            byte[] buf = mBuffers.remove(best);
            mCurrentSize -= buf.length;
            return buf;
        }
        return new byte[len];
    }

    public synchronized void returnBuf(byte[] buf) {
        // An array longer than the whole limit is not pooled. Adding it would only empty the pool
        // and then remove the array itself.
        if (buf == null || buf.length > mSizeLimit) {
            return;
        }
        mBuffers.add(buf);
        mCurrentSize += buf.length;
        while (mCurrentSize > mSizeLimit) {
            mCurrentSize -= mBuffers.remove(0).length;
        }
    }
}
