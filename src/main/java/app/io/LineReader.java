/*
 * Reads UTF-8 text lines from an InputStream through one reusable byte buffer: fill loads bytes
 * into buf, and pos..end marks the part not yet returned. readLine scans that part for LF, drops
 * one CR just before it, and decodes the line. A line longer than what is buffered is gathered in
 * a growing byte stream across several fills. readLine and close lock on the stream, and a null
 * buf marks the reader as closed.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class LineReader implements Closeable {
    public static final byte LF = (byte) '\n';
    public static final byte CR = (byte) '\r';
    public final InputStream in;
    public final Charset charset;
    /**
     * Set to null by close; readLine checks it to refuse reads after closing.
     */
    public byte[] buf;
    public int pos;
    /**
     * Exclusive end of valid bytes in buf; set to -1 while a line spans refills, so isEndOfStream
     * returns true if that refill hits end of stream.
     */
    public int end;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int bufferSize, Charset charset) {
        if (in == null || charset == null) {
            // A null stream or charset fails before any field is assigned.
            throw new NullPointerException();
        } else if (bufferSize <= 0) {
            // Zero and negative sizes fail here.
            throw new IllegalArgumentException("capacity <= 0");
        } else if (!(charset.equals(java.nio.charset.StandardCharsets.UTF_8))) {
            // Only UTF-8 is accepted; every other charset is rejected here.
            throw new IllegalArgumentException("Unsupported encoding");
        } else {
            this.in = in;
            this.charset = charset;
            this.buf = new byte[bufferSize];
        }
    }

    public static Charset charsetOf(LineReader reader) {
        return reader.charset;
    }

    /**
     * Overwrites buf from offset 0, discarding unread bytes, so callers copy out pos..end first; a
     * read of -1 throws EOFException and leaves pos and end unchanged.
     */
    public final void fill() throws IOException {
        int len = in.read(buf, 0, buf.length);
        if (len == -1) {
            throw new EOFException();
        } else {
            pos = 0;
            end = len;
        }
    }

    @Override
    public void close() throws IOException {
        // Holding the same lock as readLine stops buf being nulled mid-read; a second close finds
        // buf null and does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    public boolean isEndOfStream() {
        return end == -1;
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            } else {
                if (pos >= end) {
                    fill();
                }

                int i;
                for (i = pos; i != end; ++i) {
                    if (buf[i] == LF) {
                        // Example: bytes a b CR LF with pos 0 put LF at 3; buf[2] is CR, so
                        // lineEnd is 2, the line is "ab" and pos becomes 4.
                        int lineEnd = (i != pos && buf[i - 1] == CR) ? i - 1 : i;
                        String res = new String(buf, pos, lineEnd - pos, charset.name());
                        pos = i + 1;
                        return res;
                    }
                }

                // Inside this subclass, buf and count are the output stream's own fields, so
                // toString drops a CR that ends the gathered bytes, even one read in an earlier
                // fill.
                ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                    @Override
                    public String toString() {
                        int length = (count > 0 && buf[count - 1] == CR) ? count - 1 : count;
                        try {
                            return new String(buf, 0, length, charsetOf(LineReader.this).name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(buf, pos, end - pos);
                    end = -1;
                    // If the stream ends before an LF, fill throws EOFException and the bytes
                    // gathered so far are not returned.
                    fill();

                    for (i = pos; i != end; ++i) {
                        if (buf[i] == LF) {
                            if (i != pos) {
                                out.write(buf, pos, i - pos);
                            }

                            pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }
}
