/*
 * A LinearLayout that shows a row of index tabs, a minute trend chart for the selected index, a
 * six-row quote panel drawn straight onto the canvas, and the latest subject-change entry.
 * onFinishInflate binds up to three indexes from resources to the tabs and selects the index held
 * in the static sGlobalIndex. setIndexData is the single switching path: it re-highlights tabs,
 * restarts minute monitoring, clears the chart and quote, and notifies Callback. Monitoring runs
 * only after onStart, while visible and with an index selected. Each successful minute response
 * merges data into the chart, advances the start number and refreshes the subject-change line,
 * while quotes arrive from outside through setHqData and are painted in dispatchDraw.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.common.market.ext.fupan.UPMarketFPManager;
import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.market.render.MarketOptionalIndexRender;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;
import com.velrodor.sdk.marketui.UPMarketUIStockTrendView;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Owners must forward their lifecycle through onStart and onStop, because attaching to a window
 * alone never starts monitoring.
 */
public class MarketOptionalIndexExpandView extends LinearLayout implements View.OnClickListener {
    /**
     * The three TYPE_INDEX constants key mIndexDatas and are passed to OnIndexClickListener; 0, 1
     * and 2 match the first, second and third category tab bound in onFinishInflate.
     */
    public static final int TYPE_INDEX_H = 0;
    public static final int TYPE_INDEX_S = 1;
    public static final int TYPE_INDEX_C = 2;

    /**
     * One tag names the minute subscription in mMonitor, so start, setStartNo and stopMonitor all
     * address the same subscription.
     */
    private static int TAG_MINUTE = 1;

    private UPMarketUIStockTrendView mTrendView;
    private View mHqView;
    private UPMarketData mIndex;
    private UPMarketData mHqData;
    /**
     * Maps each tab TextView to its index; onClick uses it to find the clicked index, and
     * setIndexData walks it to set the highlight.
     */
    private Map<TextView, UPMarketData> mIndexMap = new HashMap<>();
    /**
     * Keyed by TYPE_INDEX constants, used by the public setIndexData(int).
     */
    private SparseArray<UPMarketData> mIndexDatas = new SparseArray<>();
    private Paint mLinePaint;
    private Paint mTitlePaint;
    private Paint mDataPaint;

    /**
     * Set only by onStart and onStop; startMonitorMinuteData and setVisibility check it before
     * subscribing.
     */
    private boolean mIsStarted = false;
    /**
     * Async callbacks check this and drop responses that arrive after the view left the window.
     */
    private boolean mIsAttached = false;
    /**
     * Accumulated minute data for the selected index; null until the first response, cleared on
     * every restart.
     */
    private List<UPMarketMinuteData> mMinuteDataList;

    private Callback mCallback;
    private OnIndexClickListener mIndexClickListener;

    private UPMarketMonitorAgent mMonitor;
    private long mCurrentDate;

    /**
     * Six-slot buffers reused on every draw to avoid allocation; updateHqData fills them once for
     * the titles and again for the values.
     */
    private String[] mTextArr = new String[6];
    private int[] mColorArr = new int[6];

    private float[] mTopArr = new float[6];

    private TextView mTime;
    private TextView mName;
    private TextView mChange;

