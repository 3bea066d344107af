/*
 * Draws a candlestick-style price chart with sub-panes stacked below it, tracking which slice of
 * the data is visible and how many items fit on screen. onLayout splits the view into the main
 * rect and one pane for each enabled ChartLayer. onPrepare builds the zoom-step table and sizes
 * the items. onDraw recomputes the visible index range before every layer pass. Zoom steps move
 * through indexOffsets, or its landscape copy, via indexShift, and the resulting visible count in
 * currentIndex drives both the range and the scroll calls, optionally animated by scrollAnimator.
 */
package kline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import chart.drawing.AxisRenderer;
import chart.drawing.CandleDrawing;
import chart.drawing.ChartRenderer;
import chart.drawing.EmptyTextDrawing;
import chart.drawing.GridRenderer;
import chart.drawing.MultiLineRenderer;
import app.indicator2.ChartEntry;
import app.indicator2.ChartLayer;
import app.indicator2.IndicatorSeries;
import chart.drawing.AxisDecorator;

public class KLineRenderer extends Chart {

    public static final String TAG = "KLineRender";
    public final Context context;
    public final RectF rect = new RectF();
    /**
     * Scratch pair reused by onDraw, updateVisibleRange and onPrepare, so each result is read
     * right after the call that fills it.
     */
    public final float[] pointBuffer = new float[2];
    public final float[] tmpBuffer = new float[2];
    /**
     * Number of visible items, not a position: endIndex is startIndex + currentIndex + 1. The
     * value -1 means updateIndexes has not yet built the step table.
     */
    public int currentIndex = -1;
    public int startIndex, endIndex;
    /**
     * Visible-item counts per zoom step in portrait; slot leftCount holds the default count, and
     * the array grows but never shrinks.
     */
    public int[] indexOffsets = new int[7];
    /**
     * Portrait table scaled by ZOOM_FACTOR, rebuilt on every updateIndexes call made in landscape.
     */
    public int[] landscapeIndexOffsets = new int[7];
    /**
     * Zoom step relative to the default, kept within -leftCount..rightCount by moveNext and
     * movePrevious.
     */
    public int indexShift = 0;
    /**
     * Number of steps below and above the default slot; 3 unless the style sets zoom-out and
     * zoom-in counts.
     */
    public int leftCount = 3;
    public int rightCount = 3;
    public float startOffsetX;
    public float startOffsetY;
    /**
     * Animates the visible count linearly over ANIMATION_DURATION ms; each frame calls scrollTo
     * with the offsets stored by animateTo.
     */
    public final ValueAnimator scrollAnimator = new ValueAnimator();
    /**
     * Divisors applied once per step: SCALE_WIDTH shrinks the count for next steps and
     * SCALE_HEIGHT grows it for previous steps.
     */
    public static final float SCALE_WIDTH = 1.4f;
    public static final float SCALE_HEIGHT = 0.7f;
    public static final int ANIMATION_DURATION = 1000;
    public static final float ZOOM_FACTOR = 1.8235294f; // 155f / 85f

    /**
     * Main-chart layers are drawn in list order, so later entries paint over earlier ones.
     */
    public final List<ChartRenderer> layers = new ArrayList<>();

    public final GridRenderer baseLayer = new GridRenderer();
    public final CandleDrawing gridLayer = new CandleDrawing();
    public final MultiLineRenderer candleLayer = new MultiLineRenderer();
    public final EmptyTextDrawing lineLayer = new EmptyTextDrawing();
    public final AxisRenderer axisLayer = new AxisRenderer();
    /**
     * Sub-panes stacked under the main chart; each has its own layers, bounds and value range.
     */
    public final List<ChartLayer> subRenderers = new ArrayList<>();


