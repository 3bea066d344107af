/*
 * Stand-in for PhotoView (bm-x; not served by the registry): an ImageView that, once enable() is
 * called, zooms its image with a pinch (1x to 4x) and drags the zoomed image.
 */
package com.bm.library;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A pinch multiplies mScale by the gesture's factor and clamps it to 1x to 4x. On the first zoom
 * the view keeps its scale type and switches to MATRIX, starting from the current image matrix so
 * the picture does not jump. At 1x it goes back to the kept type. Only pinch and one-finger drag
 * are handled here, not the library's double-tap zoom or rotation.
 */
public class PhotoView extends AppCompatImageView {

    public static final float MAX_SCALE = 4f;

    public final ScaleGestureDetector mScaleDetector;
    public final Matrix mZoom = new Matrix();
    public boolean mEnabled;
    public float mScale = 1f;
    public float mLastX;
    public float mLastY;
    public ScaleType mBaseScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * detector.getScaleFactor()));
                float factor = target / mScale;
                mScale = target;
                mZoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyZoom();
                return true;
            }
        });
    }

    /** Turns zooming on. */
    public void enable() {
        mEnabled = true;
    }

    /** Turns zooming off and shows the image unzoomed. */
    public void disenable() {
        mEnabled = false;
        mScale = 1f;
        mZoom.reset();
        if (mBaseScaleType != null) {
            setScaleType(mBaseScaleType);
        }
    }

    public void applyZoom() {
        if (mScale <= 1f) {
            mZoom.reset();
            mScale = 1f;
            if (mBaseScaleType != null) {
                setScaleType(mBaseScaleType);
                mBaseScaleType = null;
            }
            return;
        }
        if (mBaseScaleType == null) {
            mBaseScaleType = getScaleType();
            Matrix base = new Matrix(getImageMatrix());
            base.postConcat(mZoom);
            mZoom.set(base);
            setScaleType(ScaleType.MATRIX);
        }
        setImageMatrix(mZoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScale > 1f && !mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    mZoom.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    setImageMatrix(mZoom);
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            default:
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
