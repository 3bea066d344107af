/*
 * Draws a stock candlestick chart panel with extra layers on top of the market UI library's main
 * K-line renderer. setKLineData turns each bar into a LineInfo and keeps the list from
 * LineInfo.calc in mSrc. onDrawView then paints, in a fixed order, the band, the coloured bodies,
 * the buy/sell markers, labels and a score block, all read from mSrc. Those steps are interleaved
 * with the base class's own private drawing methods, which are called by reflection. All custom
 * layers share one Paint, Path and RectF, so each drawing step sets the paint properties it relies
 * on. The draw loops index mSrc by the base class's display range, so mSrc must line up with the
 * bars the base class holds.
 */
package com.rendatro.stock.index.jgqd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.rendatro.stock.R;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseOverlay;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineBaseRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineMainRender;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OrgIndexRender extends UPMarketUIKLineMainRender {
    /**
     * Bit 19 of the render flags, value 524288; getIndexId checks for it to decide whether to
     * report ORG_INDEX_LINE_INDEX_ID.
     */
    public static final int FLAG_DRAW_ORG_INDEX_LINE = 1 << 19;
    public static final int ORG_INDEX_LINE_INDEX_ID = 200;

    /**
     * One paint shared by every custom draw step; colour, style, stroke width and text size
     * persist between steps.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * Filled in place by Paint.getFontMetrics in drawScore to stack its rows.
     */
    private final Paint.FontMetrics fm = new Paint.FontMetrics();

    /**
     * One computed LineInfo per K-line bar, in the same order as the data passed to setKLineData;
     * stays null until non-null data arrives.
     */
    private List<LineInfo> mSrc;

    /**
     * Passes FLAG_DRAW_ORG_INDEX_LINE as the flags, then patches the base class's private colour
     * map, text map and index name by reflection; any reflection failure makes construction throw
     * RuntimeException.
     */
    public OrgIndexRender(Context context, UPMarketUIIndexBaseRender.Callback callback) {
        super(context, callback, 0, FLAG_DRAW_ORG_INDEX_LINE);

        // Entry 7 of the base class's colour map is set to red; the map is changed in place, so
        // the base class sees the new value.
        SparseIntArray mKLineColorMap = (SparseIntArray) getFieldValue("mKLineColorMap");
        mKLineColorMap.put(7, Color.RED);

        SparseArray<String> mKLineTextMap = (SparseArray<String>) getFieldValue("mKLineTextMap");
        mKLineTextMap.put(7, "机构庆典版");
        // Must run after super() because it writes a field of the already built base object.
        setTitle();
    }

    @Override
    public int getIndexId() {
        // Reads the flags back by reflection; for example, flags of 524288 | 1 still contain bit
        // 19 and yield 200.
        if ((getRenderFlags(this) & FLAG_DRAW_ORG_INDEX_LINE) == FLAG_DRAW_ORG_INDEX_LINE) {
            return ORG_INDEX_LINE_INDEX_ID;
        }
        return super.getIndexId();
    }

    @Override
    public void onDrawText(Canvas canvas, Paint paint, int w, int h) {
        drawTitle(canvas, paint, w);
    }

    /**
     * Draws everything into one off-screen layer that is merged back at restoreToCount; each step
     * paints over the steps before it, so reordering these calls changes what stays visible.
     */
    @Override
    public void onDrawView(Canvas canvas, Paint paint, int w, int h) {
        int layerId = canvas.saveLayer(0, 0, w, h, paint);

        // Computed once per frame and passed to every step, so all layers share the same x spacing
        // and value-to-pixel scale.
        float itemWidth = getItemWidth(w);
        double unitValue = getUnitHeight(h);
        // The int, int overload of callDrawMethod is chosen here, so the base method is looked up
        // with an (int, int) signature.
        callDrawMethod("drawXAxisLine", canvas, paint, w, h);
        callDrawMethod("drawYAxisLine", canvas, paint, w, h);
        // The band goes first so later bodies and markers cover it.
        drawSWS(canvas, itemWidth, unitValue);
        drawCO(canvas, itemWidth, unitValue);
        callDrawMethod("drawViewImpl", canvas, paint, itemWidth, unitValue, w);
        drawBUYSELL(canvas, itemWidth,  unitValue);
        drawCOCondition(canvas, itemWidth,  unitValue);
        drawShortBUYSELL(canvas, itemWidth, unitValue);
        drawScore( canvas,  w,  h);

        // The moving-average lines are drawn only when the base class's private isDrawMALine says
        // so.
        if (isDrawMALine()) {
            callDrawMethod("drawMALine", canvas, paint, itemWidth, unitValue);
        }
        // Overlays draw after all custom layers and before the mask, with the same item width and
        // unit height.
        for (UPMarketUIIndexBaseOverlay overlay : (ArrayList<UPMarketUIIndexBaseOverlay>) mOverlayList()) {
            overlay.drawView(canvas, paint, itemWidth, unitValue, w, h);
        }
        // Resolves to the (float, int) overload, since h is an int and that signature is more
        // specific than (float, double).
        callDrawMethod("drawMaskViewImpl", canvas, paint, itemWidth, h);
        canvas.restoreToCount(layerId);
    }

    @Override
    public boolean setData(UPMarketData data) {
        return super.setData(data);
    }

    /**
     * Rebuilds mSrc only for non-null data; a null list keeps the previous mSrc and still goes to
     * the base class.
     */
    @Override
    public void setKLineData(int direction, List<UPMarketKLineData> data) {
        if (data != null) {
            ArrayList<LineInfo> lineInfos = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UPMarketKLineData marketData = data.get(i);
                LineInfo info = new LineInfo();
                info.date = marketData.date + "";
                info.open = (float) marketData.openPrice;
                info.close = (float) marketData.closePrice;
                info.low = (float) marketData.lowPrice;
                info.high = (float) marketData.highPrice;
                info.vol = marketData.dealVol;
                // Every bar gets the same circulating share count from mData, so mData must
                // already be set, through setData, before this runs.
                info.capital = (float) mData.circulationStocks;
                lineInfos.add(info);
            }
            // LineInfo.calc derives the indicator fields that the draw methods read, such as swl,
            // dma, buy, sell and the flag values.
            mSrc = LineInfo.calc(lineInfos);
        }
        // The base class gets the data after mSrc is built, so both hold the same bars in the same
        // order.
        super.setKLineData(direction, data);
    }
    /**
     * Fills the body of every displayed bar whose close is strictly above its open in red. The top
     * edge comes from the larger price and the bottom edge from the smaller.
     */
    private void drawCO(Canvas canvas, float itemWidth, double unitHeight) {
        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        float space = getItemMargin();
        float startX = 0;


        // startX is 0 for the first displayed bar and grows by itemWidth per bar; the loop needs
        // an mSrc entry for each index from ds up to de.
        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);
            // Maps a price to pixels as (mMaxValue - price) * unitHeight; with mMaxValue 12, price
            // 10 and unitHeight 5, y is 10, and higher prices sit nearer the top.
            if (info.close > info.open) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }
        }
    }
    /**
     * Repaints bodies based on three tests that are checked in turn. A later match paints over an
     * earlier one on the same bar, so grey wins whenever var19Tmp is 1.
     */
    private void drawCOCondition(Canvas canvas, float itemWidth, double unitHeight) {
        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        float space = getItemMargin();
        float startX = 0;


        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);
            // Unlike drawCO this uses >=, so a bar whose close equals its open gets a zero-height
            // red rectangle.
            if (info.close >= info.open) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }

            if (info.var1aTmp == 1) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.RED);
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }

            // Drawn last in the loop, so the grey body covers any red painted for the same bar
            // above.
            if (info.var19Tmp == 1) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.parseColor("#C0C0C0"));
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }
        }
    }

    /**
     * Fills a quadrilateral from each bar's centre to the next bar's centre, spanning the gap
     * between swl and dma, so the band reads as one continuous ribbon.
     */
    private void drawSWS(Canvas canvas, float itemWidth, double unitHeight) {

        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        // Offset from an item's left edge to its centre; with itemWidth 10 and margin 2, cur is 6.
        float cur = (itemWidth + getItemMargin())/2;
        float startX = 0;

        // mPath is reset for every bar, so each segment is a separate shape.
        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);
            mPath.reset();
            // The last entry of mSrc has no next bar, so no segment starts there.
            if (i < mSrc.size() - 1){
                LineInfo nextInfo = mSrc.get(i + 1);

                // y1 and y2 are the upper and lower band edges at this bar; y3 and y4 are the same
                // edges at the next bar.
                float y1 = (float) ((mMaxValue - Math.max(info.swl, info.dma)) * unitHeight);
                float y2 = (float) ((mMaxValue - Math.min(info.swl, info.dma)) * unitHeight);

                float y3 = (float) ((mMaxValue - Math.max(nextInfo.swl, nextInfo.dma)) * unitHeight);
                float y4 = (float) ((mMaxValue - Math.min(nextInfo.swl, nextInfo.dma)) * unitHeight);

                float startX1 = startX + cur;
                // With the numbers above, the band runs from startX + 6 to startX + 16, the next
                // item's centre, a width of itemWidth.
                float endX1 = startX1 + itemWidth;

                mPath.moveTo(startX1, y1);
                mPath.lineTo(endX1, y3);
                mPath.lineTo(endX1, y4);
                mPath.lineTo(startX1, y2);

                // When swl equals dma neither branch runs, so the segment keeps whatever colour
                // mPaint held from the previous draw.
                if (info.swl > info.dma) {
                    mPaint.setColor(Color.parseColor("#FF3232"));
                } else if (info.swl < info.dma) {
                    mPaint.setColor(Color.parseColor("#40CCD0"));
                }
                canvas.drawPath(mPath, mPaint);
            }
        }
    }
    /**
     * Draws three kinds of body markers from flags in LineInfo, each a filled rectangle, then
     * their text labels. The fastDown body runs from open to close - co / 2 instead of to close.
     */
    private void drawShortBUYSELL(Canvas canvas, float itemWidth, double unitHeight) {
        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        float space = getItemMargin();
        float startX = 0;

        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);
            if (info.fastDown == 1) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close - info.co / 2)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close - info.co / 2)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.parseColor("#C0C0C0"));
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }
            // var19 and var1a are checked after fastDown, so yellow and then magenta cover grey on
            // the same bar.
            if (info.var19 == 1) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.parseColor("#ffce00"));
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }
            if (info.var1a == 1) {
                float sy = (float) ((mMaxValue - Math.max(info.open, info.close)) * unitHeight);
                float ey = (float) ((mMaxValue - Math.min(info.open, info.close)) * unitHeight);
                mRect.set(startX  + space, sy, startX  + itemWidth, ey);

                mPaint.setColor(Color.parseColor("#FF00FF"));
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(mRect, mPaint);
            }

        }

        // Labels are drawn after every body so no later rectangle covers them.
        drawShortBUYSELLText(canvas, itemWidth,  unitHeight);
    }
    /**
     * Writes a label at the bar's centre x for each var19 or var1a bar. The y comes from
     * LineInfo's DRAW_TEXT_BUY or DRAW_TEXT_SELL value, mapped like prices.
     */
    private void drawShortBUYSELLText(Canvas canvas, float itemWidth, double unitHeight) {
        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        float space = getItemMargin();
        float startX = 0;

        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);

            if (info.var19 == 1) {
                // The text baseline, not its top, sits at this y.
                float drawY = (float) (((mMaxValue - info.DRAW_TEXT_BUY) * unitHeight));
                mPaint.setColor(Color.parseColor("#ffce00"));
                mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));
                // Centre x is (itemWidth + space) / 2 + startX, the same offset drawSWS uses.
                canvas.drawText("←主力买入", (itemWidth + space)/2 + startX, drawY, mPaint);
            }
            if (info.var1a == 1) {
                float drawY = (float) (((mMaxValue - info.DRAW_TEXT_SELL) * unitHeight));
                mPaint.setColor(Color.parseColor("#FF00FF"));
                mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));
                canvas.drawText("←主力卖出", (itemWidth + space)/2 + startX, drawY, mPaint);
            }
        }
    }
    /**
     * Draws a 4-pixel horizontal line across the bar body for each DRAW_BUY or DRAW_SELL bar. The
     * stroke width stays set on the shared paint afterwards.
     */
    private void drawBUYSELL(Canvas canvas, float itemWidth, double unitHeight) {
        int ds = getDisplayStartIndex();
        int de = getDisplayEndIndex();
        float space = getItemMargin();
        float startX = 0;

        for (int i = ds; i < de; i++, startX += itemWidth) {
            LineInfo info = mSrc.get(i);
            // The DRAW_BUY marker is placed at the sell value, and the DRAW_SELL marker at the buy
            // value.
            if (info.DRAW_BUY) {
                float y = (float) ((mMaxValue - info.sell) * unitHeight);
                mPaint.setColor(Color.RED);
                mPaint.setStrokeWidth(4);
                canvas.drawLine(startX + space, y, startX + itemWidth, y, mPaint);
            }
            if (info.DRAW_SELL) {
                float y = (float) ((mMaxValue - info.buy) * unitHeight);
                mPaint.setColor(Color.parseColor("#C0C0C0"));
                mPaint.setStrokeWidth(4);
                canvas.drawLine(startX  + space, y, startX + itemWidth, y, mPaint);
            }
        }
    }
    /**
     * Stacks up to three right-aligned text rows in the bottom-right corner. The values always
     * come from the last entry of mSrc, whichever bars are on screen.
     */
    private void drawScore(Canvas canvas, int width, int height) {
        if (mSrc != null && mSrc.size() > 0) {
            LineInfo info = mSrc.get(mSrc.size() - 1);
            float margin = mContext.getResources().getDimensionPixelSize(R.dimen.dp_8);
            // Both price rows are skipped when the last close is exactly 0.
            if (info.close != 0) {
                mPaint.setColor(Color.parseColor("#ffce00"));
                mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));
                String sg = String.format("反转:%.2f 元", info.tReverse);
                mPaint.getFontMetrics(fm);
                float textWidth = mPaint.measureText(sg);
                // The bottom row's baseline is height - margin - descent, which keeps the
                // descenders inside the margin; x = width - textWidth - margin right-aligns it.
                canvas.drawText(sg, width - textWidth - margin, height - margin - fm.descent, mPaint);

            }
            if (info.close != 0) {
                mPaint.setColor(Color.parseColor("#FF0000"));
                mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));
                String sg = String.format("支撑:%.2f 元", info.tStrut);
                mPaint.getFontMetrics(fm);
                float textWidth = mPaint.measureText(sg);
                // Each row above moves up by one line height plus margin; with height 400, margin
                // 16, descent 5 and bottom - top 30, the rows sit at 379, 333 and 287.
                canvas.drawText(sg, width - textWidth - margin, height - margin - fm.descent - (fm.bottom - fm.top + margin), mPaint);

            }
            if (info.vol > 0) {
                mPaint.setColor(Color.parseColor("#FFA02B"));
                mPaint.setTextSize(mContext.getResources().getDimensionPixelSize(R.dimen.sp_10));
                String sg;
                // A NaN score is shown as a dash instead of a number.
                if (!Float.isNaN(info.xx)){
                    sg = String.format("量化评分:%.2f", info.xx);
                } else {
                    sg = "量化评分:-";
                }

                mPaint.getFontMetrics(fm);
                float textWidth = mPaint.measureText(sg);
                canvas.drawText(sg, width - textWidth - margin, height - margin - fm.descent - (fm.bottom - fm.top + margin)*2, mPaint);

            }

        }
    }
    /**
     * Builds the title texts for the bar under x. The first overlay that returns title info wins;
     * otherwise values come from mSrc, or all arrays are empty. The base drawTitle receives the
     * result.
     */
    @SuppressLint("DefaultLocale")
    private void drawTitle(Canvas canvas, Paint paint, int x) {
        // onDrawText passes the view width as x, and getCurrentIndex maps it to an index into the
        // data list.
        int i = getCurrentIndex(mDataList, x);
        UPMarketUIIndexBaseOverlay.TitleInfo info = null;
        // The loop stops at the first non-null title, so overlay order decides precedence.
        for (UPMarketUIIndexBaseOverlay overlay : (ArrayList<UPMarketUIIndexBaseOverlay>) mOverlayList()) {
            info = overlay.getTitleInfo(i, mCallback.getPrecise());
            if (info != null) {
                break;
            }
        }

        String[] texts;
        int[] textColors;
        Bitmap[] textIcons = null;
        // The mSrc branch runs only when no overlay supplied a title and mSrc has an entry at i.
        if (info == null && mSrc != null && mSrc.size() > i) {
            LineInfo alphaInfo = mSrc.get(i);
            int ori = mContext.getResources().getConfiguration().orientation;
            // Portrait shows three values and landscape shows nine; each NaN value becomes a dash.
            if (ori == Configuration.ORIENTATION_PORTRAIT){
                texts = new String[] {
                        !Float.isNaN(alphaInfo.swl) ? String.format("SWL:%.2f", alphaInfo.swl) : "SWL:-",
                        !Float.isNaN(alphaInfo.dma) ? String.format("SWS:%.2f", alphaInfo.dma) : "SWS:-",
                        !Float.isNaN(alphaInfo.sell) ? String.format("今离场价:%.2f", alphaInfo.sell) : "今离场价:-"
                };
                // Colours pair with texts by position, so both arrays must keep the same length
                // and order.
                textColors = new int[]{Color.BLACK,
                        Color.BLACK,
                        Color.RED
                };

            }else {
                texts = new String[] {
                        !Float.isNaN(alphaInfo.swl) ? String.format("SWL:%.2f", alphaInfo.swl) : "SWL:-",
                        !Float.isNaN(alphaInfo.dma) ? String.format("SWS:%.2f", alphaInfo.dma) : "SWS:-",
                        !Float.isNaN(alphaInfo.sell) ? String.format("今离场价:%.2f", alphaInfo.sell) : "今离场价:-",
                        !Float.isNaN(alphaInfo.var1aTmp) ? String.format("红色持股:%.2f", alphaInfo.var1aTmp) : "红色持股:-",
                        !Float.isNaN(alphaInfo.var19Tmp) ? String.format("青色观望:%.2f", alphaInfo.var19Tmp) : "青色观望:-",
                        !Float.isNaN(alphaInfo.buy) ? String.format("今进场价:%.2f", alphaInfo.buy) : "今进场价:-",
                        !Float.isNaN(alphaInfo.var19) ? String.format("短买:%.2f", alphaInfo.var19) : "短买:-",
                        !Float.isNaN(alphaInfo.var1a) ? String.format("白色离场:%.2f", alphaInfo.var1a) : "白色离场:-",
                        !Float.isNaN(alphaInfo.fastDown) ? String.format("急速超跌:%.2f", alphaInfo.fastDown) : "急速超跌:-"
                };
                textColors = new int[]{ Color.BLACK,
                        Color.BLACK,
                        Color.RED,
                        Color.RED,
                        Color.parseColor("#40CCD0"),
                        Color.RED,
                        Color.parseColor("#33AACC"),
                        Color.parseColor("#FF99FF"),
                        Color.BLUE};
            }
        } else if (info == null) {
            // Empty arrays instead of null when there is nothing to show.
            texts = new String[0];
            textColors = new int[0];
            textIcons = new Bitmap[0];
        } else {
            texts = info.texts;
            textColors = info.textColors;
            textIcons = info.textIcons;
        }
        // textIcons stays null in the mSrc branch.
        super.drawTitle(canvas, paint, texts, textColors, textIcons);
    }

    // 设置title
    private void setTitle() {
        // Writes the name into the private mIndexName of UPMarketUIIndexBaseRender; any reflection
        // error is rethrown unchecked.
        try {
            Field mIndexName  = UPMarketUIIndexBaseRender.class.getDeclaredField("mIndexName");
            mIndexName.setAccessible(true);
            mIndexName.set(this, "机构庆典版");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    // Reads a private field of the superclass through reflection
    private Object getFieldValue(String name) {
        try {
            // getDeclaredField searches only UPMarketUIKLineMainRender itself, not its
            // superclasses, so the field must be declared in exactly that class.
            Field field = UPMarketUIKLineMainRender.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Static so it can read any main render's flags; mFlags is looked up on
     * UPMarketUIIndexBaseRender, where it must be declared.
     */
    private static int getRenderFlags(UPMarketUIKLineMainRender mainRender) {
        try {
            Field field = UPMarketUIIndexBaseRender.class.getDeclaredField("mFlags");
            field.setAccessible(true);
            return (int) field.get(mainRender);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Calls the private base-class check on every frame; the lookup is repeated each call.
     */
    private boolean isDrawMALine() {
        try {
            Method method = UPMarketUIKLineBaseRender.class.getDeclaredMethod("isDrawMALine");
            method.setAccessible(true);
            return (boolean) method.invoke(this);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns the base class's live overlay list, so callers iterate the same objects the base
     * class holds.
     */
    private ArrayList<?> mOverlayList() {
        try {
            return (ArrayList<?>) getFieldValue("mOverlayList");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The four callDrawMethod overloads differ only in parameter types. The compiler picks one
     * from the argument types, and getDeclaredMethod then needs that exact primitive signature on
     * UPMarketUIKLineMainRender.
     */
    private void callDrawMethod(String name, Canvas canvas, Paint paint, float itemWidth, double unitHeight) {
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name, Canvas.class, Paint.class, float.class, double.class);
            method.setAccessible(true);
            method.invoke(this, canvas, paint, itemWidth, unitHeight);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Matches base methods taking (Canvas, Paint, float, int), such as drawMaskViewImpl.
     */
    private void callDrawMethod(String name, Canvas canvas, Paint paint, float itemWidth, int h) {
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name, Canvas.class, Paint.class, float.class, int.class);
            method.setAccessible(true);
            method.invoke(this, canvas, paint, itemWidth, h);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Matches (Canvas, Paint, float, double, int), used for drawViewImpl with the view width last.
     */
    private void callDrawMethod(String name, Canvas canvas, Paint paint, float itemWidth, double unitHeight, int w) {
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name, Canvas.class, Paint.class, float.class, double.class, int.class);
            method.setAccessible(true);
            method.invoke(this, canvas, paint, itemWidth, unitHeight, w);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Matches (Canvas, Paint, int, int); int arguments pick this overload, as for the axis lines.
     */
    private void callDrawMethod(String name, Canvas canvas, Paint paint, int w, int h) {
        try {
            Method method = UPMarketUIKLineMainRender.class.getDeclaredMethod(name, Canvas.class, Paint.class, int.class, int.class);
            method.setAccessible(true);
            method.invoke(this, canvas, paint, w, h);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
