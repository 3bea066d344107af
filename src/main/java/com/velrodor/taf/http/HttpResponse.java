/*
 * Carries the status code, content type and fully read body of one request, plus any exception
 * that stopped it. Success means no exception and a 2xx code, and error() turns any other code
 * into an IOException.
 */
package com.velrodor.taf.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * HTTP返回。请求没有发出去或没有读完时error不为空；HTTP状态码不是2xx时也算失败。
 */
public final class HttpResponse {
    final int code;
    final String contentType;
    public final long contentLength;
    private final byte[] mData;
    private final Exception mError;

    HttpResponse(int code, String contentType, byte[] data, Exception error) {
        this.code = code;
        this.contentType = contentType;
        this.mData = data;
        // -1 marks a missing body, which differs from an empty body of length 0.
        this.contentLength = data == null ? -1 : data.length;
        this.mError = error;
    }

    public boolean isSuccessful() {
        return mError == null && code >= 200 && code < 300;
    }

    /**
     * 失败原因；成功时为null。
     */
    public Exception error() {
        if (mError != null) {
            return mError;
        }
        // A 404 with no exception, for example, yields an IOException with the message "HTTP 404".
        return isSuccessful() ? null : new IOException("HTTP " + code);
    }

    public byte[] data() {
        return mData;
    }

    public InputStream stream() {
        // Each call wraps the same array in a new stream, so the body can be read more than once.
        return mData == null ? null : new ByteArrayInputStream(mData);
    }

    /**
     * 按Content-Type里的charset解码，没有时按UTF-8。
     */
    public String string() {
        if (mData == null) {
            return null;
        }
        Charset charset = Charset.forName("UTF-8");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // The match ignores case, and the last charset parameter wins. For "text/html;
                // Charset=GBK" the text is decoded as GBK.
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        charset = Charset.forName(part.substring(8).trim());
                    } catch (Exception e) {
                        // Unknown charset: keep UTF-8.
                    }
                }
            }
        }
        return new String(mData, charset);
    }
}
