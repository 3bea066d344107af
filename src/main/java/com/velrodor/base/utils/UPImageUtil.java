/*
 * Reads, shrinks and re-encodes images as byte arrays or bitmaps. File and Uri loading both decode
 * in two passes: a bounds-only decode picks a power-of-two sample size through
 * calculateInSampleSize, a second decode reads the subsampled pixels, and scaleToFit then brings
 * the result within the requested box. Byte-size compression works differently: it lowers JPEG
 * quality and then shrinks the bitmap in a loop until the output fits.
 */
package com.velrodor.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * 图片读取与压缩工具类
 */
public final class UPImageUtil {

    /**
     * 读取图片文件的原始内容, 读取失败返回null
     */
    public static byte[] loadImageFromFile(Context context, File file) {
        // Passing 0 for both limits selects the raw-read branch of the overload below.
        return loadImageFromFile(context, file, 0, 0);
    }

    /**
     * 读取图片文件并缩小到不超过 maxWidth x maxHeight 后以JPEG编码; maxWidth或maxHeight不大于0时读取原始内容
     */
    public static byte[] loadImageFromFile(Context context, File file, int maxWidth, int maxHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (maxWidth <= 0 || maxHeight <= 0) {
            // The raw branch returns the file bytes unchanged; any read error yields null.
            try (InputStream in = new java.io.FileInputStream(file)) {
                return readAll(in);
            } catch (Exception e) {
                return null;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels; for an
        // undecodable file the sample size stays 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth, maxHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // Example: a 4000x3000 file with a 1000x1000 box is decoded at sample 2 as 2000x1500, then
        // scaled by min(0.5, 0.667) to 1000x750 before JPEG encoding at quality 90.
        bitmap = scaleToFit(bitmap, maxWidth, maxHeight);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /**
     * 将图片数据压缩到不超过maxSize字节: 逐步降低JPEG质量, 仍超出时缩小尺寸. 解码失败时原样返回
     */
    public static byte[] compressImageToSizeFromData(Context context, byte[] data, long maxSize) {
        // Null input, or input already within maxSize, comes back as the same array without
        // re-encoding.
        if (data == null || data.length <= maxSize) {
            return data;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            // Undecodable data is also returned as is, even when it is larger than maxSize.
            return data;
        }
        byte[] result = data;
        int quality = 90;
        // Quality steps through 90, 80, and so on down to 30; once at 30, each further round keeps
        // quality 30 and shrinks both sides to three quarters, e.g. 800x600 to 600x450. Any array
        // produced here is JPEG, whatever the input format was.
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            result = out.toByteArray();
            if (result.length <= maxSize) {
                break;
            }
            if (quality > 30) {
                quality -= 10;
            } else {
                int w = bitmap.getWidth() * 3 / 4;
                int h = bitmap.getHeight() * 3 / 4;
                // If a side would reach 0 the loop stops, and the last JPEG is returned even
                // though it still exceeds maxSize.
                if (w < 1 || h < 1) {
                    break;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
            }
        }
        return result;
    }

    /**
     * 从Uri解码图片并缩小到不超过 width x height, 失败返回null
     */
    public static Bitmap decodeBitmapFromUri(Context context, Uri uri, int width, int height) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened twice because the bounds pass consumes the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return bitmap == null ? null : scaleToFit(bitmap, width, height);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Doubles the sample size while halving again would keep both sides at or above the request,
     * so the decoded image never falls below the box; a zero or negative request gives 1.
     */
    private static int calculateInSampleSize(int srcWidth, int srcHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (srcWidth / (inSampleSize * 2) >= reqWidth && srcHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * Only shrinks, keeping the aspect ratio; Math.max keeps each side at least 1 pixel, e.g.
     * 5000x2 into 100x100 gives 100x1.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int maxWidth, int maxHeight) {
        if (maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w <= maxWidth && h <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / w, (float) maxHeight / h);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
    }

    /**
     * Copies the stream to its end in 8 KB chunks; the caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
