/*
 * Turns a captured or chosen ID-card photo into a size-bounded image file or Base64 string,
 * handing decoding, rotation, cropping, saving and JPEG compression to BitmapUtil.
 * dealWithTakeIDcardPhoto runs the camera path: decode, rotate, crop to the on-screen frame and
 * write the full-resolution result to a temp file. It then decodes that file again downsampled
 * toward 856x540 and saves it with size-targeted compression. The getBase64 methods decode
 * downsampled from a file or URI and encode, with or without that compression. The getNewUri
 * overloads resolve a source to a file path and write a compressed copy into a new temp file in
 * the public Pictures directory.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import com.rendatro.qcy.util.DensityUtil;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @Description IDcard bitmap stream process
 */

public class IDCardBitmapHelper {
    /**
     * Target size for downsampled decoding, passed to every decodeSmallSizeBitmapFromFile call in
     * this class.
     */
    public static final int ID_CARD_WIDTH = 856;
    public static final int ID_CARD_HEIGHT = 540;
    /**
     * Byte target for compressed output, 200 * 1024 = 204800, passed to BitmapUtil together with
     * quality 50.
     */
    public static final int DEFAULT_LEGTH_FALG = 200 * 1024;
    public static final int DEFAULT_COMPRESS_QUALITY = 50;

    public static byte[] compressImage(Bitmap image) {
        return BitmapUtil.compressImage(image, DEFAULT_COMPRESS_QUALITY, DEFAULT_LEGTH_FALG);
    }

    /**
     * 压缩身份证到200k左右
     *
     * @param previewWidth   拍摄身份证时 的 预览宽度
     * @param previewHeight  拍摄身份证时 的预览高度
     * @param idcardPhotoUri 保存的路径
     */
    public static boolean dealWithTakeIDcardPhoto(Context context, byte[] data, float degrees,
                                                  int previewWidth, int previewHeight,
                                                  String idcardPhotoUri) {
        // data must be non-null because its length is read before decoding. Returns false when the
        // bytes do not decode to a bitmap.
        LogUtil.d("处理拍摄身份证,图片大小：" + data.length);
        Bitmap idcard = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (idcard == null) {
            return false;
        }
        //图片旋转。
        try {
            // Each transform replaces idcard and recycles the previous bitmap only when a new one
            // was produced. On OutOfMemoryError the step is skipped and the earlier bitmap carries
            // on.
            Bitmap temp = BitmapUtil.rotateBitmap(idcard, degrees);
            if (temp != null && !idcard.isRecycled()) {
                idcard.recycle();
            }
            idcard = temp;
        } catch (OutOfMemoryError error) {
        }
        //裁剪 放大截取 裁剪
        try {
            Bitmap temp = cropIDcard(context, idcard, previewWidth, previewHeight);
            if (temp != null && !idcard.isRecycled()) {
                idcard.recycle();
            }
            idcard = temp;
        } catch (OutOfMemoryError error) {
        }
        //原始数据保存，，以便二次压缩保存
        String tempPath = saveOriginalIdcard(idcard);

        if (!idcard.isRecycled()) {
            idcard.recycle();
        }
        // The return value depends only on this decode. True is returned once the downsampled
        // bitmap exists, whatever the save call reports.
        idcard = BitmapUtil.decodeSmallSizeBitmapFromFile(tempPath, ID_CARD_WIDTH, ID_CARD_HEIGHT);

        if (idcard != null) {
            saveIDCardBitmap2SdcardWithCompress(idcard, idcardPhotoUri, context);
            return true;
        }
        return false;
    }

    private static boolean saveIDCardBitmap2SdcardWithCompress(Bitmap bitmap, String filePath, Context context) {
        boolean result = BitmapUtil.saveBitmapWithCompress(bitmap, filePath, context, DEFAULT_COMPRESS_QUALITY, DEFAULT_LEGTH_FALG);

        return result;
    }
    /*
     * 保存当前拍摄的身份证原图
     */
    private static String saveOriginalIdcard(Bitmap bitmap) {
        return BitmapUtil.saveOriginalBitmap2TempFile(bitmap);
    }

