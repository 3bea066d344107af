package kline;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;

/**
 * Viewport base of the K-line chart. Data coordinates are (bar index, value): bar i spans x from
 * i to i + 1. The x axis maps itemWidth pixels per bar from the origin, shifted by the scroll
 * position (the bar index at the left edge); the y axis maps a value span onto the viewport height,
 * low values at the bottom. Sub layers get their own value matrix (applyMatrix), which then serves
 * mapValues/valuesToPixels until the main viewport is set again.
 */
public abstract class Chart {

    /** Part of the value range left free above and below the data. */
    public static final float VALUE_PADDING = 0.1f;

    public IndicatorSeries indicator = new IndicatorSeries();
    public ChartStyle style = new ChartStyle();

    public float originX, originY;
    public float viewWidth, viewHeight;
    public float itemWidth = 1f;
    /** Bar index shown at the left edge. */
    public float scrollIndex;
    public final Matrix valueMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public Matrix currentMatrix = valueMatrix;

    public boolean axisEnabled;
    public final float[] axisOrigin = new float[2];
    public boolean selectionEnabled;
    public final float[] selectionPoint = new float[2];

    public abstract void onDraw(Canvas canvas);

    public abstract void onLayout(RectF bounds);

    public abstract void onPrepare(IndicatorSeries data);

    /** Zooms in one step around (offsetX, offsetY). */
    public abstract void moveNext(float offsetX, float offsetY);

    /** Zooms out one step around (offsetX, offsetY). */
    public abstract void movePrevious(float offsetX, float offsetY);

    public ChartStyle getStyle() {
        return style;
    }

    public void applyStyle(ChartStyle style) {
        this.style = style;
    }

    public IndicatorSeries getIndicator() {
        return indicator;
    }

    public IndicatorSeries getSeries() {
        return indicator;
    }

    /** Sets the data and prepares the viewport for it. */
    public void setIndicator(IndicatorSeries indicator) {
        this.indicator = indicator;
        onPrepare(indicator);
    }

    public void layout(RectF bounds) {
        onLayout(bounds);
    }

    public void draw(Canvas canvas) {
        onDraw(canvas);
    }

    public boolean isAxisEnabled() {
        return axisEnabled;
    }

    /** Shows the cross axis through the pixel (x, y), or hides it. */
    public void setAxis(boolean enabled, float x, float y) {
        axisEnabled = enabled;
        axisOrigin[0] = x;
        axisOrigin[1] = y;
    }

    public float[] getAxisOrigin() {
        return axisOrigin;
    }

    public boolean isSelectionEnabled() {
        return selectionEnabled;
    }

    /** Selects the bar under the pixel (x, y) on the next draw, or clears the selection. */
    public void setSelection(boolean enabled, float x, float y) {
        selectionEnabled = enabled;
        selectionPoint[0] = x;
        selectionPoint[1] = y;
    }

    public float[] getSelectionPoint() {
        return selectionPoint;
    }

    /** Shows count bars across width pixels. */
    public final void setItemWidth(float width, int count) {
        itemWidth = count > 0 ? width / count : width;
    }

    public final void setOrigin(float left, float top) {
        originX = left;
        originY = top;
        updateMatrix();
    }

    /** Moves the view by dx pixels (positive shows earlier bars), kept within the data. */
    public void scrollBy(float dx) {
        scrollIndex = clampScroll(scrollIndex - dx / itemWidth);
        updateMatrix();
    }

    /** Shows the newest bars. */
    public void scrollToEnd() {
        scrollIndex = clampScroll(Float.MAX_VALUE);
        updateMatrix();
    }

    public final float clampScroll(float index) {
        float last = indicator.getItems().size() - viewWidth / itemWidth;
        if (index > last) {
            index = last;
        }
        return index < 0 ? 0 : index;
    }

    /**
     * Shows count bars in rect, keeping the bar under the pixel offsetX where it is.
     */
    public final void scrollTo(RectF rect, int count, float offsetX, float offsetY) {
        float anchor = scrollIndex + (offsetX - originX) / itemWidth;
        setItemWidth(rect.width(), count);
        scrollIndex = clampScroll(anchor - (offsetX - originX) / itemWidth);
        updateMatrix();
    }

