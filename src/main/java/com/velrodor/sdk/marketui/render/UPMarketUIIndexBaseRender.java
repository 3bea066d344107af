/*
 * Base class for drawing one market indicator panel, which subclasses extend by supplying data,
 * scaling and the actual chart drawing. A caller lays out mTitleRect, mGraphRect and mTimeRect,
 * feeds data through the setters, and then calls drawView, drawText and drawTitle; the cross-hair
 * methods run while the Callback reports a cross is shown. The title row and lock mask are drawn
 * with y measured from mGraphRect.top, so the title band sits at negative y. mFlags is a bit set
 * that switches optional drawing, including the lock mask that hides the newest data points.
 */
package com.velrodor.sdk.marketui.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.R;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 指标渲染的基类，封装通用方法与处理逻辑
 */

public abstract class UPMarketUIIndexBaseRender<T> {

    /**
     * Each flag below is a distinct single bit, from bit 0 through bit 18, with the lock-mask bit
     * 7 declared out of order; any mix of them can be combined with OR in mFlags.
     */
    public static final int FLAG_DRAW_NONE = 0;
    /**
     * 画现价线
     */
    public static final int FLAG_DRAW_NOW_PRICE_LINE = 1;
    /**
     * 画均价线
     */
    public static final int FLAG_DRAW_AVG_PRICE_LINE = 1 << 1;
    /**
     * 画筹码图
     */
    public static final int FLAG_DRAW_QK_LINE = 1 << 2;
    /**
     * 画五日均量线
     */
    public static final int FLAG_DRAW_MA_LINE = 1 << 3;
    /**
     * 画挖掘成本
     */
    public static final int FLAG_DRAW_WXCP = 1 << 4;
    /**
     * 画盯紧我的股点
     */
    public static final int FLAG_DRAW_DJWTD = 1 << 5;
    /**
     * 画鑫术波段王
     */
    public static final int FLAG_DRAW_XSBDW = 1 << 6;
    /**
     * 画鑫术趋势图
     */
    public static final int FLAG_DRAW_XSFSTP = 1 << 8;
    /**
     * 显示顶背离信号点
     */
    public static final int FLAG_DRAW_JZXL = 1 << 9;
    public static final int FLAG_DRAW_BOLL = 1 << 10;
    /**
     * 顶底提醒
     */
    public static final int FLAG_DRAW_DDTJ = 1 << 11;
    /**
     * 画放缩量端
     */
    public static final int FLAG_DRAW_FJLD = 1 << 12;
    /**
     * 主力资金柱子变化趋势线
     */
    public static final int FLAG_DRAW_ZJZZ = 1 << 13;
    /**
     * 资金波段
     */
    public static final int FLAG_DRAW_ZJBD = 1 << 14;
    /**
     * 竞价
     */
    public static final int FLAG_DRAW_AUCTION = 1 << 15;

    /**
     * 是否需要绘制锁定的遮罩
     */
    public static final int FLAG_DRAW_LOCK_VIEW = 1 << 7;
    /**
     * 画涨停分时
     */
    public static final int FLAG_DRAW_ZT_KLINE = 1 << 16;

    /**
     * 画换绘板容
     */
    public static final int FLAG_DRAW_HHBYZ = 1 << 17;

    /**
     * 上穿下穿线
     */
    public static final int FLAG_DRAW_RED_GREEN_LINE = 1 << 18;

    /**
     * One shared placeholder whose three money-flow items are empty objects; setDDEData inserts
     * this same instance into every padded slot of every renderer, so changing its fields would
     * show up in all padded lists.
     */
    private static UPMarketDDEData sEmptyDDEData = new UPMarketDDEData();

    static {
        sEmptyDDEData.amountItem = new UPMarketMoneyFlowData();
        sEmptyDDEData.numItem = new UPMarketMoneyFlowData();
        sEmptyDDEData.volItem = new UPMarketMoneyFlowData();
    }

    public final Context mContext;
    /**
     * Must be non-null (the constructor throws otherwise); touch position and cross-hair
     * visibility are read from it on each touch lookup.
     */
    public final Callback mCallback;

