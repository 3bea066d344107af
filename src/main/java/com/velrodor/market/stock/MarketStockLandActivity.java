/*
 * Pages through a list of stock fragments in landscape, forcing landscape in onCreate and portrait
 * again in onDestroy. The starting intent supplies the stock list under "data", the start page
 * under "default" and display arguments under "display_index". finish returns the current page
 * index and that page's display arguments under the same two keys, so the caller can resume where
 * the user stopped.
 */
package com.velrodor.market.stock;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;

/**
 * 个股行情的Activity（横屏）
 *
 */
public class MarketStockLandActivity extends UPBaseActivity implements MarketStockBaseFragment.Callback {
    private ViewPager mViewPager;
    private ArrayList<UPMarketData> mDataList;
    private int mDefaultItem;
    private Bundle mDisplayArguments;
    private MarketStockPagerAdapter mAdapter;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // A missing intent or an empty list ends the activity before any view exists. mViewPager
        // then stays null and finish sets no result.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }

        setContentView(R.layout.up_market_stock_activity_land);
        initView();
    }

    @Override
    public void onDestroy() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The result is set only once the pager exists, which means initialization succeeded.
        if (mViewPager != null) {
            int currentItem = mViewPager.getCurrentItem();
            Intent intent = new Intent();
            intent.putExtra("default", currentItem);
            intent.putExtra("display_index", mAdapter.getItem(currentItem).getDisplayArguments());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * The landscape page has no title bar, so this and setTitleBottomViewVisibility do nothing.
     */
    @Override
    public void updateCurrentData(UPMarketData data) {

    }

    @Override
    public void setTitleBottomViewVisibility(int y) {

    }

    @Override
    public void onSwitchLandPort() {
        enterPortMode();
    }

    @Override
    public void goNextPage() {
        int currentItem = mViewPager.getCurrentItem();
        currentItem ++;
        // Example: with 5 pages and the current page at 4, the target 5 exceeds 4 and the pager
        // does not move.
        if (currentItem <= mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(currentItem, true);
        }
    }

    @Override
    public void goPrePage() {
        int currentItem = mViewPager.getCurrentItem();
        currentItem--;
        // On the first page the target is -1, so nothing happens.
        if (currentItem >= 0) {
            mViewPager.setCurrentItem(currentItem, true);
        }
    }

    public void enterPortMode() {
        finish();
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }

    private void initView() {
        mViewPager = findViewById(R.id.up_market_view_pager);
        initViewPager();
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        // Only the fragment for the start page receives the incoming display arguments, and it
        // gets them before the adapter is attached.
        mAdapter.getItem(mDefaultItem).setDisplayArguments(mDisplayArguments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
    }

    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }

        mDataList = intent.getParcelableArrayListExtra("data");
        mDefaultItem = intent.getIntExtra("default", 0);
        mDisplayArguments = intent.getBundleExtra("display_index");
        // False for a null or empty list, which makes onCreate finish.
        return mDataList != null && mDataList.size() > 0;
    }
}
