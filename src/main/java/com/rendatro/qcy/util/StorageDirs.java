package com.rendatro.qcy.util;

import android.content.Context;

import com.rendatro.qcy.QcyApp;

import java.io.File;

/**
 * The folders the app keeps its files in: the app's external files folder (its internal files
 * folder when no external storage is mounted), with downloads in its "download" subfolder.
 */
public final class StorageDirs {

    public static File getRootDir() {
        Context context = QcyApp.getInstance();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    public static File getDownloadDir() {
        File dir = new File(getRootDir(), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
