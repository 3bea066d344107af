/*
 * Stores one JceStruct in a fixed file and reads it back. save serializes it with toByteArray into
 * a temporary sibling file and renames that over the target, or deletes the target when given
 * null. load reads the whole file and fills a caller-supplied instance through readFromBytes.
 */
package com.velrodor.base.toolbox;

import com.velrodor.taf.wup.jce.JceStruct;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 自定义jce结构序列化和反序列化到文件中.
 *
 */
public class UPJceStructPersistent<T extends JceStruct> {
    private final File fileDir;
    private final String fileName;

    /**
     * 序列化对应的jce自定义结构到文件
     *
     * @param fileDir  文件所在目录路径
     * @param fileName 文件名
     */
    public UPJceStructPersistent(String fileDir, String fileName) {
        this(new File(fileDir), fileName);
    }

    /**
     * 序列化对应的jce自定义结构到文件
     *
     * @param fileDir  文件所在目录
     * @param fileName 文件名
     */
    public UPJceStructPersistent(File fileDir, String fileName) {
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    /**
     * 读取文件反序列化到jce自定义结构中.
     *
     * @return jce自定义结构
     */
    public T load(T structObj) {
        // Returns null both when the file is missing and when reading or decoding throws; on
        // success it returns the same instance that was passed in, now filled.
        File file = new File(fileDir, fileName);
        if (!file.exists()) {
            return null;
        }
        FileInputStream is = null;
        try {
            is = new FileInputStream(file);
            // The whole file is gathered in 1 KB chunks first, because readFromBytes takes the
            // complete byte array.
            byte[] buf = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
            int length;
            while ((length = is.read(buf)) != -1) {
                baos.write(buf, 0, length);
            }
            structObj.readFromBytes(baos.toByteArray());
            return structObj;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignore) {
                }
            }
        }
        return null;
    }

    /**
     * 将jce自定义结构序列化到文件中.
     *
     * @param structObj jce自定义结构
     */
    public void save(T structObj) {
        File file = new File(fileDir, fileName);
        // Passing null clears the stored state by deleting the file.
        if (structObj == null) {
            file.delete();
        } else {
            // Bytes go to fileName.tmp, and the target is replaced only after that file is fully
            // written and closed, so a write that throws midway leaves the previous file in place.
            File tmpFile = new File(fileDir, fileName + ".tmp");
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(tmpFile);
                os.write(structObj.toByteArray());
                os.flush();
                os.close();
                // Nulling os after the explicit close keeps the finally block from closing it a
                // second time.
                os = null;
                tmpFile.renameTo(file);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
    }
}
