/*
 * A ByteArrayOutputStream whose backing array is taken from a ByteArrayPool and given back to it.
 * Before each write it makes room by swapping in a larger pooled array, so the superclass never
 * grows the buffer itself; close and finalize return the array.
 */
package com.velrodor.base.toolbox;

import com.velrodor.taf.util.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ByteArrayOutputStream池子，该池子会尽可能的从byte[]池子中寻找大于或者等于需要的byte[]，避免重复分配内存.
 *
 */
public class UPPoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;

    private final ByteArrayPool mPool;

    /**
     * ByteArrayOutputStream池子，该池子会尽可能的从byte[]池子中寻找大于或者等于需要的byte[]，避免重复分配内存
     */
    public UPPoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    /**
     * ByteArrayOutputStream池子，该池子会尽可能的从byte[]池子中寻找大于或者等于需要的byte[]，避免重复分配内存
     */
    public UPPoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // Requests at least 256 bytes, so a smaller size still starts at 256.
        buf = mPool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    /**
     * Asks for twice the needed size to swap arrays less often: with count 250 and a 10-byte
     * write, 520 bytes are requested. Only the count bytes in use are copied before the old array
     * goes back to the pool.
     */
    private void expand(int i) {
        if (count + i <= buf.length) {
            return;
        }
        byte[] newbuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newbuf, 0, count);
        mPool.returnBuf(buf);
        buf = newbuf;
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        // buf is null after close, so close must be the stream's last use.
        buf = null;
        super.close();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize() {
        mPool.returnBuf(buf);
    }
}
