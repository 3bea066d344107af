/*
 * Shows a bitmap scaled to fit and centered in the view, optionally rotated, under a crop frame of
 * a chosen aspect ratio, and dims everything outside the frame. updateRects is the shared step:
 * when the bitmap, view size, rotation or ratio changes, it recomputes the draw matrix, the
 * on-screen image rectangle and the crop rectangle. Loading and saving each run on a new thread
 * and post their results back through one main-thread Handler. Saving maps the frame back to
 * pixels of the rotated bitmap, cuts that region out, optionally rescales it and compresses it to
 * the target Uri.
 */
package com.velrodor.common.image.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片裁剪View: 图片按比例居中显示(可按90度旋转), 中间是给定宽高比的最大裁剪框, 框外变暗.
 * setImageUriAsync 在后台读取图片, saveCroppedImageAsync 在后台把框内区域写到目标Uri, 完成后在主线程回调.
 */
public class CropImageView extends View {
    /**
     * Decoding halves the image until neither side exceeds this many pixels.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    /**
     * Worker threads post their results here, so the bitmap and the listener are updated on the
     * main thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mMatrix = new Matrix();
    private final RectF mImageRect = new RectF();
    private final RectF mCropRect = new RectF();
    private final Path mMaskPath = new Path();

    private Bitmap mBitmap;
    /**
     * Kept in 0-359 by setRotatedDegrees.
     */
    private int mRotatedDegrees;
    /**
     * Zero or a negative value in either component makes the crop frame cover the whole displayed
     * image.
     */
    private int mAspectRatioX;
    private int mAspectRatioY;
    private OnCropImageCompleteListener mListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 是否在读取图片时显示进度; 本View不显示进度, 由调用方自行显示
     */
    public void setShowProgressBar(boolean show) {
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        mListener = listener;
    }

