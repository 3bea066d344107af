/*
 * A RelativeLayout that builds a row of tab views and swaps fragments in a container through a
 * FragmentManager. A tap only reports its index to OnTabChangeListener; the caller switches pages
 * by calling showFragment. initTabView spreads tabs equally by weight, while initScrollTabView
 * gives them fixed widths inside a HorizontalScrollView with edge shadows and scrolls to keep the
 * chosen tab in view. setup must be called before showFragment or removeAllFragments; fragments
 * are tagged by container id and index, and mAddedTags records the tags this host has added.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.webview.UPWebViewFragment;
import com.velrodor.market.R;

import java.util.HashSet;

/**
 * Fragment和Tab结合的View
 */
public class MarketFragmentTabHost extends RelativeLayout implements View.OnClickListener {
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * Index of the shown fragment; reset to 0 whenever tabs are rebuilt and updated only after a
     * commit succeeds.
     */
    private int mCurrentTab;
    private Fragment[] mFragments;
    private LinearLayout mTabView;

    private OnTabChangeListener mOnTabChangeListener;
    private HorizontalScrollView mScrollView;
    private View mFooterShadowView;

    /**
     * How many tabs fit across the host in scroll mode; sets tab width and the scroll target when
     * moving left.
     */
    private int mMaxVisibleSize;

    /**
     * Tags added by this host's transactions, dropped on removal or when a commit throws, so the
     * same tag is not added twice.
     */
    private HashSet<String> mAddedTags = new HashSet<>();
    private View mHeaderShadowView;

    public MarketFragmentTabHost(Context context) {
        this(context, null);
    }

    public MarketFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public View getTab(int index) {
        return mTabView.getChildAt(index);
    }

    public int getTabCount() {
        return mTabView.getChildCount();
    }

    /**
     * Each tab gets hostWidth / maxVisibleSize pixels, so maxVisibleSize must be positive; 1080
     * and 4 give 270 px tabs.
     */
    public void initScrollTabView(View[] tabViews, int maxVisibleSize, int hostWidth) {
        removeAllViews();
        mMaxVisibleSize = maxVisibleSize;
        mScrollView = new HorizontalScrollView(getContext()) {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                View firstChild = getTab(0);
                View lastChild = getTab(getTabCount() - 1);
                // The header shadow appears once scrolled past a quarter of the first tab, 67 px
                // for a 270 px tab; the footer shadow hides once the last tab's right edge is
                // reached.
                mHeaderShadowView.setVisibility(mScrollView.getScrollX() < firstChild.getWidth() / 4 ? GONE : VISIBLE);
                mFooterShadowView.setVisibility(l >= lastChild.getRight() - getWidth() ? GONE : VISIBLE);
            }
        };
        mScrollView.setHorizontalScrollBarEnabled(false);
        addView(mScrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Both shadows are added after the scroll view so they draw above it, pinned to the right
        // and left edges.
        mFooterShadowView = new View(getContext());
        mFooterShadowView.setBackgroundResource(R.drawable.up_market_tab_shadow_footer);
        int shadowSize = getResources().getDimensionPixelSize(R.dimen.up_market_tab_shadow_width);
        LayoutParams fParams = new LayoutParams(shadowSize, ViewGroup.LayoutParams.MATCH_PARENT);
        fParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        addView(mFooterShadowView, fParams);

        mHeaderShadowView = new View(getContext());
        mHeaderShadowView.setVisibility(GONE);
        mHeaderShadowView.setBackgroundResource(R.drawable.up_market_tab_shadow_header);
        LayoutParams hParams = new LayoutParams(shadowSize, ViewGroup.LayoutParams.MATCH_PARENT);
        hParams.addRule(ALIGN_PARENT_LEFT, TRUE);
        addView(mHeaderShadowView, hParams);

        mTabView = new LinearLayout(getContext());
        mTabView.setOrientation(LinearLayout.HORIZONTAL);
        mScrollView.addView(mTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initTabView(tabViews, hostWidth / maxVisibleSize);
    }

    /**
     * With mScrollView null, ensureTabVisible does nothing; width 0 plus weight 1 shares the width
     * equally.
     */
    public void initTabView(View[] tabViews) {
        removeAllViews();
        mScrollView = null;
        mTabView = new LinearLayout(getContext());
        mTabView.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initTabView(tabViews, 0);
    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in initTabView; a tap only notifies and does not switch
        // fragments.
        int index = (int) v.getTag();
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(index);
        }
    }

