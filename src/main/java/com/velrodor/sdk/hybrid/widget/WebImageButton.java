/*
 * An image view loads a picture from a URL in a background AsyncTask, shrinks large images while
 * decoding and keeps them in a process-wide cache of soft references keyed by URL. setImageUrl and
 * detaching from the window both cancel any load in flight, so only the latest request can set the
 * bitmap. In circle mode onDraw redraws the current bitmap drawable as a circle, centre-cropped
 * into a centred square through a shader. Otherwise normal ImageView drawing runs. A pressed state
 * is shown by halving the view's alpha.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.collection.LruCache;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.lang.ref.SoftReference;

public class WebImageButton extends ImageView {
    /**
     * Decoded images are subsampled so that neither side stays much above 512 pixels.
     */
    private static final int MAX_WIDTH = 512;
    private static final int MAX_HEIGHT = 512;

    /**
     * There is no sizeOf override, so the limit of 4194304 counts entries, not bytes. The soft
     * references let the garbage collector free bitmaps under memory pressure, which a load sees
     * as a null referent. All instances share this cache and guard it with synchronized.
     */
    private static LruCache<String, SoftReference<Bitmap>> sCache = new LruCache<String, SoftReference<Bitmap>>(4194304);

    private ImageLoadTask mImageLoadTask;

    private float mDrawableRadius;

    private final RectF mDrawableRect = new RectF();
    private Bitmap mBitmap;
    private BitmapShader mBitmapShader;
    private int mBitmapWidth;
    private int mBitmapHeight;
    private final Matrix mShaderMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint();
    private boolean mCircle;

    public WebImageButton(Context context) {
        this(context, null);
    }

    public WebImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    private RectF calculateBounds() {
        // Usable area inside the padding. The bounds are the largest square that fits, centred in
        // that area.
        int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int sideLength = Math.min(availableWidth, availableHeight);

        // Example: a 200x100 view with no padding gives a side of 100, left 50 and top 0.
        float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    private void cancelImageLoadTask() {
        // cancel(true) may interrupt the worker thread. A task that has already finished is only
        // dropped.
        if (mImageLoadTask != null && mImageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            mImageLoadTask.cancel(true);
        }
        mImageLoadTask = null;
    }

    private Bitmap decodeBitmap(byte[] data) {
        Bitmap result = null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        // 给定的option并不会生产bitmap,但会计算并修改opt.outWidth,opt.outHeight这两个参数
        BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        // 给定实际的option参数，生产bitmap
        final int height = opt.outHeight;
        final int width = opt.outWidth;
        opt.inSampleSize = 1;
        if (height > MAX_HEIGHT || width > MAX_WIDTH) {
            // The sample size is the larger of the height and width ratios, each rounded up.
            // Example: 2000 wide by 1000 high gives max(ceil(1000/512)=2, ceil(2000/512)=4) = 4,
            // so about 500x250 is decoded.
            opt.inSampleSize = Math.max((int) Math.ceil((float) height / (float) MAX_HEIGHT), (int) Math.ceil((float) width / (float) MAX_WIDTH));
        }
        opt.inJustDecodeBounds = false;
        // Data that is not a decodable image returns null.
        result = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
        return result;
    }

    /**
     * Runs on every circle draw, so a new drawable or a new size is picked up.
     */
    private void setup() {
        Drawable drawable;
        mBitmap = null;
        // Takes the bitmap from the drawable currently set. A non-bitmap drawable leaves nothing to draw.
        drawable = getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        if (mBitmap == null) {
            return;
        }

        // Returns early only when both sides are zero, that is before the view has a size.
        if (getWidth() == 0 && getHeight() == 0) {
            return;
        }

        mBitmapShader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setShader(mBitmapShader);
        mBitmapHeight = mBitmap.getHeight();
        mBitmapWidth = mBitmap.getWidth();
        mDrawableRect.set(calculateBounds());
        // Half the side of the square, so the circle touches its edges.
        mDrawableRadius = Math.min(mDrawableRect.height() / 2.0f, mDrawableRect.width() / 2.0f);
        updateShaderMatrix();
    }

    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;
        mShaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. A bitmap wider than the square, relative to
        // its height, is scaled to the square's height and centred horizontally. Any other bitmap
        // is scaled to the width and centred vertically. Either way the circle is fully covered.
        // Example: a 400x200 bitmap in a 100 square gives scale 0.5 and dx (100-200)/2 = -50.
        if (mBitmapWidth * mDrawableRect.height() > mDrawableRect.width() * mBitmapHeight) {
            scale = mDrawableRect.height() / (float) mBitmapHeight;
            dx = (mDrawableRect.width() - mBitmapWidth * scale) * 0.5f;
        } else {
            scale = mDrawableRect.width() / (float) mBitmapWidth;
            dy = (mDrawableRect.height() - mBitmapHeight * scale) * 0.5f;
        }

        mShaderMatrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels, then shifted to the top-left of the square.
        mShaderMatrix.postTranslate((int) (dx + 0.5f) + mDrawableRect.left, (int) (dy + 0.5f) + mDrawableRect.top);
        mBitmapShader.setLocalMatrix(mShaderMatrix);
    }

    @Override
    public void drawableStateChanged() {
        // Disabled views keep the default state handling. Enabled views skip the superclass and
        // only change alpha.
        if (!isEnabled()) {
            super.drawableStateChanged();
        } else {
            boolean pressed = false;
            final int[] state = getDrawableState();
            if (state != null) {
                for (int s : state) {
                    if (s == android.R.attr.state_pressed) {
                        pressed = true;
                        break;
                    }
                }
            }

            setAlpha(pressed ? 0.5f : 1.0f);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelImageLoadTask();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mCircle) {
            setup();
            if (mBitmap != null) {
                canvas.drawCircle(mDrawableRect.centerX(), mDrawableRect.centerY(), mDrawableRadius, mBitmapPaint);
            }
        } else {
            super.onDraw(canvas);
        }
    }

    public void setCircle(boolean circle) {
        mCircle = circle;
        // Redraws so the mode change shows at once.
        invalidate();
    }

    public void setImageUrl(String imageUrl) {
        cancelImageLoadTask();
        // A null or empty URL only cancels the current load and leaves the image as it is.
        if (!TextUtils.isEmpty(imageUrl)) {
            mImageLoadTask = new ImageLoadTask(imageUrl);
            mImageLoadTask.execute();
        }
    }

    public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private final String mUrl;

        public ImageLoadTask(String url) {
            mUrl = url;
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap result = null;
            if (!isCancelled()) {
                synchronized (sCache) {
                    // The lookup and the removal of a cleared soft reference happen under the same
                    // lock as the put below.
                    SoftReference<Bitmap> sbitmap = sCache.get(mUrl);
                    if (sbitmap != null) {
                        result = sbitmap.get();
                        if (result == null) {
                            sCache.remove(mUrl);
                        }
                    }
                }
                if (!isCancelled() && result == null) {
                    try {
                        // The request passes 10000 as its timeout. Any exception, from the request
                        // or from decoding, is ignored and leaves the result null.
                        HttpResponse resp = HttpClient.defaultHttpClient().sendRequest(HttpRequest.get(mUrl, 10000));
                        // Cancellation is checked again after the blocking request, so a
                        // superseded load neither decodes nor caches.
                        if (!isCancelled() && resp.isSuccessful()) {
                            final Bitmap bitmap = decodeBitmap(resp.data());
                            if (bitmap != null) {
                                synchronized (sCache) {
                                    sCache.put(mUrl, new SoftReference<Bitmap>(bitmap));
                                }
                            }
                            result = bitmap;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            // A cancelled task or a failed load leaves the current image unchanged.
            if (!isCancelled() && result != null) {
                setImageBitmap(result);
            }
        }
    }
}