    /**
     * 控制指标渲染的标志位
     */
    public int mFlags;

    /**
     * 最小值与最大值
     */
    public double mMinValue;
    public double mMaxValue;

    /**
     * 区域对象
     */
    public final Rect mTitleRect = new Rect();
    /**
     * Chart area; cross-hair and lock-mask code converts incoming touch coordinates into offsets
     * from its left and top before drawing.
     */
    public final Rect mGraphRect = new Rect();
    public final Rect mTimeRect = new Rect();
    /**
     * Set only in drawIndexName and read by drawTitle for available width and by isTouchIndexName;
     * it stays empty until a title with a positive index id has been drawn.
     */
    private final Rect mIndexNameRect = new Rect();
    /**
     * Set only by drawSettingIcon; isTouchIndexSetting tests against it, so it stays empty while
     * the setting icon is never drawn.
     */
    private final Rect mIndexSettingRect = new Rect();
    /**
     * Filled by drawLockView and emptied by drawView when no mask is drawn; drawCrossView uses its
     * width and edges to keep cross lines out of the mask.
     */
    public final Rect mLockViewRect = new Rect();

    /**
     * Resolved once on the first title draw and then reused, so a later change of getIndexId does
     * not change the shown name.
     */
    private String mIndexName;

    /**
     * Extra pixels taken off the title width given to the title strings, leaving that space
     * unused.
     */
    private int mTitleDisableLength;

    /**
     * 股票数据
     */
    public UPMarketData mData;
    /**
     * K线数据
     */
    public List<UPMarketKLineData> mKLineDataList;
    /**
     * 分钟数据
     */
    public List<UPMarketMinuteData> mMinuteDataList;
    /**
     * 资金流数据
     */
    public List<UPMarketDDEData> mDdeDataList;
    /**
     * 竞价数据
     */
    public final ArrayList<Float> mAuctionCrossXList = new ArrayList<>();
    /**
     * 坐标数据
     */
    public final ArrayList<Float> mCrossXList = new ArrayList<>();
    /**
     * 指标数据
     */
    public final ArrayList<T> mAuctionDataList = new ArrayList<>();
    /**
     * One entry per drawn item; lockDataIfNecessary can replace trailing entries with null, so
     * readers of this list must handle null items.
     */
    public final ArrayList<T> mDataList = new ArrayList<>();

    public final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    private boolean mDrawTitleRect = true;