    private static Bitmap cropIDcard(Context context, Bitmap idcard, int previewWidth, int previewHeight) {
        int offset_x = previewWidth;
        int offset_y = previewHeight;

        int screenW = DensityUtil.getScreenWidth(context);
        int screenH = DensityUtil.getScreenHeight(context);
        // Maps the preview frame from screen pixels to bitmap pixels by the frame-to-screen ratio.
        // E.g. a 3000-px-wide bitmap, a 900-px preview and a 1080-px screen give w = 3000 * 900 /
        // 1080 = 2500.
        int w = idcard.getWidth() * offset_x / screenW;
        int h = idcard.getHeight() * offset_y / screenH;

        LogUtil.d("previewWidth = " + previewWidth);
        LogUtil.d("screenW = " +  screenW);
        LogUtil.d("idcard.getWidth() = " + idcard.getWidth());
        LogUtil.d("idcard.getHeight() = " + idcard.getHeight());
        LogUtil.d("w = " + w);
        LogUtil.d("h = " + h);

        //会根据需要放大的 尺寸来放大,最多扩大 DensityUtil.dp2px(context, 50)像素
        int enlargeW = DensityUtil.dp2px(context, 50f);
        int enlargeH = enlargeW;

        LogUtil.d("enlargeW = " + enlargeW);
        LogUtil.d("enlargeH = " + enlargeH);

        // The margin is dp2px(50) capped at the room left in the bitmap. In the example at density
        // 3, the room is 500, so enlargeW = 150 and w becomes 2650.
        enlargeW = (idcard.getWidth() - w < enlargeW) ? idcard.getWidth() - w : enlargeW;
        enlargeH = (idcard.getHeight() - h < enlargeH) ? idcard.getHeight() - h : enlargeH;

        w = w + enlargeW;
        h = h + enlargeH;
        LogUtil.d("after w = " + w);
        LogUtil.d("after h = " + h);
        if (w > idcard.getWidth()) {
            w = idcard.getWidth();
        }

        if (h > idcard.getHeight()) {
            h = idcard.getHeight();
        }

        // Centres the crop: x = (3000 - 2650) / 2 = 175 in the example. The clamps keep x and y at
        // or above 0 and w and h within the bitmap.
        int x = (idcard.getWidth() - w) / 2;
        int y = (idcard.getHeight() - h) / 2;
        if (x < 0) {
            x = 0;
        }

        if (y < 0) {
            y = 0;
        }

        if (w > idcard.getWidth()) {
            w = idcard.getWidth();
        }
        if (h > idcard.getHeight()) {
            h = idcard.getHeight();
        }
        LogUtil.d("savePicture x:" + x);
        LogUtil.d("savePicture y:" + y);
        LogUtil.d("savePicture w:" + w);
        LogUtil.d("savePicture h:" + h);
        return BitmapUtil.cropBitmap(idcard, x, y, w, h);
    }

