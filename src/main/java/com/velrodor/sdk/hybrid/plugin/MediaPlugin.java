/*
 * Lets the hybrid page pick or capture an image and get it back as base64 JPEG, open images in
 * UPHybridPhotoViewActivity, and download an image into the Downloads folder. Both getImage and
 * saveImage span several calls: execute stores the request in fields (capture flag, size limits,
 * pending URL) and asks for permissions, onRequestPermissionsResult starts the camera, a picker or
 * a background download, and onActivityResult decodes, scales, rotates and encodes the chosen
 * image. mIsGettingImage allows one image request at a time and is cleared when that request ends
 * in a result or an error, while mTempFile and mTempFileUri hold the camera's output file from
 * creation until clearTempFileUri deletes it.
 */
package com.velrodor.sdk.hybrid.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.velrodor.sdk.hybrid.R;
import com.velrodor.sdk.hybrid.UPHybridPhotoViewActivity;
import com.velrodor.sdk.hybrid.UPHybridPlugin;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.FileProvider;
import com.velrodor.taf.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多媒体混合开发插件
 *
 */
public class MediaPlugin extends UPHybridPlugin {

    /**
     * Permission request codes, matched only in onRequestPermissionsResult, so sharing the value 0
     * with the activity code below causes no clash.
     */
    private static final int PERMISSION_GET_IMAGE_REQUEST_CODE = 0;
    private static final int PERMISSION_SAVE_IMAGE_REQUEST_CODE = 1;

    /**
     * Activity request code checked in onActivityResult; both the camera and the picker launches
     * use it.
     */
    private static final int ACTIVITY_GET_IMAGE_REQUEST_CODE = 0;

    /**
     * Target size from the getImage arguments; the default -1, or any value of 0 or less, means
     * limiting to half the screen size instead (see compressBitmap).
     */
    private int mWidth;
    private int mHeight;
    /**
     * Whether the current getImage request uses the camera; it is read again in the permission and
     * activity callbacks, which arrive after execute has returned.
     */
    private boolean mCapture;

    /**
     * Camera output file and the URI handed to the camera app; both are null except between
     * createTempFileUri and clearTempFileUri.
     */
    private File mTempFile;
    private Uri mTempFileUri;

    /**
     * URL stored by saveImage until its permission result arrives.
     */
    private String mPendingSaveImageUrl;

    /**
     * Guards against a second getImage while one is in flight; such a call gets the error "already
     * getting image".
     */
    private boolean mIsGettingImage = false;

    /**
     * 构造函数
     */
    public MediaPlugin() {
        super("Media");
        mTempFile = null;
        mTempFileUri = null;
    }

