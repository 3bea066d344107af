/*
 * Wraps a KLineView in a FrameLayout and builds eight index layers on its render. Each showIndex
 * method makes one layer visible, hides the other seven and keeps that layer's tab rectangle.
 * Chart gestures pass through an inner handler to an optional outside KLineHandler. Single taps
 * are also tested against the stored tab rectangle and reported to an IndexTabClickListener. The
 * tab rectangle stays null until the first showIndex call, so tab taps are ignored before then.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import stock.chart.base.KLineHandler;
import stock.chart.base.attr.ChartAttrs;
import stock.chart.base.drawing.IndexDrawing;
import stock.chart.base.drawing.IndexEightDrawing;
import stock.chart.base.drawing.IndexFiveDrawing;
import stock.chart.base.drawing.IndexFourDrawing;
import stock.chart.base.drawing.IndexOneDrawing;
import stock.chart.base.drawing.IndexOneExtraDrawing;
import stock.chart.base.drawing.IndexSevenDrawing;
import stock.chart.base.drawing.IndexSixDrawing;
import stock.chart.base.drawing.IndexThreeDrawing;
import stock.chart.base.drawing.IndexTwoDrawing;
import stock.chart.base.drawing.MarkerDrawing;
import stock.chart.base.marker.ChartMarkerView;
import stock.chart.base.marker.IndexMarkerView;
import stock.chart.base.model.IndexEight;
import stock.chart.base.model.IndexFive;
import stock.chart.base.model.IndexFour;
import stock.chart.base.model.IndexOne;
import stock.chart.base.model.IndexSeven;
import stock.chart.base.model.IndexSix;
import stock.chart.base.model.IndexThree;
import stock.chart.base.model.IndexTwo;
import stock.chart.base.model.KLineEntry;
import stock.chart.base.render.KLineRender;

import com.afon.stockchart.KLineView;
import com.briterel.dkwg.R;

/**
 * des: KLine + Index
 */
public class KLineLayout extends FrameLayout implements View.OnClickListener {
    
    private static final String TAG = "KLineLayout";

    private Context context;

    //布局
    private KLineView chartView;
    /**
     * The chart's own render, cast to KLineRender; every index layer and marker view is attached
     * to it in initChart.
     */
    private KLineRender render;

    /**
     * Tab area of the index shown last; it is null until a showIndex method runs, and both tab-hit
     * methods treat null as "no hit".
     */
    private RectF indexTabRect;

    /**
     * These eight layers are created once in initChart and are only toggled by visibility
     * afterwards; they are never replaced.
     */
    private IndexOne indexLayerOne;
    private IndexTwo indexLayerTwo;
    private IndexThree indexLayerThree;
    private IndexFour indexLayerFour;
    private IndexFive indexLayerFive;
    private IndexSix indexLayerSix;
    private IndexSeven indexLayerSeven;
    private IndexEight indexLayerEight;

    /**
     * Receives taps that land inside indexTabRect; it may be null, and then tab taps are dropped.
     */
    private IndexTabClickListener tabClickListener;
    /**
     * Outside receiver of chart gestures; the inner handler checks it for null on every call, so
     * it can be set, replaced or cleared at any time.
     */
    private KLineHandler klineHandler;

    /**
     * 高度
     */
    private int markerViewHeight;
    private int indexViewHeight;
    private int indexTabHeight;

    public KLineLayout(Context context) {
        this(context, null);
    }