    /**
     * Converts between eight-digit integer dates and millisecond timestamps in parseIntDate and
     * parseLongDate.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public MarketOptionalIndexExpandView(Context context) {
        this(context, null);
    }

    public MarketOptionalIndexExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The layout must be inflated into this view before any findViewById below can succeed.
        LayoutInflater.from(getContext()).inflate(R.layout.up_market_optional_index_expand_view, this);

        mTrendView = (UPMarketUIStockTrendView) findViewById(R.id.up_market_optional_trend_view);
        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setOnClickListener(this);
        mHqView = findViewById(R.id.up_market_optional_data_draw_view);
        mTime = (TextView) findViewById(R.id.up_market_optional_handicap_time);
        mName = (TextView) findViewById(R.id.up_market_optional_handicap_name);
        mChange = (TextView) findViewById(R.id.up_market_optional_handicap_suggest);

        // isShowSubjectChange returns true here, so the subject-change row becomes clickable; the
        // else branch would hide it.
        if (isShowSubjectChange()) {
            findViewById(R.id.up_market_optional_handicap_layout).setOnClickListener(this);
        } else {
            findViewById(R.id.up_market_optional_handicap_layout).setVisibility(GONE);
        }

        // Builds index entries from three parallel resource arrays of set codes, codes and names.
        List<UPMarketData> dataList = MarketDataUtil.makeDataList(
                getResources().getIntArray(R.array.up_market_optional_index_setCodes),
                getResources().getStringArray(R.array.up_market_optional_index_codes),
                getResources().getStringArray(R.array.up_market_optional_index_names), 5);

        // Only the first three entries are bound to tabs; any further entries are ignored.
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketData data = dataList.get(i);
            // Every tab index gets precise 2, which updateHqData later passes to
            // UPStringUtil.toString for the high and low values.
            data.precise = 2;
            if (i == 0) {
                TextView textView = (TextView) findViewById(R.id.up_market_optional_category_1);
                textView.setText(data.name);
                textView.setOnClickListener(this);
                mIndexMap.put(textView, data);
                mIndexDatas.put(TYPE_INDEX_H, data);
            } else if (i == 1) {
                TextView textView = (TextView) findViewById(R.id.up_market_optional_category_2);
                textView.setText(data.name);
                textView.setOnClickListener(this);
                mIndexMap.put(textView, data);
                mIndexDatas.put(TYPE_INDEX_S, data);
            } else if (i == 2) {
                TextView textView = (TextView) findViewById(R.id.up_market_optional_category_3);
                textView.setText(data.name);
                textView.setOnClickListener(this);
                mIndexMap.put(textView, data);
                mIndexDatas.put(TYPE_INDEX_C, data);
            }
        }

        // Reopens on the index last selected by any instance; because mIndex is still null the
        // switch always happens, but mIsStarted is false, so no monitoring starts yet.
        setIndexData(getGlobalIndex());

        // The render is set before the data so the chart draws the initial index with it.
        mTrendView.setRender(new MarketOptionalIndexRender(getContext(), mTrendView, 3));
        mTrendView.setData(getGlobalIndex());

        // The chart area is the screen width minus the data and category columns; for example 1080
        // − 300 − 200 = 580 px wide, with the index height as its height.
        int indexH = getResources().getDimensionPixelSize(R.dimen.up_market_optional_index_height);
        int dataWidth = getResources().getDimensionPixelSize(R.dimen.up_market_optional_index_data_width);
        int categoryWidth = getResources().getDimensionPixelSize(R.dimen.up_market_optional_index_category_width);
        Rect rect = new Rect(0, 0, UPScreenUtil.getScreenWidth(getContext()) - dataWidth - categoryWidth, indexH);
        mTrendView.setCustomRect(0, rect);

        // Stroke paint for the separator lines drawn in dispatchDraw.
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(getResources().getColor(R.color.up_common_divider_color));
        mLinePaint.setStyle(Paint.Style.STROKE);

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setColor(getResources().getColor(R.color.up_common_primary_color));

        // This colour is only a default; drawHqText sets a colour per row before drawing each
        // value.
        mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDataPaint.setColor(0xfff54646);
        mDataPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));

        int textSize = getResources().getDimensionPixelSize(R.dimen.up_market_optional_data_text_size);
        mTitlePaint.setTextSize(textSize);
        mDataPaint.setTextSize(textSize);

        mMonitor = new UPMarketMonitorAgent(getContext());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsAttached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        mIsAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int left = mHqView.getLeft();
        int top = 0;
        int bottom = mHqView.getBottom();
        int right = getWidth();
        canvas.drawLine(top, top, right, top, mLinePaint);
        canvas.drawLine(left, top, left, bottom, mLinePaint);
        canvas.drawLine(top, bottom, right, bottom, mLinePaint);

        updateHqData(canvas);
    }

    @Override
    public void onClick(View v) {
        Context context = getContext();
        int id = v.getId();
        if (id == R.id.up_market_optional_trend_view) {
            UPRouterUtil.gotoStockActivity(context, mIndex.setCode, mIndex.code);
        } else if (id == R.id.up_market_optional_handicap_layout) {
            UPRouterUtil.gotoSubjectActivity(context, "change");
        } else if (id == R.id.up_market_optional_category_1) {
            setIndexData(mIndexMap.get((TextView) v));
            if (mIndexClickListener != null) {
                mIndexClickListener.onIndexClick(TYPE_INDEX_H);
            }
        } else if (id == R.id.up_market_optional_category_2) {
            setIndexData(mIndexMap.get((TextView) v));
            if (mIndexClickListener != null) {
                mIndexClickListener.onIndexClick(TYPE_INDEX_S);
            }
        } else if (id == R.id.up_market_optional_category_3) {
            setIndexData(mIndexMap.get((TextView) v));
            if (mIndexClickListener != null) {
                mIndexClickListener.onIndexClick(TYPE_INDEX_C);
            }
        }
    }

    /**
     * Marks the view started and subscribes if it is also visible and has an index.
     */
    public void onStart() {
        mIsStarted = true;
        startMonitorMinuteData();
    }