    public KLineRenderer(Context context) {
        this.context = context;
        // Fixed draw order of base, grid, candle, line, then axis on top; addLayer appends after
        // the axis layer.
        layers.add(baseLayer);
        layers.add(gridLayer);
        layers.add(candleLayer);
        layers.add(lineLayer);
        layers.add(axisLayer);
        scrollAnimator.setDuration(ANIMATION_DURATION);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // setIntValues makes the animated value an Integer, so the string round trip
                // yields the same int. This local shadows the field, which animateTo has already
                // set to the target.
                int currentIndex = Integer.parseInt("" + animation.getAnimatedValue());
                scrollTo(rect, currentIndex, startOffsetX, startOffsetY);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = indicator.getItems().size();
        // Must run before min and max are read, because it refreshes startIndex, endIndex and the
        // indicator's min and max indices for the current scroll position.
        updateVisibleRange();
        // The bounds come from the lowest low and the highest high item; with no items both are
        // NaN, and the layers still get a drawData call over an empty range.
        float min = count > 0 ? ((ChartEntry) indicator.getItems()
                .get(indicator.getMinIndex())).getLow() : Float.NaN;
        float max = count > 0 ? ((ChartEntry) indicator.getItems()
                .get(indicator.getMaxIndex())).getHigh() : Float.NaN;
        drawLayers(canvas, layers, min, max);
        for (ChartLayer childLayer:subRenderers){
            if(childLayer.isEnabled()){
                float range = childLayer.getRange();
                // Only a positive range gets a value mapping; a flat pane gets NaN, so applyMatrix
                // and the layers receive no scale derived from a zero range. Every pane uses the
                // main chart's startIndex and endIndex.
                if(range > 0){
                    computeValuePosition(pointBuffer, childLayer.getMin(), range,
                            childLayer.getScale(), childLayer.getOffset());
                    applyMatrix(childLayer.getMatrix(), childLayer.getBounds(),
                            pointBuffer[0], pointBuffer[1]);
                    drawLayers(canvas,childLayer.getItems(),childLayer.getMin(),childLayer.getMax());
                } else {
                    applyMatrix(childLayer.getMatrix(), childLayer.getBounds(),
                            Float.NaN, Float.NaN);
                    drawLayers(canvas,childLayer.getItems(),Float.NaN,Float.NaN);
                }
            }
        }
    }

    /**
     * Steps one slot toward fewer visible items (a default of 60 becomes 43) and scrolls to that
     * count. Past the last slot, indexShift is pulled back to rightCount and nothing moves. With
     * no items, indexShift stays unchanged.
     */
    @Override
    public void moveNext(float offsetX, float offsetY) {
        int count = indicator.getItems().size();
        if(count == 0){
            return;
        }
        int indexValue = getIndexValue(++indexShift);
        if (indexValue != -1) {
            currentIndex = indexValue;
            scrollTo(rect, indexValue, offsetX, offsetY);
        } else {
            indexShift = rightCount;
        }
    }

    /**
     * Mirror of moveNext toward more visible items (60 becomes 86); past the first slot,
     * indexShift is reset to -leftCount.
     */
    @Override
    public void movePrevious(float offsetX, float offsetY) {
        int count = indicator.getItems().size();
        if(count == 0){
            return;
        }
        int indexValue = getIndexValue(--indexShift);
        if (indexValue != -1) {
            currentIndex = indexValue;
            scrollTo(rect, indexValue, offsetX, offsetY);
        } else {
            indexShift = -leftCount;
        }
    }

    /**
     * Appended after the built-in layers, so it draws above the axis layer.
     */
    public void addLayer(ChartRenderer renderer) {
        layers.add(renderer);
    }

    /**
     * Each call adds another decorator to the axis layer; earlier ones stay.
     */
    public void setStyle(AxisDecorator style) {
        axisLayer.addDecorator(style);
    }

    public void addSubRenderer(ChartLayer renderer) {
        subRenderers.add(renderer);
    }

    /**
     * Removes the built-in layers as well; onDraw then draws only layers added later.
     */
    public void clearLayers() {
        layers.clear();
    }

    public void clearSubRenderers(){
        subRenderers.clear();
    }