    /**
     * @Description 绑定身份证 base64 图片数据
     */
    public static String getBase64IDcard(String filePath) {
        // Encodes the downsampled image as JPEG at quality 100 with no size target. An undecodable
        // file yields an empty string.
        Bitmap bitmap = BitmapUtil.decodeSmallSizeBitmapFromFile(filePath, ID_CARD_WIDTH, ID_CARD_HEIGHT);
        if (bitmap == null) {
            return "";
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        return BitmapUtil.bitmapToBase64(os.toByteArray());
    }

    /**
     * Reads from a content or file URI and compresses toward the 200 KB target at quality 50
     * before Base64 encoding. An undecodable source yields an empty string; the path overload
     * below does the same from a file.
     */
    public static String getBase64IdCardWithCompress(Context context, Uri uri) {
        Bitmap bitmap = BitmapUtil.decodeSmallSizeBitmapFromFile(context, uri, ID_CARD_WIDTH, ID_CARD_HEIGHT);
        if (bitmap == null) {
            LogUtil.d("getBase64IdCardWithCompress uri bitmap == null,uri = " + uri);
            return "";
        }

        byte[] compressedBytesArray = compressImage(bitmap);
        return BitmapUtil.bitmapToBase64(compressedBytesArray);
    }

    public static String getBase64IdCardWithCompress(String filePath) {
        Bitmap bitmap = BitmapUtil.decodeSmallSizeBitmapFromFile(filePath, ID_CARD_WIDTH, ID_CARD_HEIGHT);
        if (bitmap == null) {
            LogUtil.d("getBase64IdCardWithCompress filepath bitmap == null ,filePath = " + filePath);
            return "";
        }

        byte[] compressedBytesArray = compressImage(bitmap);
        return BitmapUtil.bitmapToBase64(compressedBytesArray);
    }

    /**
     * 创建图片临时文件路径
     *
     * @throws IOException
     */
    private static File createImageFile() throws IOException {
        // Locale.US keeps the timestamp in ASCII digits. createTempFile inserts its own unique
        // part between the prefix and ".jpg", so two calls in the same second still get distinct
        // files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    public static Uri getNewUri(Context context, Uri uri) {

        LogUtil.d("getNewUri uri = " + uri);
        LogUtil.d("getNewUri path = " + uri.getPath());
        LogUtil.d("getNewUri EncodedPath = " + uri.getEncodedPath());

        Uri newUri = null;
        String result = null;
        // For a content URI, the path is taken from the first row's DATA column.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            final String columnName = MediaStore.Images.ImageColumns.DATA;
            String[] columns = {columnName};

            ContentResolver resolver = context.getContentResolver();
            Cursor imageCursor = resolver.query(uri, columns, null, null, null);
            try {
                int columnIndex = imageCursor.getColumnIndexOrThrow(columnName);
                imageCursor.moveToFirst();
                result = imageCursor.getString(columnIndex);
            } finally {
                imageCursor.close();
            }
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // For a file URI, the decoded path is the result unless a matching MediaStore row
            // supplies its stored DATA path. The loop stops at the first row with a non-zero _ID.
            String dataField = uri.getEncodedPath();
            if (dataField != null) {
                dataField = Uri.decode(dataField);
                ContentResolver resolver = context.getContentResolver();
                String selection = "(" + MediaStore.Images.Media.DATA + "=?)";
                String[] selectionArgs = new String[]{dataField};
                String[] columns = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
                Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        columns, selection, selectionArgs, null);

                if (cursor.moveToFirst()) {
                    do {
                        int index1 = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                        LogUtil.d("getNewUri index1 = " + index1);
                        int IDIndex = cursor.getInt(index1);
                        LogUtil.d("getNewUri index2 = " + IDIndex);
                        int dataIdx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        LogUtil.d("getNewUri dataIdx = " + dataIdx);
                        String img_path = cursor.getString(dataIdx);
                        LogUtil.d("getNewUri img_path = " + img_path);
                        dataField = img_path;
                        if (IDIndex != 0) {
                            Uri.parse("content://media/external/images/media/" + IDIndex);
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
                result = dataField;
            }
        }
        // Any other scheme, or a file URI without a path, leaves result null, and the input URI is
        // returned unchanged.
        if (result == null) {
            return uri;
        }
        Bitmap bitmap = BitmapUtil.decodeSmallSizeBitmapFromFile(result,
                ID_CARD_WIDTH, ID_CARD_HEIGHT);
        // Continue only if the File was successfully created
        File tempFile = null;
        try {
            tempFile = createImageFile();

        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        // Returns a file URI to the compressed copy, or null when the temp file could not be
        // created.
        if (tempFile != null) {
            BitmapUtil.saveBitmapWithCompress(bitmap, tempFile.getAbsolutePath(), context, DEFAULT_COMPRESS_QUALITY,
                    DEFAULT_LEGTH_FALG);
            newUri = Uri.fromFile(tempFile);
            LogUtil.d("getNewUri tempFile.length = " + tempFile.length());
        }
        return newUri;
    }

    /**
     * Same compression and temp-file output as the Uri overload, starting from a file path.
     * Returns null when the temp file could not be created.
     */
    public static Uri getNewUri(Context context, String fileName) {
        LogUtil.d("getNewUri filename = " + fileName);
        Bitmap bitmap = BitmapUtil.decodeSmallSizeBitmapFromFile(fileName,
                ID_CARD_WIDTH, ID_CARD_HEIGHT);
        LogUtil.d("getNewUri bitmap.length = " + bitmap.getByteCount());

        Uri result = null;
        File tempFile = null;
        try {
            tempFile = createImageFile();

        } catch (IOException ex) {
            // Error occurred while creating the File
        }
        if (tempFile != null) {
            BitmapUtil.saveBitmapWithCompress(bitmap, tempFile.getAbsolutePath(), context, DEFAULT_COMPRESS_QUALITY,
                    DEFAULT_LEGTH_FALG);
            result = Uri.fromFile(tempFile);
            LogUtil.d("getNewUri tempFile.length = " + tempFile.length());
        }

        return result;
    }
}
