/*
 * Shows an index minute trend with lead-subject data drawn over it, and below it a paged list of
 * subject changes filtered by a selected date and one of four types. It keeps three feeds: a
 * minute-data monitor under TAG_MINUTE, a lead-subject request repeated through the Handler every
 * 5 seconds, and one-shot list requests of 20 rows by offset. All three share mCurrentDate,
 * formatted to a yyyyMMdd int per request, and list or minute responses may overwrite it with the
 * server's day. The host calls startRefreshData and stopRefreshData, which toggle mStopped;
 * initView must run first because it creates the handler, monitor and adapter.
 */
package com.velrodor.market.subject;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.common.market.ext.fupan.UPMarketFPManager;
import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.render.MarketSubjectChangeRender;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows the index trend with lead subjects and a paged list of subject changes for a chosen date and type.
 */
public class MarketSubjectChangeFragment extends MarketBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener, Handler.Callback {

    /**
     * Monitor tag for the minute-data subscription.
     */
    private static final int TAG_MINUTE = 0;

    /**
     * Handler message code that triggers a lead-subject request in handleMessage.
     */
    private static final int TAG_SUBJECT_CHANGE = 1;

    private UPMarketUIStockTrendView mTrendView;

    private TextView mDateView;

    private TextView mWeekView;

    private TextView mTypeView;

    private UPEmptyView mEmptyView;

    private MarketSubjectChangeAdapter mAdapter;

    private UPPopupWindow mTypePopupWindow;

    /**
     * Turns millisecond times into eight-digit year-month-day strings that are parsed to ints for
     * request params, and parses the server's int dates back.
     */
    private SimpleDateFormat mFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    /**
     * Minute data merged across monitor responses; null until the first response, and its last day
     * sets the start number of the next increment.
     */
    private List<UPMarketMinuteData> mMinuteDataList;

    /**
     * Selected day in epoch milliseconds; 0 means none chosen yet, so requests carry no date.
     */
    private long mCurrentDate;

    /**
     * Index 0..3 into the popup titles and into getSubjectType.
     */
    private int mTypePosition;

    /**
     * Set by stopRefreshData so a late lead-subject response does not schedule another poll.
     */
    private boolean mStopped;

    private UPMarketMonitorAgent mMonitor;

    private Handler mHandler;

    /**
     * Set only through instance(); turns off pull-to-refresh and forces a list reload on every
     * startRefreshData.
     */
    private boolean mDisableTouchEvent;

