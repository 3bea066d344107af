/*
 * Decompresses an LZ4 block into a fixed 5 MiB scratch buffer and returns a copy trimmed to the
 * decoded length. It returns null for null input or when the reported length is not positive.
 */
package com.velrodor.sdk.market.internal.utils;

import java.util.Arrays;

import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4SafeDecompressor;

/**
 * LZ4解压缩
 */
public final class UPMarketLZ4Util {

    // 解压后的数据长度最大为5M
    private static final int MAX_OUT_SIZE = 5 << 20;

    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }

        long start = System.currentTimeMillis();
        LZ4Factory factory = LZ4Factory.fastestInstance();
        int compressedLength = data.length;
        LZ4SafeDecompressor decompressor = factory.safeDecompressor();
        // A fresh 5 MiB buffer is allocated on every call and caps how much output one block can
        // produce.
        byte[] decompressed = new byte[MAX_OUT_SIZE];
        // The return value is the number of bytes written into decompressed.
        int decompressedLength = decompressor.decompress(data, 0, compressedLength, decompressed, 0);
        if (decompressedLength > 0) {
            // Trims the result so callers get only the decoded bytes, not the whole scratch
            // buffer.
            byte[] out = Arrays.copyOfRange(decompressed, 0, decompressedLength);
            new StringBuilder().append("decompressedLength:").append(decompressedLength).append(", compressedLength:").append(compressedLength).append(" , cost time:").append(System.currentTimeMillis() - start);
            return out;
        } else {
            new StringBuilder().append("decode failed, ret:").append(decompressedLength);
        }
        return null;
    }

}