    public void onStop() {
        mIsStarted = false;
        stopMonitorMinuteData();
    }

    /**
     * Acts only on a real change; it always unsubscribes first and resubscribes only when started
     * and now VISIBLE, so each show begins a fresh subscription.
     */
    @Override
    public void setVisibility(int visibility) {
        if (getVisibility() != visibility) {
            super.setVisibility(visibility);
            stopMonitorMinuteData();
            if (mIsStarted && visibility == VISIBLE) {
                startMonitorMinuteData();
            }
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Quotes are dropped while hidden or when their setCode and code differ from the selected
     * index, so late quotes for a previous index never show. mIndex must already be set.
     */
    public void setHqData(UPMarketData data) {
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (data.setCode != mIndex.setCode || !TextUtils.equals(data.code, mIndex.code)) {
            return;
        }
        mHqData = data;
        invalidate();
    }

    public boolean isShowSubjectChange() {
        return true;
    }

    /**
     * Returns early unless started, visible and an index is selected. Otherwise it resets the
     * accumulated state, subscribes from the computed start number and handles each response
     * asynchronously.
     */
    public void startMonitorMinuteData() {
        if (!mIsStarted || getVisibility() != VISIBLE || mIndex == null) {
            return;
        }
        // Clearing the list makes getStartNo return 0, so each subscription starts from the first
        // minute item.
        mCurrentDate = 0;
        if (mMinuteDataList != null) {
            mMinuteDataList.clear();
        }
        UPMarketParam param = new UPMarketParam(mIndex.setCode, mIndex.code);
        param.setStartNo(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0) {
            param.setDate(parseLongDate(mCurrentDate));
        }
        mMonitor.startMonitorMinuteData(TAG_MINUTE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                // Ignores responses once detached from the window, so no views are updated or
                // requests sent after that.
                if (!mIsAttached) {
                    return;
                }
                if (response.isSuccessful()) {
                    List<UPMarketMinuteData> minuteDataList = response.getMinuteDataList();
                    // False on the first response, because the old list is still null or empty;
                    // true only when the new data begins on a later date.
                    if (isNewDay(mMinuteDataList, minuteDataList)) {
                        long date = parseIntDate(minuteDataList.get(0).date);
                        if (date > 0) {
                            mCurrentDate = date;
                        }
                    }
                    // The merged list replaces the stored one and is pushed to the chart, then
                    // becomes the base for the next start number.
                    mMinuteDataList = MarketDataUtil.mergeMinuteData(mMinuteDataList, minuteDataList, 1);
                    mTrendView.setMinuteData(1, mMinuteDataList);
                    // Moves the subscription forward; for example, 120 items on the last day give
                    // start number 119, the index of the last item held.
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                    // The subject-change line is refreshed after every successful minute response.
                    reqHandicapData();
                }
            }
        });
    }

