/*
 * Computes MD5 digests of strings, byte arrays and files and renders them with
 * StringUtil.toHexString. Null or empty input and any failure give null instead of an exception.
 */
package com.velrodor.taf.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希值计算工具类
 */
public final class HashUtil {
    /**
     * 计算一个字符串的MD5值
     *
     * @param value 字符串
     *
     * @return 字符串的MD5值
     */
    public static String md5(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        // getBytes uses the platform default charset, so for non-ASCII text the digest depends on
        // that charset.
        return md5(value.getBytes());
    }

    /**
     * 计算一段字符数组的MD5值
     *
     * @param data 字符数组
     *
     * @return 数组的MD5值
     */
    public static String md5(byte[] data) {
        String result = null;
        if (data != null && data.length != 0) {
            try {
                byte[] md5s = MessageDigest.getInstance("MD5").digest(data);
                result = StringUtil.toHexString(md5s);
            } catch (NoSuchAlgorithmException ignored) {
            }
        }
        return result;
    }

    /**
     * 计算文件的MD5值
     *
     * @param file 文件
     *
     * @return 文件的MD5值
     */
    public static String md5(File file) {
        if (file == null) {
            return null;
        }
        FileInputStream stream = null;
        String result = null;
        // The 4096-byte buffer comes from IOUtil.BYTE_POOL and is handed back in finally on every
        // path, after the stream is closed.
        byte[] buf = IOUtil.BYTE_POOL.getBuf(4096);
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            stream = new FileInputStream(file);
            // Only the first readCount bytes of each read are hashed, so a short final chunk mixes
            // in no stale buffer bytes. A missing or unreadable file yields null.
            for (int readCount = stream.read(buf); readCount != -1; readCount = stream.read(buf)) {
                md5Digest.update(buf, 0, readCount);
            }
            result = StringUtil.toHexString(md5Digest.digest());
        } catch (Exception ignored) {
        } finally {
            IOUtil.closeQuietly(stream);
            IOUtil.BYTE_POOL.returnBuf(buf);
        }
        return result;
    }
}