    public final void updateIndexes() {
        // Zero falls back to 3 and negative counts are made positive, so both counts are at least
        // 1.
        leftCount = Math.abs(this.style.getZoomOutTimes() == 0? 3 :
                this.style.getZoomOutTimes());
        rightCount = Math.abs(this.style.getZoomInTimes() == 0? 3 :
                this.style.getZoomInTimes());
        // One slot for each step on each side plus the default slot; 3 and 3 give 7, matching the
        // initial array sizes.
        int alc = leftCount + rightCount + 1;
        if (indexOffsets.length < alc) {
            indexOffsets = new int[alc];
        }
        // The table is built only on the first call; later calls keep it even if the counts
        // changed. Slot leftCount holds the initial value, lower slots hold "previous" steps and
        // higher slots hold "next" steps.
        if (currentIndex == -1) {
            currentIndex = this.style.getPortraitDefaultVisibleCount();
            indexOffsets[leftCount] = currentIndex;
            for (int i = leftCount;i > 0;i--) {
                // With a default of 60 and three steps each side, slots 0..6 become 176, 123, 86,
                // 60, 43, 31, 23.
                indexOffsets[leftCount-i] = computePrevIndex(currentIndex,i);
            }
            for (int i = rightCount;i > 0;i--) {
                indexOffsets[leftCount+i] = computeNextIndex(currentIndex,i);
            }
        }
        if(context.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            if(landscapeIndexOffsets.length < alc){
                landscapeIndexOffsets = new int[alc];
            }
            for (int i = 0;i <= rightCount + leftCount;i++){
                // Truncates after scaling, so a portrait count of 60 becomes 109 in landscape.
                landscapeIndexOffsets[i] = (int) ((float) indexOffsets[i] * ZOOM_FACTOR);
            }
            // Picks the landscape count for the current step.
            currentIndex = getIndexValue(indexShift);
        }
    }

