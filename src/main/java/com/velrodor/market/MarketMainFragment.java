/*
 * Hosts the market screen's two tabs, the "optional" page and the quotes page, switched by a
 * RadioGroup whose checked id selects a child fragment. The starting tab comes from saved state,
 * from the static sForeShowItem set by goMarket, or from switchPageByIndex. Checking a button runs
 * onCheckedChanged, which swaps the child fragments and notifies the listener. A local broadcast
 * stores the sort status in mOptionalStatus, which sets the left title button's visibility and
 * label; that button either cancels sorting by broadcast or opens the edit screen.
 */
package com.velrodor.market;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.hq.MarketHqMainFragment;
import com.velrodor.market.optional.MarketOptionalMainFragment;
import com.velrodor.market.utils.MarketRouteUtil;

public class MarketMainFragment extends MarketBaseFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Pending tab id requested through goMarket and shared by all instances; onResume applies it
     * and clears it, while onCreate only copies it into mDefaultItem.
     */
    private static Integer sForeShowItem;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the fragment;
     * switchPageByIndex uses it to defer the tab check.
     */
    private Handler mHandler;

    private TextView mLeftView;
    private RadioGroup mRadioGroup;

    /**
     * Child fragments keyed by radio button id, built lazily by getFragment and reused, so
     * switching tabs detaches and reattaches the same instances.
     */
    private SparseArray<MarketBaseFragment> mFragments;
    private OnFragmentChangeListener mOnFragmentChangeListener;

    /**
     * Radio id that initView checks; starts on the market tab and may be replaced by saved state,
     * sForeShowItem or switchPageByIndex.
     */
    private int mDefaultItem = R.id.up_market_main_segment_market;
    /**
     * Sort status from the ACTION_OPTION_IS_SORTED broadcast: 0 hides the left button, 1 labels it
     * edit, 2 labels it cancel-order; reset to 0 on each onCreate.
     */
    private int mOptionalStatus;

    public interface OnFragmentChangeListener {
        /**
         * Fragment改变时回调。
         *
         * @param fragment 变化后的Fragment
         */
        void onFragmentChanged(MarketBaseFragment fragment);
    }

    public MarketMainFragment() {
        mHandler = new Handler();
        mFragments = new SparseArray<>(2);
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_main_fragment;
    }

    @Override
    public void initView(View view) {
        View titleLayout = view.findViewById(R.id.up_market_title_layout);
        // Pushes the title content below the status bar on KitKat and later, e.g. a top padding of
        // 8px with a 24px status bar becomes 32px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            titleLayout.setPadding(titleLayout.getPaddingLeft(),
                    titleLayout.getPaddingTop() + UPScreenUtil.getStatusBarHeight(getContext()),
                    titleLayout.getPaddingRight(),
                    titleLayout.getPaddingBottom());
        }
        mLeftView = (TextView) view.findViewById(R.id.up_market_left);
        mLeftView.setOnClickListener(this);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.up_market_main_radio_group);
        mRadioGroup.setOnCheckedChangeListener(this);
        view.findViewById(R.id.up_market_search_btn).setOnClickListener(this);

        // The left button only shows when the optional tab is the initial one and a nonzero sort
        // status has already arrived.
        if (mDefaultItem == R.id.up_market_main_segment_optional && mOptionalStatus != 0) {
            mLeftView.setVisibility(View.VISIBLE);
        } else {
            mLeftView.setVisibility(View.GONE);
        }

        // Checking the button fires onCheckedChanged through the group listener set above, which
        // loads the first child fragment.
        checkRadioButtonById(mDefaultItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Colors the status bar before the base class inflates the layout.
        UPAndroidUtil.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.up_common_title_bar_bg_color));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored checked id takes priority over a pending goMarket request; a restored -1
        // (nothing was checked) is later ignored by checkRadioButtonById.
        if (savedInstanceState != null) {
            mDefaultItem = savedInstanceState.getInt("default");
        } else if (sForeShowItem != null) {
            mDefaultItem = sForeShowItem;
        }

        mOptionalStatus = 0;
        // Registered here and unregistered in onDestroy, so sort updates keep arriving for the
        // fragment's whole lifetime, even while its view is gone.
        registerLocalReceiver(getContext(), "ACTION_OPTION_IS_SORTED");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when no view exists, leaving the key absent, so a later getInt returns 0.
        if (mRadioGroup != null) {
            outState.putInt("default", mRadioGroup.getCheckedRadioButtonId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies any tab requested through goMarket while this fragment already existed.
        forceShowTabIfNecessary();
    }

    public void setOnFragmentChangeListener(OnFragmentChangeListener l) {
        mOnFragmentChangeListener = l;
    }

    /**
     * 跳转到行情首页固定tab
     *
     * @param market 行情跳转方式 optional 为自选，其余交给行情页处理
     */
    public static void goMarket(String market) {
        if ("optional".equals(market)) {
            sForeShowItem = R.id.up_market_main_segment_optional;
        } else {
            MarketHqMainFragment.goMarket(market);
            sForeShowItem = R.id.up_market_main_segment_market;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_search_btn) {
            UPRouterUtil.gotoMarketSearch(getContext());
        } else if (v.getId() == R.id.up_market_left) {
            // Status 2 resets the label to edit and broadcasts ACTION_OPTION_CANCEL_SORTED; status
            // 1 opens the optional edit screen; status 0 does nothing.
            if (mOptionalStatus == 2) {
                mLeftView.setText(R.string.up_market_optional_edit);
                sendLocalBroadcast(getContext(), new Intent("ACTION_OPTION_CANCEL_SORTED"));
            } else if (mOptionalStatus == 1) {
                MarketRouteUtil.startOptionalEditActivity(getContext());
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tag ties the fragment in the container to its radio id, so a later selection can
        // find the same instance.
        String id = "fragment:" + checkedId;
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(id);
        MarketBaseFragment currentFragment = getFragment(checkedId);
        // Detaches every cached fragment except the one being shown, so only the selected tab
        // stays attached.
        for (int i = 0; i < mFragments.size(); i++) {
            MarketBaseFragment fragment = mFragments.valueAt(i);
            if (fragment != currentFragment) {
                ft.detach(fragment);
            }
        }
        // If the manager still holds this same instance under the tag it is reattached; otherwise,
        // as on first selection or after a restore rebuilt the manager, replace puts the cached
        // instance into the container.
        if (f != null && f == currentFragment) {
            ft.attach(currentFragment);
        } else {
            ft.replace(R.id.up_market_content_main, currentFragment, id);
        }
        // Lets the switch go through even after onSaveInstanceState, e.g. when the check posted by
        // switchPageByIndex runs late, at the cost that this transaction may be left out of saved
        // state.
        ft.commitAllowingStateLoss();

        mLeftView.setVisibility(currentFragment instanceof MarketOptionalMainFragment && mOptionalStatus != 0 ? View.VISIBLE : View.GONE);

        if (mOnFragmentChangeListener != null) {
            mOnFragmentChangeListener.onFragmentChanged(currentFragment);
        }
    }

    private void checkRadioButtonById(int radioId) {
        // Ignores a missing root view and negative ids such as -1 from a group with nothing
        // checked; setChecked only fires onCheckedChanged if the button was not already checked.
        if (mRootView != null && radioId >= 0) {
            RadioButton btn = (RadioButton) mRootView.findViewById(radioId);
            if (btn != null) {
                btn.setChecked(true);
            }
        }
    }

    @Override
    public void onLocalReceive(Context context, Intent intent) {
        if ("ACTION_OPTION_IS_SORTED".equals(intent.getAction())) {
            mOptionalStatus = intent.getIntExtra("status_key", 0);
            if (mLeftView != null) {
                // Visibility needs both the optional tab selected and a nonzero status; the label
                // changes only for statuses 1 and 2.
                boolean isOptionalPage = mRadioGroup.getCheckedRadioButtonId() == R.id.up_market_main_segment_optional;
                mLeftView.setVisibility(isOptionalPage && mOptionalStatus != 0 ? View.VISIBLE : View.GONE);

                if (mOptionalStatus == 2) {
                    mLeftView.setText(R.string.up_market_optional_cancel_order);
                } else if (mOptionalStatus == 1) {
                    mLeftView.setText(R.string.up_market_optional_edit);
                }
            }
        }
    }

    private void forceShowTabIfNecessary() {
        // Clearing after use makes the request one-shot, so later resumes keep the tab the user
        // chose.
        if (sForeShowItem == null) {
            return;
        }
        checkRadioButtonById(sForeShowItem);
        sForeShowItem = null;
    }

    private MarketBaseFragment getFragment(int type) {
        // Builds and caches the fragment for a radio id on first request; only the two tab button
        // ids produce a fragment.
        MarketBaseFragment fragment = mFragments.get(type);
        if (fragment == null) {
            if (type == R.id.up_market_main_segment_optional) {
                fragment = new MarketOptionalMainFragment();
            } else if (type == R.id.up_market_main_segment_market) {
                fragment = new MarketHqMainFragment();
            }
            mFragments.put(type, fragment);
        }
        return fragment;
    }

    public void switchPageByIndex(int index) {
        int tmpItem;
        // Index 0 maps to the optional tab and any other index to the market tab.
        if (index == 0) {
            tmpItem = R.id.up_market_main_segment_optional;
        } else {
            tmpItem = R.id.up_market_main_segment_market;
        }
        // Stored so initView picks it up if the view is built later; the posted check runs after
        // the current message and switches an existing view.
        mDefaultItem = tmpItem;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                checkRadioButtonById(tmpItem);
            }
        });
    }

    @Override
    public void startRefreshData(int delay) {
    }

    @Override
    public void stopRefreshData() {
    }
}
