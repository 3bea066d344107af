/*
 * Stream and file helpers. copy and the stream toBytes borrow a 4096-byte scratch array from the
 * shared BYTE_POOL and give it back in finally. toBytes(File) and toFile open and close their own
 * streams and turn any failure into null or false. zip builds a one-entry archive in memory on top
 * of copy.
 */
package com.velrodor.taf.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class IOUtil {
    /**
     * 公用缓冲池，最多留存64KB。
     */
    public static final ByteArrayPool BYTE_POOL = new ByteArrayPool(64 * 1024);

    private IOUtil() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Every exception from close is swallowed, not only IOException, so a failing close in
            // a finally block cannot replace the exception already in flight.
            try {
                closeable.close();
            } catch (Exception e) {
                // Ignored.
            }
        }
    }

    public static void copy(InputStream is, OutputStream os) throws IOException {
        // The pool may hand back an array longer than 4096. read(buf) fills up to buf.length, so
        // the loop works with any length. Neither stream is closed here.
        byte[] buf = BYTE_POOL.getBuf(4096);
        try {
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
        } finally {
            BYTE_POOL.returnBuf(buf);
        }
    }

    /**
     * 读出流的前maxLength个字节(不足时读到结尾)，出错时返回null。流不关闭。
     */
    public static byte[] toBytes(InputStream is, int maxLength) {
        if (is == null) {
            return null;
        }
        byte[] buf = BYTE_POOL.getBuf(4096);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int len;
            // Each read is capped at the bytes still allowed. With maxLength 10000 and a 4096
            // buffer, the reads ask for 4096, 4096 and then at most 1808 bytes. A maxLength of 0
            // or less reads nothing and returns an empty array.
            while (bos.size() < maxLength && (len = is.read(buf, 0, Math.min(buf.length, maxLength - bos.size()))) != -1) {
                bos.write(buf, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            return null;
        } finally {
            BYTE_POOL.returnBuf(buf);
        }
    }

    /**
     * 读出文件的前maxLength个字节，文件不存在或出错时返回null。
     */
    public static byte[] toBytes(File file, int maxLength) {
        if (file == null || !file.isFile()) {
            return null;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // Read errors are already turned into null by the stream overload, so this catch
            // mainly covers a failure to open the file.
            return toBytes(is, maxLength);
        } catch (Exception e) {
            return null;
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * 写入文件(覆盖)，所在目录不存在时先创建。
     */
    public static boolean toFile(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The result of mkdirs is ignored. If the directory could not be made, opening the
            // stream fails and false is returned.
            dir.mkdirs();
        }
        FileOutputStream os = null;
        try {
            // Opening without append truncates an existing file before the new data is written.
            os = new FileOutputStream(file);
            os.write(data);
            os.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * 把一个文件压成只含这一项的zip，返回zip的字节。
     */
    public static byte[] zip(File file) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ZipOutputStream zos = new ZipOutputStream(bos);
        FileInputStream is = new FileInputStream(file);
        try {
            zos.putNextEntry(new ZipEntry(file.getName()));
            copy(is, zos);
            zos.closeEntry();
        } finally {
            closeQuietly(is);
            // Closing zos finishes the archive before bos is read, so calling toByteArray earlier
            // would give an incomplete zip. An IOException from putNextEntry or copy still
            // propagates after this cleanup.
            zos.close();
        }
        return bos.toByteArray();
    }
}
