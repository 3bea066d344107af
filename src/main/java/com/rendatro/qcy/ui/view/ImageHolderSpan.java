/*
 * Reserves space in a TextView for a remote image, draws the image once it loads, and opens a
 * gallery when tapped. The constructor calls getPlaceholder. When no drawable is cached,
 * getPlaceholder starts loadImage and returns a colored placeholder sized width by height, and
 * getSize reports those bounds to the layout. On a successful load the callback caches the
 * drawable, rasterizes a bitmap matched to the span width, and posts to the TextView. updateSpan
 * then either redraws or swaps in an InvalidatingImageHolderSpan whose height follows the image's
 * aspect ratio. That subclass only redraws after its own load.
 */
package com.rendatro.qcy.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.util.DensityUtil;

import app.image.ImageLoadCallback;
import app.image.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import app.html.ViewClickListener;

/**
 * 图片占位span
 *
 */

public class ImageHolderSpan extends ReplacementSpan implements ViewClickListener {

    /**
     * Set to true and padding to 0 by the constructor; neither is read in this class.
     */
    public final boolean fixedSize;
    public final TextView textView;
    public final int padding;
    public final String imageUrl;
    /**
     * Written inside the load callback while holding the span's lock, and read by draw; stays null
     * until a load succeeds, so nothing is painted before then.
     */
    public Bitmap bitmap;
    /**
     * Soft reference, so the loaded drawable can be reclaimed; getPlaceholder treats a cleared
     * reference as not loaded and starts another load.
     */
    public SoftReference<Drawable> drawableRef;
    public final int width;
    public final int height;
    public Paint paint;

    // 静态方法：根据图片原始尺寸和最大宽度计算适配高度
    public static int calcScaledWidth(TextView textView, int imgWidth, int imgHeight) {
        if (imgWidth <= 0 || imgHeight <= 0) {
            return 0;
        }

        // 计算最终宽度（不超过最大宽度）
        int finalWidth = clampWidth(textView, imgWidth, imgHeight);

        // 按比例计算高度
        float scaleFactor = (float) imgHeight / imgWidth;
        return (int) (scaleFactor * finalWidth);
    }

    /**
     * Non-positive sizes fall back to the full maximum width; otherwise the image is never
     * widened, only shrunk to the maximum.
     */
    public static int clampWidth(TextView textView, int originalWidth, int originalHeight) {
        if (originalWidth <= 0 || originalHeight <= 0) {
            return getMaxWidth(textView);
        }
        return Math.min(originalWidth, getMaxWidth(textView));
    }

