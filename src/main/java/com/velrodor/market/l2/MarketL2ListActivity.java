/*
 * Shows one L2 data category at a time as a tabbed ViewPager, with a title dropdown for switching
 * between categories. The category id arrives as an intent extra. initDataMap builds each
 * category's title, fragments and help flag into an ordered map before the base onCreate calls
 * initView, which renders the chosen entry through refreshView. Picking another title in the popup
 * changes mDataId and rebuilds the pager and tabs. A broadcast receiver, registered only when an
 * id was given, closes the screen on a kickoff-dialog action.
 */
package com.velrodor.market.l2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.widget.UPPopupWindow;
import com.velrodor.base2.ui.widget.UPTabLayout;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.l2.fragment.MarketL2EyeFragment;
import com.velrodor.market.l2.fragment.MarketL2FundFragment;
import com.velrodor.market.l2.fragment.MarketL2LightFragment;
import com.velrodor.market.l2.fragment.MarketL2MainExitFragment;
import com.velrodor.market.l2.fragment.MarketL2StrategyFragment;
import com.velrodor.market.l2.fragment.MarketL2TopLevelFragment;
import com.velrodor.market.l2.fragment.MarketL2TractorFragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * L2专业版列表界面
 *
 */
public class MarketL2ListActivity extends MarketL2BaseActivity implements View.OnClickListener {
    /**
     * Intent extra carrying the category key, one of the R.id.up_market_l2_ values used as keys in
     * mDataMap. A value of 0 or a missing extra closes the activity.
     */
    public static final String KEY_DATA_ID = "data_id";

    private UPTabLayout mTabLayout;
    private ViewPager mViewPager;

    private TextView mRemainDaysView;

    private UPPopupWindow mPopupWindow;

    private BroadcastReceiver mReceiver;

    private int mDataId;
    /**
     * Insertion order matters: showPopupWindow writes the entries, in this order, into its eight
     * title slots.
     */
    private final LinkedHashMap<Integer, MyData> mDataMap = new LinkedHashMap<>(8);