    public KLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // These heights are read before initChart because the index layers and marker views are
        // built with them; if the order were swapped, all three would still be 0.
        markerViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_marker_view_height);
        indexViewHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_view_height);
        indexTabHeight = context.getResources().getDimensionPixelOffset(R.dimen.stock_index_tab_height);

        initChart(context, attrs, defStyleAttr);
    }

    /**
     * 初始化Chart
     *
     * @param context Context
     * @param attrs AttributeSet
     * @param defStyleAttr 样式
     */
    private void initChart(Context context, AttributeSet attrs, int defStyleAttr) {
        // The chart is created in code rather than inflated, and it becomes this layout's only
        // child at the end of this method.
        chartView = new KLineView(context);
        render = (KLineRender) chartView.getRender();
        // Chart styling comes from the attributes on the KLineLayout tag itself, because the same
        // attrs and defStyleAttr are passed through.
        render.setAttrs(ChartAttrs.parse(context, attrs, defStyleAttr));
        // This inner handler lets the chart be wired up once here, while the outside handler can
        // arrive later through setKLineHandler.
        chartView.setKLineHandler(new KLineHandler() {
            @Override
            public void onHighlight(KLineEntry price, int index, float x, float y) {
                if (klineHandler != null) {
                    klineHandler.onHighlight(price, index, x, y);
                }
            }

            @Override
            public void onRightRefresh() {
                if (klineHandler != null) {
                    klineHandler.onRightRefresh();
                }
            }

            @Override
            public void onSingleTap(MotionEvent e, float dx, float dy) {
                if (klineHandler != null) {
                    klineHandler.onSingleTap(e, dx, dy);
                }
                // The tab check runs after forwarding and whether or not an outside handler is
                // set; dx and dy are used as the tap's coordinates.
                dispatchTabClick(dx, dy);
            }

            @Override
            public void onLeftRefresh() {
                if (klineHandler != null) {
                    klineHandler.onLeftRefresh();
                }
            }

            @Override
            public void onScrollStop() {
                if (klineHandler != null) {
                    klineHandler.onScrollStop();
                }
            }

            @Override
            public void onDoubleTap(MotionEvent e, float dx, float dy) {
                if (klineHandler != null) {
                    klineHandler.onDoubleTap(e, dx, dy);
                }
            }

            @Override
            public void onCancelHighlight() {
                if (klineHandler != null) {
                    klineHandler.onCancelHighlight();
                }
            }
        });

        //index1
        MarkerDrawing index1 = new MarkerDrawing();
        // Each layer gets its own IndexMarkerView inside a MarkerDrawing, plus its type-specific
        // drawing and either IndexOneExtraDrawing (layer one) or the shared IndexDrawing type, all
        // added in that order.
        index1.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerOne = new IndexOne(indexViewHeight);
        indexLayerOne.addDrawing(new IndexOneDrawing());
        indexLayerOne.addDrawing(new IndexOneExtraDrawing());
        indexLayerOne.addDrawing(index1);
        indexLayerOne.setTabHeight(indexTabHeight);

        // Layers are added to the render in order one to eight.
        render.addIndex(indexLayerOne);

        //index2
        MarkerDrawing index2 = new MarkerDrawing();
        index2.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerTwo = new IndexTwo(indexViewHeight);
        indexLayerTwo.addDrawing(new IndexTwoDrawing());
        indexLayerTwo.addDrawing(new IndexDrawing());
        indexLayerTwo.addDrawing(index2);
        indexLayerTwo.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerTwo);

        //index3
        MarkerDrawing index3 = new MarkerDrawing();
        index3.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerThree = new IndexThree(indexViewHeight);
        indexLayerThree.addDrawing(new IndexThreeDrawing());
        indexLayerThree.addDrawing(new IndexDrawing());
        indexLayerThree.addDrawing(index3);
        indexLayerThree.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerThree);

        //index4
        MarkerDrawing index4 = new MarkerDrawing();
        index4.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerFour = new IndexFour(indexViewHeight);
        indexLayerFour.addDrawing(new IndexFourDrawing());
        indexLayerFour.addDrawing(new IndexDrawing());
        indexLayerFour.addDrawing(index4);
        indexLayerFour.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerFour);

        //index5
        MarkerDrawing index5 = new MarkerDrawing();
        index5.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerFive = new IndexFive(indexViewHeight);
        indexLayerFive.addDrawing(new IndexFiveDrawing());
        indexLayerFive.addDrawing(new IndexDrawing());
        indexLayerFive.addDrawing(index5);
        indexLayerFive.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerFive);

        //index6
        MarkerDrawing index6 = new MarkerDrawing();
        index6.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerSix = new IndexSix(indexViewHeight);
        indexLayerSix.addDrawing(new IndexSixDrawing());
        indexLayerSix.addDrawing(new IndexDrawing());
        indexLayerSix.addDrawing(index6);
        indexLayerSix.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerSix);

        //index7
        MarkerDrawing index7 = new MarkerDrawing();
        index7.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerSeven = new IndexSeven(indexViewHeight);
        indexLayerSeven.addDrawing(new IndexSevenDrawing());
        indexLayerSeven.addDrawing(new IndexDrawing());
        indexLayerSeven.addDrawing(index7);
        indexLayerSeven.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerSeven);

        //index8
        MarkerDrawing index8 = new MarkerDrawing();
        index8.addMarkerView(new IndexMarkerView(markerViewHeight));
        indexLayerEight = new IndexEight(indexViewHeight);
        indexLayerEight.addDrawing(new IndexEightDrawing());
        indexLayerEight.addDrawing(new IndexDrawing());
        indexLayerEight.addDrawing(index8);
        indexLayerEight.setTabHeight(indexTabHeight);

        render.addIndex(indexLayerEight);

        // Two more marker views go on the render itself, on top of the one inside each index
        // layer.
        render.addMarkerView(new IndexMarkerView(markerViewHeight));
        render.addMarkerView(new ChartMarkerView(markerViewHeight));

        // Added last, after the render is fully set up.
        addView(chartView);
    }

    /**
     * 指标tab被点击
     *
     * @param x 触点x
     * @param y 触点y
     */
    private void dispatchTabClick(float x, float y) {
        // Taps are ignored until a showIndex method has set the rectangle.
        if (indexTabRect == null) return;
        // RectF.contains counts the left and top edges as inside and the right and bottom edges as
        // outside.
        if (indexTabRect.contains(x, y)) {
            if (tabClickListener != null) {
                tabClickListener.onIndexTabClick(x, y);
            }
        }
    }

    /**
     * 点是否在指标的切换栏内
     *
     * @param x 触点x
     * @param y 触点y
     *
     * @return true当点在指标的切换栏内
     */
    public boolean isInIndexTabRect(float x, float y) {
        // Gives callers the same hit test as dispatchTabClick without notifying the listener.
        if (indexTabRect == null) return false;
        return indexTabRect.contains(x, y);
    }

    /**
     * 指标七是否显示
     */
    public boolean isIndexSevenEnabled() {
        // Each is...Enabled method reads its layer's visibility flag; after any showIndex call,
        // only one of the eight returns true.
        return indexLayerSeven.isVisible();
    }

    /**
     * 指标五是否显示
     */
    public boolean isIndexFiveEnabled() {
        return indexLayerFive.isVisible();
    }

    /**
     * 指标八是否显示
     */
    public boolean isIndexEightEnabled() {
        return indexLayerEight.isVisible();
    }

    public KLineView getKLineView() {
        return chartView;
    }

    /**
     * 指标四是否显示
     */
    public boolean isIndexFourEnabled() {
        return indexLayerFour.isVisible();
    }

    /**
     * 指标二是否显示
     */
    public boolean isIndexTwoEnabled() {
        return indexLayerTwo.isVisible();
    }

    /**
     * 指标三是否显示
     */
    public boolean isIndexThreeEnabled() {
        return indexLayerThree.isVisible();
    }

    /**
     * 指标一是否显示
     */
    public boolean isIndexOneEnabled() {
        return indexLayerOne.isVisible();
    }

    /**
     * 指标六是否显示
     */
    public boolean isIndexSixEnabled() {
        return indexLayerSix.isVisible();
    }

    /**
     * 显示指标七
     */
    public void showIndexSeven() {
        // All eight flags are set explicitly, so whichever layer was visible before is hidden,
        // whatever it was.
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(true);
        indexLayerEight.setVisible(false);

        // From now on, tab taps are tested against this layer's tab rectangle.
        indexTabRect = indexLayerSeven.getTabRect();

        // With no data loaded, nothing is cancelled or refreshed. Otherwise the outside handler is
        // told the highlight ends before the chart redraws with the new index.
        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }


    /**
     * 显示指标五
     */
    public void showIndexFive() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(true);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer five as the visible one.
        indexTabRect = indexLayerFive.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    /**
     * 显示指标八
     */
    public void showIndexEight() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(true);

        // Same steps as showIndexSeven, with layer eight.
        indexTabRect = indexLayerEight.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    /**
     * 显示指标四
     */
    public void showIndexFour() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(true);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer four.
        indexTabRect = indexLayerFour.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    /**
     * 显示指标二
     */
    public void showIndexTwo() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(true);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer two.
        indexTabRect = indexLayerTwo.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    /**
     * 显示指标三
     */
    public void showIndexThree() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(true);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer three.
        indexTabRect = indexLayerThree.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    /**
     * 显示指标一
     */
    public void showIndexOne() {
        indexLayerOne.setVisible(true);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(false);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer one.
        indexTabRect = indexLayerOne.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }


    /**
     * 显示指标六
     */
    public void showIndexSix() {
        indexLayerOne.setVisible(false);
        indexLayerTwo.setVisible(false);
        indexLayerThree.setVisible(false);
        indexLayerFour.setVisible(false);
        indexLayerFive.setVisible(false);
        indexLayerSix.setVisible(true);
        indexLayerSeven.setVisible(false);
        indexLayerEight.setVisible(false);

        // Same steps as showIndexSeven, with layer six.
        indexTabRect = indexLayerSix.getTabRect();

        if (chartView.getEntrySet() != null) {
            if (klineHandler != null) {
                klineHandler.onCancelHighlight();
            }
            chartView.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        // Unlike the showIndex methods, this cancels the highlight and refreshes without checking
        // whether any entries are loaded.
        if (klineHandler != null) {
            klineHandler.onCancelHighlight();
        }
        chartView.refresh();
    }

    public void setKLineHandler(KLineHandler klineHandler) {
        // Takes effect at once, because the inner handler reads this field on every callback.
        this.klineHandler = klineHandler;
    }

    /**
     * 指标tab被点击
     */
    public interface IndexTabClickListener {
        /**
         * Called with the single-tap coordinates, and only when the tap falls inside the shown
         * index's tab rectangle.
         */
        void onIndexTabClick(float x, float y);
    }

    public void setOnIndexTabClickListener(IndexTabClickListener listener) {
        // The listener can be null, which turns off tab notifications.
        tabClickListener = listener;
    }

}