    public void stopMonitorMinuteData() {
        mMonitor.stopMonitor(TAG_MINUTE);
    }

    /**
     * An unknown type yields null from the SparseArray, and the private overload then does
     * nothing.
     */
    public void setIndexData(int index) {
        setIndexData(mIndexDatas.get(index));
    }

    public void setOnIndexClickListener(OnIndexClickListener listener) {
        mIndexClickListener = listener;
    }

    /**
     * Returns early on null or when setCode and code match the current index, so repeat selections
     * keep the chart and subscription. A real change updates both the instance and the shared
     * static selection.
     */
    private void setIndexData(UPMarketData data) {
        if (data == null) {
            return;
        }
        boolean indexChange = true;
        if (mIndex != null) {
            indexChange = !(data.setCode == mIndex.setCode && TextUtils.equals(data.code, mIndex.code));
        }
        if (!indexChange) {
            return;
        }
        mIndex = data;
        // Written to the static field so that later instances reopen on this index through
        // getGlobalIndex.
        sGlobalIndex = data;
        // Tabs are matched by setCode and code rather than identity, so the shared static entry
        // still highlights the right tab in another instance.
        for (Map.Entry<TextView, UPMarketData> entry : mIndexMap.entrySet()) {
            TextView textView = entry.getKey();
            UPMarketData indexData = entry.getValue();
            if (indexData.setCode == data.setCode && TextUtils.equals(indexData.code, data.code)) {
                textView.setSelected(true);
                textView.setTextColor(getContext().getResources().getColor(R.color.up_common_selected_color));
            } else {
                textView.setSelected(false);
                textView.setTextColor(getContext().getResources().getColor(R.color.up_common_unselected_color));
            }
        }
        startMonitorMinuteData();
        // The chart and quote panel are cleared so the previous index's data is not shown under
        // the new selection.
        mTrendView.setMinuteData(1, null);
        mHqData = null;
        invalidate();
        if (mCallback != null) {
            mCallback.onSwitch(data);
        }
    }

    /**
     * Returns the last item index of the last day; for example, 241 items give 240. A null or
     * empty list, or a last day without items, gives 0.
     */
    private int getStartNo(List<UPMarketMinuteData> minuteList) {
        if (minuteList == null || minuteList.isEmpty()) {
            return 0;
        }
        UPMarketMinuteData.MinuteItem[] itemList = minuteList.get(minuteList.size() - 1).minuteList;
        if (itemList == null || itemList.length == 0) {
            return 0;
        }
        return itemList.length - 1;
    }

    /**
     * Only the first entry of each list is compared; because dates are eight-digit integers,
     * numeric order matches calendar order.
     */
    private boolean isNewDay(@Nullable List<UPMarketMinuteData> oldList, @Nullable List<UPMarketMinuteData> newList) {
        return oldList != null && !oldList.isEmpty() && newList != null && !newList.isEmpty() && oldList.get(0).date < newList.get(0).date;
    }

