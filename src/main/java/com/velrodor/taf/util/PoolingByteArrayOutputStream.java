/*
 * Collects written bytes like a ByteArrayOutputStream, but takes its backing arrays from a
 * ByteArrayPool and gives them back. The constructor borrows an array, each write first calls
 * expand to borrow a larger one when needed, and close or finalize returns the current array to
 * the pool.
 */
package com.velrodor.taf.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 带有缓冲池的{@link ByteArrayOutputStream}。使用缓冲池来存取byte数组。
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;
    private final ByteArrayPool mPool;

    /**
     * 构造函数
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_SIZE);
    }

    /**
     * 构造函数
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        mPool = pool;
        // Never asks for fewer than DEFAULT_SIZE bytes: a requested size of 100 still borrows 256.
        buf = pool.getBuf(Math.max(size, DEFAULT_SIZE));
    }

    /**
     * 如果现有Buffer不够容纳新的数据，则申请更大的buffer，同时将旧的数据Copy到新Buffer中。
     */
    private void expand(int i) {
        if (count + i <= buf.length) {
            return;
        }
        // Asks for twice the needed length: with count 250 and 10 new bytes, the request is 520.
        byte[] newBuf = mPool.getBuf((count + i) * 2);
        System.arraycopy(buf, 0, newBuf, 0, count);
        // The old array goes back to the pool only after its bytes are copied.
        mPool.returnBuf(buf);
        buf = newBuf;
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        mPool.returnBuf(buf);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        expand(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        expand(1);
        super.write(oneByte);
    }
}
