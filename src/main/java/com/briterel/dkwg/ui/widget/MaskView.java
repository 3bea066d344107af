package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The type Mask view.
 */
public class MaskView extends ImageView {

    /**
     * The constant TAG.
     */
    public final static String TAG = "MaskView";
    /**
     * The constant DEBUG.
     */
    public static final boolean DEBUG = false;
    /**
     * The Border paint.
     */
    private Paint borderPaint;
    /**
     * The Mask paint.
     */
    private Paint maskPaint;

    private Context context;

    private int viewWidth;
    private int viewHeight;
    private Rect centerRect = null;

    /**
     * Instantiates a new Mask view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MaskView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        initPaints();

    }

    /**
     * Init paints.
     */
    private void initPaints() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wd = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The density converts the 2 dp stroke into pixels.
        wd.getDefaultDisplay().getMetrics(displayMetrics);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.RED);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * displayMetrics.density);
        // setAlpha must come after setColor, because setColor replaces the alpha as well.
        borderPaint.setAlpha(30);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(Color.GRAY);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAlpha(180);
    }

    /**
     * Sets view size.
     *
     * @param width  the width
     * @param height the height
     */
    public void setViewSize(int width, int height){
        // Call this before drawing. The mask's outer edges use these values, not the view's own
        // size.
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Reset center rect.
     *
     * @param centerRect the center rect
     */
//    clears the center rect; the argument is not used
    public void resetCenterRect(Rect centerRect) {
        this.centerRect = null;
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Rect rect=this.centerRect;
        // Without a center rect nothing is drawn.
        if(this.centerRect==null)
            return;
//        draw mask's four parts
        canvas.drawRect(0, 0, viewWidth, rect.top, maskPaint);
        // The ±1 offsets keep the mask bands off the rect's edge pixels, where the border is
        // drawn.
        canvas.drawRect(0, rect.bottom + 1, viewWidth, viewHeight, maskPaint);
        canvas.drawRect(0, rect.top, rect.left - 1, rect.bottom + 1, maskPaint);
        canvas.drawRect(rect.right + 1, rect.top, viewWidth, rect.bottom + 1, maskPaint);
//      draw mask border
        canvas.drawRect(this.centerRect, borderPaint);
    }

    /**
     * Sets center rect.
     *
     * @param rect the rect
     */
    public void setCenterRect(Rect rect){
        this.centerRect=rect;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }
}
