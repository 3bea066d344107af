/*
 * Encrypts and decrypts UTF-8 text with Blowfish through a JCE Cipher, turning the ciphertext into
 * Base64 and back, with the key string's UTF-8 bytes used as the raw key. decrypt(data) only
 * supplies the built-in key to decrypt(key, data). Both directions turn any failure into null, so
 * a caller cannot tell a wrong key from bad input.
 */
package com.velrodor.base.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish加解密(ECB, PKCS5填充), 密文以Base64文本表示
 */
public final class UPBlowFish {
    private static final String TRANSFORMATION = "Blowfish/ECB/PKCS5Padding";
    /**
     * 默认密钥; 真实密钥不随源码提供, 与 UPMarketSecretUtil 使用的占位相同
     */
    private static final String DEFAULT_KEY = "BLOWFISH_KEY_PLACEHOLDER";

    /**
     * 用默认密钥解密
     */
    public static String decrypt(String data) {
        return decrypt(DEFAULT_KEY, data);
    }

    /**
     * 加密
     *
     * @param key  密钥
     * @param data 明文
     * @return Base64密文, 失败返回null
     */
    public static String encrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
            byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // DEFAULT adds line breaks to long output, unlike the NO_WRAP used by UPDES and UPSM.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param key  密钥
     * @param data Base64密文
     * @return 明文, 失败返回null
     */
    public static String decrypt(String key, String data) {
        if (key == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
            // Text that is not valid Base64, a wrong key or bad padding throws here and ends as
            // null.
            byte[] decrypted = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
