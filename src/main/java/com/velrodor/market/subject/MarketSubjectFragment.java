/*
 * Shows a market subjects page with four sections: a trend chart of one instrument with lead
 * subjects drawn over it, five latest subject rows with their stocks' quotes, three hot concept
 * entries, and three subject change entries. startRefreshData starts every feed. The hot list, the
 * minute data and the subject quotes are subscriptions on mMonitor, keyed by TAG constants. The
 * change list and the lead subjects are Handler polls that post themselves again 5 seconds after
 * each response. The subject list response builds the quote subscription, whose pushes are cached
 * in mMarketMap and applied to the rows. Item clicks open stock detail with the whole visible
 * list, so the user can page through it.
 */
package com.velrodor.market.subject;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.common.dataCenter.UPDataCenterCallback;
import com.velrodor.common.dataCenter.UPDataCenterManager;
import com.velrodor.common.dataCenter.UPDataCenterResponse;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.market.ext.fupan.UPMarketFPCallback;
import com.velrodor.common.market.ext.fupan.UPMarketFPManager;
import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.render.MarketSubjectChangeRender;
import com.velrodor.market.subject.adapter.MarketSubjectChangeAdapter;
import com.velrodor.market.subject.adapter.MarketSubjectListAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketSubjectFragment extends MarketBaseFragment implements View.OnClickListener, Handler.Callback, MarketSubjectListAdapter.OnItemClickListener {

    /**
     * These constants serve two roles. TAG_MINUTE, TAG_HOT_CONCEPT and TAG_OPPORTUNITY are monitor
     * tags, while TAG_LEAD_CHANGE and TAG_CHANGE_LIST are Handler message codes. stopMonitor and
     * removeMessages select their target by these values, so each value must stay unique within
     * its own role.
     */
    private static final int TAG_MINUTE = 0;
    private static final int TAG_LEAD_CHANGE = 1;
    private static final int TAG_HOT_CONCEPT = 2;
    private static final int TAG_OPPORTUNITY = 3;
    private static final int TAG_CHANGE_LIST = 4;

    /**
     * Set when the subject list response carries a null list and cleared when a list arrives;
     * onNetworkAvailable retries a full refresh only while it is true.
     */
    private boolean mRequestFailed;
    private UPMarketMonitorAgent mMonitor;
    private Handler mHandler;
    // 走势图展示的指数
    private UPMarketData mData;

    private View mOpportunityContentView;
    private View mChangeContentView;

    private UPMarketUIStockTrendView mTrendView;
    /**
     * Minute data for mData, accumulated by merging each push; the minute count of its last entry
     * decides where the next request starts.
     */
    private List<UPMarketMinuteData> mMinuteDataList;

    private MarketSubjectListAdapter.MarketSubjectListViewHolder[] mSubjectListViewHolders;
    /**
     * Latest quotes keyed by code alone, rebuilt on every opportunity push; a later entry with the
     * same code replaces an earlier one.
     */
    private Map<String, UPMarketData> mMarketMap = new HashMap<>();

    private SubjectHotViewHolder[] mHotViewHolders;
    /**
     * Last list bound by updateHotView, read by hot item clicks to build the list passed to the
     * stock page.
     */
    private List<UPMarketData> mHotDataList;

    private NewsSubjectChangeViewHolder[] mChangeViewHolders;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_subject_fragment;
    }

    @Override
    public void initView(View rootView) {
        // The chart always shows this instrument, with two decimal places; its setCode also
        // selects the lead subject data requested in handleMessage.
        mData = new UPMarketData();
        mData.setCode = 1;
        mData.code = "000001";
        mData.precise = 2;

        mMonitor = new UPMarketMonitorAgent(getContext());

        rootView.findViewById(R.id.up_news_subject_title_change).setOnClickListener(this);
        rootView.findViewById(R.id.up_news_subject_title_hot).setOnClickListener(this);
        rootView.findViewById(R.id.up_news_subject_title_last_opportunity).setOnClickListener(this);

        // Holder i gets position i + 1 and this fragment as its click listener; onItemClick finds
        // the clicked row by comparing holders in this array by identity.
        mSubjectListViewHolders = new MarketSubjectListAdapter.MarketSubjectListViewHolder[5];
        mSubjectListViewHolders[0] = new MarketSubjectListAdapter.MarketSubjectListViewHolder(1, rootView.findViewById(R.id.up_news_subject_lastest_item_1), this);
        mSubjectListViewHolders[1] = new MarketSubjectListAdapter.MarketSubjectListViewHolder(2, rootView.findViewById(R.id.up_news_subject_lastest_item_2), this);
        mSubjectListViewHolders[2] = new MarketSubjectListAdapter.MarketSubjectListViewHolder(3, rootView.findViewById(R.id.up_news_subject_lastest_item_3), this);
        mSubjectListViewHolders[3] = new MarketSubjectListAdapter.MarketSubjectListViewHolder(4, rootView.findViewById(R.id.up_news_subject_lastest_item_4), this);
        mSubjectListViewHolders[4] = new MarketSubjectListAdapter.MarketSubjectListViewHolder(5, rootView.findViewById(R.id.up_news_subject_lastest_item_5), this);

        mHotViewHolders = new SubjectHotViewHolder[3];
        mHotViewHolders[0] = new SubjectHotViewHolder(rootView.findViewById(R.id.up_news_subject_hot_item_1));
        mHotViewHolders[1] = new SubjectHotViewHolder(rootView.findViewById(R.id.up_news_subject_hot_item_2));
        mHotViewHolders[2] = new SubjectHotViewHolder(rootView.findViewById(R.id.up_news_subject_hot_item_3));

        mChangeViewHolders = new NewsSubjectChangeViewHolder[3];
        mChangeViewHolders[0] = new NewsSubjectChangeViewHolder(rootView.findViewById(R.id.up_news_subject_change_item_1));
        mChangeViewHolders[1] = new NewsSubjectChangeViewHolder(rootView.findViewById(R.id.up_news_subject_change_item_2));
        mChangeViewHolders[2] = new NewsSubjectChangeViewHolder(rootView.findViewById(R.id.up_news_subject_change_item_3));

        setRefreshLayoutListener((UPRefreshLayout) rootView.findViewById(R.id.up_news_subject_refresh_layout));

        mOpportunityContentView = rootView.findViewById(R.id.up_news_subject_lastest_content);
        mChangeContentView = rootView.findViewById(R.id.up_news_subject_change_content);
        // A Handler built with only a Callback uses the looper of the current thread, so both
        // polls and their rescheduling run on the thread that called initView.
        mHandler = new Handler(this);
        mTrendView = rootView.findViewById(R.id.up_home_subject_trend_view);

        mTrendView.setPaintFont(UPFontUtil.getAppTypeface(getContext()));
        mTrendView.setRender(new MarketSubjectChangeRender(getContext(), mTrendView, 1));
        mTrendView.setData(mData);
        // The chart's custom area spans the full screen width and the trend view height minus its
        // bottom padding, so the lead subject overlay stays clear of that padding.
        Rect rect = new Rect(0, 0, UPScreenUtil.getScreenWidth(getContext()), getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_height) - getResources().getDimensionPixelSize(R.dimen.up_market_subject_trend_view_padding_bottom));
        mTrendView.setCustomRect(0, rect);
    }

    // 异动列表与领涨题材每5秒轮询一次
    @Override
    public boolean handleMessage(Message msg) {
        // Each poll sends one request. The callback posts the same message again after 5000 ms
        // whether the request succeeded or failed, so failures keep polling. If a response arrives
        // while the fragment is not visible, the callback returns before reposting, and polling
        // stays stopped until startRefreshData sends a new message.
        if (msg.what == TAG_CHANGE_LIST) {
            UPMarketParam param = new UPMarketParam();
            param.setType(0);
            param.setWantNum(3);
            UPMarketFPManager.requestSubjectChangeList(getContext(), param, new UPMarketFPCallback() {
                @Override
                public void onResponse(UPMarketFPResponse response) {
                    if (!isVisibleToUser()) {
                        return;
                    }

                    List<UPMarketSubjectChangeData> list = response.getSubjectChangeList();
                    if (response.isSuccessful()) {
                        // A successful but empty list hides the whole change section; a failed
                        // response leaves the previous entries on screen.
                        if (list == null || list.isEmpty()) {
                            mChangeContentView.setVisibility(View.GONE);
                        } else {
                            mChangeContentView.setVisibility(View.VISIBLE);
                            updateSubjectChangeView(getContext(), list);
                        }
                    }
                    mHandler.sendEmptyMessageDelayed(TAG_CHANGE_LIST, 5000L);
                }
            });
            return true;
        }
        if (msg.what == TAG_LEAD_CHANGE) {
            // Lead subjects are requested for the chart instrument's setCode with an empty code
            // and date 0; the result replaces the chart overlay only on success.
            UPMarketParam param = new UPMarketParam(mData.setCode, "");
            param.setDate(0);

            UPMarketFPManager.requestLeadSubjectData(getContext(), param, new UPMarketFPCallback() {
                @Override
                public void onResponse(UPMarketFPResponse response) {
                    if (!isVisibleToUser()) {
                        return;
                    }
                    if (response.isSuccessful()) {
                        mTrendView.setCustomData(response.getLeadSubjectList());
                    }
                    mHandler.sendEmptyMessageDelayed(TAG_LEAD_CHANGE, 5000L);
                }
            });
        }
        // Every message is reported as handled, including the two poll codes and any other value.
        return true;
    }

    @Override
    public void onClick(View v) {
        // The title views link to their full pages: hot concepts to the block page, the latest row
        // to the opportunity list, and change to the subject page.
        if (v.getId() == R.id.up_news_subject_title_hot) {
            UPRouterUtil.gotoBlockActivity(getContext(), "concept");
        } else if (v.getId() == R.id.up_news_subject_title_last_opportunity) {
            startActivity(new Intent(getContext(), MarketSubjectOpportunityActivity.class));
        } else if (v.getId() == R.id.up_news_subject_title_change) {
            UPRouterUtil.gotoSubjectActivity(getContext(), "change");
        }
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        // Only holders whose item view carries a UPSubjectInfo tag add to the lists, so fewer than
        // five bound subjects gives shorter lists. selectIndex is the clicked holder's index in
        // the array. It matches the index in the built lists only when every earlier holder
        // carried a tag.
        List<Integer> setCodeList = new ArrayList<>(3);
        List<String> codeList = new ArrayList<>(3);
        int selectIndex = 0;
        for (int i = 0; i < mSubjectListViewHolders.length; i++) {
            UPSubjectInfo subjectInfo = (UPSubjectInfo) mSubjectListViewHolders[i].itemView.getTag();
            if (subjectInfo != null) {
                setCodeList.add(subjectInfo.setCode);
                codeList.add(subjectInfo.code);
            }
            if (mSubjectListViewHolders[i] == holder) {
                selectIndex = i;
            }
        }

        UPRouterUtil.gotoStockActivity(getContext(), setCodeList, codeList, selectIndex);
    }

    @Override
    public void onNetworkAvailable() {
        // After a failed subject list load, regaining the network runs a refresh with state 3,
        // which restarts every feed but skips updateOptional.
        if (mRequestFailed) {
            startRefreshData(3);
        }
    }

    @Override
    public void startRefreshData(int state) {
        // State 1 also refreshes the optional markers on the five rows. Every state restarts all
        // five feeds. The refresh layout is stopped as soon as the requests start, not when their
        // responses arrive.
        if (state == 1) {
            updateOptional();
        }
        startRefreshChange();
        startRefreshHot();
        startRefreshSubjectList();
        startRefreshLeadChange();
        startRefreshMinute();
        stopRefreshLayout();
    }

    @Override
    public void stopRefreshData() {
        // removeMessages cancels only queued polls. A request already in flight still posts its
        // next poll when it answers, unless the fragment is not visible at that moment.
        mMonitor.stopMonitor(TAG_HOT_CONCEPT);
        mMonitor.stopMonitor(TAG_OPPORTUNITY);
        mMonitor.stopMonitor(TAG_MINUTE);

        mHandler.removeMessages(TAG_CHANGE_LIST);
        mHandler.removeMessages(TAG_LEAD_CHANGE);
    }

    /**
     * Returns the index of the last minute point in the newest entry: a last entry with 120
     * minutes gives 119, so the next request resumes at that point and the merge refreshes it.
     * Null, empty or minute-less data gives 0, which requests from the start.
     */
    private int getStartNo(List<UPMarketMinuteData> dataList) {
        UPMarketMinuteData data;
        if (dataList == null || dataList.isEmpty() || (data = dataList.get(dataList.size() - 1)).minuteList == null
                || data.minuteList.length == 0) {
            return 0;
        }
        return data.minuteList.length - 1;
    }

    private void startRefreshChange() {
        // Removing any queued poll before sending one immediately keeps a second queued message
        // from piling on top of the pending one.
        mHandler.removeMessages(TAG_CHANGE_LIST);
        mHandler.sendEmptyMessage(TAG_CHANGE_LIST);
    }

    private void startRefreshHot() {
        // The first three entries of this list fill the three hot holders one to one; simple data
        // is requested because only names and ratios are shown.
        UPMarketParam param = new UPMarketParam(0, null);
        param.setType(2);
        param.setSortColumn(1);
        param.setSortOrder(2);
        param.setWantNum(3);
        param.setSimpleData(true);
        mMonitor.startMonitorStockByType(TAG_HOT_CONCEPT, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    updateHotView(response.getDataList());
                }
            }
        });
    }

    private void startRefreshLeadChange() {
        mHandler.removeMessages(TAG_LEAD_CHANGE);
        mHandler.sendEmptyMessage(TAG_LEAD_CHANGE);
    }

    private void startRefreshMinute() {
        // The request starts from the minute data already held, so after a refresh only newer
        // points are fetched and merged.
        UPMarketParam param = new UPMarketParam(mData.setCode, mData.code);
        param.setStartNo(getStartNo(mMinuteDataList));

        mMonitor.startMonitorMinuteData(TAG_MINUTE, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    // Each push is merged into the accumulated list, redrawn, and then moves the
                    // monitor's start number forward, so later pushes continue from the latest
                    // point.
                    mMinuteDataList = MarketDataUtil.mergeMinuteData(mMinuteDataList, response.getMinuteDataList(), 1);
                    mTrendView.setMinuteData(1, mMinuteDataList);
                    mMonitor.setStartNo(TAG_MINUTE, getStartNo(mMinuteDataList));
                }
            }
        });
    }

    private void startRefreshSubjectList() {
        UPDataCenterManager.requestSubjectList(getContext(), 0, 5, new UPDataCenterCallback() {
            @Override
            public void onResponse(UPDataCenterResponse response) {
                List<UPSubjectInfo> subjectInfoList = response.getSubjectInfoList();
                // Called before the null check; updateSubjectListView ignores a null list, so on
                // failure the rows keep their old content.
                updateSubjectListView(subjectInfoList);

                if (subjectInfoList == null) {
                    mRequestFailed = true;
                    return;
                }

                mRequestFailed = false;
                mOpportunityContentView.setVisibility(View.VISIBLE);
                // Applies quotes cached from the previous subscription at once, so rows show
                // prices before the new subscription pushes its first data.
                updateSubjectListHqView(mMarketMap);

                UPMarketParam param = new UPMarketParam();
                param.setSimpleData(true);

                // One subscription covers each subject and all of its listed stocks, and updateHq
                // gets every one of them through mMarketMap.
                for (UPSubjectInfo subjectInfo : subjectInfoList) {
                    param.add(subjectInfo.setCode, subjectInfo.code);
                    if (subjectInfo.stockInfos != null) {
                        for (UPSubjectStockInfo stockInfo : subjectInfo.stockInfos) {
                            param.add(stockInfo.setCode, stockInfo.code);
                        }
                    }
                }
                mMonitor.startMonitorStockHq(TAG_OPPORTUNITY, param, new UPMarketCallback() {
                    @Override
                    public void onResponse(UPMarketResponse response) {
                        List<UPMarketData> hqList = response.getDataList();
                        if (hqList == null) {
                            return;
                        }

                        // The map is rebuilt from each push, so entries no longer pushed are
                        // dropped; a null list keeps the previous quotes.
                        mMarketMap.clear();
                        for (UPMarketData data : hqList) {
                            mMarketMap.put(data.code, data);
                        }
                        updateSubjectListHqView(mMarketMap);
                    }
                });
            }
        });
    }

    private void updateHotView(List<UPMarketData> dataList) {
        Context context = getContext();
        // A null context means the fragment is detached, so binding is skipped and mHotDataList
        // keeps its previous value.
        if (dataList == null || context == null) {
            return;
        }
        mHotDataList = dataList;
        for (int i = 0; i < mHotViewHolders.length; i++) {
            // Holders beyond the list size receive null, which hides them; for example, two
            // entries show the first two items and hide the third.
            UPMarketData data = (i < dataList.size()) ? dataList.get(i) : null;
            mHotViewHolders[i].bindView(context, data);
        }
    }

    private void updateOptional() {
        for (MarketSubjectListAdapter.MarketSubjectListViewHolder holder : mSubjectListViewHolders) {
            holder.updateOptional(getContext());
        }
    }

    /**
     * Callers pass only a non-null, non-empty list; as in updateHotView, holders beyond its size
     * receive null and hide.
     */
    private void updateSubjectChangeView(Context context, List<UPMarketSubjectChangeData> dataList) {
        for (int i = 0; i < mChangeViewHolders.length; i++) {
            UPMarketSubjectChangeData data = (i < dataList.size()) ? dataList.get(i) : null;
            mChangeViewHolders[i].bindView(context, data);
        }
    }

    private void updateSubjectListHqView(Map<String, UPMarketData> dataMap) {
        Context context = getContext();
        // An empty map, as before the first quote push, skips the update so rows keep whatever
        // they showed.
        if (dataMap.isEmpty() || context == null) {
            return;
        }

        for (MarketSubjectListAdapter.MarketSubjectListViewHolder holder : mSubjectListViewHolders) {
            holder.updateHq(context, dataMap);
        }
    }

    private void updateSubjectListView(List<UPSubjectInfo> infoList) {
        Context context = getContext();
        if (infoList == null || context == null) {
            return;
        }

        for (int i = 0; i < mSubjectListViewHolders.length; i++) {
            // Rows beyond the returned list size are bound with null info, as in updateHotView.
            UPSubjectInfo info = (i < infoList.size()) ? infoList.get(i) : null;
            mSubjectListViewHolders[i].bindView(context, info);
        }
    }

    /**
     * Binds one hot concept entry: its name and change ratio, plus its head stock's name and
     * ratio. The bound data is kept as the item view's tag, which the click handler reads.
     */
    public class SubjectHotViewHolder implements View.OnClickListener {
        public View itemView;
        public TextView subjectNameView;
        public TextView subjectRatioView;
        public TextView stockNameView;
        public TextView stockRatioView;

        private SubjectHotViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            subjectNameView = itemView.findViewById(R.id.up_news_subject_hot_code_name);
            subjectRatioView = itemView.findViewById(R.id.up_news_subject_hot_code_ratio);
            stockNameView = itemView.findViewById(R.id.up_news_subject_hot_stock_code_name);
            stockRatioView = itemView.findViewById(R.id.up_news_subject_hot_stock_code_ratio);
        }

        @Override
        public void onClick(View v) {
            // Opens stock detail with every hot entry so the user can page through them. The index
            // is the last entry matching the clicked data by isSameStock, or 0 if none match.
            UPMarketData data = (UPMarketData) v.getTag();
            if (data != null) {
                List<Integer> setCodes = new ArrayList<>(3);
                List<String> codes = new ArrayList<>(3);
                int index = 0;
                for (int i = 0; i < mHotDataList.size(); i++) {
                    UPMarketData hotData = mHotDataList.get(i);
                    setCodes.add(hotData.setCode);
                    codes.add(hotData.code);
                    if (UPStockUtil.isSameStock(hotData, data)) {
                        index = i;
                    }
                }

                UPRouterUtil.gotoStockActivity(getContext(), setCodes, codes, index);
            }
        }

        private void bindView(Context context, UPMarketData data) {
            if (data == null) {
                // Clearing the tag along with hiding the item means a stale entry can never be
                // opened from this holder.
                itemView.setTag(null);
                itemView.setVisibility(View.GONE);
                return;
            }
            itemView.setVisibility(View.VISIBLE);
            itemView.setTag(data);
            subjectNameView.setText(data.name);
            subjectRatioView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
            subjectRatioView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeRatio));
            // With an empty head name, the ratio view shows the same fallback text as the name
            // view instead of a percentage.
            String stockName = UPMarketUIStockUtil.getValidText(data.headName);
            stockNameView.setText(stockName);
            stockRatioView.setText(TextUtils.isEmpty(data.headName) ? stockName : UPStringUtil.toStringWithPercent(data.headChangeRatio, true));
        }
    }

    /**
     * Binds one subject change entry: time, subject name and ratio, change type, and up to two
     * stocks. A click opens the changed subject itself rather than one of its stocks.
     */
    public class NewsSubjectChangeViewHolder implements View.OnClickListener {
        public View itemView;
        public TextView timeView;
        public TextView subjectNameView;
        public TextView subjectRatioView;
        public TextView typeView;
        public TextView stock1NameView;
        public TextView stock1RatioView;
        public TextView stock2NameView;
        public TextView stock2RatioView;

        public NewsSubjectChangeViewHolder(View itemView) {
            this.itemView = itemView;
            itemView.setOnClickListener(this);
            timeView = itemView.findViewById(R.id.up_news_subject_change_time);
            subjectNameView = itemView.findViewById(R.id.up_news_change_item_subject_name);
            subjectRatioView = itemView.findViewById(R.id.up_news_change_item_subject_ratio);
            typeView = itemView.findViewById(R.id.up_news_subject_change_type);
            stock1NameView = itemView.findViewById(R.id.up_news_change_item_stock_1_name);
            stock1RatioView = itemView.findViewById(R.id.up_news_change_item_stock_1_ratio);
            stock2NameView = itemView.findViewById(R.id.up_news_change_item_stock_2_name);
            stock2RatioView = itemView.findViewById(R.id.up_news_change_item_stock_2_ratio);
        }

        @Override
        public void onClick(View v) {
            UPMarketSubjectChangeData data = (UPMarketSubjectChangeData) v.getTag();
            Context context = getContext();
            // A null context means the fragment is detached, so the click is ignored.
            if (data != null && context != null) {
                UPRouterUtil.gotoStockActivity(context, data.setCode, data.code);
            }
        }

        public void bindView(Context context, UPMarketSubjectChangeData data) {
            // A null entry hides the item but keeps its previous tag; a hidden view takes no
            // clicks.
            if (data == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                itemView.setTag(data);

                // Time and type formatting are shared with MarketSubjectChangeAdapter, so these
                // rows match the full change list's layout.
                MarketSubjectChangeAdapter.setChangeTime(timeView, data.time);
                subjectNameView.setText(data.name);
                subjectRatioView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
                subjectRatioView.setTextColor(UPMarketUIStockUtil.getTextColor(context, data.changeRatio));
                MarketSubjectChangeAdapter.setChangeType(context, typeView, data.type);

                // Up to two leading stocks are shown. Extra entries are ignored, and a missing
                // entry clears that slot's views.
                int length = data.stockList != null ? data.stockList.length : 0;
                if (length > 0) {
                    stock1NameView.setText(data.stockList[0].name);
                    stock1RatioView.setText(UPStringUtil.toStringWithPercent(data.stockList[0].changeRatio, true));
                } else {
                    stock1NameView.setText("");
                    stock1RatioView.setText("");
                }
                if (length > 1) {
                    stock2NameView.setText(data.stockList[1].name);
                    stock2RatioView.setText(UPStringUtil.toStringWithPercent(data.stockList[1].changeRatio, true));
                } else {
                    stock2NameView.setText("");
                    stock2RatioView.setText("");
                }
            }
        }
    }
}
