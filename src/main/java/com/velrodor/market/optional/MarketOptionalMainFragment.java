/*
 * Drives the main optional-stock tab. It shows a header of four badge icons, a horizontal index
 * strip with an expandable index panel, an event view, and a child MarketOptionalFragment that
 * holds the list. onCreate builds the child fragment, wires its callbacks, registers this fragment
 * as an optional-data observer and registers a login-state receiver; onDestroy removes the
 * observer and the receiver. Each optional-data change updates mOptionalEmpty, which hides or
 * shows the header and gates the event view, and then passes the list on to the child.
 * startRefreshData(1) starts the index views and reloads the alarm and notice badges;
 * stopRefreshData stops them. Badge dots come from alarm "new" flags and from comparing the
 * last-viewed notice ID with the newest one, both stored per user in MarketDBManager.
 */
package com.velrodor.market.optional;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.activity.MarketAlarmUserHistoryActivity;
import com.velrodor.market.db.MarketDBManager;
import com.velrodor.market.optional.fragment.MarketOptionalFragment;
import com.velrodor.market.optional.view.MarketOptionalBadgeView;
import com.velrodor.market.optional.view.MarketOptionalEventView;
import com.velrodor.market.optional.view.MarketOptionalIndexButtonView;
import com.velrodor.market.optional.view.MarketOptionalIndexExpandView;
import com.velrodor.market.optional.view.MarketOptionalScrollLayout;
import com.velrodor.market.view.MarketBaseIndexButtonView;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.news.callback.UPNewsIdListCallBack;
import com.velrodor.sdk.news.db.UPNewsDBManager;
import com.velrodor.sdk.news.entity.UPNewsIdListRsp;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketOptionalMainFragment extends MarketBaseFragment implements UPOptionalCallback.UPOptionalObserver, View.OnClickListener {

    private View mIconLayout;
    /**
     * Slot order is fixed: 0 alarm, 1 monitor, 2 fund, 3 notice. updateAlarmStatus and
     * updateNoticeState address slots 0 and 3 directly.
     */
    private MarketOptionalBadgeView[] mIconViews = new MarketOptionalBadgeView[4];
    private MarketOptionalIndexButtonView mIndexViewH;
    private MarketOptionalIndexExpandView mExpandView;
    private MarketOptionalEventView mEventView;

    private MarketOptionalFragment mOptionalFragment;
    private BroadcastReceiver mReceiver;

    /**
     * Starts true, so the header stays hidden until a data change reports a non-empty list.
     */
    private boolean mOptionalEmpty = true;
    /**
     * Set by the child's onDirectionChanged; it is one of the three conditions updateEventView
     * checks.
     */
    private boolean mDirectionEnable = true;
    /**
     * Alarm entries with a "new" flag each. The whole map is replaced on every successful load.
     */
    private Map<String, Boolean> mAlarmDataList = new HashMap<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_optional_main_fragment;
    }

    @Override
    public void initView(View parentView) {
        Context context = getContext();
        setActiveState(true);
        mIconLayout = parentView.findViewById(R.id.up_market_optional_icon_layout);
        mEventView = (MarketOptionalEventView) parentView.findViewById(R.id.up_market_optional_event_view);
        // initIcon must run before checkShowIconLayout, which reads mIndexViewH and mExpandView,
        // and the child fragment needs mOptionalFragment from onCreate.
        initIcon(parentView);
        checkShowIconLayout();
        initOptionalFragment();
    }

    @Override
    public void onClick(View view) {
        Context context = getContext();
        // getContext returns null once the fragment is detached, and each branch below needs a
        // context.
        if (context == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.up_market_optional_alarm) {
            // Alarm history needs a logged-in user; otherwise the login screen opens instead.
            if (UPUserManager.getUser(context) == null) {
                UPRouterUtil.gotoUserLoginActivity(context);
            } else {
                MarketDBManager.getInstance(context).clearAllAlarmData(context);
                startActivity(new Intent(context, MarketAlarmUserHistoryActivity.class));
            }
        } else if (id == R.id.up_market_optional_monitor) {
            UPRouterUtil.gotoAssistantURL(context);
        } else if (id == R.id.up_market_optional_fund) {
            UPRouterUtil.gotoMoneyFlow(context, "optional");
        } else if (id == R.id.up_market_optional_notice) {
            UPUser user = UPUserManager.getUser(context);
            if (user != null) {
                // Stores the newest notice ID as the viewed one, so updateNoticeState finds the
                // two equal and clears the dot. Logged-out users still reach the news page, with
                // nothing stored.
                MarketDBManager dic = MarketDBManager.getInstance(context);
                dic.setOptionalNoticeViewId(user.uid, dic.getOptionalNoticeNewestId(user.uid));

                updateNoticeState(context);
            }

            UPRouterUtil.gotoOptionalNews(context, "notice");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mOptionalFragment = new MarketOptionalFragment();
        mOptionalFragment.setCallback(new MarketOptionalFragment.Callback() {
            @Override
            public void onExpand(boolean expand) {
                // Keeps only one expanded area at a time: when the child expands while the index
                // strip is open, the strip is collapsed and its panel hidden.
                if (expand && mIndexViewH.isExpand()) {
                    mIndexViewH.setExpandStatus(false);
                    mExpandView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDirectionChanged(int status) {
                // Status 0 is ignored and the previous value stays. 1 enables the event view, and
                // any other value disables it: status 2 gives false, so setAllowed(false).
                if (status == 0) {
                    return;
                }

                mDirectionEnable = status == 1;
                updateEventView();
            }
        });
        mOptionalFragment.setActiveState(true);

        Context context = getContext();
        UPOptionalManager.addOptionalObserver(context, this);

        registerLocalReceiver(context, "ACTION_ALARM_MSG_RECEIVED", "ACTION_ALARM_MSG_CLICKED");
        registerReceiver(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Context context = getContext();
        UPOptionalManager.removeOptionalObserver(context, this);
        unregisterLocalReceiver(context);
        unregisterReceiver(context);
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {

    }

    @Override
    public void onOptionalDataChange(List<UPOptional> optionals) {
        // Null and empty lists both count as empty.
        mOptionalEmpty = (optionals == null || optionals.isEmpty());
        checkShowIconLayout();
        mOptionalFragment.onOptionalDataChange(optionals);

        // The notice ID is re-requested only while the tab is visible.
        if (isVisibleToUser()) {
            Context context = getContext();
            requestNoticeId(context);
        }
        updateEventView();
    }

    @Override
    public void startRefreshData(int refreshType) {
        // Only refresh type 1 does anything; other values leave the views as they are.
        if (refreshType == 1) {
            Context context = getContext();
            updateEventView();
            loadAlarmData(context);
            requestNoticeId(context);
            mIndexViewH.onStart();
            mExpandView.onStart();
            mEventView.setActive(true);
        }
    }

    @Override
    public void stopRefreshData() {
        mIndexViewH.onStop();
        mExpandView.onStop();
        mEventView.setActive(false);
    }

    private boolean isLogin() {
        return UPUserManager.getUser(getContext()) != null;
    }

    private void updateEventView() {
        if (mEventView == null) {
            return;
        }
        // All three must hold. Example: a non-empty list, direction 1 and a logged-in user give
        // true. After logout, the next call gives false.
        mEventView.setAllowed(!mOptionalEmpty && mDirectionEnable && isLogin());
    }

    private void initIcon(View parentView) {
        mIconViews[0] = (MarketOptionalBadgeView) parentView.findViewById(R.id.up_market_optional_alarm);
        mIconViews[1] = (MarketOptionalBadgeView) parentView.findViewById(R.id.up_market_optional_monitor);
        mIconViews[2] = (MarketOptionalBadgeView) parentView.findViewById(R.id.up_market_optional_fund);
        mIconViews[3] = (MarketOptionalBadgeView) parentView.findViewById(R.id.up_market_optional_notice);

        // iconIds and textId run parallel to mIconViews by index and must have at least four
        // entries each, or the loop goes out of bounds.
        int[] iconIds = new int[]{
                R.drawable.up_market_optional_icon_alarm,
                R.drawable.up_market_optional_icon_monitor,
                R.drawable.up_market_optional_icon_fund,
                R.drawable.up_market_optional_icon_notice
        };

        int[] textId = new int[]{
                R.string.up_market_optional_icon_alarm_text,
                R.string.up_market_optional_icon_trends_text,
                R.string.up_market_optional_icon_fund_text,
                R.string.up_market_optional_icon_notice_text
        };

        for (int i = 0; i < mIconViews.length; i++) {
            mIconViews[i].setData(iconIds[i], textId[i]);
            mIconViews[i].setOnClickListener(this);
        }

        MarketOptionalScrollLayout parentScrollLayout = (MarketOptionalScrollLayout) parentView.findViewById(R.id.up_market_optional_scroll_layout);
        mIndexViewH = (MarketOptionalIndexButtonView) parentView.findViewById(R.id.up_market_optional_index_view_h);
        mExpandView = (MarketOptionalIndexExpandView) parentView.findViewById(R.id.up_market_optional_index_expand_view);
        parentScrollLayout.setCallback(new MarketOptionalScrollLayout.Callback() {
            @Override
            public void onStateChange(boolean close) {
                // The scroll layout's close flag is passed straight on as the strip's expand
                // status.
                mIndexViewH.setExpandStatus(close);
            }
        });

        mIndexViewH.setIndexData(MarketOptionalIndexExpandView.getGlobalIndex());
        mIndexViewH.setCallback(new MarketBaseIndexButtonView.Callback() {
            @Override
            public void onIndexUpdate(UPMarketData data) {

            }

            @Override
            public void onIndexExpand(boolean expand) {
                mExpandView.setVisibility(expand ? View.VISIBLE : View.GONE);
                mExpandView.setIndexData(0);
                if (expand) {
                    // The reverse of onExpand: opening the index panel collapses the child's
                    // recommend view.
                    mOptionalFragment.collapseRecommendView();
                }
            }
        });

        mExpandView.setCallback(new MarketOptionalIndexExpandView.Callback() {
            @Override
            public void onSwitch(UPMarketData data) {

            }
        });
        mExpandView.setOnIndexClickListener(new MarketOptionalIndexExpandView.OnIndexClickListener() {
            @Override
            public void onIndexClick(int index) {
                // Index 0 expands the strip, 1 and 2 collapse it, and any other index changes
                // nothing.
                if (index == 0) {
                    mIndexViewH.setExpandStatus(true);
                } else if (index == 1) {
                    mIndexViewH.setExpandStatus(false);
                } else if (index == 2) {
                    mIndexViewH.setExpandStatus(false);
                }
            }
        });
    }

    private void checkShowIconLayout() {
        Context context = getContext();
        // Returns before initView has run, while mIconLayout is still null, so an early data
        // change does not touch missing views.
        if (context == null || mIconLayout == null) {
            return;
        }
        if (mOptionalEmpty) {
            mIndexViewH.setActiveState(false);
            mIconLayout.setVisibility(View.GONE);
            mExpandView.setVisibility(View.GONE);
        } else {
            mIndexViewH.setActiveState(true);
            mIconLayout.setVisibility(View.VISIBLE);
            // The panel reappears only if the strip was left expanded.
            mExpandView.setVisibility(mIndexViewH.isExpand() ? View.VISIBLE : View.GONE);
        }
    }

    private void initOptionalFragment() {
        FragmentManager childManager = getChildFragmentManager();
        FragmentTransaction ft = childManager.beginTransaction();
        ft.replace(R.id.up_market_optional_container, mOptionalFragment);
        ft.commitAllowingStateLoss();
    }

    private void loadAlarmData(Context context) {
        MarketAlarmManager.loadAlarmNewData(context, new MarketAlarmManager.MarketAlarmCallback() {
            @Override
            public void onResponse(MarketAlarmResponse response) {
                // The response can arrive after the fragment has been detached; views are then
                // left alone.
                if (!isAdded()) {
                    return;
                }

                // On failure the previous map and badge are kept.
                if (response.isSuccess()) {
                    mAlarmDataList.clear();
                    mAlarmDataList.putAll(response.getNewList());
                    updateAlarmStatus();
                }
            }
        });
    }

    /**
     * A dot shows if any entry is flagged true. An empty map gives no dot.
     */
    private void updateAlarmStatus() {
        boolean showCode = false;
        for (Map.Entry<String, Boolean> entry : mAlarmDataList.entrySet()) {
            if (entry.getValue()) {
                showCode = true;
                break;
            }
        }
        if (showCode) {
            mIconViews[0].showPoint();
        } else {
            mIconViews[0].showNone();
        }
    }

    private void requestNoticeId(final Context context) {
        final UPUser user = UPUserManager.getUser(context);
        // A logged-out user gets the dot cleared through updateNoticeState without any request.
        if (user == null) {
            updateNoticeState(context);
            return;
        }

        UPNewsManager.getNewsIdList(context, user.uid, 20, "", 0, 1, null, "", new UPNewsIdListCallBack() {
            @Override
            public void onGetNewsIdListResponse(UPNewsIdListRsp response) {
                if (!isAdded()) {
                    return;
                }

                if (response.isSuccessful()) {
                    List<String> data = response.getIdList();
                    // An empty or missing list leaves the stored newest ID and the badge
                    // unchanged.
                    if (data == null ||data.isEmpty()) {
                        return;
                    }

                    // The first ID in the response is stored as the newest notice for this user.
                    String lNewId = data.get(0);
                    MarketDBManager.getInstance(context).setOptionalNoticeNewestId(user.uid, lNewId);
                    updateNoticeState(context);
                }
            }
        });
    }

    private void updateNoticeState(Context context) {
        UPUser user = UPUserManager.getUser(context);
        if (user == null) {
            mIconViews[3].showNone();
            return;
        }

        String viewId = MarketDBManager.getInstance(context).getOptionalNoticeViewId(user.uid);
        String newestId = MarketDBManager.getInstance(context).getOptionalNoticeNewestId(user.uid);
        // TextUtils.equals treats two nulls as equal, so no dot shows while neither ID is stored.
        // Viewed "a" against newest "b" shows the dot.
        if (!TextUtils.equals(viewId, newestId)) {
            mIconViews[3].showPoint();
        } else {
            mIconViews[3].showNone();
        }
    }

    private BroadcastReceiver getReceiver(final Context context) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(action)) {
                    // On login or logout, the cached news list of type 18 is cleared and the child
                    // is told, before the badges reload.
                    UPNewsDBManager.getInstance(context).clearNewsListByType(18);
                    mOptionalFragment.onLoginChanged();
                    if (isVisibleToUser()) {
                        // 刷新未读消息
                        loadAlarmData(context);
                        requestNoticeId(context);
                    }
                }
            }
        };
    }

    private void registerReceiver(final Context context) {
        // With no context no receiver is made, and unregisterReceiver then skips because mReceiver
        // stays null.
        if (context == null) {
            return;
        }

        mReceiver = getReceiver(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
        context.registerReceiver(mReceiver, intentFilter);
    }

    private void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }

        // The null check prevents a second unregister, which would throw IllegalArgumentException.
        // Resetting the field makes the check hold next time.
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