    /**
     * Throws IllegalArgumentException for a null callback; context is not checked here.
     */
    public UPMarketUIIndexBaseRender(Context context, Callback callback, int flags) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        mContext = context;
        mCallback = callback;
        mFlags = flags;
    }

    /**
     * 添加控制指标渲染的标志位
     *
     * @param flags 标志位
     */
    public void addFlags(int flags) {
        // Example: mFlags 0b0001 with flags 0b0100 gives 0b0101; bits already set stay set.
        mFlags = mFlags | flags;
    }

    /**
     * 去除控制指标渲染的标志位
     *
     * @param flags 标志位
     */
    public void removeFlags(int flags) {
        // Clears only the given bits: mFlags 0b1011 with flags 0b0010 gives 0b1001.
        mFlags = mFlags & (~flags);
    }

    public abstract int getTargetSize();

    public abstract float getItemWidth(int size);

    public abstract int getIndexId();

    /**
     * 设置抬头是否画矩形方块
     */
    public void setDrawTitleRect(boolean drawTitleRect) {
        mDrawTitleRect = drawTitleRect;
    }

    public boolean isDrawTitleRect() {
        return mDrawTitleRect;
    }

    /**
     * Result is used by getCurrentData as an index into data; a negative value means no item, and
     * getCurrentData then returns null.
     */
    public abstract int getCurrentIndex(List<T> data, int dayNum);

    /**
     * The base version only stores the quote and returns false.
     */
    public boolean setData(UPMarketData data) {
        mData = data;

        return false;
    }

    public abstract String getCrossYText(float offsetY, int height);

    /**
     * Returning null, as here, makes drawCrossXText draw no bottom label.
     */
    public String getCrossXText(T data) {
        return null;
    }

    public abstract void onDrawView(Canvas canvas, Paint paint, int width, int height);

    public abstract void onDrawText(Canvas canvas, Paint paint, int width, int height);

    public void drawTitle(Canvas canvas, Paint paint, String[] strs, int[] colors) {
        drawTitle(canvas, paint, strs, colors, null);
    }

    /**
     * Subclass content is drawn first so the lock mask paints over it; when the mask is off the
     * rect is emptied so cross-hair clipping no longer reserves its width.
     */
    public void drawView(Canvas canvas, Paint paint, int width, int height) {
        onDrawView(canvas, paint, width, height);
        if (isDrawLockView()) {
            drawLockView(canvas, paint);
        } else {
            mLockViewRect.setEmpty();
        }
    }

    public void drawText(Canvas canvas, Paint paint, int width, int height) {
        onDrawText(canvas, paint, width, height);
    }

    /**
     * Draws the index-name box at the left and the setting icon at the right, then lays out the
     * strings in the space between, scaling text size and spacing to fit that width.
     */
    public void drawTitle(Canvas canvas, Paint paint, String[] strs, int[] colors, Bitmap[] bitmaps) {
        int x = drawIndexName(canvas, paint);
        int rightEndX;
        if (isDrawSettingIcon()) {
            drawSettingIcon(canvas, paint);
            rightEndX = mIndexSettingRect.left;
        } else {
            rightEndX = mTitleRect.right;
        }

        if (strs == null) {
            return;
        }
        // Available width runs from the name box's right edge to the setting icon (or title right
        // edge), minus mTitleDisableLength.
        SizeMargin sm = UPMarketUIRenderUtil.getTextSizeAndMargin(mContext, paint, strs, bitmaps, rightEndX - mIndexNameRect.right - mTitleDisableLength);
        x += sm.margin;

        paint.setTextSize(sm.size);
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        // Computed once from the font metrics so that every string shares the same baseline,
        // vertically centred in the title band.
        int marginY = 0;
        for (int i = 0; i < strs.length; i++) {
            if (strs[i] != null) {
                Rect measureTextRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
                paint.getTextBounds(strs[i], 0, strs[i].length(), measureTextRect);
                if (marginY == 0) {
                    marginY = (mTitleRect.height() - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2;
                }
                // A missing colors array or a 0 entry falls back to the base text color.
                if (colors != null && colors[i] != 0) {
                    paint.setColor(colors[i]);
                } else {
                    paint.setColor(mResources.getBaseTextColor(mContext));
                }
                canvas.drawText(strs[i], x, -marginY - fontMetricsInt.bottom, paint);
                // A bitmap is drawn half a margin after its string and also moves x on by its own
                // width; e.g. text 50 px, margin 8, bitmap 12 px moves x by 70 instead of 58.
                if (bitmaps != null && i < bitmaps.length && bitmaps[i] != null) {
                    int drawImageX = x + measureTextRect.width() + UPMarketUIIndexResources.getBaseTextMargin(mContext) / 2;
                    int drawImageY = -(mTitleRect.height() + bitmaps[i].getHeight()) / 2;
                    paint.setAlpha(255);
                    canvas.drawBitmap(bitmaps[i], drawImageX, drawImageY, paint);
                    x += (measureTextRect.width() + sm.margin + bitmaps[i].getWidth());
                } else {
                    x += (measureTextRect.width() + sm.margin);
                }
            }
        }
    }

    /**
     * The x argument only positions the label; the text comes from the item chosen by
     * getCurrentIndex over mDataList, not from x.
     */
    public void drawCrossXText(Canvas canvas, Paint paint, float x) {
        if (x < mGraphRect.left || x > mGraphRect.right) {
            return;
        }
        x -= mGraphRect.left;

        String text = getCrossXText(getCurrentData(mDataList, mGraphRect.width()));
        if (text == null) {
            return;
        }
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        Rect measureTextRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(text, 0, text.length(), measureTextRect);
        paint.setColor(mResources.getCrossRectColor(mContext));
        // The box is the text width plus 6 px padding each side, centred on x and clamped to the
        // graph; e.g. width 40 at x 10 gives left -16, so it becomes 0 to 52.
        float rectLeft = x - measureTextRect.width() / 2F - 6;
        float rectRight = x + measureTextRect.width() / 2F + 6;
        if (rectLeft < 0) {
            rectLeft = 0;
            rectRight = rectLeft + measureTextRect.width() + 12;
        } else if (rectRight > mGraphRect.width()) {
            rectRight = mGraphRect.width();
            rectLeft = rectRight - measureTextRect.width() - 12;
        }
        // The box hangs directly below the graph bottom, at y equal to the graph height.
        float rectBottom = mGraphRect.height() + measureTextRect.height() + 12;
        canvas.drawRect(rectLeft, mGraphRect.height(), rectRight, rectBottom, paint);
        paint.setColor(mResources.getCrossColor(mContext));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(rectLeft, mGraphRect.height(), rectRight, rectBottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mResources.getBaseTextColor(mContext));
        canvas.drawText(text, rectLeft + 6, mGraphRect.height() + measureTextRect.height() + 6, paint);
    }

    /**
     * Label box is pinned to the graph's left edge and centred on y, clamped so it never extends
     * above the top or below the bottom of the graph.
     */
    public void drawCrossYText(Canvas canvas, Paint paint, float y) {
        if (y < mGraphRect.top || y > mGraphRect.bottom) {
            return;
        }
        y -= mGraphRect.top;
        // Subclasses receive the offset from the graph top together with the graph height, so they
        // can map it back to a value.
        String text = getCrossYText(y, mGraphRect.height());
        if (text == null) {
            return;
        }
        paint.setTextSize(UPMarketUIIndexResources.getAxisTextSize(mContext));
        Rect measureTextRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(text, 0, text.length(), measureTextRect);
        paint.setColor(mResources.getCrossRectColor(mContext));
        float rectTop = y - measureTextRect.height() / 2F - 6;
        float rectBottom = y + measureTextRect.height() / 2F + 6;
        if (rectTop < 0) {
            rectTop = 0;
            rectBottom = rectTop + measureTextRect.height() + 12;
        } else if (rectBottom > mGraphRect.height()) {
            rectBottom = mGraphRect.height();
            rectTop = rectBottom - measureTextRect.height() - 12;
        }
        canvas.drawRect(0, rectTop, measureTextRect.width() + 12, rectBottom, paint);
        paint.setColor(mResources.getCrossColor(mContext));
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(0, rectTop, measureTextRect.width() + 12, rectBottom, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mResources.getBaseTextColor(mContext));
        canvas.drawText(text, 6, rectBottom - 6, paint);
    }

    /**
     * Horizontal line is drawn only when y lies inside the graph; vertical line is drawn only when
     * x is outside the lock mask.
     */
    public void drawCrossView(Canvas canvas, Paint paint, float x, float y) {
        if (y >= mGraphRect.top && y <= mGraphRect.bottom) {
            y -= mGraphRect.top;
            // mLockViewRect is set in drawLockView and is empty while no lock mask is drawn, so the
            // line runs the full width when there is no lock mask.
            canvas.drawLine(0, y, mGraphRect.width() - mLockViewRect.width(), y, paint);
        }
        // With an empty mLockViewRect, left and right are both 0, so every x passes this test.
        if (x <= mLockViewRect.left || x >= mLockViewRect.right) {
            x = x - mGraphRect.left + 1;
            canvas.drawLine(x, 0, x, mGraphRect.height(), paint);
        }
    }

    /**
     * 是否画抬头区域中的设置按钮
     *
     * @return true对应绘制，false相反
     */
    public boolean isDrawSettingIcon() {
        return true;
    }

    /**
     * Mask covers a fixed-width strip at the graph's right edge, reaching 2 px above and below it,
     * with the lock icon at its top-left and the lock text centred.
     */
    public void drawLockView(Canvas canvas, Paint paint) {
        Bitmap lockImg = mResources.getLockIcon(mContext);

        mLockViewRect.set(mGraphRect.right - UPMarketUIIndexResources.getLockViewWidth(mContext), mGraphRect.top - 2, mGraphRect.right, mGraphRect.bottom + 2);
        paint.setColor(mResources.getLockViewBgColor(mContext));
        canvas.drawRect(mLockViewRect.left, mLockViewRect.top - mGraphRect.top, mLockViewRect.right, mLockViewRect.bottom - mGraphRect.top, paint);

        canvas.drawBitmap(lockImg, mLockViewRect.left, mLockViewRect.top - mGraphRect.top, paint);

        String text = mContext.getResources().getString(R.string.up_marketui_sdk_trend_lock_text);
        paint.setTextSize(UPMarketUIIndexResources.getLockTextSize(mContext));
        Rect measureTextRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(text, 0, text.length(), measureTextRect);
        int marginX = (mLockViewRect.width() - measureTextRect.width()) / 2;
        // Adding the text height before halving puts the baseline so the text is vertically
        // centred within the mask.
        int marginY = (mLockViewRect.height() + measureTextRect.height()) / 2;
        paint.setColor(mResources.getLockTextColor(mContext));
        canvas.drawText(text, mLockViewRect.left + marginX, marginY, paint);
    }

    /**
     * Delegates to getLongClickItemData, which returns null in this base class.
     */
    public LongClickItemData getLongClickData(int index) {
        return getLongClickItemData(index);
    }

    public LongClickItemData getLongClickItemData(int index) {
        return null;
    }

    // 是否有分时图
    public boolean isMainGraph() {
        return false;
    }

    // 是否需要画时间区域
    public boolean isDrawTimeRect() {
        return false;
    }

    /**
     * Returns -1 while the cross is hidden or when itemWidth is 0, and 0 for any touch left of the
     * graph; otherwise floor division, e.g. offset 25 with width 10 gives item 2.
     */
    public int getTouchIndex(float offsetX, float itemWidth) {
        if (!mCallback.isShowCross()) {
            return -1;
        }
        if (offsetX < 0) {
            return 0;
        }
        if (itemWidth == 0) {
            return -1;
        }
        return (int) Math.floor(offsetX / itemWidth);
    }

    /**
     * Pixels per value unit: max 12, min 10 and height 200 give 100. A zero range returns 0
     * instead of dividing by zero.
     */
    public double getUnitHeight(int height) {
        double diff = mMaxValue - mMinValue;
        if (diff == 0)
            return 0;
        return (height / diff);
    }

    /**
     * 是否绘制锁定的遮罩
     *
     * @return true对应绘制，false相反
     */
    public boolean isDrawLockView() {
        return (mFlags & FLAG_DRAW_LOCK_VIEW) == FLAG_DRAW_LOCK_VIEW;
    }

    /**
     * 锁定数据
     *
     * @param lockSize 锁定多少个角标
     */
    public void lockDataIfNecessary(int lockSize) {
        // Nulls the last lockSize entries without shrinking the list: 10 items with lockSize 3
        // nulls indices 7 to 9; a lockSize above the size nulls everything.
        if (isDrawLockView()) {
            int start = Math.max(0, mDataList.size() - lockSize);
            for (int i = start; i < mDataList.size(); i++) {
                mDataList.set(i, null);
            }
        }
    }

    public void setKLineIndexData(List<UPMarketIndexData> data) {
    }

    public void setMaskKLineData(List<UPMarketKLineData> data) {
    }

    public void setMaskMinuteData(List<UPMarketMinuteData> data) {
    }

    /**
     * Icon is placed one base margin in from the title's right edge and centred vertically; its
     * rect keeps title coordinates while the bitmap is drawn at negative y above the graph.
     */
    private void drawSettingIcon(Canvas canvas, Paint paint) {
        Bitmap settingIcon = mResources.getSettingIcon(mContext);
        int margin = UPMarketUIIndexResources.getBaseTextMargin(mContext);
        mIndexSettingRect.set(mTitleRect.right - margin - settingIcon.getWidth(), mTitleRect.top, mTitleRect.right - margin, mTitleRect.bottom);

        int marginY = (mTitleRect.height() - settingIcon.getHeight()) / 2;
        canvas.drawBitmap(settingIcon, mIndexSettingRect.left, -(marginY + settingIcon.getHeight()), paint);
    }

    /**
     * Returns the width of the name box, which drawTitle uses as the starting x; an index id of 0
     * or below draws nothing, returns 0 and leaves mIndexNameRect unchanged.
     */
    private int drawIndexName(Canvas canvas, Paint paint) {
        int indexId = getIndexId();

        if (indexId <= 0) {
            return 0;
        }
        if (mIndexName == null) {
            // Ids 7 and 15 use their own string resources; every other id gets its name from
            // UPMarketUIRenderUtil.
            if (indexId == 7) {
                mIndexName = mContext.getString(R.string.up_marketui_sdk_index_xsfs);
            } else if (indexId == 15) {
                mIndexName = mContext.getString(R.string.up_marketui_sdk_index_hhb);
            } else {
                mIndexName = UPMarketUIRenderUtil.getIndexName(mContext, indexId);
            }

        }
        int marginY = (mTitleRect.height() - UPMarketUIIndexResources.getIndexNameRectHeight(mContext)) / 2;
        mIndexNameRect.set(mTitleRect.left, mTitleRect.top + marginY, mTitleRect.left + UPMarketUIIndexResources.getIndexNameRectWidth(mContext), mTitleRect.bottom - marginY);
        paint.setColor(mResources.getIndexNameRectColor(mContext));
        // The rect is stored in title coordinates but drawn shifted by mGraphRect.top into the
        // canvas's graph-relative space.
        canvas.drawRect(mIndexNameRect.left, mIndexNameRect.top - mGraphRect.top, mIndexNameRect.right, mIndexNameRect.bottom - mGraphRect.top, paint);

        paint.setTextSize(UPMarketUIIndexResources.getIndexNameTextSize(mContext));
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        Rect measureTextRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
        paint.getTextBounds(mIndexName, 0, mIndexName.length(), measureTextRect);
        int textMarginX = (mIndexNameRect.width() - measureTextRect.width()) / 2;
        int textMarginY = (mTitleRect.height() - (fontMetricsInt.bottom - fontMetricsInt.top)) / 2;
        paint.setColor(mResources.getIndexNameColor(mContext));
        canvas.drawText(mIndexName, mIndexNameRect.left + textMarginX, -textMarginY - fontMetricsInt.bottom, paint);

        return mIndexNameRect.width();
    }

    /**
     * 判断是否触碰指标名。因为有点击指标名切换的业务需求。
     *
     * @param x x坐标
     * @param y y坐标
     * @return true触碰，false相反
     */
    public boolean isTouchIndexName(float x, float y) {
        // Slack around the rect makes the target easier to hit: 10 px extra each side horizontally
        // and 15 px vertically.
        int deflationWidth = 10;
        int deflationHeight = 15;

        return x >= mIndexNameRect.left - deflationWidth && x <= mIndexNameRect.right + deflationWidth
                && y >= mIndexNameRect.top - deflationHeight && y <= mIndexNameRect.bottom + deflationHeight;
    }

    /**
     * 判断是否触碰指标设置。因为有点击指标设置的业务需求。
     *
     * @param x x坐标
     * @param y y坐标
     * @return true触碰，false相反
     */
    public boolean isTouchIndexSetting(float x, float y) {
        // Same 10 px and 15 px slack as for the index name.
        int deflationWidth = 10;
        int deflationHeight = 15;

        return x >= mIndexSettingRect.left - deflationWidth && x <= mIndexSettingRect.right + deflationWidth
                && y >= mIndexSettingRect.top - deflationHeight && y <= mIndexSettingRect.bottom + deflationHeight;
    }

    /**
     * 通知指标波段王准备好了，在业务类进行渲染
     */
    public void notifyDisplayIndexChanged() {
    }

    /**
     * 设置指标显示的初始角标和条数以及放大倍数。
     *
     * @param index      初始角标
     * @param size       条数
     * @param zoomFactor 放大倍数
     */
    public void setDisplayIndex(int index, int size, float zoomFactor) {
    }

    public void setKLineData(int type, List<UPMarketKLineData> data) {
    }

    public void setMinuteData(int marketType, List<UPMarketMinuteData> data) {
    }

    public void setAuctionData(List<UPMarketMinuteData> data) {
    }

    public void setDDEData(List<UPMarketDDEData> data) {
    }

    /**
     * Aligns the list to targetSize in place and keeps the same list object. It pads at the front
     * with the shared placeholder (targetSize 5, 3 items gives 2 placeholders first) or drops the
     * oldest entries (7 items keeps indices 2 to 6). A targetSize of 0 or less clears it. Null or
     * empty input leaves mDdeDataList unchanged.
     */
    public final void setDDEData(List<UPMarketDDEData> data, int targetSize) {
        if (data != null && !data.isEmpty()) {
            if (targetSize > 0) {
                int offset = targetSize - data.size();
                if (offset > 0) {
                    List<UPMarketDDEData> list = new ArrayList<>(offset);
                    for (int i = 0; i < offset; i++) {
                        list.add(sEmptyDDEData);
                    }
                    data.addAll(0, list);
                } else if (offset < 0) {
                    List<UPMarketDDEData> list = new ArrayList<>(targetSize);
                    for (int i = -offset; i < data.size(); i++) {
                        list.add(data.get(i));
                    }
                    data.clear();
                    data.addAll(list);
                }
            } else {
                data.clear();
            }
            mDdeDataList = data;
        }
    }

    /**
     * True only when data is non-null and the index matches this renderer's id.
     */
    public boolean setIndexData(int index, List<UPMarketIndexData> data) {
        return data != null && getIndexId() == index;
    }

    /**
     * 获取当前位置的数据
     */
    public T getCurrentData(List<T> data, int dataSize) {
        // Returns null when getCurrentIndex reports no item; otherwise the caller's list must
        // contain that index.
        int currentIndex = getCurrentIndex(data, dataSize);
        if (currentIndex < 0) {
            return null;
        }
        return data.get(currentIndex);
    }

    /**
     * Maps the callback's touch x to an item and returns its stored x; indices past the end are
     * clamped to the last entry, and -1 means no coordinates or no valid touch.
     */
    public float getCrossX(int itemWidth) {
        if (mCrossXList.isEmpty()) {
            return -1F;
        }
        // The int argument is passed to getItemWidth as its size argument, and the result is the
        // width per item.
        int index = getTouchIndex(mCallback.getTouchX() - mGraphRect.left, getItemWidth(itemWidth));
        if (index < 0) {
            return -1F;
        }
        if (index > mCrossXList.size() - 1) {
            index = mCrossXList.size() - 1;
        }
        return mCrossXList.get(index);
    }

    public void setTitleDisableLength(int titleDisableLength) {
        mTitleDisableLength = titleDisableLength;
    }

    public void setCustomData(Object obj) {
    }

    /**
     * Text size and spacing returned by UPMarketUIRenderUtil.getTextSizeAndMargin for the title
     * strings.
     */
    public static class SizeMargin {
        public int size;
        public int margin;

        public SizeMargin(int size, int margin) {
            this.size = size;
            this.margin = margin;
        }
    }

    /**
     * Values for the long-press detail view; only isKLine is fixed at construction, and every
     * other field is filled in afterwards.
     */
    public static class LongClickItemData {
        public final boolean isKLine;
        public long afterDealVol;
        public double afterDealAmount;
        public int date;
        public short minutes;
        public double yClosePrice;
        public double openPrice;
        public double nowPrice;
        public double highPrice;
        public double lowPrice;
        public double closePrice;
        public double dealAmount;
        public long dealVol;
        public int precise;
        public double avgPrice;
        public int dayNum;
        public int kLineType;
        public int origCategory;
        public boolean isAfterData;

        public LongClickItemData(boolean isKLine) {
            this.isKLine = isKLine;
        }

    }

    /**
     * Supplied by the host view; isShowCross gates touch-index lookups and getTouchX gives the
     * position used by getCrossX.
     */
    public interface Callback {
        void onMaxMinChanged(double maxValue, double minValue);

        /**
         * 获取按下时的点，x值一般在手指按下时的x值，而y值一般在上一次的y值，因此需要知道当前指标是否要显示十字线。
         */
        float getTouchX();

        int getPrecise();

        boolean isShowCross();

        boolean isLandscape();
    }
}
