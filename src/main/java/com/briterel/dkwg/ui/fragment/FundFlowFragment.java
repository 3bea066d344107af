/*
 * Shows a pull-to-refresh list of money-flow rows for one category (trade or concept), loaded from
 * "/front/flow/getPlateMoneyFlow.do" with category, orderBy and type parameters. initViews wires
 * each header TextView as a sort button carrying a SortTag, registers the header CHScrollView and
 * starts a TimerTask that calls requestFlowData. A sort click or a pull sends a request; on
 * success the shared flowValues list is refilled and refreshAdapter updates the header icons and
 * the adapter. Each row's CHScrollView is kept in scrollViews so syncScrollPosition can move every
 * row horizontally together, and tapping a row opens StockRankActivity with its name and code.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.MoneyFlow;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;
import com.rendatro.qcy.ui.widget.CHScrollView;
import com.rendatro.qcy.util.TimerTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three listener interfaces route header clicks, pull-to-refresh and list item clicks back into
 * this one fragment.
 */
public class FundFlowFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener, AdapterView.OnItemClickListener {

    private static final String TAG = "FundFlowFragment";
    /**
     * Sent as the "category" request parameter, and also decides whether StockRankActivity
     * receives "trade" or "concept" as its type.
     */
    public static final int CATEGORY_TRADE = 1;
    public static final int CATEGORY_CONCEPT = 2;
    /**
     * Read with getInt in initViews, so a missing argument gives 0, which matches neither category
     * and makes row taps start nothing.
     */
    public static final String ARG_CATEGORY = "category";

    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private MoneyFlowAdapter adapter;
    /**
     * The adapter is given this same list instance, so clearing and refilling it in onSuccess is
     * visible to the adapter without passing it a new list.
     */
    private List<MoneyFlow.MoneyFlowValue> flowValues =  new ArrayList<>();
    /**
     * Sent as "type"; updateSortIndicators draws the ascending icon for 2 and the descending icon
     * for 1.
     */
    private int sortType = 2;
    /**
     * Sent as "orderBy" and kept 1-based: onSortClick sets it to column + 1, so 1 means the first
     * header column.
     */
    private int sortOrderBy = 1;
    public HorizontalScrollView titleScroll;
    /**
     * The header scroll view is added first in initViews, then each row's scroll view once when
     * its layout is inflated in getView.
     */
    public List<CHScrollView> scrollViews = new ArrayList<CHScrollView>();
    private int category;
    /**
     * -1 matches no header index, so no sort icon shows until a sort has been applied.
     */
    private int sortColumn = -1;
    /**
     * Indexed the same way as SortTag.column, so sortViews[sortColumn] is the header that gets the
     * icon.
     */
    private TextView[] sortViews;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fund_flow,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onClick(View view) {
        onSortClick(view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header views, so the header count is subtracted to get the index
        // into flowValues.
        MoneyFlow.MoneyFlowValue flowValue = flowValues.get(position - listView.getHeaderViewsCount());
        Intent intent = new Intent();
        if (category == CATEGORY_TRADE) {
            intent.setClass(getActivity(), StockRankActivity.class);
            intent.putExtra("title", flowValue.name);
            intent.putExtra("type", "trade");
            intent.putExtra("code", flowValue.code);
            this.startActivity(intent);
        } else if (category == CATEGORY_CONCEPT) {
            intent.setClass(getActivity(), StockRankActivity.class);
            intent.putExtra("title", flowValue.name);
            intent.putExtra("type", "concept");
            intent.putExtra("code", flowValue.code);
            this.startActivity(intent);
        }
    }

    // 表头列的排序状态：列序号和排序方向
    public class SortTag {
        public int column;
        /**
         * Starts at 1 in initViews and flips between 1 and 2 on each click, so each column
         * remembers its own last direction.
         */
        public int sortDirection;

        public SortTag(int column, int sortDirection) {
            this.column = column;
            this.sortDirection = sortDirection;
        }
    }

    /**
     * The tag is changed in place, so direction persists per column. Example: the first click on
     * column 0 turns its tag from 1 to 2 and sends orderBy=1, type=2; a second click sends type=1.
     * A first click on another column also sends type=2, because that column's tag still holds 1.
     */
    private void onSortClick(View view) {
        if (view.getTag() == null || !(view.getTag() instanceof SortTag)) {
            return;
        }
        SortTag sortTag = (SortTag) view.getTag();
        sortTag.sortDirection = sortTag.sortDirection == 1 ? 2 : 1;
        sortOrderBy = sortTag.column + 1;
        sortType = sortTag.sortDirection;
        sortColumn = sortTag.column;
        // Icons are not updated here; that waits for a successful response, through
        // refreshAdapter.
        requestFlowData();
    }

    private void requestFlowData() {
        Map<String, String> params = new HashMap<>();
        params.put("category", category + "");
        params.put("orderBy", sortOrderBy + "");
        params.put("type", sortType + "");
        ApiClient.getInstance().request(params, "/front/flow/getPlateMoneyFlow.do", new RequestCallback<MoneyFlow>(this) {
            @Override
            public void onFailure(int bizCode, int httpCode, String message, String dataJson) {
                super.onFailure(bizCode, httpCode, message, dataJson);
                // The refresh indicator is finished on failure as well as success, so a failed
                // pull does not leave it spinning.
                pullRefreshList.onRefreshComplete(300L);
            }

            @Override
            public void onSuccess(MoneyFlow moneyFlow) {
                super.onSuccess(moneyFlow);
                pullRefreshList.onRefreshComplete(300L);
                flowValues.clear();
                flowValues.addAll(moneyFlow.data);
                // An isAuctionTime of 1 makes the adapter show dashes instead of amounts.
                refreshAdapter(moneyFlow.isAuctionTime == 1);
            }
        });
    }


    /**
     * Only the header at sortColumn gets an icon, and every other header is cleared, so switching
     * columns moves the icon rather than adding a second one.
     */
    private void updateSortIndicators() {
        // Null until initViews has run.
        if (sortViews == null) return;
        for (int i = 0; i < sortViews.length; i++) {
            TextView tv = sortViews[i];
            if (sortColumn == i) {
                // 当前列排序：确定方向图标
                if (sortType == 2) {
                    // 升序
                    Drawable icon = getResources().getDrawable(R.drawable.asc_icon);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first, or the icon would not appear at the right size.
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, icon, null);
                } else if (sortType == 1) {
                    // 降序
                    Drawable icon = getResources().getDrawable(R.drawable.desc_icon);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    tv.setCompoundDrawables(null, null, icon, null);
                } else {
                    // 默认（无方向）
                    tv.setCompoundDrawables(null, null, null, null);
                }
            } else {
                tv.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * Binds the fragment's flowValues to rows; each row has a horizontally scrolling part that is
     * registered with the fragment so all rows scroll together.
     */
    public class MoneyFlowAdapter extends BaseAdapter {

        private Context context;
        private List<MoneyFlow.MoneyFlowValue> flowValues;
        private boolean hideValues;

        public MoneyFlowAdapter(Context context, List<MoneyFlow.MoneyFlowValue> values) {
            this.context = context;
            flowValues = values;
        }

        /**
         * Read only in getView, so a change shows after setAdapter or notifyDataSetChanged, both
         * of which refreshAdapter calls right after this.
         */
        private void applyHideValues(boolean hide) {
            hideValues = hide;
        }

        /**
         * Positive values get stock_up, negative get stock_down, and exactly zero gets
         * stock_order.
         */
        public int getValueColor(Context context, float value) {
            return value > 0 ? context.getResources().getColor(R.color.stock_up) :
                    ( value < 0 ? context.getResources().getColor(R.color.stock_down) : context.getResources().getColor(R.color.stock_order));
        }

        @Override
        public int getCount() {
            // A null list yields an empty list view.
            return flowValues != null ? flowValues.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return flowValues != null ? flowValues.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new layout is inflated only when no recycled view is passed in; its views are cached
         * in a ViewHolder, and its scroll view is registered only then, so recycled rows are not
         * added to scrollViews again.
         */
        @Override
        public View getView(int i, View view, final ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (null == view) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.fund_flow_right_item,null);
                holder.scrollRow = (CHScrollView)view.findViewById(R.id.item_scroll);
                holder.nameText = (TextView)view.findViewById(R.id.text_name);
                holder.nameCode = (TextView)view.findViewById(R.id.text00);
                holder.netMainInflow = (TextView)view.findViewById(R.id.text0);
                holder.mainInflow = (TextView)view.findViewById(R.id.text1);
                holder.mainOutflow = (TextView)view.findViewById(R.id.text2);
                holder.netInflowXl = (TextView)view.findViewById(R.id.text3);
                holder.netInflowL = (TextView)view.findViewById(R.id.text4);
                holder.netInflowM = (TextView)view.findViewById(R.id.text5);
                holder.netInflowS = (TextView)view.findViewById(R.id.text6);

                holder.scrollRow.setFragment(FundFlowFragment.this);
                registerScrollView(holder.scrollRow);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The click listener is set again on every bind, so a recycled row opens the item it
            // now shows, not the one it was created for.
            final ViewGroup scrollRow = (ViewGroup) holder.scrollRow.getChildAt(0);
            scrollRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 第一个子视图的文本格式为 "名称:代码"
                    String[] head = ((TextView)scrollRow.getChildAt(0)).getText().toString().split(":");
                    Intent intent = new Intent();
                    if (category == CATEGORY_TRADE) {
                        intent.setClass(getActivity(), StockRankActivity.class);
                        intent.putExtra("title", head[0]);
                        intent.putExtra("type", "trade");
                        intent.putExtra("code", head[1]);
                        FundFlowFragment.this.startActivity(intent);
                    } else if (category == CATEGORY_CONCEPT) {
                        intent.setClass(getActivity(), StockRankActivity.class);
                        intent.putExtra("title", head[0]);
                        intent.putExtra("type", "concept");
                        intent.putExtra("code", head[1]);
                        FundFlowFragment.this.startActivity(intent);
                    }
                }
            });

            int red = context.getResources().getColor(R.color.stock_up);
            int green = context.getResources().getColor(R.color.stock_down);
            // Black is used for the dash shown in every value column while values are hidden.
            int common = context.getResources().getColor(R.color.black);

            MoneyFlow.MoneyFlowValue flowValue = flowValues.get(i);
            holder.nameText.setText(flowValue.name);
            // The "name:code" text here is what the scroll-row click listener splits; for example
            // "Banking:BK01" gives title "Banking" and code "BK01".
            holder.nameCode.setText(flowValue.name + ":" + flowValue.code);

            if (hideValues) {
                holder.netMainInflow.setText("—");
                holder.netMainInflow.setTextColor(common);
            } else {
                // Each raw value is multiplied by 10000 before formatting, for example 1.5 is
                // passed as 15000; the color uses the unscaled value, whose sign is the same.
                holder.netMainInflow.setText(NumberFormatUtils.formatAmount(flowValue.netMainInflow * 10000));
                holder.netMainInflow.setTextColor(getValueColor(context, flowValue.netMainInflow));
            }

            if (hideValues) {
                holder.mainInflow.setText("—");
                holder.mainInflow.setTextColor(common);
            } else {
                // Inflow and outflow are shown without sign through Math.abs, while the color
                // still follows the raw sign; for example -2.3 is formatted from 23000 and colored
                // stock_down.
                holder.mainInflow.setText(NumberFormatUtils.formatAmount(Math.abs(flowValue.mainInflow * 10000)));
                holder.mainInflow.setTextColor(getValueColor(context,  flowValue.mainInflow));
            }

            if (hideValues) {
                holder.mainOutflow.setText("—");
                holder.mainOutflow.setTextColor(common);
            } else {
                holder.mainOutflow.setText(NumberFormatUtils.formatAmount(Math.abs(flowValue.mainOutflow * 10000)));
                holder.mainOutflow.setTextColor(getValueColor(context,  flowValue.mainOutflow));
            }

            if (hideValues) {
                holder.netInflowXl.setText("—");
                holder.netInflowXl.setTextColor(common);
            } else {
                holder.netInflowXl.setText(NumberFormatUtils.formatAmount(flowValue.netInflowXl * 10000));
                holder.netInflowXl.setTextColor(getValueColor(context, flowValue.netInflowXl));
            }

            if (hideValues) {
                holder.netInflowL.setText("—");
                holder.netInflowL.setTextColor(common);
            } else {
                holder.netInflowL.setText(NumberFormatUtils.formatAmount(flowValue.netInflowL * 10000));
                holder.netInflowL.setTextColor(getValueColor(context,  flowValue.netInflowL));
            }

            if (hideValues) {
                holder.netInflowM.setText("—");
                holder.netInflowM.setTextColor(common);
            } else {
                holder.netInflowM.setText(NumberFormatUtils.formatAmount(flowValue.netInflowM * 10000));
                holder.netInflowM.setTextColor(getValueColor(context, flowValue.netInflowM));
            }

            if (hideValues) {
                holder.netInflowS.setText("—");
                holder.netInflowS.setTextColor(common);
            } else {
                holder.netInflowS.setText(NumberFormatUtils.formatAmount(flowValue.netInflowS * 10000));
                holder.netInflowS.setTextColor(getValueColor(context, flowValue.netInflowS));
            }
            return view;
        }

        /**
         * Holds the views found once at inflation so binding avoids repeated findViewById calls.
         */
        public class ViewHolder {
            public CHScrollView scrollRow;
            public TextView nameText;
            public TextView nameCode;
            public TextView netMainInflow;
            public TextView mainInflow;
            public TextView mainOutflow;
            public TextView netInflowXl;
            public TextView netInflowL;
            public TextView netInflowM;
            public TextView netInflowS;
        }
    }


