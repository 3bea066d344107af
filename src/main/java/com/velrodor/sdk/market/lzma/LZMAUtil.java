/*
 * Decompresses a whole byte array in memory by wrapping it in a stream, decoding it with
 * LZMAInputStream and draining the output in 8 KB chunks.
 */
package com.velrodor.sdk.market.lzma;

import org.tukaani.xz.LZMAInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * LZMA解压缩: 行情包类型103的数据为 .lzma(LZMA alone)格式, 由 org.tukaani:xz 解码
 */
public final class LZMAUtil {

    /**
     * 解压数据, 输入为null或解压失败时返回null
     */
    public static byte[] decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try (LZMAInputStream in = new LZMAInputStream(new ByteArrayInputStream(data))) {
            // Four times the input is only a starting capacity; for example, 1,000 compressed
            // bytes start with room for 4,000, and the buffer grows past that.
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