    /**
     * Derives the visible window [startIndex, endIndex) from the scroll position in rect.left,
     * then rescales the viewport to the value range of that window.
     */
    public final void updateVisibleRange() {
        tmpBuffer[0] = rect.left;
        tmpBuffer[1] = 0f;
        // Afterwards tmpBuffer[0] is read as the first visible index; zero or negative values give
        // 0.
        clampToBounds(tmpBuffer);
        startIndex = tmpBuffer[0] <= 0 ? 0 : (int) tmpBuffer[0];
        // On API 17 and below, a start past the data is pulled back so the last currentIndex items
        // show, never below 0.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (startIndex >= indicator.getItems().size()) {
                startIndex = Math.max(indicator.getItems().size() - currentIndex,0);
            }
        }
        // End is exclusive: with start 10 and 60 visible, end is 71, capped at the item count (40
        // items give 40).
        endIndex = startIndex + currentIndex + 1;
        if (endIndex > indicator.getItems().size()) {
            endIndex = indicator.getItems().size();
        }
        // Ranges for the main series and the sub-panes are found over the same window before the
        // main min and range are mapped to the viewport.
        indicator.findRange(startIndex, endIndex, subRenderers);
        mapToPoint(pointBuffer, indicator.getMinValue(), indicator.getRange());
        setViewport(rect.width(),rect.height(),
                pointBuffer[0],pointBuffer[1]);
    }

    /**
     * Maps a step to its visible count: with three steps each side, shifts -3..3 become slots
     * 0..6, and shifts outside give -1. The parameter shadows the field.
     */
    public final int getIndexValue(int indexShift) {
        indexShift += leftCount;
        if (indexShift < 0 || indexShift > leftCount + rightCount) {
            return -1;
        }
        // Orientation is read on each call, so after rotation the same shift returns the scaled
        // landscape count.
        if(context.getResources().getConfiguration().
                orientation == Configuration.ORIENTATION_LANDSCAPE){
            return landscapeIndexOffsets[indexShift];
        }
        return indexOffsets[indexShift];
    }

    public RectF getRect() {
        return rect;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Applies count steps recursively, each dividing by SCALE_WIDTH, truncating and adding 1: 60
     * gives 43, then 31. The +1 keeps every step at least 1.
     */
    public final int computeNextIndex(int index, int count) {
        return (int) ((count > 1? computeNextIndex(index, count - 1) :
                index) / SCALE_WIDTH) + 1;
    }

    /**
     * Same recursion dividing by SCALE_HEIGHT, so counts grow: 60 gives 86, then 123.
     */
    public final int computePrevIndex(int index, int count) {
        return (int) ((count > 1? computePrevIndex(index, count - 1) :
                index) / SCALE_HEIGHT) + 1;
    }

    /**
     * Returns the step indexShift, not the visible count in currentIndex; setCurrentIndex likewise
     * writes indexShift.
     */
    public int getCurrentIndex() {
        return indexShift;
    }

    public final void drawLayersBounds(RectF rect, List<ChartRenderer> layers) {
        for (ChartRenderer layer : layers) {
            layer.setup(rect, this);
        }
    }

    public void removeSubRenderer(ChartLayer renderer){
        subRenderers.remove(renderer);
    }

    /**
     * Runs three passes, so every layer prepares buffers for each visible index before any layer
     * draws, and every overlay paints after all layers' data. An empty range skips only the first
     * pass.
     */
    public final void drawLayers(Canvas canvas, List<ChartRenderer> layers, float minValue,float maxValue) {
        for (int i = startIndex; i < endIndex; i++) {
            for (ChartRenderer layer : layers) {
                layer.prepareBuffers(startIndex, endIndex, i);
            }
        }
        for (ChartRenderer layer : layers) {
            layer.drawData(canvas, startIndex, endIndex,
                    minValue, maxValue);
        }
        for (ChartRenderer layer : layers) {
            layer.drawOverlay(canvas);
        }
    }

    public void setCurrentIndex(int currentIndex) {
        this.indexShift = currentIndex;
    }

    /**
     * The animation starts from the current count, while currentIndex is set to the target at
     * once, so range calculations during the frames use the final count.
     */
    public final void animateTo(int indexValue, float offsetX, float offsetY) {
        scrollAnimator.setIntValues(currentIndex, indexValue);
        this.startOffsetX = offsetX;
        this.startOffsetY = offsetY;
        this.currentIndex = indexValue;
        scrollAnimator.start();
    }

    /**
     * Uses rect as last set by onLayout; updateIndexes runs first so that currentIndex holds a
     * count before item width and viewport are set.
     */
    @Override
    public void onPrepare(IndicatorSeries data) {
        updateIndexes();
        setItemWidth(rect.width(),currentIndex);
        mapToPoint(pointBuffer, data.getMinValue(), data.getRange());
        setViewport(rect.width(),rect.height(),
                pointBuffer[0],pointBuffer[1]);
        setOrigin(rect.left,rect.top);
    }

    /**
     * Reserves the axis line at the bottom, gives each enabled sub-pane a height of getCount(),
     * and leaves the rest to the main chart rect.
     */
    @Override
    public void onLayout(RectF bounds) {
        float bottom = bounds.bottom - style.getAxisLineWidth();
        int chartExtra = (int) (bottom - bounds.top);
        int count = 0;
        for (ChartLayer layer : subRenderers) {
            if(layer.isEnabled()){
                // Keeps a pane only if it has height and the running total stays under the
                // available height: with 500 free and panes of 100, 150 and 300, the third is
                // disabled. Disabled panes are never re-enabled here.
                layer.setEnabled((layer.getCount() > 0) &&
                        (layer.getCount() + count < chartExtra));
                if(layer.isEnabled()){
                    count += layer.getCount();
                }
            }
        }
        // The main chart ends above the kept panes: bounds 0..500 with an axis width of 2 give a
        // bottom of 498 minus 250, which is 248.
        rect.set(bounds.left, bounds.top, bounds.right,
                bottom - count);
        drawLayersBounds(rect, layers);
        count = 0;
        for (ChartLayer layer : subRenderers) {
            if(layer.isEnabled()){
                count += layer.getCount();
                // Panes stack downward from rect.bottom plus one axis line width; in the example
                // they span 250..350 and 350..500 before the padding inset.
                float top = rect.bottom + style.getAxisLineWidth() +
                        count - layer.getCount();
                // right holds the pane's bottom edge and is passed as the bottom bound.
                float right = rect.bottom + style.getAxisLineWidth() + count;
                layer.setBounds(bounds.left + layer.getPaddingLeft(), top + layer.getPaddingTop(),
                        bounds.right - layer.getPaddingRight(), right - layer.getPaddingBottom());
                drawLayersBounds(layer.getBounds(), layer.getItems());
            }
        }
    }

}