    public static int getMaxWidth(TextView textView) {
        // Maximum width is the screen width from DensityUtil minus a fixed dp_130 margin.
        return DensityUtil.getScreenSize(textView.getContext())[0] - textView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_130);
    }


    public ImageHolderSpan(TextView textView, String imgUrl, int width, int height) {
        this.fixedSize = true;
        this.textView = textView;
        this.padding = 0;
        this.imageUrl = imgUrl;
        // A zero width or height falls back to dp_200, so the layout always has a non-empty box to
        // reserve.
        this.width = width == 0 ? textView.getResources().getDimensionPixelOffset(R.dimen.dp_200) : width;
        this.height = height == 0 ? textView.getResources().getDimensionPixelOffset(R.dimen.dp_200) : height;
        paint = new Paint();
        paint.setAntiAlias(true);
        // Called only to start the image load as soon as the span exists; the returned placeholder
        // is discarded here.
        getPlaceholder();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        canvas.save();
        String message = "draw: "+(bitmap == null?"null":bitmap.toString());
        if (bitmap != null) {
            // The bitmap is drawn at the span's left edge and line top, unscaled, because
            // createScaledBitmap already sized it to the span width.
            canvas.drawBitmap(bitmap, x, top, paint);
        }
        canvas.restore();
    }


    public Bitmap createScaledBitmap(Drawable drawable) {
        int targetWidth = getWidth();
        // Height follows the intrinsic aspect ratio. For example, a width of 600 with an intrinsic
        // size of 300x200 gives 600 * 200/300 = 400.
        float aspectRatio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        int targetHeight = (int) (aspectRatio * targetWidth);

        Bitmap bitmap = Bitmap.createBitmap(
                targetWidth,
                targetHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, targetWidth, targetHeight);
        drawable.draw(canvas);
        return bitmap;
    }


    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {

        // 获取占位图资源
        Rect rect = getPlaceholder().getBounds();

        if (fm != null) {
            // Places the whole box above the baseline with no descent, so the line grows upward by
            // the placeholder's height.
            fm.ascent = -rect.bottom;
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // 返回占位图 Rect 的右边坐标可以得到占位图的宽度
        return rect.right;

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final Drawable getPlaceholder() {
        Drawable placeholder = drawableRef != null ? drawableRef.get() : null;
        if (placeholder == null) {
            loadImage();
            // Fresh placeholder colored by a color resource, bounded to the span size so getSize
            // reserves width x height.
            placeholder = textView.getContext().getDrawable(R.color.image_holder_color);
            placeholder.setBounds(0, 0, width, height);
        }
        return placeholder;
    }

    public final int getHeight() {
        return height;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final int getWidth() {
        return width;
    }

    public void postDrawable(Drawable loadContent) {
        // View.post moves span replacement and redraw onto the TextView's UI thread.
        textView.post(() -> onDrawableLoaded(loadContent));
    }

    public final void loadImage() {
        // Requests the image at a third of the span size; createScaledBitmap later renders it at
        // the full span width.
        ImageLoader.loadUrlWithSizeCallback(textView.getContext(), imageUrl, width / 3, height / 3, new ImageLoadCallback() {
            @Override
            public void onSuccess(Drawable loadContent) {
                // Locks on the span so the cached drawable and bitmap are published together.
                synchronized (ImageHolderSpan.this) {
                    // Matches the bounds to the span size, so getSize reports the same box after
                    // loading as before.
                    loadContent.setBounds(0, 0, widthOf(ImageHolderSpan.this), heightOf(ImageHolderSpan.this));
                    drawableRef = new SoftReference<>(loadContent);
                    bitmap = createScaledBitmap(loadContent);
                    postDrawable(loadContent);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void onDrawableLoaded(Drawable loadContent) {
        updateSpan(loadContent);
    }


    public final void updateSpan(Drawable loadContent) {
        CharSequence text = textView.getText();

        // Only update TextViews with Spannable text.
        if (!(text instanceof Spannable)) {
            return;
        }

        Spannable spannable = (Spannable) text;
        // A negative start means this span is no longer attached to the current text, for example
        // after setText, so nothing is updated.
        int spanStart = spannable.getSpanStart(this);

        // Can't find span within spannable.
        if (spanStart < 0) {
            return;
        }

        // Scale height of span according to loaded drawable.
        int spanWidth = getWidth();
        float ratio = (float) loadContent.getIntrinsicHeight() / (float) loadContent.getIntrinsicWidth();
        int spanHeight = (int) (spanWidth * ratio);

        // Only replace if span size changes.
        if (spanHeight != getHeight()) {
            ImageHolderSpan newSpan = new InvalidatingImageHolderSpan(
                    textView,
                    getImageUrl(),
                    spanWidth,
                    spanHeight);
            // The replacement takes over this span's start, end and flags; removing the old span
            // afterward leaves exactly one span on the range.
            spannable.setSpan(
                    newSpan,
                    spanStart,
                    spannable.getSpanEnd(this),
                    spannable.getSpanFlags(this));
            spannable.removeSpan(this);
        } else {
            textView.invalidate();
        }
    }

    @Override
    public void onClick(@NonNull View textView) {
        ArrayList<String> arrayList = new ArrayList<>();
        // The gallery receives a one-item list holding only this span's URL under the "images"
        // key.
        arrayList.add(getImageUrl());
        Intent intent = new Intent(textView.getContext(), ShowGalleryActivity.class);
        intent.putStringArrayListExtra("images", arrayList);
        textView.getContext().startActivity(intent);
    }


    /**
     * Replacement created by updateSpan with the final size. Its own load only redraws the view,
     * so spans are swapped at most once.
     */
    public static class InvalidatingImageHolderSpan extends ImageHolderSpan {

        public InvalidatingImageHolderSpan(TextView textView, String url, int width, int height) {
            super(textView, url, width, height);
        }


        @Override
        public void postDrawable(Drawable loadContent) {
            // Calls this class's private onDrawableLoaded, which invalidates, rather than the
            // parent's, which would run updateSpan.
            textViewOf(this).post(() -> onDrawableLoaded(loadContent));
        }

        private void onDrawableLoaded(Drawable loadContent) {
            invalidateView(loadContent);
        }

        private void invalidateView(Drawable loadContent) {
            textViewOf(this).invalidate();
        }

    }


    /**
     * Static setters and getters for the span's fields; each setter returns the value it assigned.
     */
    public static SoftReference setDrawableRef(ImageHolderSpan imageHolderSpan, SoftReference softReference) {
        imageHolderSpan.drawableRef = softReference;
        return softReference;
    }

    public static Bitmap setBitmap(ImageHolderSpan imageHolderSpan, Bitmap bitmap) {
        imageHolderSpan.bitmap = bitmap;
        return bitmap;
    }

    public static TextView textViewOf(ImageHolderSpan imageHolderSpan) {
        return imageHolderSpan.textView;
    }

    public static int widthOf(ImageHolderSpan imageHolderSpan) {
        return imageHolderSpan.width;
    }

    public static int heightOf(ImageHolderSpan imageHolderSpan) {
        return imageHolderSpan.height;
    }

}
