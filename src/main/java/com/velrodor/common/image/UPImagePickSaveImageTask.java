/*
 * Turns one image Uri into a file. It reads the EXIF orientation, decodes the image through
 * UPImageUtil with the given width and height, and rotates the bitmap upright if needed. The
 * result is compressed at quality 90 into a fixed file in the external cache directory. The file's
 * canonical path, or null on any failure, goes to the callback on the main thread. The callback is
 * held weakly so a pending task does not keep its activity alive.
 */
package com.velrodor.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import com.velrodor.base.utils.UPImageUtil;
import com.velrodor.taf.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

class UPImagePickSaveImageTask extends AsyncTask<Uri, Void, String> {
    private final WeakReference<Callback> mCallback;
    private final Context mContext;
    private final Bitmap.CompressFormat mFormat;
    private final int mHeight;
    private final int mWidth;

    public interface Callback {
        void onSaveFinished(String path);
    }

    public UPImagePickSaveImageTask(Context applicationContext, int width, int height, Bitmap.CompressFormat compressFormat, Callback callback) {
        // An application context is expected here so the task holds no activity.
        this.mContext = applicationContext;
        this.mWidth = width;
        this.mHeight = height;
        this.mFormat = compressFormat;
        this.mCallback = new WeakReference<>(callback);
    }

    private String compressToFormat(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        FileOutputStream fileOutputStream = null;
        String path = null;
        try {
            // The same file name is used every time, so each save overwrites the previous output.
            File file = new File(this.mContext.getExternalCacheDir(), "up_image_pick_file");
            fileOutputStream = new FileOutputStream(file);
            // A false return from compress leaves path null. Any exception, including one from a
            // null bitmap, is swallowed and also gives null.
            if (bitmap.compress(compressFormat, 90, fileOutputStream)) {
                path = file.getCanonicalPath();
            }
        } catch (Throwable ignored) {
        }
        IOUtil.closeQuietly(fileOutputStream);
        return path;
    }

    private int getImageOrientation(Uri uri) {
        int degrees = 0;
        if (uri != null) {
            InputStream inputStream = null;
            try {
                inputStream = this.mContext.getContentResolver().openInputStream(uri);
                // Only the three pure rotations map to degrees; for example, ORIENTATION_ROTATE_90
                // yields 90. Flips, transposes and undefined values all give 0.
                int orientation = new ExifInterface(inputStream).getAttributeInt("Orientation", ExifInterface.ORIENTATION_UNDEFINED);
                if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
                    if (orientation != ExifInterface.ORIENTATION_ROTATE_180) {
                        if (orientation != ExifInterface.ORIENTATION_ROTATE_90) {
                            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                                degrees = 270;
                            }
                        } else {
                            degrees = 90;
                        }
                    } else {
                        degrees = 180;
                    }
                }
            } catch (Throwable ignored) {
            }
            IOUtil.closeQuietly(inputStream);
        }
        return degrees;
    }

    @Override
    public String doInBackground(Uri... uris) {
        // Only the first Uri is used; any others are ignored.
        Uri uri = (uris == null || uris.length <= 0) ? null : uris[0];
        if (uri != null) {
            int imageOrientation = getImageOrientation(uri);
            Bitmap bitmap = UPImageUtil.decodeBitmapFromUri(this.mContext, uri, this.mWidth, this.mHeight);
            // Rotating the pixels makes the saved file upright on its own, since Bitmap.compress
            // writes no EXIF orientation.
            if (imageOrientation > 0 && bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.postRotate(imageOrientation);
                // For 90 and 270 degrees the rotation matrix swaps the width and height. Passing
                // false turns off filtering.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
            }
            return compressToFormat(bitmap, this.mFormat);
        }
        return null;
    }

    @Override
    public void onPostExecute(String path) {
        super.onPostExecute(path);
        // If the activity has already been collected, the result is dropped.
        Callback callback = this.mCallback.get();
        if (callback != null) {
            callback.onSaveFinished(path);
        }
    }
}