    /**
     * The first successful load creates the adapter over flowValues; later loads only update the
     * hide flag and notify. A list view with no adapter also leads to a new one.
     */
    private void refreshAdapter(boolean hideValues) {
        updateSortIndicators();
        if (adapter == null || listView.getAdapter() == null) {
            adapter = new MoneyFlowAdapter(getActivity(), flowValues);
            adapter.applyHideValues(hideValues);
            listView.setAdapter(adapter);
        } else {
            adapter.applyHideValues(hideValues);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // A pull reloads with the current category and sort settings.
        requestFlowData();
    }

    private void initViews(View view) {
        pullRefreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        CHScrollView headerScroll = (CHScrollView) view.findViewById(R.id.item_scroll_title);
        headerScroll.setFragment(this);
        scrollViews.add(headerScroll);
        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        // Blocking descendant focus keeps row children from taking focus, so taps on the row reach
        // onItemClick.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // An empty BitmapDrawable as the selector means no pressed highlight is drawn on rows.
        listView.setSelector(new BitmapDrawable());
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(true);
        listView.setOnItemClickListener(this);
        category = getArguments().getInt(ARG_CATEGORY);

        // 表头的每个子 TextView 作为排序按钮
        ViewGroup headContainer = view.findViewById(R.id.head);
        // Every header child is cast to TextView, so the head layout may hold only TextViews; the
        // index becomes the column in SortTag.
        sortViews = new TextView[headContainer.getChildCount()];
        for (int i = 0; i < headContainer.getChildCount(); i++) {
            TextView tv = (TextView) headContainer.getChildAt(i);
            sortViews[i] = tv;
            tv.setOnClickListener(this);
            tv.setTag(new SortTag(i, 1)); // tag 只存 column 和 sortDirection
        }


        // The timer callback uses whatever category and sort values are current when it runs.
        TimerTask.createAndStart(FundFlowFragment.this, () -> requestFlowData(), 5);

    }



    /**
     * A new row takes the horizontal offset of the last registered scroll view, posted to the list
     * view so scrollTo runs after the row has been attached. Example: if the last view is at
     * x=120, the new row is moved to 120 on the next message loop; at x=0 nothing is posted.
     */
    public void registerScrollView(final CHScrollView scrollView) {
        if(!scrollViews.isEmpty()) {
            int size = scrollViews.size();
            CHScrollView scrollView_other = scrollViews.get(size-1);
            final int scrollX = scrollView_other.getScrollX();
            // 新行跟随当前的水平滚动位置
            if (scrollX != 0) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        scrollViews.add(scrollView);
    }

    /**
     * Every registered view except titleScroll is smoothly scrolled to the same offset, keeping
     * the header and all rows aligned.
     */
    public void syncScrollPosition(int left, int top, int oldLeft, int oldTop) {
        for (CHScrollView scrollView : scrollViews) {
            if(titleScroll != scrollView) {
                scrollView.smoothScrollTo(left, top);
            }
        }
    }


    @Override//User is visible
    public void onUserVisible() {
        super.onUserVisible();
        // 只有在数据为空时才按第一列排序加载
        if (flowValues.size() == 0 && sortViews != null && sortViews.length > 0) {
            // Going through onSortClick flips column 0's tag from 1 to 2 on the first visit, so
            // the request uses orderBy=1 and type=2, the same values as the field defaults.
            onSortClick(sortViews[0]);
        }
    }


    @Override//User is invisible
    public void onUserInvisible() {
        super.onUserInvisible();
    }
}
