/*
 * Reads an encrypted XML asset, decrypts it with AES and stores the text of its user_public_key
 * element in the static publicKey field, which UserRequestFactory reads to SM2-encrypt passwords.
 * loadConfig must therefore run before any password request is built. Any read, decrypt or parse
 * failure ends loading quietly and leaves publicKey as it was, null if it was never set.
 */
package com.velrodor.sdk.user.internal;

import android.content.Context;
import android.util.Xml;

import com.velrodor.taf.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlPullParser;

public class SdkConfig {

    /**
     * Null until loadConfig finds a user_public_key element; read directly and without
     * synchronization by the request builders.
     */
    public static String publicKey;

    public static void loadConfig(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("up_user_sdk_config.xml");
            byte[] data = IOUtil.toBytes(is, 10 * 1024);
            if (data == null) {
                return;
            }
            // Decryption returns null on empty input or on any cipher error, such as bad padding
            // from a corrupt asset, so one null check covers every failure.
            data = decryptConfig(data);
            if (data == null) {
                return;
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(data), "UTF-8");
            // Walks every event to the end of the document, so if user_public_key appears twice
            // the later value overwrites the earlier one.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("user_public_key".equals(name)) {
                        publicKey = parser.nextText();
                    }
                }
            }
        } catch (Exception e) {
            // Do nothing.
        } finally {
            IOUtil.closeQuietly(is);
        }
    }

    /**
     * Decrypts with AES in ECB mode and PKCS5 padding under a fixed key built in code, and returns
     * the plaintext or null.
     */
    private static byte[] decryptConfig(byte[] encryptedData) {
        if (encryptedData == null || encryptedData.length == 0) {
            return null;
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec("placeholder_key!".getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new SecureRandom());
            return cipher.doFinal(encryptedData);
        } catch (Throwable t) {
            return null;
        }
    }
}
