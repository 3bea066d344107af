/*
 * Encrypts UTF-8 text with single DES under the key given at construction and returns one-line
 * Base64. Each call rebuilds the cipher, so an instance holds only the key string.
 */
package com.velrodor.base.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密(ECB, PKCS5填充), 密文以Base64(无换行)文本表示. 密钥取其UTF-8字节的前8字节
 */
public final class UPDES {
    private final String mKey;

    public UPDES(String key) {
        mKey = key;
    }

    /**
     * 加密字符串, 失败返回null
     */
    public String encryptStr(String text) {
        if (text == null || mKey == null) {
            return null;
        }
        try {
            byte[] keyBytes = new byte[8];
            byte[] raw = mKey.getBytes(StandardCharsets.UTF_8);
            // The key is cut or padded to the 8 bytes DESKeySpec needs: a 5-byte key leaves bytes
            // 5 to 7 at 0, and a 12-byte key keeps only its first 8.
            System.arraycopy(raw, 0, keyBytes, 0, Math.min(8, raw.length));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