    /**
     * One transaction removes whatever fragment the manager holds under each index's tag.
     */
    public void removeAllFragments() {
        if (mFragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragments.length; i++) {
                String fragmentTag = getFragmentTag(i);
                removeFragment(ft, fragmentTag);
            }
            ft.commitAllowingStateLoss();
        }
    }

    public void setOnTabChangedListener(OnTabChangeListener onTabChangeListener) {
        mOnTabChangeListener = onTabChangeListener;
    }

    public void setup(FragmentManager supportFragmentManager, int containerId, Fragment[] fragments) {
        mFragmentManager = supportFragmentManager;
        mContainerId = containerId;
        mFragments = fragments;
    }

    public void showFragment(int index) {
        // mCurrentTab must be a valid index into mFragments; it starts at 0.
        Fragment currentFm = mFragments[mCurrentTab];
        Fragment fragment = mFragments[index];

        FragmentTransaction ft = mFragmentManager.beginTransaction();
        String newTag = null;
        // A UPWebViewFragment is hidden and keeps its view; any other outgoing fragment is
        // detached, which destroys its view but keeps it in the manager.
        if (currentFm != fragment && currentFm.isAdded()) {
            if (currentFm instanceof UPWebViewFragment) {
                ft.hide(currentFm);
            } else {
                ft.detach(currentFm);
            }
        }
        // The incoming fragment is reattached, shown or added, whichever fits its state; if it is
        // already added and visible, nothing changes.
        if (fragment.isDetached()) {
            ft.attach(fragment);
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        } else if (!fragment.isAdded()) {
            String tag = getFragmentTag(index);
            // newTag is set only when this call records the tag, so the failure path undoes only
            // its own entry.
            if (!mAddedTags.contains(tag)) {
                newTag = tag;
            }
            addFragment(ft, fragment, tag);
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            if (newTag != null) {
                mAddedTags.remove(newTag);
            }
            return;
        }
        // Passed the old index before mCurrentTab is updated, so it can tell the direction of
        // travel.
        ensureTabVisible(mCurrentTab, index);
        mCurrentTab = index;
    }

    private void initTabView(View[] tabViews, int width) {
        for (int i = 0; i < tabViews.length; i++) {
            // The index stored as the tag is what onClick reads back.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            if (width == 0) {
                layoutParams.weight = 1;
            }
            mTabView.addView(tabViews[i], layoutParams);
        }
        mCurrentTab = 0;
    }

    /**
     * Any fragment the manager already holds under this tag is removed in the same transaction,
     * which also clears the tag; the add is skipped only when the tag is recorded but the manager
     * does not have that fragment.
     */
    private void addFragment(FragmentTransaction ft, Fragment fragment, String tag) {
        removeFragment(ft, tag);
        if (!mAddedTags.contains(tag)) {
            ft.add(mContainerId, fragment, tag);
            mAddedTags.add(tag);
        }
    }

    /**
     * Moving right puts the tab before the target at the left edge; moving left keeps the target
     * second from the right. With maxVisibleSize 4, going from 5 to 3 gives max(3-4+2, 0) = 1,
     * showing tabs 1 to 4; going from 2 to 3 gives 2, showing tabs 2 to 5.
     */
    private void ensureTabVisible(int oldIndex, final int currentIndex) {
        if (mScrollView == null) {
            return;
        }
        if (oldIndex == currentIndex) {
            return;
        }
        final int leftTabIndex;
        if (currentIndex > oldIndex) {
            leftTabIndex = Math.max(currentIndex - 1, 0);

        } else {
            leftTabIndex = Math.max(currentIndex - mMaxVisibleSize + 2, 0);
        }
        // Posted so it runs after pending layout; mScrollView is checked again because initTabView
        // may have cleared it in between.
        post(new Runnable() {
            @Override
            public void run() {
                if (mScrollView != null) {
                    View child = getTab(leftTabIndex);
                    if (child != null) {
                        mScrollView.smoothScrollTo(child.getLeft(), 0);
                    }
                }
            }
        });
    }

    private String getFragmentTag(int index) {
        // The container id in the tag keeps hosts with different containers from clashing.
        return "android:tab:" + mContainerId + ":" + index;
    }

    private void removeFragment(FragmentTransaction ft, String fragmentTag) {
        Fragment fm = mFragmentManager.findFragmentByTag(fragmentTag);
        if (fm != null) {
            ft.remove(fm);
            mAddedTags.remove(fragmentTag);
        }
    }

    public interface OnTabChangeListener {

        void onTabChanged(int tab);
    }
}
