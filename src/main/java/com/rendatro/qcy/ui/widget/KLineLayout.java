/*
 * Hosts one chart view and builds eight indicator sublayers under its renderer, each showing one
 * indicator with its own axis and marker decorator. The constructor reads three pixel sizes from
 * resources and only then calls initChart, because every layer and marker is built from those
 * sizes. Each show method switches which layer is enabled, stores that layer's bounds as the hit
 * area for index tab clicks, and redraws when data is loaded. Touch events from the chart pass
 * through an inner listener to the handler set by setKLineHandler. A tap whose release point lands
 * inside the stored bounds is reported to the index tab listener.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.afon.stockchart.KLineView;
import com.rendatro.qcy.R;

import chart.drawing.AxisFeature;
import chart.drawing.AxisRenderer;
import chart.drawing.BandDrawing;
import chart.drawing.BandRenderer;
import chart.drawing.EmaFeature;
import chart.drawing.HistogramDrawing;
import chart.drawing.MacdFeature;
import chart.drawing.MacdRenderer;
import chart.drawing.MaFeature;
import chart.drawing.MultiLineDrawing;
import chart.drawing.WrFeature;
import app.indicator2.AverageRangeLayer;
import app.indicator2.ChartEntry;
import app.indicator2.FixedRangeBounds;
import app.indicator2.MultiRangeBounds;
import app.indicator2.PercentRangeLayer;
import app.indicator2.PriceRangeLayer;
import app.indicator2.ShadowRangeLayer;
import app.indicator2.TripleRangeBounds;
import app.indicator2.VolumeRangeLayer;
import kline.KLineRenderer;
import stockchart.ChartUtils;

public class KLineLayout extends FrameLayout implements View.OnClickListener {

    public static final String TAG = "KLineLayout";
    public KLineView kLineView;
    public KLineRenderer renderer;

    /**
     * Pixel heights read once in the constructor; changing them later does not resize layers that
     * initChart has already built.
     */
    public int markerViewHeight;
    public int indexViewHeight;
    public int indexTabHeight;
    public Context context;

    /**
     * Hit area for index tab clicks. It is null until a show method runs, so before then
     * isInBounds returns false and notifyIndexTabClick does nothing.
     */
    public RectF bounds;

    /**
     * One field per sublayer, all assigned in initChart. The is...Shown and show methods
     * dereference them, so they rely on initChart having run, which the constructor guarantees.
     */
    public AverageRangeLayer averageLayer;
    public ShadowRangeLayer shadowLayer;
    public VolumeRangeLayer volumeLayer;
    public PriceRangeLayer priceLayer;
    public MultiRangeBounds multiRangeLayer;
    public PercentRangeLayer percentLayer;
    public TripleRangeBounds tripleRangeLayer;
    public FixedRangeBounds fixedRangeLayer;

    public KLineLayout(Context context) {
        this(context, null);
    }

    public KLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // These three reads must come before initChart, which passes the values into every layer
        // and marker it creates.
        markerViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_marker_view_height);
        indexViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_view_height);
        indexTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_tab_height);

        initChart(context, attrs, defStyle);
    }

    public boolean isTripleRangeShown() {
        return tripleRangeLayer.isEnabled();
    }

    public boolean isMultiRangeShown() {
        return multiRangeLayer.isEnabled();
    }

    public boolean isFixedRangeShown() {
        return fixedRangeLayer.isEnabled();
    }

    public KLineView getKLineView() {
        return kLineView;
    }

    public boolean isPriceShown() {
        return priceLayer.isEnabled();
    }

    public boolean isShadowShown() {
        return shadowLayer.isEnabled();
    }

    /**
     * Same containment test that notifyIndexTabClick uses, but it only reports the result and
     * calls no listener.
     */
    public boolean isInBounds(float x, float y) {
        return bounds != null && bounds.contains(x, y);
    }

    public boolean isVolumeShown() {
        return volumeLayer.isEnabled();
    }

    public boolean isAverageShown() {
        return averageLayer.isEnabled();
    }

    public boolean isPercentShown() {
        return percentLayer.isEnabled();
    }

    /**
     * Called from the inner listener's onChartUp with the release point of a tap. A point outside
     * the active layer's bounds, or a missing listener, is ignored.
     */
    public final void notifyIndexTabClick(float x, float y) {
        if (bounds != null && bounds.contains(x, y)) {
            if (indexTabClickListener != null) {
                indexTabClickListener.onIndexTabClick(x, y);
            }
        }
    }

    /**
     * Forwards the click as a chart tap and redraws. Unlike the show methods, it refreshes whether
     * or not an entry set is loaded.
     */
    @Override
    public void onClick(View view) {
        if (kLineHandler != null) {
            kLineHandler.onChartTap();
        }
        kLineView.refresh();
    }

    /**
     * Every show method sets all eight enabled flags, so after any of them exactly one layer is
     * on. Here it is the layer built with the MaFeature and EmaFeature items.
     */
    public void showAverage() {
        averageLayer.setEnabled(true);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        // Read after enabling, so the tab hit area follows the layer now shown.
        bounds = averageLayer.getBounds();
        // With no entry set loaded, only the flags and bounds change. The handler is told of a
        // tap, and the chart refreshed, only when there is data to draw.
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a MultiLineDrawing item, which was the last one added to the
     * renderer.
     */
    public void showFixedRange() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(true);
        bounds = fixedRangeLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a HistogramDrawing item.
     */
    public void showMultiRange() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(true);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        bounds = multiRangeLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a WrFeature item.
     */
    public void showPercent() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(true);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        bounds = percentLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a BandRenderer item.
     */
    public void showPrice() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(true);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        bounds = priceLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a MacdRenderer item.
     */
    public void showShadow() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(true);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        bounds = shadowLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a BandDrawing item.
     */
    public void showTripleRange() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(false);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(true);
        fixedRangeLayer.setEnabled(false);
        bounds = tripleRangeLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Turns on the layer built with a MacdFeature item.
     */
    public void showVolume() {
        averageLayer.setEnabled(false);
        shadowLayer.setEnabled(false);
        volumeLayer.setEnabled(true);
        priceLayer.setEnabled(false);
        multiRangeLayer.setEnabled(false);
        percentLayer.setEnabled(false);
        tripleRangeLayer.setEnabled(false);
        fixedRangeLayer.setEnabled(false);
        bounds = volumeLayer.getBounds();
        if (kLineView.getEntrySet() != null) {
            if (kLineHandler != null) {
                kLineHandler.onChartTap();
            }
            kLineView.refresh();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops tab click reports.
     */
    public void setOnIndexTabClickListener(OnIndexTabClickListener listener) {
        indexTabClickListener = listener;
    }

    /**
     * The inner listener reads this field on every event, so the handler can be set or changed
     * after the chart is built. Null silences forwarding.
     */
    public void setKLineHandler(KLineEventListener kLineHandler) {
        this.kLineHandler = kLineHandler;
    }

    /**
     * The cast requires the chart view's renderer to be a KLineRenderer; otherwise it throws
     * ClassCastException here, during construction.
     */
    public final void initChart(Context context, AttributeSet attrs, int defStyle) {
        kLineView = new KLineView(context);
        renderer = (KLineRenderer) kLineView.getRender();
        renderer.applyStyle(ChartUtils.parseChartStyle(context, attrs, defStyle));
        // Wraps the outer handler so each chart event is forwarded to it, and tracks taps so they
        // can be turned into tab clicks.
        kLineView.setKLineHandler(new KLineEventListener() {
            // Set by a tap; the tap's release follows in onChartUp.
            boolean tapped;

            @Override
            public void onChartTap() {
                if (kLineHandler != null) {
                    kLineHandler.onChartTap();
                }
                // Set even when no outer handler exists, so tab hit tests still work without one.
                tapped = true;
            }

            @Override
            public void onChartLoadMore() {
                if (kLineHandler != null) {
                    kLineHandler.onChartLoadMore();
                }
            }

            @Override
            public void onChartRelease() {
                if (kLineHandler != null) {
                    kLineHandler.onChartRelease();
                }
            }

            @Override
            public void onChartMove(MotionEvent e, float currentX, float currentY) {
                if (kLineHandler != null) {
                    kLineHandler.onChartMove(e, currentX, currentY);
                }
            }

            @Override
            public void onEntrySelected(ChartEntry entry, int index, float x, float y) {
                if (kLineHandler != null) {
                    kLineHandler.onEntrySelected(entry, index, x, y);
                }
            }

            @Override
            public void onChartUp(MotionEvent e, float currentX, float currentY) {
                if (kLineHandler != null) {
                    kLineHandler.onChartUp(e, currentX, currentY);
                }
                // Only a tap runs the tab hit test, at its release point; a drag clicks no tab.
                if (tapped) {
                    // Cleared before the hit test, so one tap yields at most one tab check and a
                    // later release after a drag does not reuse it.
                    tapped = false;
                    notifyIndexTabClick(currentX, currentY);
                }
            }

            @Override
            public void onChartLongPress() {
                if (kLineHandler != null) {
                    kLineHandler.onChartLongPress();
                }
            }
        });

        // Each layer gets its own AxisRenderer carrying its own MarkerView of markerViewHeight, a
        // height of indexViewHeight and top padding of indexTabHeight. The eight blocks differ
        // only in the layer class and the indicator item added first.
        AxisRenderer aProfile = new AxisRenderer();
        aProfile.addDecorator(new MarkerView(markerViewHeight));
        averageLayer = new AverageRangeLayer(indexViewHeight);
        averageLayer.addItem(new MaFeature());
        averageLayer.addItem(new EmaFeature());
        averageLayer.addItem(aProfile);
        averageLayer.setPaddingTop(indexTabHeight);
        // Layers are registered with the renderer in this order: average, shadow, volume, price,
        // multi range, percent, triple range, fixed range.
        renderer.addSubRenderer(averageLayer);

        AxisRenderer bProfile = new AxisRenderer();
        bProfile.addDecorator(new MarkerView(markerViewHeight));
        shadowLayer = new ShadowRangeLayer(indexViewHeight);
        shadowLayer.addItem(new MacdRenderer());
        shadowLayer.addItem(new AxisFeature());
        shadowLayer.addItem(bProfile);
        shadowLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(shadowLayer);

        AxisRenderer cProfile = new AxisRenderer();
        cProfile.addDecorator(new MarkerView(markerViewHeight));
        volumeLayer = new VolumeRangeLayer(indexViewHeight);
        volumeLayer.addItem(new MacdFeature());
        volumeLayer.addItem(new AxisFeature());
        volumeLayer.addItem(cProfile);
        volumeLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(volumeLayer);

        AxisRenderer dProfile = new AxisRenderer();
        dProfile.addDecorator(new MarkerView(markerViewHeight));
        priceLayer = new PriceRangeLayer(indexViewHeight);
        priceLayer.addItem(new BandRenderer());
        priceLayer.addItem(new AxisFeature());
        priceLayer.addItem(dProfile);
        priceLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(priceLayer);

        AxisRenderer eProfile = new AxisRenderer();
        eProfile.addDecorator(new MarkerView(markerViewHeight));
        multiRangeLayer = new MultiRangeBounds(indexViewHeight);
        multiRangeLayer.addItem(new HistogramDrawing());
        multiRangeLayer.addItem(new AxisFeature());
        multiRangeLayer.addItem(eProfile);
        multiRangeLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(multiRangeLayer);

        AxisRenderer fProfile = new AxisRenderer();
        fProfile.addDecorator(new MarkerView(markerViewHeight));
        percentLayer = new PercentRangeLayer(indexViewHeight);
        percentLayer.addItem(new WrFeature());
        percentLayer.addItem(new AxisFeature());
        percentLayer.addItem(fProfile);
        percentLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(percentLayer);

        AxisRenderer gProfile = new AxisRenderer();
        gProfile.addDecorator(new MarkerView(markerViewHeight));
        tripleRangeLayer = new TripleRangeBounds(indexViewHeight);
        tripleRangeLayer.addItem(new BandDrawing());
        tripleRangeLayer.addItem(new AxisFeature());
        tripleRangeLayer.addItem(gProfile);
        tripleRangeLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(tripleRangeLayer);

        AxisRenderer hProfile = new AxisRenderer();
        hProfile.addDecorator(new MarkerView(markerViewHeight));
        fixedRangeLayer = new FixedRangeBounds(indexViewHeight);
        fixedRangeLayer.addItem(new MultiLineDrawing());
        fixedRangeLayer.addItem(new AxisFeature());
        fixedRangeLayer.addItem(hProfile);
        fixedRangeLayer.setPaddingTop(indexTabHeight);
        renderer.addSubRenderer(fixedRangeLayer);

        // The renderer receives two marker styles, a MarkerView and then a RightMarker, both sized
        // by markerViewHeight.
        renderer.setStyle(new MarkerView(markerViewHeight));
        renderer.setStyle(new RightMarker(markerViewHeight));

        // Added without layout params, so FrameLayout's defaults give the chart match-parent width
        // and height.
        addView(kLineView);
    }

    /**
     * These fields have no initializer, so both stay null until their setters are called; every
     * use checks for null first.
     */
    public KLineEventListener kLineHandler;
    public OnIndexTabClickListener indexTabClickListener;

    /**
     * Receives the release point of a tap that fell inside the active layer's bounds.
     */
    public interface OnIndexTabClickListener {
        void onIndexTabClick(float x, float y);
    }
}
