package app.indicator2;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import chart.drawing.ChartRenderer;

/**
 * A sub-chart stacked below the main K-line chart: its own drawings, its own value range (widened
 * bar by bar through update) and its own value-to-pixel matrix. The count given at construction is
 * the layer's height in pixels.
 */
public abstract class ChartLayer {
    public final List<ChartRenderer> items = new ArrayList<>();
    public final RectF bounds = new RectF();
    public final Matrix matrix = new Matrix();
    public int count;
    public boolean enabled = true;
    public float min = Float.MAX_VALUE;
    public float max = -Float.MAX_VALUE;
    /** Part of the range left free below the lowest and above the highest value. */
    public float offset = 0.1f;
    /** Span of the layer height in ranges: the range plus both margins. */
    public float scale = 1.2f;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;

    public ChartLayer(int count) {
        this.count = count;
    }

    /** Widens the layer range so that the values of the entry at position fit. */
    public abstract void update(int position, ChartEntry item);

    public void resetRange() {
        min = Float.MAX_VALUE;
        max = -Float.MAX_VALUE;
    }

    public void addItem(ChartRenderer item) {
        items.add(item);
    }

    public List<ChartRenderer> getItems() {
        return items;
    }

    public int getCount() {
        return count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getRange() {
        return max - min;
    }

    public float getScale() {
        return scale;
    }

    public float getOffset() {
        return offset;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public RectF getBounds() {
        return bounds;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        bounds.set(left, top, right, bottom);
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }
}
