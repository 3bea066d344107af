/*
 * Wraps URLEncoder and URLDecoder with UTF-8. Null or empty input yields "", and input is returned
 * unchanged if coding throws.
 */
package com.velrodor.taf.http;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;

class HttpEncoderAndDecoder {

    private static final String ENCODING = "UTF-8";

    public HttpEncoderAndDecoder() {
    }

    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            content = URLEncoder.encode(content, ENCODING);
        } catch (Exception e) {
            // Ignored.
        }
        return content;
    }

    public static String decode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            // Malformed percent escapes make decode throw, and the original string is then
            // returned.
            content = URLDecoder.decode(content, ENCODING);
        } catch (Exception e) {
            // Ignored
        }
        return content;
    }
}
