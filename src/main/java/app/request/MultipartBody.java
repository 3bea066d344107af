/*
 * Builds and writes a multipart/form-data body: each Part brings its own header lines and a nested
 * RequestBody, and the body frames them with the boundary. contentLength and writeTo walk the same
 * parts in the same order and produce the same bytes, so the length is exact only while both keep
 * one layout. The builder copies its part list at build time, so later addPart calls do not change
 * a body that is already built.
 */
package app.request;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data body with the builder's boundary.
 */
public final class MultipartBody implements RequestBody {
    public static final MediaType MULTIPART_TYPE = MediaType.parse("multipart/form-data");
    private static final byte[] CRLF = {'\r', '\n'};

    public final String boundary;
    public final List<Part> parts;

    private MultipartBody(String boundary, List<Part> parts) {
        this.boundary = boundary;
        this.parts = parts;
    }

    /**
     * Known only when every part knows its length; otherwise -1.
     */
    @Override
    public long contentLength() throws IOException {
        long length = 0;
        for (Part part : parts) {
            long bodyLength = part.body.contentLength();
            if (bodyLength < 0) {
                return -1;
            }
            // Each part adds its header bytes, its body and the closing CRLF; e.g. two parts of 10
            // and 20 body bytes add 30 bytes, both headers and 4 more.
            length += part.headerBytes(boundary).length + bodyLength + CRLF.length;
        }
        // The closing delimiter is the boundary plus 6 bytes: "--" before it and "--\r\n" after
        // it.
        return length + closingBytes().length;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        for (Part part : parts) {
            outputStream.write(part.headerBytes(boundary));
            part.body.writeTo(outputStream);
            // The CRLF after each body separates it from the next boundary line.
            outputStream.write(CRLF);
        }
        outputStream.write(closingBytes());
        outputStream.flush();
    }

    private byte[] closingBytes() {
        return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String contentType() {
        return MULTIPART_TYPE + "; boundary=" + boundary;
    }

    public static final class Part {
        /**
         * The Content-Disposition value, or null for a part sent without one.
         */
        public final String disposition;
        public final RequestBody body;

        private Part(String disposition, RequestBody body) {
            this.disposition = disposition;
            this.body = body;
        }

        public static Part create(String disposition, RequestBody body) {
            return new Part(disposition, body);
        }

        public static Part createFormData(String name, String fileName, RequestBody body) {
            StringBuilder disposition = new StringBuilder("form-data; name=\"").append(name).append('"');
            // A null fileName leaves only the name, as for a plain form field.
            if (fileName != null) {
                disposition.append("; filename=\"").append(fileName).append('"');
            }
            return new Part(disposition.toString(), body);
        }

        byte[] headerBytes(String boundary) {
            StringBuilder header = new StringBuilder("--").append(boundary).append("\r\n");
            if (disposition != null) {
                header.append("Content-Disposition: ").append(disposition).append("\r\n");
            }
            // Content-Type is written for every part, even one without a disposition.
            header.append("Content-Type: ").append(body.contentType()).append("\r\n\r\n");
            return header.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    public static final class MultipartBuilder {
        private final String boundary;
        private final List<Part> parts = new ArrayList<>();

        public MultipartBuilder(String boundary) {
            this.boundary = boundary;
        }

        public MultipartBuilder addPart(Part part) {
            parts.add(part);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(boundary, new ArrayList<>(parts));
        }
    }
}
