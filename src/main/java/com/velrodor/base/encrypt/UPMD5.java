/*
 * Hashes a string's UTF-8 bytes with MD5 and writes the 16-byte digest as hex; null input or a
 * failure gives null.
 */
package com.velrodor.base.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5摘要, 结果为32位小写十六进制
 */
public final class UPMD5 {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first and is masked, so a negative byte such as 0xAB (-85)
                // gives "ab" rather than a sign-extended value.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
