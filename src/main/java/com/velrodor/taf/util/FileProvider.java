package com.velrodor.taf.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 为应用私有文件生成 content:// Uri, 供相机、裁剪等外部应用读写.
 * 由 androidx FileProvider 完成, authority 为 "包名.fileprovider"(在清单中声明)
 */
public final class FileProvider {

    /**
     * 文件对应的 content Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        String authority = context.getPackageName() + ".fileprovider";
        return androidx.core.content.FileProvider.getUriForFile(context, authority, file);
    }
}