    /**
     * Instrument drawn by the trend view, fixed in initView; its setCode also keys the
     * lead-subject request.
     */
    private UPMarketData mData;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_subject_change_fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.up_market_stock_factor_tab_yd);
    }

    /**
     * Any message, whatever its what, sends a lead-subject request for mData's set code with an
     * empty code; the response hands the list to the trend view and posts the next message 5000 ms
     * later, forming a 5-second loop that ends when mStopped is set or the message is removed.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // When detached the message is consumed without a request, so the loop ends.
        if (isAdded()) {
            UPMarketParam param = new UPMarketParam(mData.setCode, "");
            try {
                if (mCurrentDate > 0L) {
                    param.setDate(Integer.parseInt(mFormat.format(mCurrentDate)));
                }
            } catch (Exception e) {
            }
            UPMarketFPManager.requestLeadSubjectData(getContext(), param, new UPMarketFPCallback() {
                @Override
                public void onResponse(UPMarketFPResponse response) {
                    // Returning before the post below ends the polling loop.
                    if (mStopped) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        mTrendView.setCustomData(response.getLeadSubjectList());
                    }
                    // Posted after failures too, so polling continues through errors.
                    mHandler.sendEmptyMessageDelayed(TAG_SUBJECT_CHANGE, 5000L);
                }
            });
        }
        return true;
    }

    @Override
    public void initView(View view) {
        Context context = getContext();
        // Messages are delivered to handleMessage through this fragment as the callback.
        mHandler = new Handler(this);
        mMonitor = new UPMarketMonitorAgent(context);

        mData = new UPMarketData();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mTrendView = (UPMarketUIStockTrendView) view.findViewById(R.id.up_market_subject_change_trend_view);
        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setRender(new MarketSubjectChangeRender(context, mTrendView, 1));
        mTrendView.setData(mData);
        // Region 0 spans the screen width and the trend height minus its bottom padding; width
        // 1080, height 600 and padding 40 give Rect(0, 0, 1080, 560).
        Rect rect = new Rect(0, 0, UPScreenUtil.getScreenWidth(context), getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_height) - getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_padding_bottom));
        mTrendView.setCustomRect(0, rect);

        mDateView = (TextView) view.findViewById(R.id.up_market_subject_change_date);
        mWeekView = (TextView) view.findViewById(R.id.up_market_subject_change_week);
        mTypeView = (TextView) view.findViewById(R.id.up_market_subject_change_type);
        view.findViewById(R.id.up_market_subject_change_date_content).setOnClickListener(this);
        mTypeView.setOnClickListener(this);

        mEmptyView = (UPEmptyView) view.findViewById(R.id.up_market_subject_change_empty_view);

        UPRefreshLayout refreshLayout = (UPRefreshLayout) view.findViewById(R.id.up_market_subject_change_refresh_layout);
        // With touch disabled, pull-to-refresh is off but load-more stays on.
        if (mDisableTouchEvent) {
            refreshLayout.setRefreshEnabled(false);
        }
        refreshLayout.setLoadMoreEnabled(true);
        setRefreshLayoutListener(refreshLayout);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.up_market_subject_change_list_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new MarketSubjectChangeAdapter(context));

        // Shows today before any data arrives; mCurrentDate stays 0, so the first requests carry
        // no date.
        updateDateAndWeek(Calendar.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_subject_change_date_content) {
            showDatePickerDialog();
        } else if (v.getId() == R.id.up_market_subject_change_type) {
            toggleTypePopupWindow();
        } else if (v.getId() == R.id.up_market_subject_change_shader_view) {
            dismissTypePopupWindow();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The time of day comes from now, so the value differs from a midnight mCurrentDate set by
        // a response even for the same day, and the reload below still runs.
        calendar.set(year, month, dayOfMonth);
        if (mCurrentDate != calendar.getTimeInMillis()) {
            mCurrentDate = calendar.getTimeInMillis();
            updateDateAndWeek(calendar);
            // Clears rows and reloads page 0, then clears minute data so getStartNo returns 0 and
            // the new day is fetched from its start before both polls restart.
            if (mAdapter != null) {
                mAdapter.setDataList(null, 0);
            }
            startRefreshByOffset(0);
            if (mMinuteDataList != null) {
                mMinuteDataList.clear();
            }
            refreshMinuteDate();
        }
    }

    @Override
    public void onLoadMore(UPRefreshLayout layout) {
        // Offset is the current row count; with 40 rows the next 20 are requested from 40.
        startRefreshByOffset(mAdapter.getItemCount());
    }

    @Override
    public void onRefresh(UPRefreshLayout layout) {
        startRefreshByOffset(0);
    }

    @Override
    public void startRefreshData(int flags) {
        // The list reloads only when empty, or always in disabled-touch mode where pull-to-refresh
        // is off; flags are ignored.
        if (mAdapter.getItemCount() == 0 || mDisableTouchEvent) {
            startRefreshByOffset(0);
        }
        // Cleared before refreshMinuteDate so the lead-subject callback keeps scheduling itself.
        mStopped = false;
        refreshMinuteDate();
    }

    @Override
    public void stopRefreshData() {
        mStopped = true;
        mMonitor.stopMonitor(TAG_MINUTE);
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
    }

    private void dismissTypePopupWindow() {
        // Nulling after dismiss makes the next toggle rebuild the popup and measure its position
        // again; the field must be non-null here.
        if (mTypePopupWindow.isShowing()) {
            mTypePopupWindow.dismiss();
            mTypePopupWindow = null;
        }
    }

    private void initTypePopupWindow() {
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.up_market_subject_change_type_pop_view, null);
        layout.findViewById(R.id.up_market_subject_change_shader_view).setOnClickListener(this);

        final TextView[] tvTitles = {(TextView) layout.findViewById(R.id.up_market_subject_change_title_1), (TextView) layout.findViewById(R.id.up_market_subject_change_title_2),
                (TextView) layout.findViewById(R.id.up_market_subject_change_title_3), (TextView) layout.findViewById(R.id.up_market_subject_change_title_4)};
        // The array needs at least four entries, one per title view.
        final String[] typeList = getResources().getStringArray(R.array.up_market_subject_change_type_list);
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tag is the index set in the loop below.
                int tag = (Integer) v.getTag();
                mTypeView.setText(typeList[tag]);
                // The label updates on every pick, but rows are cleared and reloaded only when the
                // type changes.
                if (mTypePosition != tag) {
                    tvTitles[mTypePosition].setSelected(false);
                    tvTitles[tag].setSelected(true);
                    mTypePosition = tag;
                    mAdapter.setDataList(null, 0);
                    startRefreshByOffset(0);
                }
                dismissTypePopupWindow();
            }

        };

        for (int i = 0; i < tvTitles.length; i++) {
            tvTitles[i].setTag(i);
            tvTitles[i].setText(typeList[i]);
            tvTitles[i].setOnClickListener(onClickListener);
            if (i == mTypePosition) {
                tvTitles[i].setSelected(true);
            }
        }

        // Center the popup content horizontally under the type view
        int[] location = new int[2];
        mTypeView.getLocationOnScreen(location);
        View contentView = layout.findViewById(R.id.up_market_subject_change_content_view);
        ViewGroup.LayoutParams contentParams = contentView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) contentParams).leftMargin = location[0] + mTypeView.getWidth() / 2 - contentParams.width / 2;

        mTypePopupWindow = new UPPopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background plus outside touch lets taps outside the popup dismiss it.
        mTypePopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mTypePopupWindow.setOutsideTouchable(true);
        mTypePopupWindow.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        mTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The expand arrow returns however the popup was dismissed.
                mTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_common_expand_arrow, 0);
            }
        });
    }

    private void refreshMinuteDate() {
        // Drops any pending poll and sends one now, so lead-subject data restarts at once.
        mHandler.removeMessages(TAG_SUBJECT_CHANGE);
        mHandler.sendEmptyMessage(TAG_SUBJECT_CHANGE);
        // Stopping first keeps a single minute subscription under TAG_MINUTE.
        mMonitor.stopMonitor(TAG_MINUTE);
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        // Starts from the last day's minute count so only new points come back; 0 when nothing is
        // held yet.
        param.setStartNo(getStartNo(mMinuteDataList));
        if (mCurrentDate > 0L) {
            try {
                param.setDate(Integer.parseInt(mFormat.format(new Date(mCurrentDate))));
            } catch (NumberFormatException e) {
            }
        }

        mMonitor.startMonitorMinuteData(TAG_MINUTE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // When the monitor moves on to a later day, the selected date jumps to it and
                    // the list reloads from 0.
                    if (isNewDay(mMinuteDataList, response.getMinuteDataList())) {
                        try {
                            Date date = mFormat.parse(String.valueOf(response.getMinuteDataList().get(0).date));
                            mCurrentDate = date.getTime();
                            startRefreshByOffset(0);
                        } catch (ParseException e) {
                        }
                    }
                    // After merging, the trend redraws and the monitor's start number advances for
                    // the next push.
                    mMinuteDataList = MarketDataUtil.mergeMinuteData(mMinuteDataList, response.getMinuteDataList(), 1);
                    mTrendView.setMinuteData(1, mMinuteDataList);
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                }
            }
        });
    }

    private boolean isNewDay(List<UPMarketMinuteData> oldDayList, List<UPMarketMinuteData> newDayList) {
        // True only when both lists are non-empty and the new first day's date is greater than the
        // old one's.
        return oldDayList != null && !oldDayList.isEmpty() && newDayList != null && !newDayList.isEmpty() && oldDayList.get(0).date < newDayList.get(0).date;
    }

    private int getStartNo(List<UPMarketMinuteData> list) {
        if (list != null && !list.isEmpty()) {
            UPMarketMinuteData.MinuteItem[] minuteArray = list.get(list.size() - 1).minuteList;
            if (minuteArray != null && minuteArray.length != 0) {
                // 121 minute items on the last day give 120, the index of the last item.
                return minuteArray.length - 1;
            }
        }
        return 0;
    }

    private void showDatePickerDialog() {
        Calendar calendar = Calendar.getInstance();
        // Opens on the selected date or today; the max date below blocks future days.
        if (mCurrentDate > 0L) {
            calendar.setTime(new Date(mCurrentDate));
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), R.style.UPMarketDatePickerDialogStyle,
                this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry action reloads page 0.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeData, getString(R.string.up_market_subject_change_empty_data), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshByOffset(0);
            }
        });
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.VISIBLE);
        // Network placeholder with the same page-0 retry as the empty one.
        mEmptyView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRefreshByOffset(0);
            }
        });
    }

    private void showRecyclerView() {
        mEmptyView.setVisibility(View.GONE);
    }

    private void startRefreshByOffset(final int startNo) {
        UPMarketParam param = new UPMarketParam();
        // Popup position is mapped to the request type; pages hold 20 rows.
        param.setType(getSubjectType(mTypePosition));
        param.setStartNo(startNo);
        param.setWantNum(20);
        try {
            if (mCurrentDate > 0L) {
                param.setDate(Integer.parseInt(mFormat.format(mCurrentDate)));
            }
        } catch (Exception e) {
        }
        UPMarketFPManager.requestSubjectChangeList(getContext(), param, new UPMarketFPCallback() {
            @Override
            public void onResponse(UPMarketFPResponse response) {
                // Responses arriving after detach are dropped.
                if (!isAdded()) {
                    return;
                }
                List<UPMarketSubjectChangeData> list = response.getSubjectChangeList();
                int count = mAdapter.getItemCount();
                if (list == null || list.isEmpty()) {
                    // A failure always toasts, but placeholders show only when no rows exist, so a
                    // failed load-more keeps existing rows.
                    if (!response.isSuccessful()) {
                        UPToast.makeText(getContext(), R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                        if (count == 0) {
                            showErrorView();
                        }
                    } else {
                        if (count == 0) {
                            showEmptyView();
                        }
                    }
                } else {
                    showRecyclerView();
                    // For page 0 the shown date follows the first row's date, so with mCurrentDate
                    // 0 the server's default day becomes the selection.
                    if (startNo == 0) {
                        try {
                            UPMarketSubjectChangeData changeData = list.get(0);
                            Date date = mFormat.parse(String.valueOf(changeData.date));
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            mCurrentDate = calendar.getTimeInMillis();
                            updateDateAndWeek(calendar);
                        } catch (ParseException e) {
                        }
                    }
                    // The offset goes with the page so the adapter can place it.
                    mAdapter.setDataList(list, startNo);
                }
                // The refresh spinner stops in every branch.
                stopRefreshLayout();
            }
        });
    }

    private void toggleTypePopupWindow() {
        // Built lazily, and again after each dismissal.
        if (mTypePopupWindow == null) {
            initTypePopupWindow();
        }
        if (mTypePopupWindow.isShowing()) {
            dismissTypePopupWindow();
        } else {
            mTypePopupWindow.showAsDropDown(mTypeView);
            // Collapse arrow while the popup is open.
            mTypeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_common_collapse_arrow, 0);
        }
    }

    private void updateDateAndWeek(Calendar calendar) {
        mDateView.setText(UPCommonUtil.getFormatTime(calendar.getTimeInMillis(), false));
        String[] weekList = getResources().getStringArray(R.array.up_market_subject_change_week_list);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, giving index 0..6, so the week array needs seven
        // entries starting with Sunday.
        mWeekView.setText(weekList[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    // Maps the selected popup position to the request's subject type
    private int getSubjectType(int position) {
        // Position 2 gives type 4; any position outside 0..3 falls back to 0.
        switch (position) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            default:
                return 0;
        }
    }

    public static MarketSubjectChangeFragment instance(boolean disableTouchEvent) {
        MarketSubjectChangeFragment fragment = new MarketSubjectChangeFragment();
        // Set before attach, so initView already sees it; the plain constructor leaves it false.
        fragment.mDisableTouchEvent = disableTouchEvent;
        return fragment;
    }

}