    @Override
    public boolean execute(String callbackId, String action, JSONObject args) throws JSONException {
        if (TextUtils.equals(action, "getImage")) {
            if (!mIsGettingImage) {
                mIsGettingImage = true;
                mCapture = args.optBoolean("capture");
                mWidth = args.optInt("width", -1);
                mHeight = args.optInt("height", -1);
                // Camera capture also needs CAMERA permission; both modes request storage write
                // access.
                if (mCapture) {
                    requestPermissions(callbackId, new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GET_IMAGE_REQUEST_CODE);
                } else {
                    requestPermissions(callbackId, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GET_IMAGE_REQUEST_CODE);
                }
            } else {
                sendErrorResult(callbackId, "already getting image");
            }
        } else if (TextUtils.equals(action, "viewImage")) {
            // A non-empty imageList wins, and index picks the first image shown; otherwise a
            // single url is used with index 0. With neither, no viewer is started and no result is
            // sent.
            JSONArray jsonArray = args.optJSONArray("imageList");
            ArrayList<String> imageUrlList = new ArrayList<>();
            int index = 0;
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    imageUrlList.add(jsonArray.getString(i));
                }
                index = args.optInt("index");
            } else {
                String url = args.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    imageUrlList.add(url);
                }
            }

            if (!imageUrlList.isEmpty()) {
                Intent intent = new Intent(mContext, UPHybridPhotoViewActivity.class);
                intent.putStringArrayListExtra("image_url_list", imageUrlList);
                intent.putExtra("image_url_index", index);
                mContext.startActivity(intent);
            }

        } else if (TextUtils.equals(action, "saveImage")) {
            String url = args.optString("url");
            if (!TextUtils.isEmpty(url)) {
                // Kept in a field because the download only starts once the permission callback
                // grants access.
                mPendingSaveImageUrl = url;
                requestPermissions(callbackId, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_SAVE_IMAGE_REQUEST_CODE);
            } else {
                sendErrorResult(callbackId, "save image failed");
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(String callbackId, int requestCode, int resultCode, Intent intent) throws JSONException {
        if (requestCode == ACTIVITY_GET_IMAGE_REQUEST_CODE) {
            // Cleared before resultCode is checked, so a cancelled request also frees the way for
            // the next getImage.
            mIsGettingImage = false;
            if (resultCode == Activity.RESULT_OK) {
                // An intent carrying data (the picker) supplies its URI; otherwise the temp file
                // passed as EXTRA_OUTPUT to the camera is used.
                Uri imageUri = intent != null ? intent.getData() : null;
                if (imageUri == null && mTempFileUri != null) {
                    imageUri = mTempFileUri;
                }

                if (imageUri != null) {
                    // compressBitmap returns null when decoding fails, which leads to "get image
                    // failed" below.
                    Bitmap bitmap = compressBitmap(imageUri, mWidth, mHeight);
                    // 调整图片
                    if (mCapture && mTempFile != null) {
                        int rotateDegree = 0;
                        try {
                            ExifInterface exifInterface = new ExifInterface(mTempFile.getCanonicalPath());
                            int exifOrientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                            switch (exifOrientation) {
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    rotateDegree = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    rotateDegree = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    rotateDegree = 270;
                                    break;
                            }
                        } catch (Exception e) {

                        }

                        if (bitmap != null && rotateDegree > 0) {
                            final Matrix matrix = new Matrix();
                            matrix.postRotate(rotateDegree);
                            // createBitmap with the rotation matrix returns a new bitmap, e.g. a
                            // 500x375 decode with ROTATE_90 becomes 375x500, so the width and
                            // height reported below are the rotated size.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                    }

                    if (bitmap != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Re-encoded as JPEG at quality 80 and as base64 without line breaks,
                        // giving the result {type, width, height, data}.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                        final String base64ImageData = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
                        JSONObject object = new JSONObject();
                        object.put("type", "image/jpeg");
                        object.put("width", bitmap.getWidth());
                        object.put("height", bitmap.getHeight());
                        object.put("data", base64ImageData);
                        sendSuccessResult(callbackId, object);
                        // The temp file is deleted before returning on success; the error paths
                        // fall through to the same cleanup below.
                        clearTempFileUri();
                        return;
                    }
                }
                sendErrorResult(callbackId, "get image failed");
            } else {
                sendErrorResult(callbackId, "user cancel");
            }
            clearTempFileUri();
        }
    }

    @Override
    public void onRequestPermissionsResult(String callbackId, int requestCode, boolean hasPermission) throws JSONException {
        if (requestCode == PERMISSION_GET_IMAGE_REQUEST_CODE) {
            // Starts as failed and flips only once an activity launch succeeds, so every other
            // path ends in "can not create intent".
            boolean isFailed = true;
            if (hasPermission) {
                if (mCapture) {
                    // 创建临时文件Uri
                    createTempFileUri();
                    // If the temp file or its URI couldn't be made, isFailed stays true.
                    if (mTempFileUri != null) {
                        isFailed = false;
                        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The grant flags let the camera app write to the content URI given as
                        // EXTRA_OUTPUT.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mTempFileUri);
                        try {
                            // 启动相机
                            startActivityForResult(callbackId, intent, ACTIVITY_GET_IMAGE_REQUEST_CODE);
                        } catch (ActivityNotFoundException e) {
                            isFailed = true;
                            clearTempFileUri();
                        }
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // 启动图片浏览器
                        startActivityForResult(callbackId, intent, ACTIVITY_GET_IMAGE_REQUEST_CODE);
                        isFailed = false;
                    } catch (ActivityNotFoundException e) {

                    }

                    if (isFailed) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            // 启动图片浏览器
                            startActivityForResult(callbackId, intent, ACTIVITY_GET_IMAGE_REQUEST_CODE);
                            isFailed = false;
                        } catch (ActivityNotFoundException e) {
                            isFailed = true;
                        }
                    }
                }
            } else {
                // Denial ends the request here: the in-flight flag is reset, a toast names the
                // missing permission, and the early return skips the generic failure below.
                mIsGettingImage = false;
                if (mCapture) {
                    Toast.makeText(mContext, R.string.up_hybrid_sdk_media_camera_permission, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, R.string.up_hybrid_sdk_media_file_permission, Toast.LENGTH_SHORT).show();
                }

                sendErrorResult(callbackId, "no permission");
                return;
            }

            if (isFailed) {
                mIsGettingImage = false;
                sendErrorResult(callbackId, "can not create intent");
            }
        } else if (requestCode == PERMISSION_SAVE_IMAGE_REQUEST_CODE) {
            if (hasPermission) {
                if(!TextUtils.isEmpty(mPendingSaveImageUrl)) {
                    // 下载图片, 并保存
                    final String imageUrl = mPendingSaveImageUrl;
                    // The download and the file writing run off the calling thread; imageUrl is a
                    // local copy because the field is cleared right after the task is queued.
                    executeWithThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            FileOutputStream fos = null;
                            try {
                                HttpResponse response = HttpClient.defaultHttpClient().sendRequest(HttpRequest.get(imageUrl));
                                if (response.isSuccessful()) {
                                    byte[] imageData = response.data();
                                    // Saved under the public Downloads directory of external
                                    // storage, named after the URL's last path segment; a URL with
                                    // no path segment gives the file name "null".
                                    File directory = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                                    if (!directory.exists()) {
                                        directory.mkdirs();
                                    }

                                    Uri uri = Uri.parse(imageUrl);

                                    File toFile = new File(directory, "" + uri.getLastPathSegment());
                                    // Rejects names that resolve outside Downloads, e.g. a last
                                    // segment of ".." canonicalises to the parent directory and
                                    // gets "save image failed".
                                    if (!isInsideDirectory(directory, toFile)) {
                                        sendErrorResult(callbackId, "save image failed");
                                        return;
                                    }
                                    fos = new FileOutputStream(toFile);
                                    IOUtil.copy(new ByteArrayInputStream(imageData), fos);
                                    // Besides the file copy, the image is inserted into the media
                                    // store and a media scan is requested; an exception from the
                                    // scan broadcast is ignored and success is still reported.
                                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), toFile.getAbsolutePath(), uri.getLastPathSegment(), null);

                                    try {
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(toFile));
                                        mContext.sendBroadcast(intent);
                                    } catch (Exception e) {

                                    }
                                    sendSuccessResult(callbackId, null);
                                } else {
                                    sendErrorResult(callbackId, "save image failed");
                                }
                            } catch (Exception e) {
                                sendErrorResult(callbackId, "save image failed");
                            } finally {
                                // The finally block also runs on the early return and on
                                // exceptions, so the output stream is closed on each path.
                                IOUtil.closeQuietly(fos);
                            }
                        }
                    });
                    // Cleared as soon as the task is queued, on the calling thread.
                    mPendingSaveImageUrl = null;
                }
            } else {
                Toast.makeText(mContext, R.string.up_hybrid_sdk_save_image_permission, Toast.LENGTH_SHORT).show();
                sendErrorResult(callbackId, "no permission");
            }
        }
    }

    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        // Appending the separator makes the prefix test exact per directory: "/x/Download2/a.jpg"
        // does not match "/x/Download/". Canonical paths resolve ".." and symlinks before the
        // comparison.
        String directoryPath = directory.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(directoryPath);
    }

    /**
     * 创建临时文件的Uri
     */
    private void createTempFileUri() {
        // Makes an empty, uniquely named file in a subfolder of the app's external cache for the
        // camera to fill.
        File dir = new File(mContext.getExternalCacheDir(), "uphybrid_media_capture");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        try {
            mTempFile = File.createTempFile("temp", "", dir);
        } catch (IOException e) {

        }
        if (mTempFile != null && mTempFile.exists()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mTempFileUri = Uri.fromFile(mTempFile);
            } else {
                mTempFileUri = FileProvider.getUriForFile(mContext, mTempFile);
            }
        }
    }

    /**
     * 清除临时文件的Uri
     */
    private void clearTempFileUri() {
        // Deletes the camera file and drops both references, so a later getImage starts clean.
        if (mTempFile != null) {
            if (mTempFile.exists()) {
                mTempFile.delete();
            }
        }
        mTempFile = null;
        mTempFileUri = null;
    }

    /**
     * Decodes the image downsampled to fit the requested width and height, or half the screen
     * dimensions where a limit is 0 or less. A first pass with inJustDecodeBounds reads only the
     * size, then the stream is reopened and the real decode uses inSampleSize = ceil(1 / smaller
     * scale). E.g. a 4000x3000 photo on a 1080x1920 screen with no limits: the scales are 540/4000
     * = 0.135 and 960/3000 = 0.32, 1/0.135 ≈ 7.4 rounds up to 8, and the decode is 500x375. Any
     * exception yields null.
     */
    private Bitmap compressBitmap(Uri uri, int width, int height) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels / 2;
            int screenHeight = mContext.getResources().getDisplayMetrics().heightPixels / 2;

            is = mContext.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            float widthScale = 1.0f;
            if (width <= 0) {
                if (options.outWidth > screenWidth) {
                    widthScale = (float) screenWidth / options.outWidth;
                }
            } else if (options.outWidth > width) {
                widthScale = (float) width / options.outWidth;
            }
            float heightScale = 1.0f;
            if (height <= 0) {
                if (options.outHeight > screenHeight) {
                    heightScale = (float) screenHeight / options.outHeight;
                }
            } else if (options.outHeight > height) {
                heightScale = (float) height / options.outHeight;
            }
            // With width 1000 on the same photo the scale is 0.25 and inSampleSize is 4;
            // BitmapFactory rounds other sample sizes down to a power of two.
            options.inSampleSize = (int) Math.ceil(1.0f / (widthScale < heightScale ? widthScale : heightScale));
            options.inJustDecodeBounds = false;

            is = mContext.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }
        }
        return bitmap;
    }
}
