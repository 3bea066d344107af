/*
 * Reports an image's format as the lowercase subtype of the MIME type that Android's bitmap
 * decoder detects, such as "png" for "image/png", and returns an empty string when no image MIME
 * type is found.
 */
package com.velrodor.sdk.user.utils;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

public class UPUserFileUtil {

    /**
     * 得到一张image图片的类型
     *
     * @param binaryData 图片或者其他Binary的原始数据
     *
     * @return 文件的类型
     */
    public static String getImageType(byte[] binaryData) {
        String suffix = "";
        // 解析数据以获取MIME类型
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // `binaryData` must be non-null because its length is read. The returned bitmap is
        // ignored; only `opt.outMimeType` is used.
        BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length, opt);

        if (!TextUtils.isEmpty(opt.outMimeType)) {
            if (opt.outMimeType.toLowerCase().startsWith("image/")) {
                suffix = opt.outMimeType.toLowerCase().replaceFirst("image/", "");
            }
        }
        return suffix;
    }
}
