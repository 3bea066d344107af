package com.rendatro.qcy.util;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reading files and streams.
 */
public class FileUtil {

    /**
     * Reads the whole stream as text in the charset and closes it.
     */
    public static String readString(InputStream in, String charset) throws IOException {
        try (Reader reader = new InputStreamReader(in, charset)) {
            return readString(reader);
        }
    }

    /**
     * Reads the reader to its end; it is left open.
     */
    public static String readString(Reader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        int n;
        while ((n = reader.read(buf)) != -1) {
            sb.append(buf, 0, n);
        }
        return sb.toString();
    }

    /**
     * The MD5 of the content behind the uri as 32 lower-case hex digits; null when it cannot be
     * read.
     */
    public static String getFileMd5(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
