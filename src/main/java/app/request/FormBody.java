/*
 * Builds a URL-encoded form body: the Builder joins the encoded pairs into one string, and build
 * encodes that string once into the byte array that contentLength and writeTo both use. The
 * Builder's charset is both the encoding of the bytes and the charset parameter in contentType.
 */
package app.request;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * An application/x-www-form-urlencoded body: "name=value" pairs joined by '&', both sides
 * URL-encoded in the builder's charset.
 */
public final class FormBody implements RequestBody {
    public static final MediaType FORM_TYPE = MediaType.parse("application/x-www-form-urlencoded");

    public final byte[] content;
    public final Charset charset;

    private FormBody(byte[] content, Charset charset) {
        this.content = content;
        this.charset = charset;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        outputStream.write(content);
        outputStream.flush();
    }

    @Override
    public String contentType() {
        // FORM_TYPE prints the text it was parsed from, so this gives e.g.
        // "application/x-www-form-urlencoded; charset=UTF-8".
        return FORM_TYPE + "; charset=" + charset.name();
    }

    public static final class Builder {
        private final Charset charset;
        private final StringBuilder builder = new StringBuilder();

        /**
         * A null charset means UTF-8.
         */
        public Builder(Charset charset) {
            this.charset = charset == null ? StandardCharsets.UTF_8 : charset;
        }

        public Builder add(String name, String value) {
            // The separator goes before every pair but the first, so adding a=1 and then b=2 gives
            // "a=1&b=2".
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                builder.append(URLEncoder.encode(name, charset.name()))
                        .append('=')
                        .append(URLEncoder.encode(value, charset.name()));
            } catch (UnsupportedEncodingException e) {
                // URLEncoder takes the charset by name, and its checked exception is rethrown
                // unchecked so that add can still be chained.
                throw new IllegalArgumentException(e);
            }
            return this;
        }

        public FormBody build() {
            return new FormBody(builder.toString().getBytes(charset), charset);
        }
    }
}
