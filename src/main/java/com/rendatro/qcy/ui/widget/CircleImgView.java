/*
 * ImageView that draws its image clipped to a circle with an optional ring border, always framed
 * center-crop. Each image setter converts the drawable to a Bitmap. updateShader builds a
 * BitmapShader from that bitmap, derives the ring and image radii from the view size and border
 * width, and calls updateMatrix to scale and center the bitmap. onDraw then paints two concentric
 * circles with the prepared paints. Size and border-width changes rerun updateShader, while a
 * color change only repaints the ring.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rendatro.qcy.R;

public class CircleImgView extends ImageView {

    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    /**
     * 外框默认的颜色和宽度
     */
    public static final int DEFAULT_OFFSET = 0;
    /**
     * 默认缩放类型
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    /**
     * 设置Bitmap颜色种类。
     * <p>
     * <ul>
     * <li>ALPHA_8         颜色种类仅用Alpha表示。</li>
     * <li>RGB_565         颜色种类用RGB表来表示。</li>
     * <li>ARGB_4444       颜色种类用ARGB表来表示。</li>
     * <li>ARGB_8888       颜色种类用ARGB表来表示。</li>
     * </ul>
     * </p>
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * Bitmap
     */
    public Bitmap bitmap;
    /**
     * 使用bitmap matrix控制的Shader。
     */
    public BitmapShader shader;
    /**
     * Bitmap的图像大小。
     */
    public int bitmapWidth, bitmapHeight;
    /**
     * 内框半径，即头像的真正半径。
     */
    public float imageRadius;
    /**
     * 外框半径，即头像加上边框宽度的半径。
     */
    public float borderRadius;
    /**
     * 内框的范围。
     */
    public final RectF imageRect = new RectF();
    /**
     * 外框的范围。
     */
    public final RectF viewRect = new RectF();
    /**
     * 定义Shader的变换矩阵
     */
    public final Matrix shaderMatrix = new Matrix();
    /**
     * 画笔对象
     */
    public final Paint imagePaint = new Paint();
    /**
     * 画笔外框的画笔对象
     */
    public final Paint borderPaint = new Paint();
    /**
     * 外框的颜色
     */
    public int borderColor = DEFAULT_OFFSET;
    /**
     * 外框的高度（也就是宽度）
     */
    public int borderWidth = DEFAULT_OFFSET;

    /**
     * Resource id last converted by setImageResource; -1 means the current bitmap did not come
     * from a resource.
     */
    public int lastResId = -1;

    public String noteAction = null;

    /**
     * Set at the end of the three-argument constructor; until then updateShader only records
     * pendingInit.
     */
    public boolean initialized;

    /**
     * ImageView's constructor can set a drawable before this class's field initializers run, while
     * imagePaint and the rects are still null. updateShader therefore defers, and this flag, which
     * has no initializer and so keeps its value, makes the constructor replay it once.
     */
    public boolean pendingInit;

    public CircleImgView(Context context) {
        // This constructor delegates to the attribute constructor, so initialized becomes true.
        this(context, null);
    }

    public CircleImgView(Context context, AttributeSet attrs) {
        this(context, attrs, VALUE_ZERO);
    }

    public CircleImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Calls the base method directly because the setScaleType override below only validates
        // and never applies a type.
        super.setScaleType(DEFAULT_SCALE_TYPE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImgView, defStyleAttr, VALUE_ZERO);
        // Styleable index 1 is read as the border width and index 0 as the border color; both
        // default to 0, a transparent ring of zero width.
        borderWidth = a.getDimensionPixelSize(VALUE_ONE, DEFAULT_OFFSET);
        borderColor = a.getColor(VALUE_ZERO, DEFAULT_OFFSET);
        a.recycle();

        initialized = true;
        if (pendingInit) {
            updateShader();
            pendingInit = false;
        }
    }

    /**
     * 将Drawable转为Bitmap。
     *
     * @param drawable 等待转换的drawable对象。
     * @return Bitmap
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else {
            try {
                Bitmap bitmap;
                // A ColorDrawable has no intrinsic size, so it is painted into one pixel, which
                // the CLAMP tiling then spreads over the whole circle.
                if (drawable instanceof ColorDrawable) {
                    bitmap = Bitmap.createBitmap(VALUE_ONE, VALUE_ONE, BITMAP_CONFIG);
                } else {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), BITMAP_CONFIG);
                }
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
    }

    public final void updateShader() {
        if (!initialized) {
            pendingInit = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        imagePaint.setAntiAlias(true);
        imagePaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(VALUE_ZERO, VALUE_ZERO, getWidth(), getHeight());
        // The stroke is centered on its radius, so half the border is subtracted on each side to
        // keep the ring inside the view. Example: a 100 x 100 view with border 2 gives
        // borderRadius 49, and the ring spans radius 48 to 50.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        imageRect.set(borderWidth, borderWidth,
                viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        // Continuing the example, imageRect runs from 2 to 98, so imageRadius is 48 and the image
        // meets the ring's inner edge.
        imageRadius = Math.min(imageRect.height() / 2.0f, imageRect.width() / 2.0f);

        updateMatrix();
        invalidate();
    }

    /**
     * 设置Matrix属性
     */
    public final void updateMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        // Resets to identity so scales and translations from earlier calls do not accumulate.
        shaderMatrix.set(null);

        // Aspect comparison by cross-multiplying. A bitmap relatively wider than the rectangle is
        // scaled to its height and shifted left; a taller one is scaled to its width and shifted
        // up. Example: 200 x 100 into 80 x 80 gives scale 0.8, scaled width 160 and dx -40, so the
        // middle part shows.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight) {
            scale = imageRect.height() / bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = imageRect.width() / bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets add borderWidth because imageRect starts borderWidth pixels in from the
        // view's corner.
        shaderMatrix.postTranslate((int) (dx + .5f) + borderWidth, (int) (dy + .5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    /**
     * 获取外框的颜色。
     *
     * @return color
     */
    public int getBorderColor() {
        return borderColor;
    }

    /**
     * 获取外框的宽度。
     *
     * @return width
     */
    public int getBorderWidth() {
        return borderWidth;
    }

    public String getNoteAction() {
        return noteAction;
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, imageRadius, imagePaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radii and rectangles depend on the view size, which is 0 before the first layout, so
        // they are recomputed here.
        updateShader();
    }

    /**
     * 设置外框的颜色。
     *
     * @param newColor color
     */
    public void setBorderColor(int newColor) {
        // Only the paint color changes because the geometry does not depend on it; an equal color
        // skips the repaint.
        if (newColor == borderColor) {
            return;
        }

        borderColor = newColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    /**
     * 设置框的宽度。
     *
     * @param newWidth width
     */
    public void setBorderWidth(int newWidth) {
        if (newWidth == borderWidth) {
            return;
        }

        borderWidth = newWidth;
        // Width affects both radii and the image offset, so the whole geometry is rebuilt.
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Clearing lastResId makes any later setImageResource convert again, even with an id used
        // before.
        lastResId = -1;
        this.bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Repeating the last resource id skips the Bitmap conversion and shader rebuild, though
        // the base call above still runs.
        if (lastResId != -1 && lastResId == resId) {
            return;
        }
        lastResId = resId;
        this.bitmap = toBitmap(getDrawable());
        updateShader();
    }

    public void setNoteAction(String noteAction) {
        this.noteAction = noteAction;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is already applied, so passing it changes nothing, and any other type
        // throws.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }
}