    /**
     * Returns the timestamp in milliseconds for the start of that date in the default time zone,
     * or 0 when parsing fails.
     */
    private long parseIntDate(int intDate) {
        try {
            return mFormat.parse(String.valueOf(intDate)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The inverse of parseIntDate; it returns 0 if the formatted text is not an integer.
     */
    private int parseLongDate(long timestamp) {
        try {
            return Integer.parseInt(mFormat.format(new Date(timestamp)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The panel's padded content box is split into six equal rows. With a 300 px height each row
     * is 50; an ascent of −30 and a descent of 8 give a baseline offset of 25 + 11 = 36, and row i
     * sits at 36 + 50·i.
     */
    private void updateHqData(Canvas canvas) {
        Context context = getContext();
        Resources resources = getResources();
        int left = mHqView.getLeft() + mHqView.getPaddingLeft();
        int top = mHqView.getTop() + mHqView.getPaddingTop();
        int right = mHqView.getRight() - mHqView.getPaddingRight();
        int bottom = mHqView.getBottom() - mHqView.getPaddingBottom();
        float height = (bottom - top) / 6f;

        // Translating to the panel corner lets both columns use coordinates relative to the panel;
        // restoreToCount undoes it for later drawing.
        int count = canvas.save();
        canvas.translate(left, top);

        mTextArr[0] = resources.getString(R.string.up_market_optional_index_high);
        mTextArr[1] = resources.getString(R.string.up_market_optional_index_low);
        mTextArr[2] = resources.getString(R.string.up_market_optional_index_sum);
        mTextArr[3] = resources.getString(R.string.up_market_optional_index_rise);
        mTextArr[4] = resources.getString(R.string.up_market_optional_index_equal);
        mTextArr[5] = resources.getString(R.string.up_market_optional_index_fall);
        Paint.FontMetrics fm = mTitlePaint.getFontMetrics();
        float offset = height / 2f - (fm.ascent + fm.descent) / 2f;
        mTopArr[0] = offset;
        mTopArr[1] = offset + height;
        mTopArr[2] = offset + height * 2;
        mTopArr[3] = offset + height * 3;
        mTopArr[4] = offset + height * 4;
        mTopArr[5] = offset + height * 5;
        // Titles go at x 0 with no colour array, so every title keeps mTitlePaint's single colour.
        drawHqText(canvas, mTextArr, null, 0, mTopArr, mTitlePaint);

        int redColor = UPMarketUIStockUtil.getRiseColor(context);
        int grayColor = resources.getColor(R.color.up_common_primary_color);
        int greenColor = UPMarketUIStockUtil.getFallColor(context);
        // With no quote yet, each row shows a dash in its usual colour.
        if(mHqData == null) {
            mTextArr[0] = "-";
            mTextArr[1] = "-";
            mTextArr[2] = "-";
            mTextArr[3] = "-";
            mTextArr[4] = "-";
            mTextArr[5] = "-";
            mColorArr[0] = redColor;
            mColorArr[1] = greenColor;
            mColorArr[2] = grayColor;
            mColorArr[3] = redColor;
            mColorArr[4] = grayColor;
            mColorArr[5] = greenColor;
        } else {
            // High and low are coloured by comparing them with the previous close; the amount and
            // the three counts always use fixed colours.
            mTextArr[0] = UPStringUtil.toString(mHqData.highPrice, mHqData.precise);
            mTextArr[1] = UPStringUtil.toString(mHqData.lowPrice, mHqData.precise);
            mTextArr[2] = UPStringUtil.toStringWithUnit(mHqData.dealAmount);
            mTextArr[3] = String.valueOf(mHqData.riseCount);
            mTextArr[4] = String.valueOf(mHqData.equalCount);
            mTextArr[5] = String.valueOf(mHqData.fallCount);
            mColorArr[0] = UPMarketUIStockUtil.getValidTextColor(context, mHqData.highPrice, mHqData.yClosePrice);
            mColorArr[1] = UPMarketUIStockUtil.getValidTextColor(context, mHqData.lowPrice, mHqData.yClosePrice);
            mColorArr[2] = grayColor;
            mColorArr[3] = redColor;
            mColorArr[4] = grayColor;
            mColorArr[5] = greenColor;
        }
        Paint.FontMetrics dataFm = mDataPaint.getFontMetrics();
        float dataOffset = height / 2f - (dataFm.ascent + dataFm.descent) / 2f;
        Rect rect = new Rect();
        // The value column starts at the measured width of the high label plus a margin.
        String str = resources.getString(R.string.up_market_optional_index_high);
        mTitlePaint.getTextBounds(str, 0, str.length(), rect);
        float dataX = rect.width() + resources.getDimensionPixelSize(R.dimen.up_market_optional_data_margin);
        mTopArr[0] = dataOffset;
        mTopArr[1] = dataOffset + height;
        mTopArr[2] = dataOffset + height * 2;
        mTopArr[3] = dataOffset + height * 3;
        mTopArr[4] = dataOffset + height * 4;
        mTopArr[5] = dataOffset + height * 5;
        drawHqText(canvas, mTextArr, mColorArr, (int)dataX, mTopArr, mDataPaint);
        canvas.restoreToCount(count);
    }

    /**
     * With a null colour array the paint keeps its colour; otherwise the paint is recoloured per
     * row, so it holds the last row's colour afterwards.
     */
    private void drawHqText(Canvas canvas, String[] textArr, int[] colorArr, int x, float[] topArr, Paint paint) {
        for (int i = 0; i < textArr.length; i++) {
            if (colorArr != null) {
                paint.setColor(colorArr[i]);
            }
            canvas.drawText(textArr[i], x, topArr[i], paint);
        }
    }

    /**
     * Requests one subject-change entry; the callback shows the first item or clears the row when
     * the list is empty, and ignores failed responses.
     */
    private void reqHandicapData() {
        if (getContext() == null) {
            return;
        }
        UPMarketParam param = new UPMarketParam();
        param.setType(0);
        param.setWantNum(1);
        UPMarketFPManager.requestSubjectChangeList(getContext(), param, new UPMarketFPCallback() {
            @Override
            public void onResponse(UPMarketFPResponse response) {
                if (!mIsAttached) {
                    return;
                }
                if(response.isSuccessful()) {
                    List<UPMarketSubjectChangeData> dataList = response.getSubjectChangeList();
                    if(dataList != null && !dataList.isEmpty()) {
                        updateHandicapData(dataList.get(0));
                    } else {
                        updateHandicapData(null);
                    }
                }
            }
        });
    }

    /**
     * A null entry clears the time, name and change texts.
     */
    private void updateHandicapData(UPMarketSubjectChangeData data) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if(data != null) {
            MarketSubjectChangeAdapter.setChangeTime(mTime, data.time);
            mName.setText(data.name);
            MarketSubjectChangeAdapter.setChangeType(context, mChange, data.type);
        } else {
            mTime.setText(null);
            mName.setText(null);
            mChange.setText(null);
        }
    }

    /**
     * onSwitch fires after each real index change, including the first one made during inflation
     * when a callback is already set.
     */
    public interface Callback {
        void onSwitch(UPMarketData data);
    }

    /**
     * onIndexClick receives a TYPE_INDEX constant on every tab tap, even when that tab is already
     * selected.
     */
    public interface OnIndexClickListener {
        void onIndexClick(int type);
    }

    /**
     * Static, so one selection is shared by every instance in the process.
     */
    private static UPMarketData sGlobalIndex;

    /**
     * Lazily creates a default entry with setCode 1 and code 000001, then keeps returning the same
     * object until setIndexData replaces it.
     */
    public static UPMarketData getGlobalIndex() {
        if(sGlobalIndex == null) {
            sGlobalIndex = new UPMarketData();
            sGlobalIndex.setCode = 1;
            sGlobalIndex.code = "000001";
            sGlobalIndex.name = "沪";
            sGlobalIndex.precise = 2;
        }
        return sGlobalIndex;
    }

    /**
     * Returns a new object on each call and stores nothing; the code elsewhere compares indexes by
     * setCode and code, not identity.
     */
    public static UPMarketData getIndexS() {
        UPMarketData data = new UPMarketData();
        data.setCode = 0;
        data.code = "399001";
        data.name = "深";
        data.precise = 2;
        return data;
    }
}
