/*
 * Touch events go to the scale detector before the gesture detector, so a pinch in progress is
 * already known when a drag arrives, and that pinch blocks scrolling. The selecting flag links the
 * paths. A long press sets it, later moves shift the selection, and lifting or cancelling clears
 * it along with the renderer's selection, crosshair and selected index. onDraw reads the same flag
 * and, after drawing, places the crosshair and reports the selected entry on every frame. The
 * renderer gets its layout and series only once the view has a non-empty size.
 */
package com.afon.stockchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.rendatro.qcy.ui.widget.KLineEventListener;

import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;
import kline.Chart;
import kline.KLineRenderer;
import stockchart.ChartUtils;

/**
 * View hosting a K-line chart renderer: lays it out inside the padding, feeds it the series, draws
 * it, and turns touches into scrolling (drag), zooming (pinch), bar selection (long press) and the
 * listener's events. Dragging past the first bar asks the listener for more bars.
 */
public class KLineView extends View {

    /**
     * Every drawing, scroll, zoom and selection call goes to this object. It starts as a
     * KLineRenderer styled from the view's attributes.
     */
    public Chart render;
    /**
     * The series handed to the renderer on refresh; while it is null, drags and pinches are
     * ignored.
     */
    public IndicatorSeries entrySet;
    public KLineEventListener kLineHandler;
    /**
     * The drawing area inside the padding, set in onSizeChanged. It is empty until the first
     * layout, and drawing and refresh skip the renderer while it is empty.
     */
    public final RectF contentRect = new RectF();
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * True from a long press until the finger lifts or the gesture is cancelled.
     */
    public boolean selecting;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        KLineRenderer renderer = new KLineRenderer(context);
        renderer.applyStyle(ChartUtils.parseChartStyle(context, attrs, defStyleAttr));
        render = renderer;
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public Chart getRender() {
        return render;
    }

    /** Replaces the renderer, keeping the view's series. */
    public void setRender(Chart render) {
        this.render = render;
        refresh();
    }

    public IndicatorSeries getEntrySet() {
        return entrySet;
    }

    /**
     * Only stores the series. Call refresh afterwards, or wait for a size change, to hand it to
     * the renderer.
     */
    public void setEntrySet(IndicatorSeries entrySet) {
        this.entrySet = entrySet;
    }

    public void setKLineHandler(KLineEventListener kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    /** Lays the renderer out again, hands it the series and redraws, showing the newest bars. */
    public void refresh() {
        // Before the first size change the rectangle is empty, so the series is not handed over
        // yet. onSizeChanged calls refresh again once the size is known.
        if (contentRect.width() > 0 && contentRect.height() > 0) {
            render.layout(contentRect);
            if (entrySet != null) {
                render.setIndicator(entrySet);
                render.scrollToEnd();
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 400 x 300 view with 10 px padding on every side gives a rectangle from
        // (10,10) to (390,290).
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(),
                h - getPaddingBottom());
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (contentRect.width() <= 0 || contentRect.height() <= 0) {
            return;
        }
        render.draw(canvas);
        // The crosshair follows the renderer's selection point. While selecting, the listener
        // hears of the selected entry on each redraw, not just once.
        if (selecting && render.getIndicator().getSelectedItem() != null) {
            IndicatorSeries series = render.getIndicator();
            float[] point = render.getSelectionPoint();
            render.setAxis(true, point[0], point[1]);
            if (kLineHandler != null) {
                ChartEntry entry = series.getSelectedItem();
                kLineHandler.onEntrySelected(entry, series.getSelectedIndex(), point[0], point[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event first, so isInProgress is already current when
        // onScroll checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While selecting, moves shift the selection instead of scrolling, because onScroll
        // returns early in that state.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && selecting) {
            select(event.getX(), event.getY());
            if (kLineHandler != null) {
                kLineHandler.onChartMove(event, event.getX(), event.getY());
            }
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Lifting ends the selection: the renderer's selection and crosshair are switched off,
            // and the selected index is reset to -1 before a redraw.
            if (selecting) {
                selecting = false;
                render.setSelection(false, 0, 0);
                render.setAxis(false, 0, 0);
                render.getIndicator().setSelectedIndex(-1);
                invalidate();
            }
            // The listener hears of every lift or cancel, whether or not a selection was active.
            if (kLineHandler != null) {
                kLineHandler.onChartUp(event, event.getX(), event.getY());
                kLineHandler.onChartRelease();
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Marks the renderer's selection at the touch point and redraws. onDraw then places the
     * crosshair and reports the entry.
     */
    public final void select(float x, float y) {
        render.setSelection(true, x, y);
        invalidate();
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown is what lets the detector go on to report scrolls, taps
            // and long presses for this gesture.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The flag is set before the listener is told, so every later move of this touch
            // shifts the selection.
            selecting = true;
            select(e.getX(), e.getY());
            if (kLineHandler != null) {
                kLineHandler.onChartLongPress();
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (selecting || scaleDetector.isInProgress() || entrySet == null) {
                return false;
            }
            // Measured before this step scrolls, so the load request fires only when the first bar
            // was already at the start.
            boolean atStart = render.scrollIndex <= 0;
            // distanceX is positive when the finger moves left and is negated here: a finger
            // moving right by 15 px passes 15.
            render.scrollBy(-distanceX);
            invalidate();
            if (kLineHandler != null) {
                kLineHandler.onChartMove(e2, e2.getX(), e2.getY());
                // Dragging right while the first bar is already shown asks for earlier bars.
                if (atStart && distanceX < 0) {
                    kLineHandler.onChartLoadMore();
                }
            }
            return true;
        }
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            if (entrySet == null) {
                return false;
            }
            // One zoom step per gesture segment of 20%: spreading shows fewer bars.
            if (detector.getScaleFactor() > 1.2f) {
                render.moveNext(detector.getFocusX(), detector.getFocusY());
            } else if (detector.getScaleFactor() < 1 / 1.2f) {
                render.movePrevious(detector.getFocusX(), detector.getFocusY());
            } else {
                // Returning false leaves the detector's baseline span in place, so small spreads
                // add up. Spans of 100, then 110, then 125 px give factors of 1.10 and then 1.25
                // against the start, and only the second triggers a step.
                return false;
            }
            invalidate();
            return true;
        }
    }
}