    /**
     * 裁剪框宽高比; 任一不大于0时裁剪框为整张图片
     */
    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        mAspectRatioX = aspectRatioX;
        mAspectRatioY = aspectRatioY;
        updateRects();
        invalidate();
    }

    public int getRotatedDegrees() {
        return mRotatedDegrees;
    }

    public void setRotatedDegrees(int degrees) {
        // The double modulo keeps negative angles in range: -90 becomes ((-90 % 360) + 360) % 360
        // = 270.
        mRotatedDegrees = ((degrees % 360) + 360) % 360;
        updateRects();
        invalidate();
    }

    /**
     * 在后台读取图片并显示
     */
    public void setImageUriAsync(final Uri uri) {
        // Each call starts a new thread; when calls overlap, whichever decode posts last wins. A
        // failed decode posts null, which clears the displayed image.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(uri);
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBitmap = bitmap;
                        // updateRects does nothing until the view has a size. In that case
                        // onSizeChanged computes the layout later.
                        updateRects();
                        invalidate();
                    }
                });
            }
        }, "CropImageView-load").start();
    }

    /**
     * 在后台把裁剪框内的图片写入saveUri; reqWidth、reqHeight都大于0且options不是NONE以外的取样时缩放到该尺寸
     */
    public void saveCroppedImageAsync(final Uri saveUri, final Bitmap.CompressFormat format, final int quality,
                                      final int reqWidth, final int reqHeight, final RequestSizeOptions options) {
        // The bitmap, rotation and crop region are captured on the calling thread before the
        // worker starts, so later changes to the view do not affect this save.
        final Bitmap source = mBitmap;
        final int degrees = mRotatedDegrees;
        final RectF crop = toBitmapCrop();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    if (source == null || crop == null) {
                        throw new IllegalStateException("no image to crop");
                    }
                    // The crop is expressed in rotated-image coordinates, so the source is rotated
                    // by the same angle first. createBitmap with a rotation matrix places the
                    // result at the origin.
                    Matrix rotate = new Matrix();
                    rotate.postRotate(degrees);
                    Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
                    // Rounding can push the frame a pixel past the rotated bitmap. The origin is
                    // clamped to zero, the size is limited to what remains, and at least 1x1 is
                    // cut.
                    int left = Math.max(0, Math.round(crop.left));
                    int top = Math.max(0, Math.round(crop.top));
                    int width = Math.min(rotated.getWidth() - left, Math.round(crop.width()));
                    int height = Math.min(rotated.getHeight() - top, Math.round(crop.height()));
                    Bitmap cropped = Bitmap.createBitmap(rotated, left, top, Math.max(1, width), Math.max(1, height));
                    // Rescaling ignores the crop's aspect ratio. With NONE and 300x300, a 512x384
                    // crop is stretched to 300x300.
                    if (options != RequestSizeOptions.SAMPLING && reqWidth > 0 && reqHeight > 0) {
                        cropped = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
                    }
                    // try-with-resources closes the stream even if writing throws. Any exception
                    // from opening or writing is caught below and reported as the error.
                    try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                        cropped.compress(format, quality, out);
                    }
                } catch (Exception e) {
                    error = e;
                }
                // On success the result carries saveUri and a null error. On any exception, the
                // Uri is null and the exception is kept.
                final CropResult result = new CropResult(error == null ? saveUri : null, error);
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is read when the posted task runs, so one set after the
                        // save began still gets the result. With no listener set, the result is
                        // dropped.
                        if (mListener != null) {
                            mListener.onCropImageComplete(CropImageView.this, result);
                        }
                    }
                });
            }
        }, "CropImageView-save").start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A bitmap that loaded before layout gets its rectangles here, since updateRects needs a
        // non-zero size.
        updateRects();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a bitmap exists, so neither the frame nor the mask appears before
        // loading.
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
        mMaskPath.reset();
        // With even-odd filling, the crop rectangle added inside the full-view rectangle becomes a
        // hole, so only the area outside the frame is dimmed.
        mMaskPath.setFillType(Path.FillType.EVEN_ODD);
        mMaskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mMaskPath.addRect(mCropRect, Path.Direction.CW);
        canvas.drawPath(mMaskPath, mMaskPaint);
        canvas.drawRect(mCropRect, mBorderPaint);
    }

    private int rotatedWidth() {
        // At 90 and 270 degrees width and height swap. Both helpers need a non-null bitmap.
        return mRotatedDegrees % 180 == 0 ? mBitmap.getWidth() : mBitmap.getHeight();
    }

    private int rotatedHeight() {
        return mRotatedDegrees % 180 == 0 ? mBitmap.getHeight() : mBitmap.getWidth();
    }

    private void updateRects() {
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float rw = rotatedWidth();
        float rh = rotatedHeight();
        // Fit-inside scale: for a 1000x500 view and a 2000x1500 rotated image, scale = min(0.5,
        // 0.333) = 0.333. That gives a 667x500 image centered horizontally.
        float scale = Math.min(getWidth() / rw, getHeight() / rh);
        float dw = rw * scale;
        float dh = rh * scale;
        mImageRect.set((getWidth() - dw) / 2f, (getHeight() - dh) / 2f, (getWidth() + dw) / 2f, (getHeight() + dh) / 2f);
        // The matrix moves the bitmap's center to the origin, rotates and scales it there, then
        // moves it to the view center, so the drawn image lines up with mImageRect.
        mMatrix.reset();
        mMatrix.postTranslate(-mBitmap.getWidth() / 2f, -mBitmap.getHeight() / 2f);
        mMatrix.postRotate(mRotatedDegrees);
        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        if (mAspectRatioX > 0 && mAspectRatioY > 0) {
            // The frame starts at the full displayed width and drops to the full height if it
            // would be too tall. With a 1:1 ratio on a 667x500 image, ch = 667 > 500, so the frame
            // becomes 500x500, centered on the image.
            float ratio = (float) mAspectRatioX / mAspectRatioY;
            float cw = dw;
            float ch = cw / ratio;
            if (ch > dh) {
                ch = dh;
                cw = ch * ratio;
            }
            mCropRect.set(mImageRect.centerX() - cw / 2f, mImageRect.centerY() - ch / 2f, mImageRect.centerX() + cw / 2f, mImageRect.centerY() + ch / 2f);
        } else {
            mCropRect.set(mImageRect);
        }
    }

    /**
     * 裁剪框在旋转后图片上的区域(像素)
     */
    private RectF toBitmapCrop() {
        if (mBitmap == null || mImageRect.isEmpty()) {
            return null;
        }
        // Converts view pixels to rotated-bitmap pixels. One factor serves both axes because the
        // fit scaling kept the aspect ratio; a 667-wide display of a 2000-wide image gives about
        // 3.
        float scale = rotatedWidth() / mImageRect.width();
        return new RectF((mCropRect.left - mImageRect.left) * scale, (mCropRect.top - mImageRect.top) * scale,
                (mCropRect.right - mImageRect.left) * scale, (mCropRect.bottom - mImageRect.top) * scale);
    }

    /**
     * Two passes over two streams: the first reads only the size, the second decodes with a
     * power-of-two sample. A 5000x3000 image gets sample 4, since 5000/2 = 2500 is still over 2048
     * and 5000/4 = 1250 is not. Any exception yields null.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 输出尺寸的处理方式
     */
    public enum RequestSizeOptions {
        /**
         * Only SAMPLING changes behavior: it turns off the resize in saveCroppedImageAsync.
         */
        NONE,
        SAMPLING
    }

    /**
     * 裁剪结果: 成功时Uri为保存位置, 失败时error不为null
     */
    public static class CropResult {
        /**
         * saveCroppedImageAsync builds this so that a non-null error always comes with a null Uri.
         */
        private final Uri mUri;
        private final Exception mError;

        CropResult(Uri uri, Exception error) {
            mUri = uri;
            mError = error;
        }

        public Uri getUri() {
            return mUri;
        }

        public Exception getError() {
            return mError;
        }
    }

    /**
     * 裁剪完成监听
     */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }
}
