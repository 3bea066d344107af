/*
 * Draws a camera-scan overlay: a dimmed mask with a clear centred frame, corner brackets, edge
 * highlights, a sweeping scan image, a touch marker, mode-specific prompts and an optional spinner
 * with text. The host calls applyFrame to set the view size, frame size, mode and bitmaps, then
 * drives state through setEdges, setTouchPoint, setReleasedState, clearFocus, showProgress and
 * hideProgress. Each call invalidates the view, and onDraw paints the layers in a fixed order.
 * drawEdges requests another frame on every pass, so the scan sweep and spinner keep animating
 * while the view is shown. After the view is attached, a self-reposting runnable clears the edge
 * highlights every delayMs.
 */
package cn.fenbelix.yuncong;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zalronix.www.openaccount.R;

public class OcrMaskView extends View {
    public Paint labelPaint;

    // 颜色：透明黑色（菊花球）
    public int maskColor = Color.argb(0x88, 0, 0, 0);
    // 颜色：透明灰色（菊花球）
    public int spinnerBackColor = Color.argb(0x88, 0x99, 0x99, 0x99);
    // 颜色：透明灰白色（菊花球）
    public int spinnerDotColor = Color.argb(0x88, 0xdd, 0xdd, 0xdd);

    /**
     * Top-left corner and size of the scan frame in view pixels; applyFrame sets these and every
     * draw method reads them.
     */
    public int frameLeft;
    public int frameTop;
    public int frameWidth;
    public int frameHeight;

    /**
     * Touch position that the up or down marker is centred on; state 0 draws no marker, 1 draws
     * upBitmap and 2 draws downBitmap.
     */
    public float touchX;
    public float touchY;
    public int state;

    public Paint maskPaint;
    public Paint framePaint;

    // 菊花球相关属性
    public Paint circlePaint;
    public Paint progressTextPaint;

    public Context context;
    // 屏幕宽
    public int viewWidth;
    // 屏幕高
    public int viewHeight;

    // 四条边状态，为1时高亮该边
    public volatile int leftEdge = 0;
    /**
     * Volatile so that writes from another thread are seen by the UI thread; drawEdges highlights
     * a side only when its value is exactly 1.
     */
    public volatile int topEdge = 0;
    public volatile int rightEdge = 0;
    public volatile int bottomEdge = 0;

    public volatile boolean progressVisible = false;
    /**
     * Picks the prompt layout in onDraw: 2 shows titleText and subtitleText, 1 shows the front
     * icon with its prompt, and any other value, including the initial -1, shows the back icon
     * with its prompt.
     */
    public int mode = -1;

    // 状态重置的延迟
    public final int delayMs = 2000;
    public volatile long lastUpdateTime = 0;

    public Bitmap scanBitmap = null;

    /**
     * Running offsets for the scan animation; scanX advances by scanStep pixels on each
     * drawScanNet call.
     */
    public int scanLineY = 0;
    public int scanX;
    public final int scanStep = 12;
    public int spinnerAngle = 0;

    public String titleText = "";
    public String subtitleText = "";

    public Bitmap frontIconBitmap;
    public Bitmap backIconBitmap;
    public Bitmap upBitmap;
    public Bitmap downBitmap;
    public Bitmap scanNetBitmap;

    public void clearFocus() {
        state = 0;
        invalidate();
    }

    public void hideProgress() {
        progressVisible = false;
        invalidate();
    }

    public void setTouchPoint(float x, float y) {
        touchX = x;
        touchY = y;
        state = 1;
        invalidate();
    }

    /**
     * Clears all four edge highlights and then reposts itself, so highlights last at most about
     * delayMs after setEdges. It first runs from onAttachedToWindow, when getHandler is available,
     * and onDetachedFromWindow removes it.
     */
    public final Runnable resetRunnable =
            new Runnable() {
                @Override
                public void run() {
                    leftEdge = 0;
                    topEdge = 0;
                    rightEdge = 0;
                    bottomEdge = 0;
                    postInvalidate();
                    getHandler().postDelayed(resetRunnable, delayMs);
                }
            };

    /**
     * Stores the four edge flags and the update time; if any side is 0 the spinner is hidden, so
     * it can stay visible only while all four flags are non-zero.
     */
    public void setEdges(int left, int top, int right, int bottom) {
        leftEdge = left;
        topEdge = top;
        rightEdge = right;
        bottomEdge = bottom;
        lastUpdateTime = System.currentTimeMillis();
        if (leftEdge == 0 || topEdge == 0 || rightEdge == 0 || bottomEdge == 0) {
            progressVisible = false;
        }
        invalidate();
    }

