/*
 * Static picture helpers with no shared state. The decoders read a file or content Uri in two
 * passes, first only the bounds and then the pixels at a power-of-two sample size. Output is JPEG,
 * either compressed to a size target by stepping quality down, saved to a temporary file at full
 * quality, or added to the gallery. bitmapToBase64 turns the resulting bytes into one line of
 * text.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.com.zalronix.www.fcscsdklib.Size;

/**
 * Picture helpers of the ID card upload: decoding at a reduced size, cutting, turning, JPEG
 * compression to a size target and Base64.
 */
public class BitmapUtil {

    public static String bitmapToBase64(byte[] bytes) {
        // NO_WRAP gives a single line with no line breaks; null bytes give null.
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * JPEG at quality, lowered in steps of 10 (down to 10) while the result is over maxLength bytes.
     */
    public static byte[] compressImage(Bitmap image, int quality, int maxLength) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int q = quality;
        // The loop stops once quality is 10 or lower, so the last try can go below 10. For
        // example, a start of 15 tries 15 and then 5, and the bytes of the last try are returned
        // even if they are still over maxLength.
        image.compress(Bitmap.CompressFormat.JPEG, q, out);
        while (out.size() > maxLength && q > 10) {
            q -= 10;
            // The stream is emptied so each try replaces the previous output instead of appending
            // to it.
            out.reset();
            image.compress(Bitmap.CompressFormat.JPEG, q, out);
        }
        return out.toByteArray();
    }

    /**
     * The given rectangle, clipped to the picture.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        // The origin is clamped into the picture and the size to at least 1 pixel and to what
        // remains. For example, a 100-pixel-wide picture with x = 120 and width 50 gives left 99
        // and w 1.
        int left = Math.max(0, Math.min(x, bitmap.getWidth() - 1));
        int top = Math.max(0, Math.min(y, bitmap.getHeight() - 1));
        int w = Math.max(1, Math.min(width, bitmap.getWidth() - left));
        int h = Math.max(1, Math.min(height, bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, w, h);
    }

    public static Size decodeBitmapSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the picture at least
     * reqWidth x reqHeight; null when the file is no picture.
     */
    public static Bitmap decodeSmallSizeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The sample size is based on the bounds from the first pass, and the second pass then
        // decodes the pixels with it.
        options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeSmallSizeBitmapFromFile(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened again for the second pass because the bounds pass has already
            // read the first one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = sampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static int sampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // The long side is compared with the larger request and the short side with the smaller
        // one, so orientation does not matter. For a 4000x3000 picture and a 1000x800 request, the
        // sample size goes to 2 and stops, because 3000/4 = 750 is less than 800; the result
        // decodes at 2000x1500.
        int width = Math.max(options.outWidth, options.outHeight);
        int height = Math.min(options.outWidth, options.outHeight);
        int wanted = Math.max(reqWidth, reqHeight);
        int wantedShort = Math.min(reqWidth, reqHeight);
        while (width / (sample * 2) >= wanted && height / (sample * 2) >= wantedShort) {
            sample *= 2;
        }
        return sample;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        // Multiples of 360 return the same bitmap instance rather than a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The filter flag smooths the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Adds the picture to the device's gallery as a JPEG.
     */
    public static void saveBitmapToGallery(Activity activity, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The display name is built from the current time in milliseconds.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // When the media store refuses the insert, nothing is written and the caller is not told.
        if (uri == null) {
            return;
        }
        try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            if (out != null) {
                // Gallery copies use a fixed quality of 90 with no size limit.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the picture as compressImage does; false when it cannot be written.
     */
    public static boolean saveBitmapWithCompress(Bitmap bitmap, String path, Context context, int quality, int maxLength) {
        // A null picture returns false without touching the file.
        if (bitmap == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The whole compressed array is built in memory before it is written.
            out.write(compressImage(bitmap, quality, maxLength));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Saves the picture uncompressed in quality (JPEG 100) to a temporary file; its path, or null.
     */
    public static String saveOriginalBitmap2TempFile(Bitmap bitmap) {
        try {
            // The file goes in the JVM temporary directory, and createTempFile gives it a unique
            // name with this prefix and suffix.
            File dir = new File(System.getProperty("java.io.tmpdir"));
            File file = File.createTempFile("idcard_", ".jpg", dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The boolean result of compress is not checked, so a path may be returned for an
                // empty or partial file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
