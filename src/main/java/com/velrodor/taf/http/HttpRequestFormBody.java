/*
 * Builds a URL-encoded form body by appending name=value pairs in call order.
 */
package com.velrodor.taf.http;

import java.nio.charset.Charset;

/**
 * 表单请求体，各项按UTF-8做URL编码后以&amp;连接。
 */
public class HttpRequestFormBody extends HttpRequestBody {
    private final StringBuilder mContent = new StringBuilder();

    public HttpRequestFormBody() {
    }

    public HttpRequestFormBody add(String name, String value) {
        // A '&' goes before every pair but the first, and repeated names are kept as separate
        // pairs.
        if (mContent.length() > 0) {
            mContent.append('&');
        }
        mContent.append(HttpEncoderAndDecoder.encode(name)).append('=').append(HttpEncoderAndDecoder.encode(value));
        return this;
    }

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] data() {
        // Encodes the text again on each call; with no pairs added, the body is empty.
        return mContent.toString().getBytes(Charset.forName("UTF-8"));
    }
}