    /**
     * The value span shown for data from minValue over range, with VALUE_PADDING free at both
     * ends: out[0] is the value at the bottom edge, out[1] the value span of the height.
     */
    public final void mapToPoint(float[] out, float minValue, float range) {
        out[0] = minValue - range * VALUE_PADDING;
        out[1] = range * (1 + 2 * VALUE_PADDING);
    }

    /** Same as mapToPoint with the layer's own margin (offset) and span (scale) in ranges. */
    public final void computeValuePosition(float[] out, float min, float range, float scale,
                                           float offset) {
        out[0] = min - range * offset;
        out[1] = range * scale;
    }

    /** Maps the value bottomValue..bottomValue + span onto the viewport height. */
    public final void setViewport(float width, float height, float bottomValue, float span) {
        viewWidth = width;
        viewHeight = height;
        // Flat data (zero span) is centred in a unit span, and no data (no finite span) shows
        // 0..1, so the main viewport always stays invertible for pixelsToValues.
        if (!(span > 0) || Float.isInfinite(span)) {
            boolean finite = !Float.isNaN(bottomValue) && !Float.isInfinite(bottomValue);
            bottomValue = finite ? bottomValue - 0.5f : 0f;
            span = 1f;
        }
        buildMatrix(valueMatrix, originY, height, bottomValue, span);
        currentMatrix = valueMatrix;
    }

    /** Builds a layer's matrix over its bounds and makes it the one mapValues uses. */
    public final void applyMatrix(Matrix matrix, RectF bounds, float bottomValue, float span) {
        buildMatrix(matrix, bounds.top, bounds.height(), bottomValue, span);
        currentMatrix = matrix;
    }

    final void updateMatrix() {
        buildMatrix(valueMatrix, originY, viewHeight, bottomValue, valueSpan);
    }

    public float bottomValue, valueSpan = 1f;

    final void buildMatrix(Matrix matrix, float top, float height, float bottom, float span) {
        if (matrix == valueMatrix) {
            bottomValue = bottom;
            valueSpan = span;
        }
        // A span of zero (or NaN) has no scale; such values all land on the bottom edge.
        float sy = span > 0 ? height / span : 0f;
        matrix.setValues(new float[]{
                itemWidth, 0, originX - scrollIndex * itemWidth,
                0, -sy, top + height + bottom * sy,
                0, 0, 1});
    }

    /** (bar index, value) pairs to pixels on the main viewport. */
    public void transformPoints(float[] points) {
        valueMatrix.mapPoints(points);
    }

    public void pointsToPixels(float[] points) {
        transformPoints(points);
    }

    /** (bar index, value) pairs to pixels with the given matrix, or the current one for null. */
    public void mapValues(Matrix matrix, float[] points) {
        (matrix != null ? matrix : currentMatrix).mapPoints(points);
    }

    public void valuesToPixels(Matrix matrix, float[] points) {
        mapValues(matrix, points);
    }

    /** Pixels to (bar index, value) pairs on the main viewport. */
    public void pixelsToValues(float[] points) {
        valueMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(points);
    }

    /** Pixels to (bar index, value) with the current (main or layer) value matrix. */
    public void pixelsToCurrentValues(float[] points) {
        if (!currentMatrix.invert(inverseMatrix)) {
            // A flat layer has no vertical scale, so only the bar index can be read back.
            float[] m = new float[9];
            currentMatrix.getValues(m);
            for (int i = 0; i + 1 < points.length; i += 2) {
                points[i] = (points[i] - m[Matrix.MTRANS_X]) / m[Matrix.MSCALE_X];
                points[i + 1] = Float.NaN;
            }
            return;
        }
        inverseMatrix.mapPoints(points);
    }

    /** Pixels to (bar index, value), with the index kept within 0..item count. */
    public void clampToBounds(float[] points) {
        pixelsToValues(points);
        int size = indicator.getItems().size();
        for (int i = 0; i < points.length; i += 2) {
            points[i] = Math.max(0, Math.min(size, points[i]));
        }
    }
}