    /**
     * Centres the frame in the given view size, so width 1080, height 1920 and a 900 by 568 frame
     * give frameLeft 90 and frameTop 676. It also restarts the sweep at the frame's left edge.
     */
    public void applyFrame(
            int width,
            int height,
            int frameW,
            int frameH,
            int mode,
            Bitmap scanBitmap,
            Bitmap upBitmap,
            Bitmap downBitmap) {
        this.mode = mode;
        viewWidth = width;
        viewHeight = height;
        frameWidth = frameW;
        frameHeight = frameH;
        this.scanBitmap = scanBitmap;
        this.upBitmap = upBitmap;
        this.downBitmap = downBitmap;

        // Integer division drops a leftover odd pixel, so the frame can sit one pixel to the left
        // of true centre.
        frameLeft = (width - frameWidth) / 2; // 左侧坐标
        frameTop = (height - frameHeight) / 2; // 顶部坐标
        scanX = frameLeft;
        postInvalidate();
    }

    public OcrMaskView(Context context) {
        this(context, null);
    }

    public OcrMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
        loadIcons();
    }

    /**
     * Paints are built once here and reused on every frame; progressTextPaint gets its text size
     * later in drawProgress because that size depends on the frame height.
     */
    public final void initPaints() {
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(dpToPx(context, 16));
        labelPaint.setColor(0xffaa2200);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xaa525252);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setColor(0xff00aeff);

        circlePaint = new Paint();
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        progressTextPaint = new TextPaint();
        progressTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
        progressTextPaint.setColor(Color.WHITE);
    }

    /**
     * Loads the three fixed drawables as bitmaps. The casts assume these resources are bitmap
     * drawables.
     */
    public final void loadIcons() {
        Resources res = getResources();
        frontIconBitmap =
                ((BitmapDrawable) res.getDrawable(R.drawable.fcsckh_front_icon)).getBitmap();
        backIconBitmap =
                ((BitmapDrawable) res.getDrawable(R.drawable.fcsckh_back_icon)).getBitmap();
        scanNetBitmap =
                ((BitmapDrawable) res.getDrawable(R.drawable.fcsckh_scan_net_h)).getBitmap();
    }

    public void showProgress() {
        progressVisible = true;
        invalidate();
    }

    public void setReleasedState() {
        state = 2;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bank-card title and subtitle are chosen only here, so mode must already be 2 when
        // the size changes; otherwise both texts stay empty strings.
        if (2 == mode) {
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                titleText = "横版银行卡识别";
                subtitleText = "请横握手机，将银行卡与扫描框边缘对齐";
            } else {
                titleText = "竖版银行卡识别";
                subtitleText = "请将银行卡与扫描框边缘对齐";
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Guards against starting the reset loop twice or removing it when it was never started.
     */
    public boolean attached;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!attached) {
            attached = true;
            resetRunnable.run();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attached) {
            getHandler().removeCallbacks(resetRunnable);
            attached = false;
        }
    }

    /**
     * Four rectangles cover everything except the frame: a full-width strip above it, strips to
     * its left and right at frame height, and a full-width strip below it.
     */
    public final void drawMask(Canvas canvas) {
        canvas.drawRect(new Rect(0, 0, viewWidth, frameTop), maskPaint);
        canvas.drawRect(new Rect(0, frameTop, frameLeft, frameTop + frameHeight), maskPaint);
        canvas.drawRect(
                new Rect(frameLeft + frameWidth, frameTop, viewWidth, frameTop + frameHeight),
                maskPaint);
        canvas.drawRect(
                new Rect(0, frameTop + frameHeight, viewWidth, viewHeight), maskPaint);
    }

    /**
     * Draws eight rectangles, two per corner, forming L-shaped brackets 30dp long and 4dp thick
     * that sit inside the frame at each corner.
     */
    public final void drawCorners(Canvas canvas, Paint p) {
        canvas.drawRect(
                new Rect(
                        frameLeft,
                        frameTop,
                        frameLeft + dpToPx(context, 30),
                        frameTop + dpToPx(context, 4)),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft,
                        frameTop,
                        frameLeft + dpToPx(context, 4),
                        frameTop + dpToPx(context, 30)),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft,
                        frameTop + frameHeight - dpToPx(context, 4),
                        frameLeft + dpToPx(context, 30),
                        frameTop + frameHeight),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft,
                        frameTop + frameHeight - dpToPx(context, 30),
                        frameLeft + dpToPx(context, 4),
                        frameTop + frameHeight),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft + frameWidth - dpToPx(context, 30),
                        frameTop,
                        frameLeft + frameWidth,
                        frameTop + dpToPx(context, 4)),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft + frameWidth - dpToPx(context, 4),
                        frameTop,
                        frameLeft + frameWidth,
                        frameTop + dpToPx(context, 30)),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft + frameWidth - dpToPx(context, 30),
                        frameTop + frameHeight - dpToPx(context, 4),
                        frameLeft + frameWidth,
                        frameTop + frameHeight),
                p);
        canvas.drawRect(
                new Rect(
                        frameLeft + frameWidth - dpToPx(context, 4),
                        frameTop + frameHeight - dpToPx(context, 30),
                        frameLeft + frameWidth,
                        frameTop + frameHeight),
                p);
    }

    /**
     * Each flagged side is drawn as a 4dp bar over the frame edge, using the same paint as the
     * corners.
     */
    public final void drawEdges(Canvas canvas) {
        if (leftEdge == 1) {
            canvas.drawRect(
                    new Rect(
                            frameLeft,
                            frameTop,
                            frameLeft + dpToPx(context, 4),
                            frameTop + frameHeight),
                    framePaint);
        }
        if (rightEdge == 1) {
            canvas.drawRect(
                    new Rect(
                            frameLeft + frameWidth - dpToPx(context, 4),
                            frameTop,
                            frameLeft + frameWidth,
                            frameTop + frameHeight),
                    framePaint);
        }
        if (topEdge == 1) {
            canvas.drawRect(
                    new Rect(
                            frameLeft,
                            frameTop,
                            frameLeft + frameWidth,
                            frameTop + dpToPx(context, 4)),
                    framePaint);
        }
        if (bottomEdge == 1) {
            canvas.drawRect(
                    new Rect(
                            frameLeft,
                            frameTop + frameHeight - dpToPx(context, 4),
                            frameLeft + frameWidth,
                            frameTop + frameHeight),
                    framePaint);
        }
        // Requesting a redraw from inside drawing schedules the next frame, which drives the scan
        // sweep and the spinner rotation.
        invalidate();
    }

    /**
     * The spinner is centred on the whole view, not on the frame, but its size comes from the
     * middle three quarters of the frame. With a 900 by 568 frame and density 3, rect is 675 by
     * 426, fullSize is min(426, 675, 362.1) = 362.1, dotSize is (362.1 - 30) / 10 ≈ 33.2, and the
     * dots orbit at about 132.8 px.
     */
    public void drawProgress(Canvas canvas) {
        // 菊花绘制区域
        Rect clip = new Rect(0, 0, viewWidth, viewHeight);
        // 扫描框内的菊花绘制区域
        Rect rect = new Rect(frameLeft + frameWidth / 8, frameTop + frameHeight / 8, frameLeft + frameWidth / 8 + frameWidth * 6 / 8, frameTop + frameHeight / 8 + frameHeight * 6 / 8);
        // 菊花显示中心坐标
        PointF center = new PointF(clip.width() / 2, clip.height() / 2);

        float fullSize = Math.min(Math.min(rect.height(), rect.width()), rect.height() * 0.85f);
        float padding = dpToPx(context, 10);
        float dotSize = (fullSize - padding) / 10;
        float distance = dotSize * 4;

        // 绘制菊花背景圆
        circlePaint.setColor(maskColor);
        canvas.drawCircle(center.x, center.y, distance, circlePaint);
        circlePaint.setColor(spinnerBackColor);
        canvas.drawCircle(center.x, center.y, distance - dpToPx(context, 2), circlePaint);

        // 每帧旋转10度
        spinnerAngle += 10;

        // Three dots are spaced 120 degrees apart and shift by 10 degrees per frame. Java's
        // remainder keeps the sign, so angles such as -10 can occur, and sin and cos handle them
        // the same as 350.
        for (int i = 0; i < 3; i++) {
            int angle = (i * 120 - spinnerAngle) % 360;
            float dotX = center.x + (float) Math.sin(toRadians(angle)) * distance;
            float dotY = center.y + (float) Math.cos(toRadians(angle)) * distance;
            circlePaint.setColor(spinnerDotColor);
            canvas.drawCircle(dotX, dotY, dotSize, circlePaint);
        }

        // For a rect height of 360, the text size is 72 px.
        progressTextPaint.setTextSize(rect.height() / 5);
        canvas.drawText("正在识别中...", center.x, center.y, progressTextPaint);
    }

    // 角度转弧度
    public float toRadians(float degree) {
        // Multiplies by pi / 180.
        return degree * 0.017453292F;
    }

    public Matrix scanMatrix = new Matrix();
    public float scanScale = 1;

    /**
     * Slides scanNetBitmap across the frame. The matrix scales it by scanScale and places its
     * right edge at scanX, and the layer bounds clip the drawing to the frame. With frameLeft 90
     * and width 900, scanX runs 90, 102, ..., 990, then 1002 exceeds 1002 > 990 and resets to 90
     * on the next call.
     */
    public final void drawScanNet(Canvas canvas, Bitmap bitmap, Rect lastScanRect) {
        // scanLineY is restarted at the top of the frame when it is zero or has run past the frame
        // bottom.
        if (scanLineY <= 0 || scanLineY >= lastScanRect.bottom) {
            scanLineY = lastScanRect.top;
        }
        Rect curScanRect = null;
        scanLineY += scanStep;
        if ((scanLineY + 2) < lastScanRect.bottom) {
            curScanRect = new Rect(lastScanRect.left, scanLineY, lastScanRect.right, scanLineY + 2);
        }

        if (scanX > frameLeft + frameWidth || scanX < frameLeft) {
            scanX = frameLeft;
        }
        scanMatrix.reset();
        scanMatrix.postScale(scanScale, scanScale);
        scanMatrix.postTranslate(scanX - scanNetBitmap.getWidth() * scanScale, frameTop);
        // Drawing happens inside a layer bounded by the frame, so the part of the image left of
        // frameLeft is not shown. restoreToCount with the returned count pops exactly that layer.
        int length = canvas.saveLayer(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight, null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(scanNetBitmap, scanMatrix, labelPaint);
        canvas.restoreToCount(length);
        scanX += scanStep;
    }

    /**
     * Layer order matters because later drawings cover earlier ones: mask, corners, edges, sweep,
     * touch marker, mode prompts, then the spinner on top.
     */
    @Override
    public void onDraw(Canvas canvas) {
        drawMask(canvas);
        drawCorners(canvas, framePaint);
        drawEdges(canvas);
        // The sweep is gated on scanBitmap, so it runs only after applyFrame supplies a non-null
        // bitmap, although the image drawn is scanNetBitmap.
        if (scanBitmap != null) {
            drawScanNet(canvas, scanBitmap, new Rect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + frameHeight));
        }
        // A marker is drawn only when both touch bitmaps are supplied, centred on the touch point
        // by offsetting half of the bitmap size.
        if (upBitmap != null && downBitmap != null) {
            if (state == 1) {
                canvas.drawBitmap(
                        upBitmap,
                        touchX - upBitmap.getWidth() / 2,
                        touchY - upBitmap.getHeight() / 2,
                        null);
            } else if (state == 2) {
                canvas.drawBitmap(
                        downBitmap,
                        touchX - downBitmap.getWidth() / 2,
                        touchY - downBitmap.getHeight() / 2,
                        null);
            }
        }

        if (2 == mode) {
            canvas.drawText(titleText, viewWidth / 2, frameTop - dpToPx(context, 10), labelPaint);
            canvas.drawText(
                    subtitleText,
                    viewWidth / 2,
                    frameTop + frameHeight + dpToPx(context, 20),
                    labelPaint);
        } else if (1 == mode) {
            // The offsets are scaled as p out of a 390 by 246 reference frame. For a 900 by 568
            // frame, 900 * 50 / 390 = 115 and 568 * 50 / 246 = 115, so the front icon sits about
            // 115 px in from the frame's right edge and 115 px below its top.
            int p =
                    50;
            int iw =
                    390;
            int ih =
                    246;
            int dx = frameLeft + frameWidth - frameWidth * p / iw - frontIconBitmap.getWidth();
            int dy = frameTop + frameHeight * p / ih;
            canvas.drawBitmap(frontIconBitmap, dx, dy, framePaint);
            canvas.drawText(
                    "请将人像面放入框内，并调整好光线，不要有阴影或反光",
                    viewWidth / 2,
                    frameTop - dpToPx(context, 10),
                    labelPaint);
        } else {
            int p =
                    30;
            int iw =
                    390;
            int ih =
                    246;
            // The back icon is placed in from the frame's top-left by the same ratio with p = 30:
            // 900 * 30 / 390 = 69 and 568 * 30 / 246 = 69 for a 900 by 568 frame.
            int dx = frameLeft + frameWidth * p / iw;
            int dy = frameTop + frameHeight * p / ih;
            canvas.drawBitmap(backIconBitmap, dx, dy, framePaint);
            canvas.drawText(
                    "请将国徽面放入框内，并调整好光线，不要有阴影或反光",
                    viewWidth / 2,
                    frameTop - dpToPx(context, 10),
                    labelPaint);
        }

        if (progressVisible) {
            drawProgress(canvas);
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values, so 16dp at
     * density 3 gives (int) 48.5 = 48 and 10dp at density 2.75 gives (int) 28.0 = 28.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
