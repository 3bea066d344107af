/*
 * Runs a simulated-trading contest screen: a list header shows the user's rank, income rates and
 * an enroll or enter button, followed by three ranking tabs that all share one ListView. On
 * create, account info is fetched behind a loading dialog; on success bindAccountInfo fills the
 * header and createFragments adds three hidden SimulateRankFragment instances once the container
 * has been laid out, then clicks the first tab. The visible fragment drives the list through the
 * host callbacks: setSourceDataSetChanged replaces rankList, setLoadMoreAble arms the last-item
 * listener, and onRefreshComplete removes the load-more footer. The tab bar exists twice, once as
 * a list header and once as a pinned copy handed to the fragments as the sticky header, and the
 * selection state of both copies is kept in step.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.SimulateInfo;
import com.briterel.dkwg.entity.SimulateRank;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.SimulateRankFragment;
import com.briterel.dkwg.ui.fragment.StickyFragment;
import com.briterel.router.IRoute;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Routes deep links with scheme "qcyzt" and host "simulateTredeRank" to this screen; attach = "*"
 * is passed to Route as is.
 */
@Route(scheme = "qcyzt", host = "simulateTredeRank")
public class SimulateRankActivity extends BaseActivity
        implements StickyFragment.TipsHost, StickyFragment.PagedListHost, View.OnClickListener,
        PullToRefreshBase.OnLastItemVisibleListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Set by a fragment through setOnScrollListener; it receives each scroll event before
     * refreshListView does.
     */
    private AbsListView.OnScrollListener scrollListener;
    private ListView listView;
    private PullToRefreshListView2 refreshListView;
    private View emptyView;
    private View tipsView;

    /**
     * Backing list of the RankAdapter. It is refilled in place so the adapter keeps the same
     * reference; onItemClick casts its entries to SimulateRank.
     */
    private List<Object> rankList = new ArrayList<>();
    /**
     * Null until createFragments runs. Index i holds the fragment for tabButtons[i] and
     * mockTabButtons[i].
     */
    private List<BaseFragment> fragments;

    private ViewGroup contentLayout;
    private DecimalFormat rateFormat;
    /**
     * Tab buttons in the list header, in the order all, week, month. The selected state is read
     * from this array.
     */
    private View[] tabButtons;
    /**
     * Same buttons in the pinned bar, in the same order as tabButtons; their selection is mirrored
     * from tabButtons.
     */
    private View[] mockTabButtons;
    /**
     * User id seen at the last check; onResume compares against it to spot a change of account.
     */
    private String userId;
    private View mockTabBar;
    private TextView rankTitle;
    private TextView rankValue;
    private TextView incomeDescribe;
    private TextView signButton;
    private TextView signCount;
    /**
     * Cells for the total, week and month income rates, in that order.
     */
    private TextView[] marketValues;
    private View incomeLayout;
    private FrameLayout container;
    private RankAdapter rankAdapter;
    private SimulateInfo simulateInfo;
    private View loadMoreFooter;
    private View loadMoreProgressBar;
    /**
     * False from onLastItemVisible until onRefreshComplete; while it is false, selectTab refuses
     * to switch tabs.
     */
    private boolean loadMoreEnabled = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulate_rank);
        // Percent with two decimals, rounded half up; for example 0.05678 shows as "5.68%".
        rateFormat = new DecimalFormat("0.00%");
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
        userId = SessionManager.getInstance().getUserValue(this, "userid");
        // Unlike loadAccountInfo, this path also creates the fragments, so the tabs appear only
        // after the first successful fetch.
        loadAccountInfoWithLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the header, without a dialog, when the session user differs from the one
        // seen before; the fragments are kept.
        String station = SessionManager.getInstance().getUserValue(this, "userid");
        if (!station.equals(userId)) {
            loadAccountInfo();
        }
        userId = station;
    }

    @Override
    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public View getTipsView() {
        return tipsView;
    }

    /**
     * Switches the shown ranking fragment. It is ignored during a load-more and unless index is
     * valid for both button arrays (which must be equal in length) and for fragments.
     */
    private void selectTab(int index) {
        if (!loadMoreEnabled)
            return;
        if (tabButtons != null
                && tabButtons.length > 0
                && tabButtons.length - 1 >= index
                && mockTabButtons != null
                && mockTabButtons.length == tabButtons.length
                && fragments.size() > 0
                && fragments.size() - 1 >= index
                && index > -1) {
            // Selection lives on the header buttons; -1 means none is selected yet, as on the
            // first click made from createFragments.
            int selectedIndex = -1;
            for (int i = 0; i < tabButtons.length; i++) {
                if (tabButtons[i].isSelected()) {
                    selectedIndex = i;
                    break;
                }
            }
            // Clicking the tab that is already selected does nothing.
            if (selectedIndex == index)
                return;
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            // Deselects both copies of the old tab and hides its fragment in the same transaction
            // that shows the new one.
            if (selectedIndex > -1) {
                tabButtons[selectedIndex].setSelected(false);
                mockTabButtons[selectedIndex].setSelected(false);
                tx.hide(fragments.get(selectedIndex));
            }
            if (index > -1) {
                // With only one fragment, no tab gets highlighted.
                if (fragments.size() > 1) {
                    tabButtons[index].setSelected(true);
                    mockTabButtons[index].setSelected(true);
                }
                StickyFragment frag = (StickyFragment) fragments.get(index);
                tx.show(frag).commitAllowingStateLoss();
                frag.selectPosition(-1);
            }
        }
    }

    /**
     * Matches by identity, checking the pinned bar first, then the header. It returns -1 for any
     * other view, which onClick then ignores.
     */
    private int indexOfTab(View view) {
        for (int i = 0; i < mockTabButtons.length; i++) {
            if (view == mockTabButtons[i])
                return i;
        }
        for (int i = 0; i < tabButtons.length; i++) {
            if (view == tabButtons[i])
                return i;
        }
        return -1;
    }

    /**
     * Waits for the container's first global layout so container.getHeight() holds a laid-out
     * size. The listener removes itself first so the body runs only once.
     */
    private void createFragments() {
        fragments = new ArrayList<>();
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                StickyFragment fragment;
                Bundle args;
                // SimulateRankType 3, 1 and 2 go to tab indexes 0, 1 and 2. Each fragment shares
                // listView and mockTabBar and is added hidden.
                fragment = new SimulateRankFragment();
                args = new Bundle();
                args.putInt("height", container.getHeight());
                args.putInt("StickyPosition", 2);
                args.putInt("SimulateRankType", 3);
                fragment.setListView(listView);
                fragment.setStickyHeaderView(mockTabBar);
                StickyFragment.newInstance(fragment, args);
                transaction.add(container.getId(), fragment);
                transaction.hide(fragment);
                fragments.add(fragment);
                fragment = new SimulateRankFragment();
                args = new Bundle();
                args.putInt("height", container.getHeight());
                args.putInt("StickyPosition", 2);
                args.putInt("SimulateRankType", 1);
                fragment.setListView(listView);
                fragment.setStickyHeaderView(mockTabBar);
                StickyFragment.newInstance(fragment, args);
                transaction.add(container.getId(), fragment);
                transaction.hide(fragment);
                fragments.add(fragment);
                fragment = new SimulateRankFragment();
                args = new Bundle();
                args.putInt("height", container.getHeight());
                args.putInt("StickyPosition", 2);
                args.putInt("SimulateRankType", 2);
                fragment.setListView(listView);
                fragment.setStickyHeaderView(mockTabBar);
                StickyFragment.newInstance(fragment, args);
                transaction.add(container.getId(), fragment);
                transaction.hide(fragment);
                fragments.add(fragment);
                transaction.commitAllowingStateLoss();
                // Goes through onClick and indexOfTab to selectTab(0), which shows the first
                // fragment; fragments is fully filled before this runs.
                tabButtons[0].performClick();
            }
        });
    }

    /**
     * Silent refresh: only success is handled here, and it rebinds the header.
     */
    private void loadAccountInfo() {
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStockV2/getAccountInfo.do",
                new RequestCallback<SimulateInfo>((Context) this) {
            @Override
            public void onSuccess(SimulateInfo info) {
                super.onSuccess(info);
                SimulateRankActivity.this.bindAccountInfo(info);
            }
        });
    }

    @ActionKey
    private void loadAccountInfoWithLoading() {
        // The dialog is attached to contentLayout. On failure it stays up with the server message
        // as its title; on success it is dismissed before binding and building the tabs.
        LoadingDialog loadDialog = new LoadingDialog(this, contentLayout, this);
        loadDialog.setMessage(getString(R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStockV2/getAccountInfo.do",
                new RequestCallback<SimulateInfo>((Context) this) {
            @Override
            public void onFailure(int code, int subCode, String message, String errorKey) {
                super.onFailure(code, subCode, message, errorKey);
                loadDialog.setTitle(message);
            }

            @Override
            public void onSuccess(SimulateInfo info) {
                super.onSuccess(info);
                loadDialog.dismiss();
                SimulateRankActivity.this.bindAccountInfo(info);
                SimulateRankActivity.this.createFragments();
            }
        });
    }

    /**
     * Calls the enter endpoint, then refetches the account info so the header switches to the
     * enrolled state. The dialog is dismissed on both failure paths and on the final success.
     */
    private void doEnroll() {
        LoadingDialog loadDialog = new LoadingDialog(this);
        loadDialog.setMessage("正在报名");
        ApiClient.getInstance().getRequest(null, "/api/user/simulatedStockV2/enter.do",
                new RequestCallback<String>((Context) this) {
            @Override
            public void onFailure(int code, int subCode, String message, String errorKey) {
                super.onFailure(code, subCode, message, errorKey);
                loadDialog.dismiss();
                SimulateRankActivity.this.showToast(message);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                SimulateRankActivity.this.showToast("报名成功");
                // Runs the same request as loadAccountInfo, but with its own failure handling so
                // the enroll dialog can be closed.
                ApiClient.getInstance().getRequest(null, "/api/user/simulatedStockV2/getAccountInfo.do",
                        new RequestCallback<SimulateInfo>((Context) SimulateRankActivity.this) {
                    @Override
                    public void onFailure(int code, int subCode, String message, String errorKey) {
                        super.onFailure(code, subCode, message, errorKey);
                        loadDialog.dismiss();
                        SimulateRankActivity.this.showToast(message);
                    }

                    @Override
                    public void onSuccess(SimulateInfo info) {
                        super.onSuccess(info);
                        loadDialog.dismiss();
                        bindAccountInfo(info);
                    }
                });
            }
        });
    }

    /**
     * On the first data, replaces the placeholder adapter with a RankAdapter over rankList; later
     * calls only notify, since rankList is changed in place.
     */
    private void updateList() {
        if (rankAdapter == null) {
            listView.setAdapter(rankAdapter = new RankAdapter(this, rankList));
        } else {
            rankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initViews() {
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        refreshListView = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is off; more data is loaded only through onLastItemVisible.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        // The activity is the list's scroll listener so it can pass each event to both the
        // fragment listener and refreshListView.
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);
        // Headers go in the order account header, then tab bar, which gives two header rows;
        // onItemClick subtracts these. The footers are tips, then the empty view.
        View topView = getLayoutInflater().inflate(R.layout.include_simulate_rank_header, null);
        rankTitle = ((TextView) topView.findViewById(R.id.rank_title));
        rankValue = ((TextView) topView.findViewById(R.id.rank_value));
        incomeDescribe = ((TextView) topView.findViewById(R.id.income_describe));
        signButton = ((TextView) topView.findViewById(R.id.sign_btn));
        signCount = ((TextView) topView.findViewById(R.id.sign_count));
        marketValues = new TextView[] {
            ((TextView) topView.findViewById(R.id.market_value0)),
            ((TextView) topView.findViewById(R.id.market_value1)),
            ((TextView) topView.findViewById(R.id.market_value2))
        };
        incomeLayout = topView.findViewById(R.id.income_layout);
        container = (FrameLayout) findViewById(R.id.container);
        listView.addHeaderView(topView);
        tipsView = View.inflate(this, R.layout.item_tips_view, null);
        listView.addFooterView(tipsView, null, false);
        emptyView = View.inflate(this, R.layout.item_empty_view, null);
        listView.addFooterView(emptyView, null, false);
        loadMoreFooter = View.inflate(this, R.layout.pull_to_load_footer, null);
        loadMoreProgressBar = loadMoreFooter.findViewById(R.id.pull_to_load_footer_progressbar);
        // topView is reused for the tab-bar header.
        topView = getLayoutInflater().inflate(R.layout.include_simulate_rank_tab_bar, null);
        tabButtons = new View[] {
            topView.findViewById(R.id.all_btn),
            topView.findViewById(R.id.week_btn),
            topView.findViewById(R.id.month_btn)
        };
        for (View btn : tabButtons) {
            btn.setOnClickListener(this);
        }
        listView.addHeaderView(topView);
        // The pinned tab bar sits in the activity layout outside the list; createFragments passes
        // it to each fragment as the sticky header.
        mockTabBar = findViewById(R.id.mock_tab_bar);
        mockTabButtons = new View[] {
                mockTabBar.findViewById(R.id.all_btn),
                mockTabBar.findViewById(R.id.week_btn),
                mockTabBar.findViewById(R.id.month_btn)
        };
        for (View btn : mockTabButtons) {
            btn.setOnClickListener(this);
        }
        // A placeholder adapter with no rows lets the headers and footers show before any ranking
        // data arrives.
        listView.setAdapter(new PlaceholderAdapter(this, 0, new ArrayList<Object>()));
    }

    /**
     * Starts a load-more: marks loading, appends the spinner footer, and scrolls to the last row
     * after the footer is laid out. The listener is then unregistered so this fires once, until
     * setLoadMoreAble(true) re-arms it.
     */
    @Override
    public void onLastItemVisible() {
        loadMoreEnabled = false;
        listView.addFooterView(loadMoreFooter, null, false);
        loadMoreProgressBar.setVisibility(View.VISIBLE);
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(listView.getCount() - 1);
                listView.setSelection(listView.getCount() - 1);
            }
        });
        refreshListView.setOnLastItemVisibleListener(null);
    }

    /**
     * Undoes onLastItemVisible, allows tab switching again, and passes a 500 ms delay to
     * refreshListView.
     */
    @Override
    public void onRefreshComplete() {
        loadMoreEnabled = true;
        loadMoreProgressBar.setVisibility(View.GONE);
        listView.removeFooterView(loadMoreFooter);
        refreshListView.onRefreshComplete(500L);
    }

    @Override
    public void setLoadMoreAble(boolean loadMore) {
        // false removes the listener, so reaching the end of the list starts no further load.
        refreshListView.setOnLastItemVisibleListener(loadMore ? this : null);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Copies the entries, so later changes to sourceList do not reach the adapter.
     */
    @Override
    public void setSourceDataSetChanged(List<Object> sourceList) {
        rankList.clear();
        rankList.addAll(sourceList);
        updateList();
    }

    /**
     * Shows msg in the tips footer, with img placed in the balloon. The balloon is cleared on
     * every call, so images do not pile up.
     */
    @Override
    public void setTipsText(CharSequence msg, View img) {
        ViewGroup.LayoutParams layoutParams = getTipsView().getLayoutParams();
        // The footer may not have params yet before it is laid out.
        if (layoutParams == null) {
            layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ViewGroup balloon = ((ViewGroup) getTipsView().findViewById(R.id.balloon));
        balloon.removeAllViews();
        // Only a String equal to "" collapses the footer, to a height of 1 rather than 0, and
        // returns before img is added.
        if ("".equals(msg)) {
            layoutParams.height = 1;
            getTipsView().setLayoutParams(layoutParams);
            return;
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getTipsView().setLayoutParams(layoutParams);
            ((TextView) getTipsView().findViewById(R.id.tips)).setText(msg);
        }
        if (img != null) {
            balloon.addView(img);
        }
    }

    @Override
    public void onClick(View v) {
        // For the sign button, a login is required first. Tag "0" (not enrolled, set by
        // bindAccountInfo) leads to the enroll check; tag "1" (enrolled) opens the first route
        // registered for SimulateTradeActivity.
        if (signButton == v) {
            if (!SessionManager.getInstance().isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            String tag = (String) v.getTag();
            // 报名
            if ("0".equals(tag)) {
                checkEnroll();
            } else if ("1".equals(tag)) {
                IRoute route = Router.getInstance().getRoutes(SimulateTradeActivity.class, null)[0];
                Router.getInstance().navigate(this, route);
            }
        } else {
            // Any other clicked view is treated as a tab button from either bar.
            int index = indexOfTab(v);
            if (index > -1)
                selectTab(index);
        }
    }

    /**
     * activeStatus 0 and 1 both allow enrolling, each with its own confirmation text about
     * clearing positions. Any other status, or info not loaded yet, only shows a toast.
     */
    private void checkEnroll() {
        if (simulateInfo != null && simulateInfo.activityInfo.activeStatus == 0) {
            showEnrollDialog("当前模拟炒股的持仓数据将于比赛开始时清零，是否确认报名？");
        } else if (simulateInfo != null && simulateInfo.activityInfo.activeStatus == 1) {
            showEnrollDialog("当前模拟炒股的持仓数据将被立即清零，是否确认报名？");
        } else {
            showToast("活动已结束不能报名");
        }
    }

    /**
     * doEnroll runs only on yes; both answers dismiss the dialog.
     */
    private void showEnrollDialog(String message) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        builder.setMessage(message).setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                doEnroll();
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Stores info for checkEnroll and sets up one of three header states: logged in but not
     * enrolled, not logged in, or enrolled. It also sets the sign button's tag, which onClick
     * reads.
     */
    private void bindAccountInfo(SimulateInfo info) {
        simulateInfo = info;
        initTopBarForLeft(info.activityInfo.stockActivityName);
        // Any isEnter value other than 1 counts as not enrolled.
        if (info.isEnter != 1) {
            if (SessionManager.getInstance().isLogin(this)) {
                signCount.setVisibility(View.VISIBLE);
                signButton.setText("我要报名");
                signCount.setText(info.activityInfo.countAccount + "人已报名");
                incomeDescribe.setText("报名后即可查看收益排名");
                rankTitle.setText("暂无");
                rankValue.setText("排名");
            } else {
                rankTitle.setText("排名");
                rankValue.setText("--");
                signCount.setVisibility(View.GONE);
                signButton.setText("登录后查看");
                incomeDescribe.setText(Html.fromHtml(getString(R.string.simulate_income_tips, "--%")));
            }
            signButton.setOnClickListener(this);
            incomeLayout.setVisibility(View.GONE);
            signButton.setTag("0");
        } else {
            rankTitle.setText("排名");
            rankValue.setText(info.rank);
            incomeDescribe.setText(Html.fromHtml(getString(R.string.simulate_income_tips, rateFormat.format(info.rankRate))));
            signButton.setText("进入模拟交易");
            signCount.setVisibility(View.GONE);
            incomeLayout.setVisibility(View.VISIBLE);
            marketValues[0].setText(rateFormat.format(info.accountInfo.totalIncomeRate));
            marketValues[1].setText(rateFormat.format(info.accountInfo.weekIncomeRate));
            marketValues[2].setText(rateFormat.format(info.accountInfo.monthIncomeRate));

            // Positive rates use stock_up, negative ones stock_down, and zero black; for example a
            // weekIncomeRate of -0.0123 shows "-1.23%" in stock_down.
            if (info.accountInfo.totalIncomeRate > 0) {
                marketValues[0].setTextColor(getResources().getColor(R.color.stock_up));
            } else if (info.accountInfo.totalIncomeRate < 0) {
                marketValues[0].setTextColor(getResources().getColor(R.color.stock_down));
            } else {
                marketValues[0].setTextColor(Color.parseColor("#000000"));
            }

            if (info.accountInfo.weekIncomeRate > 0) {
                marketValues[1].setTextColor(getResources().getColor(R.color.stock_up));
            } else if (info.accountInfo.weekIncomeRate < 0) {
                marketValues[1].setTextColor(getResources().getColor(R.color.stock_down));
            } else {
                marketValues[1].setTextColor(Color.parseColor("#000000"));
            }

            if (info.accountInfo.monthIncomeRate > 0) {
                marketValues[2].setTextColor(getResources().getColor(R.color.stock_up));
            } else if (info.accountInfo.monthIncomeRate < 0) {
                marketValues[2].setTextColor(getResources().getColor(R.color.stock_down));
            } else {
                marketValues[2].setTextColor(Color.parseColor("#000000"));
            }
            signButton.setOnClickListener(this);
            signButton.setTag("1");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Removes the two header rows: position 2 maps to rankList index 0. Footer rows fall
        // outside rankList's range and are ignored.
        int index = position - listView.getHeaderViewsCount();
        if (index >= 0 && index < rankList.size()) {
            SimulateRank rank = (SimulateRank) rankList.get(index);
            // Only entries marked clickable open the position screen for that user id.
            if (rank.clickable) {
                Intent i = new Intent(this, FriendsPositionActivity.class);//获取持仓
                i.putExtra("uid", rank.userid);
                startActivity(i);
            }
        }
    }

    /**
     * Passes the event on to the fragment listener, if any, and then always to refreshListView so
     * its last-item detection keeps working.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (null != scrollListener) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        refreshListView.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (null != scrollListener) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        refreshListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Adapter with no rows used before the rankings load. Resource 0 is never read because getView
     * inflates the empty layout itself, and isEmpty reports false whatever the contents.
     */
    public class PlaceholderAdapter extends ArrayAdapter<Object> {
        public PlaceholderAdapter(Context context, int resource, List<Object> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return convertView == null ? View.inflate(getContext(), R.layout.item_empty_view, null) : convertView;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    }
}