    private View.OnClickListener mPopupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the category key set in showPopupWindow. Choosing the current category
            // only closes the popup, so the pager is not rebuilt.
            int id = (int) v.getTag();
            dismissPopupWindow();
            if (id != mDataId) {
                mDataId = id;
                refreshView(mDataId);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both the id and the map must be ready before super.onCreate, because the base class
        // calls initView, which calls refreshView(mDataId) against the map.
        if (getIntent() != null) {
            mDataId = getIntent().getIntExtra(KEY_DATA_ID, 0);
        }

        initDataMap();

        super.onCreate(savedInstanceState);
        // Finishing here skips registration, and unRegisterReceiver tolerates the resulting null
        // receiver in onDestroy.
        if (mDataId == 0) {
            finish();
            return;
        }

        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume so the remaining L2 days stay current after returning from
        // another screen.
        mRemainDaysView.setText(getString(R.string.up_market_l2_remain_days, UPUserPrivilegeUtil.getL2Day(this)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.up_market_l2_list_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRemainDaysView = findViewById(R.id.up_market_l2_main_remain_days);
        mTabLayout = findViewById(R.id.up_market_tab_layout);
        mViewPager = findViewById(R.id.up_market_view_pager);

        TextView srcPriceView = findViewById(R.id.up_market_l2_main_src_price);
        // Adds a strikethrough to the original-price text.
        srcPriceView.setPaintFlags(srcPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mTitleView.setOnClickListener(this);
        findViewById(R.id.up_market_l2_main_buy_btn).setOnClickListener(this);

        // Starts with the expand arrow because the popup is closed.
        setTitleArrow(false);

        refreshView(mDataId);
    }

    @Override
    public String getHelpPageUrl() {
        // Categories listed here return a link string. Any other id, including up_market_l2_zlyd,
        // yields null.
        if (mDataId == R.id.up_market_l2_hysz) {
            return "";
        } else if (mDataId == R.id.up_market_l2_zjxf) {
            return "";
        } else if (mDataId == R.id.up_market_l2_sdtj) {
            return "";
        } else if (mDataId == R.id.up_market_l2_dyyh) {
            return "";
        } else if (mDataId == R.id.up_market_l2_dyeh) {
            return "";
        } else if (mDataId == R.id.up_market_l2_hjy) {
            return "";
        } else if (mDataId == R.id.up_market_l2_pks) {
            return "";
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Title taps open the category dropdown. The shader view is the popup's backdrop, so
        // tapping it closes the popup.
        if (v.getId() == R.id.up_market_title_view) {
            showPopupWindow(mTitleView);
        } else if (v.getId() == R.id.up_market_shader_view) {
            dismissPopupWindow();
        } else if (v.getId() == R.id.up_market_l2_main_buy_btn) {

        }
    }

    private int[] getStrategyTabTypes(int dataId) {
        // Maps a strategy data id to its tab type codes; for example, 22 gives 5 through 9.
        // Unknown ids give null.
        if (dataId == 21) {
            return new int[]{0, 1, 2, 3, 4};
        } else if (dataId == 22) {
            return new int[]{5, 6, 7, 8, 9};
        } else if (dataId == 23) {
            return new int[]{10, 11, 12, 13, 14};
        } else if (dataId == 24) {
            return new int[]{15, 16, 17, 18};
        }
        return null;
    }

    private String[] getStrategyTabTitles(int dataId) {
        // Tab titles per strategy id, matched by index with getStrategyTabTypes.
        if (dataId == 21) {
            return getResources().getStringArray(R.array.up_market_l2_strategy_dyyh_tab_titles);
        } else if (dataId == 22) {
            return getResources().getStringArray(R.array.up_market_l2_strategy_dyeh_tab_titles);
        } else if (dataId == 23) {
            return getResources().getStringArray(R.array.up_market_l2_strategy_hjy_tab_titles);
        } else if (dataId == 24) {
            return getResources().getStringArray(R.array.up_market_l2_strategy_pks_tab_titles);
        }
        return null;
    }

    private MarketBaseFragment[] getStrategyFragments(int dataId) {
        String[] tabTitles = getStrategyTabTitles(dataId);
        int[] tabTypes = getStrategyTabTypes(dataId);
        if (tabTitles == null || tabTypes == null) {
            return null;
        }
        // The title array sets the tab count, and each index pairs a title with the type at the
        // same index. For example, for 24 the first fragment is newInstance(24, 15, tabTitles[0]).
        int count = tabTitles.length;
        MarketBaseFragment[] fragments = new MarketBaseFragment[count];
        for (int i = 0; i < count; i++) {
            fragments[i] = MarketL2StrategyFragment.newInstance(dataId, tabTypes[i], tabTitles[i]);
        }
        return fragments;
    }

    private void initDataMap() {
        // Fragments for all eight categories are created up front, and the same instances are
        // handed to a new adapter each time that category is shown.
        mDataMap.put(R.id.up_market_l2_hysz, new MyData(getString(R.string.up_market_l2_hysz_title), new MarketBaseFragment[]{
                MarketL2EyeFragment.newInstance(0),
                MarketL2EyeFragment.newInstance(1)
        }, true));
        mDataMap.put(R.id.up_market_l2_zjxf, new MyData(getString(R.string.up_market_l2_zjxf_title), new MarketBaseFragment[]{
                MarketL2FundFragment.newInstance(0),
                MarketL2FundFragment.newInstance(1)
        }, true));
        mDataMap.put(R.id.up_market_l2_sdtj, new MyData(getString(R.string.up_market_l2_sdtj_title), new MarketBaseFragment[]{
                MarketL2LightFragment.newInstance(0),
                MarketL2LightFragment.newInstance(1)
        }, true));
        // The only category created without a help button.
        mDataMap.put(R.id.up_market_l2_zlyd, new MyData(getString(R.string.up_market_l2_zlyd_title), new MarketBaseFragment[]{
                new MarketL2TractorFragment(),
                new MarketL2TopLevelFragment(),
                new MarketL2MainExitFragment()
        }, false));
        mDataMap.put(R.id.up_market_l2_dyyh, new MyData(getString(R.string.up_market_l2_dyyh_title), getStrategyFragments(21), true));
        mDataMap.put(R.id.up_market_l2_dyeh, new MyData(getString(R.string.up_market_l2_dyeh_title), getStrategyFragments(22), true));
        mDataMap.put(R.id.up_market_l2_hjy, new MyData(getString(R.string.up_market_l2_hjy_title), getStrategyFragments(23), true));
        mDataMap.put(R.id.up_market_l2_pks, new MyData(getString(R.string.up_market_l2_pks_title), getStrategyFragments(24), true));
    }

    private void refreshView(int id) {
        MyData data = mDataMap.get(id);
        // Unknown ids leave the screen unchanged.
        if (data == null) {
            return;
        }
        // Sets both the window title and the action bar title.
        setTitle(data.title);
        setActionBarTitle(data.title);
        setActionBarRightText(data.showHelp ? getString(R.string.up_market_l2_help_title) : null);

        // A new adapter is built on each switch so the pages match the chosen category. The pager
        // then returns to the first tab, and the tab layout re-reads the adapter's titles.
        UPCommonPagerAdapter dataAdapter = new UPCommonPagerAdapter(getSupportFragmentManager());
        for (MarketBaseFragment fragment : data.fragments) {
            dataAdapter.addFragment(fragment.getFragmentTitle(this), fragment);
        }
        mViewPager.setAdapter(dataAdapter);
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void registerReceiver() {
        // Guarded so repeated calls register only once.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Closes this screen when the kickoff dialog's action is broadcast.
                    if ("ACTION_USER_KICKOFF_DIALOG_CLICKED".equals(intent.getAction())) {
                        finish();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_USER_KICKOFF_DIALOG_CLICKED");
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void showPopupWindow(View anchorView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.up_market_l2_list_popup_view, null);
        contentView.findViewById(R.id.up_market_shader_view).setOnClickListener(this);
        // The eight slots match the eight entries in mDataMap. Each slot gets a title, its
        // category key as tag and the shared click listener, and the current category's slot is
        // marked selected.
        TextView[] titleViews = new TextView[]{
                contentView.findViewById(R.id.up_market_title_1),
                contentView.findViewById(R.id.up_market_title_2),
                contentView.findViewById(R.id.up_market_title_3),
                contentView.findViewById(R.id.up_market_title_4),
                contentView.findViewById(R.id.up_market_title_5),
                contentView.findViewById(R.id.up_market_title_6),
                contentView.findViewById(R.id.up_market_title_7),
                contentView.findViewById(R.id.up_market_title_8)
        };
        int index = 0;
        for (Map.Entry<Integer, MyData> entry : mDataMap.entrySet()) {
            int id = entry.getKey();
            String title = entry.getValue().title;
            titleViews[index].setText(title);
            titleViews[index].setTag(id);
            titleViews[index].setOnClickListener(mPopupClickListener);
            if (id == mDataId) {
                titleViews[index].setSelected(true);
            }
            index += 1;
        }
        int[] xy = new int[2];
        anchorView.getLocationOnScreen(xy);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.up_market_content_view).getLayoutParams();
        // Centers the content panel under the anchor. With the anchor at x 100, anchor width 200
        // and a panel width of 300, leftMargin is 100 + 100 - 150 = 50.
        lp.leftMargin = xy[0] + anchorView.getWidth() / 2 - lp.width / 2;
        // A full-screen, focusable window, so the backdrop covers the screen and receives outside
        // taps.
        mPopupWindow = new UPPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set so outside touches can dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.UPMarketPopupWindowAnimStyle);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the arrow however the window closes, such as by an outside touch or the
                // back key.
                setTitleArrow(false);
            }
        });
        mPopupWindow.showAsDropDown(anchorView);
        setTitleArrow(true);
    }

    private void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Dropping the reference means the next title tap builds a fresh popup.
            mPopupWindow = null;
            setTitleArrow(false);
        }
    }

    private void setTitleArrow(boolean popup) {
        // Shows the collapse arrow while the popup is open and the expand arrow otherwise, drawn
        // to the right of the title.
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, popup ? R.drawable.up_common_collapse_arrow : R.drawable.up_common_expand_arrow, 0);
        mTitleView.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.up_market_l2_title_arrow_padding));
    }

    /**
     * Per-category settings: bar title, pager fragments in tab order, and whether the help button
     * appears.
     */
    public class MyData {
        private String title;
        private MarketBaseFragment[] fragments;
        private boolean showHelp;

        public MyData(String title, MarketBaseFragment[] fragments, boolean showHelp) {
            this.title = title;
            this.fragments = fragments;
            this.showHelp = showHelp;
        }
    }
}
