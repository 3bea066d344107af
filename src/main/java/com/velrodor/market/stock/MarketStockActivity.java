/*
 * Shows a swipeable detail screen for a list of market data items. The list and start index come
 * from a URI query or from intent extras, a ViewPager shows one fragment per item, and the header
 * (name, code, price, change, tags, type, status, time) follows the selected page. Fragments
 * report back through MarketStockBaseFragment.Callback: they push fresh data with
 * updateCurrentData and ask for landscape mode, which starts MarketStockLandActivity for a result
 * that restores the page and display arguments. mDataList and the current pager item are the
 * shared state; they are saved across recreation and kept updated as fragment data arrives. An
 * optional-list observer is added in onCreate and removed in onDestroy, and it refreshes the
 * bottom bar whenever that list changes.
 */
package com.velrodor.market.stock;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.MarketStockBottomLayoutManager;
import com.velrodor.market.R;
import com.velrodor.market.adapter.MarketStockPagerAdapter;
import com.velrodor.market.stock.host.MarketStockFactorHost;
import com.velrodor.market.stock.host.MarketStockTrendHost;
import com.velrodor.market.utils.MarketDataUtil;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.ArrayList;
import java.util.List;

/**
 * 股票详情页
 */
public class MarketStockActivity extends UPBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, MarketStockBaseFragment.Callback, UPOptionalCallback.UPOptionalObserver {
    /**
     * Request code for the landscape activity; onActivityResult only handles results that carry
     * it.
     */
    private static final int REQUEST_LAND = 1;

    /**
     * Items shown by the pager, one page per entry. updateCurrentData(UPMarketData) replaces the
     * entry at the current index, so saved state and landscape mode receive the latest data.
     */
    private ArrayList<UPMarketData> mDataList;
    /**
     * Page to open first; checkAndInit guarantees 0 <= index < mDataList.size() before any views
     * are built.
     */
    private int mDefaultItem;

    /**
     * Pixel threshold read from a dimension resource and compared against the bottom value that
     * fragments report.
     */
    private int mHandicapHeight;

    private ViewPager mViewPager;
    private MarketStockPagerAdapter mAdapter;

    private TextView mNameView;
    private TextView mCodeView;

    private TextView mStockTagView;
    private TextView mStockTypeView;
    private TextView mStockTypeView2;
    private TextView mStockStatusView;
    private TextView mStockTimeView;

    private View mTitleBottomView1;
    private View mTitleBottomView2;

    private TextView mNowPriceView;
    private TextView mChangeValueView;
    private TextView mChangeRatioView;

    private View mStockSlideGuideView;

    private ViewGroup mStockBottomLayout;

    /**
     * Item currently shown in the header; incoming updates are accepted only when they are for the
     * same stock as this one.
     */
    private UPMarketData mCurrentData;

    /**
     * Time of the previous title-bar tap and the number of taps in the current rapid series, both
     * used by showSecretView.
     */
    private long mLastSecretClickTime;
    private int mSecretClickCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // checkAndInit must succeed even when the activity is recreated; a failure finishes the
        // activity before any view is created.
        if (!checkAndInit(getIntent())) {
            finish();
            return;
        }
        // Saved state, when present, overrides the list and page from the intent, so a recreated
        // screen resumes on the page that was showing, with the latest data.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("data") != null) {
            mDataList = savedInstanceState.getParcelableArrayList("data");
            mDefaultItem = savedInstanceState.getInt("default", mDefaultItem);
        }

        setContentView(R.layout.up_market_stock_activity);
        initView();
        UPOptionalManager.addOptionalObserver(this, this);
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        UPOptionalManager.removeOptionalObserver(this, this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the live pager position rather than mDefaultItem, which no longer matches the
        // shown page after a swipe.
        outState.putParcelableArrayList("data", mDataList);
        outState.putInt("default", mViewPager.getCurrentItem());
    }

    @Override
    public void onSwitchLandPort() {
        enterLandMode();
    }

    @Override
    public void setTitleBottomViewVisibility(int bottom) {
        // Example: with a handicap height of 200 px, a reported bottom of 250 shows the second
        // header row (price and change) and hides the first, while 150 does the reverse.
        // Visibility is only changed when it differs from the current state.
        if (bottom > mHandicapHeight) {
            if (mTitleBottomView2.getVisibility() != View.VISIBLE) {
                mTitleBottomView2.setVisibility(View.VISIBLE);
                mTitleBottomView1.setVisibility(View.GONE);
            }
        } else {
            if (mTitleBottomView1.getVisibility() != View.VISIBLE) {
                mTitleBottomView1.setVisibility(View.VISIBLE);
                mTitleBottomView2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void goPrePage() {

    }

    @Override
    public void goNextPage() {

    }

    @Override
    public void updateCurrentData(UPMarketData data) {
        // Updates for any other stock, such as one from an offscreen page, are dropped.
        if (!UPStockUtil.isSameStock(mCurrentData, data)) {
            return;
        }
        // 品种类型变化或新三板扩展信息首次到达时, 刷新类型视图
        if (mCurrentData.category != data.category) {
            updateStockTypeView(data);
            MarketStockBottomLayoutManager.getInstance(this).updateStockBottomLayout(data);
        } else if (mCurrentData.xsbExInfo == null && data.xsbExInfo != null) {
            updateStockTypeView(data);
        }

        // This assignment must come after the comparisons above, which need the previous category
        // and extension info.
        mCurrentData = data;
        updateTitleView(mCurrentData);
        // Writes the item back into the list at the visible index, so onSaveInstanceState and
        // enterLandMode pass on the refreshed item.
        mDataList.set(mViewPager.getCurrentItem(), data);
    }

    @Override
    public void onOptionalDataChange(List<UPOptional> newAddData) {
        // Rebuilds the bottom bar for the shown stock on every change; the added entries
        // themselves are not used.
        MarketStockBottomLayoutManager.getInstance(this).updateStockBottomLayout(mCurrentData);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires on user swipes and on setCurrentItem to a different index, but not for the initial
        // item set in initViewPager.
        updateCurrentData(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled landscape session leaves the current page unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_LAND) {
            mDefaultItem = data.getIntExtra("default", 0);
            // Setting the already-selected index would not trigger onPageSelected, so this branch
            // refreshes the header and reactivates the fragment directly. A different index goes
            // through onPageSelected instead.
            if (mDefaultItem == mViewPager.getCurrentItem()) {
                updateCurrentData(mDefaultItem);
                mAdapter.getItem(mDefaultItem).onActive();
            } else {
                mViewPager.setCurrentItem(mDefaultItem, false);
            }

            Bundle index = data.getBundleExtra("display_index");
            // The display arguments from landscape mode go to the fragment at the returned index,
            // which by this point is also the current page.
            mAdapter.getItem(mDefaultItem).setDisplayArguments(index);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_market_search_btn) {
            UPRouterUtil.gotoMarketSearch(this);
        } else if (v.getId() == R.id.up_market_stock_slide_guide_view) {
            // Tapping the guide dismisses it and records that it was seen, so initView does not
            // show it again.
            mStockSlideGuideView.setVisibility(View.GONE);
            MarketConfig.setStockSlideGuided(this, true);
        } else if (v.getId() == R.id.title_bar) {
            // Each title-bar tap feeds the rapid-tap counter.
            showSecretView();
        }
    }

    private boolean checkAndInit(Intent intent) {
        if (intent == null) {
            return false;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            try {
                // Example: setcode=1_2, code=600000_000001 and current=1 give makeDataList the
                // arrays ["1","2"] and ["600000","000001"], with start index 1. The trend and tab
                // parameters are passed to the hosts' static setters.
                mDataList = MarketDataUtil.makeDataList(uri.getQueryParameter("setcode").split("_"), uri.getQueryParameter("code").split("_"));
                String current = uri.getQueryParameter("current");
                mDefaultItem = current != null ? Integer.parseInt(current) : 0;
                MarketStockTrendHost.setForceShowTab(intent.getData().getQueryParameter("trend"));
                MarketStockFactorHost.setForceShowTab(intent.getData().getQueryParameter("tab"));
            } catch (Exception e) {
                // A missing setcode or code parameter makes getQueryParameter return null, so
                // split throws; a non-numeric current throws too. Either way the null list makes
                // the check below fail.
                mDataList = null;
            }
        } else {
            // Without a URI, the list and index come from the same extra keys that enterLandMode
            // writes.
            mDataList = intent.getParcelableArrayListExtra("data");
            mDefaultItem = intent.getIntExtra("default", 0);
        }

        // The list must be non-empty and the start index within it.
        return mDataList != null && mDataList.size() > 0 && mDefaultItem >= 0 && mDefaultItem < mDataList.size();
    }

    private void initView() {
        View titleBarView = findViewById(R.id.up_market_title_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // With the immersive status bar enabled, the title bar is pushed down by the
            // status-bar height so that its content is not drawn under the status bar.
            titleBarView.setPadding(titleBarView.getPaddingLeft(), titleBarView.getPaddingTop() + UPScreenUtil.getStatusBarHeight(this), titleBarView.getPaddingRight(), titleBarView.getPaddingBottom());
        }

        mHandicapHeight = getResources().getDimensionPixelSize(R.dimen.up_market_stock_handicap_height);
        mViewPager = findViewById(R.id.up_market_view_pager);
        mNameView = findViewById(R.id.up_market_stock_name);
        mCodeView = findViewById(R.id.up_market_stock_code);

        mTitleBottomView1 = findViewById(R.id.up_market_title_bottom_1);
        mStockTagView = findViewById(R.id.up_market_stock_tag);
        mStockTypeView = findViewById(R.id.up_market_stock_type);
        mStockTypeView2 = findViewById(R.id.up_market_stock_type_2);
        mStockStatusView = findViewById(R.id.up_market_stock_status);
        mStockTimeView = findViewById(R.id.up_market_stock_time);

        mTitleBottomView2 = findViewById(R.id.up_market_title_bottom_2);
        mNowPriceView = findViewById(R.id.up_market_stock_now_price);
        mChangeValueView = findViewById(R.id.up_market_stock_change_value);
        mChangeRatioView = findViewById(R.id.up_market_stock_change_ratio);
        mStockSlideGuideView = findViewById(R.id.up_market_stock_slide_guide_view);
        // The swipe guide only matters when there is more than one page, and it keeps showing
        // until the user taps it once.
        if (mDataList.size() > 1 && !MarketConfig.isStockSlideGuided(this)) {
            mStockSlideGuideView.setVisibility(View.VISIBLE);
            mStockSlideGuideView.setOnClickListener(this);
        }

        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        findViewById(R.id.up_market_search_btn).setOnClickListener(this);
        findViewById(R.id.title_bar).setOnClickListener(this);

        mStockBottomLayout = findViewById(R.id.up_market_bottom_bar);
        // The bottom bar content comes from a shared manager. Old children are removed first so
        // that views do not stack, and a null layout hides the container.
        mStockBottomLayout.removeAllViews();
        View stockBottomLayout = MarketStockBottomLayoutManager.getInstance(this).getStockBottomLayout(this);
        if (stockBottomLayout != null) {
            mStockBottomLayout.setVisibility(View.VISIBLE);
            mStockBottomLayout.addView(stockBottomLayout);
        } else {
            mStockBottomLayout.setVisibility(View.GONE);
        }

        initViewPager();
        // Needed because the initial page is selected before this activity becomes a page
        // listener, so onPageSelected never fires for that page.
        updateCurrentData(mDefaultItem);

        if (!AndroidUtil.isNetworkAvailable(this)) {
            UPToast.makeText(this, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
        }
    }

    private void initViewPager() {
        mAdapter = new MarketStockPagerAdapter(getSupportFragmentManager(), mDataList, this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setCurrentItem(mDefaultItem);
        // Removing the listener first keeps it from being registered twice if this method runs
        // again.
        mViewPager.removeOnPageChangeListener(this);
        mViewPager.addOnPageChangeListener(this);
    }

    private void updateCurrentData(int index) {
        // Refreshes the header text, the type labels, any one-time notice dialog and the bottom
        // bar from the list entry.
        mCurrentData = mDataList.get(index);
        updateTitleView(mCurrentData);
        updateStockTypeView(mCurrentData);
        showDialogIfNecessary(mCurrentData);
        MarketStockBottomLayoutManager.getInstance(this).updateStockBottomLayout(mCurrentData);
    }

    private void updateTitleView(UPMarketData data) {
        // A missing name shows "--". The change value and ratio helpers also receive the current
        // price when formatting.
        mNameView.setText(!TextUtils.isEmpty(data.name) ? data.name : "--");
        mCodeView.setText("(" + data.code + ")");

        mNowPriceView.setText(UPMarketUIStockUtil.getValidText(data.nowPrice, data.precise));
        mChangeValueView.setText(MarketStockUtil.getValidChangeValue(data.changeValue, data.precise, data.nowPrice));
        mChangeRatioView.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice));

        String tagStr = MarketStockUtil.getStockTagStr(this, data.tagType);
        // The tag and status rows are hidden when their helpers return an empty string.
        if (TextUtils.isEmpty(tagStr)) {
            mStockTagView.setVisibility(View.GONE);
        } else {
            mStockTagView.setVisibility(View.VISIBLE);
            mStockTagView.setText(tagStr);
        }
        String statusStr = MarketStockUtil.getTradeStatusStr(this, data.tradeStatus);
        if (TextUtils.isEmpty(statusStr)) {
            mStockStatusView.setVisibility(View.GONE);
        } else {
            mStockStatusView.setVisibility(View.VISIBLE);
            mStockStatusView.setText(statusStr);
        }
        mStockTimeView.setText(UPMarketUIRenderUtil.getTradeDateStr(data.tradeDate).concat(" ").concat(UPMarketUIRenderUtil.getTradeTimeStr(data.tradeTime)));
    }

    private void updateStockTypeView(UPMarketData data) {
        // temp feeds the first type label and temp2 the second; each label is hidden when its
        // value is empty or "--".
        String temp = null;
        String temp2 = null;
        // For category 16, the extension info's security type decides: 1 and 10 get fixed labels,
        // and any other value gets labels built from zrType and fcType. With no extension info
        // yet, both labels stay null.
        if (data.category == 16) {
            if (data.xsbExInfo == null) {
                temp2 = null;
            } else if (data.xsbExInfo.securityType == 1) {
                temp = getString(R.string.up_market_stock_xsb_security_type_lw);
                temp2 = null;
            } else if (data.xsbExInfo.securityType == 10) {
                temp = getString(R.string.up_market_stock_xsb_security_type_yxg);
                temp2 = null;
            } else {
                temp = MarketStockUtil.getXsbZRTypeStr(this, data.xsbExInfo.zrType);
                temp2 = MarketStockUtil.getXsbFCTypeStr(this, data.xsbExInfo.fcType);
            }
        } else if (data.category == 22) {
            // Category 22 always shows two fixed labels.
            temp = getString(R.string.up_common_stock_category_ggt_sh);
            temp2 = getString(R.string.up_common_stock_category_ggt_sz);
        } else if (UPMarketCategoryUtil.isKCB(data.origCategory)) {
            temp = getString(R.string.up_market_stock_tag_kcb);
            int kcbColor = getResources().getColor(R.color.up_market_stock_tag_kcb_color);
            if (data.isCDR) {
                temp2 = getString(R.string.up_market_stock_tag_cdr);
                int cdrColor = getResources().getColor(R.color.up_market_stock_tag_cdr_color);
            }
        }

        if (TextUtils.isEmpty(temp) || "--".equals(temp)) {
            // Fallback when no specific label was chosen, for example category 16 before extension
            // info arrives; updateCurrentData reruns this method once that info appears.
            temp = UPStockUtil.getStockTypeStr(this, data.setCode, data.category);
        }

        if (TextUtils.isEmpty(temp)) {
            mStockTypeView.setVisibility(View.GONE);
        } else {
            mStockTypeView.setVisibility(View.VISIBLE);
            mStockTypeView.setText(temp);
        }
        if (TextUtils.isEmpty(temp2) || "--".equals(temp2)) {
            mStockTypeView2.setVisibility(View.GONE);
        } else {
            mStockTypeView2.setVisibility(View.VISIBLE);
            mStockTypeView2.setText(temp2);
        }
    }

    @Override
    public int statusBarColorWhenCreate() {
        return 0;
    }

    private void showDialogIfNecessary(UPMarketData data) {
        // Each notice is shown at most once per stored flag, because the flag is set right after
        // the dialog is shown. The branches are exclusive, so a single call shows at most one
        // dialog.
        if ((data.setCode == 2 || data.setCode == 16) && !MarketConfig.isHkStockHqDisclaimed(this)) {
            UPAlertDialog dlg = new UPAlertDialog(this);
            dlg.setTitle(getString(R.string.up_market_disclaimer));
            dlg.setMessage(getString(R.string.up_market_hk_hq_explain_message));
            dlg.setConfirmButton(getString(R.string.up_market_i_got_it), null);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            MarketConfig.setHkStockHqDisclaimed(this, true);
        } else if (UPMarketCategoryUtil.isUSMarket(data.setCode) && !MarketConfig.isUsStockHqExplained(this)) {
            UPAlertDialog dlg = new UPAlertDialog(this);
            dlg.setMessage(getString(R.string.up_market_us_hq_explain_message));
            dlg.setConfirmButton(getString(R.string.up_market_i_got_it), null);
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
            MarketConfig.setUsStockHqExplained(this, true);
        }
    }

    public void enterLandMode() {
        // Sends the full list, the current index and the fragment's display arguments;
        // onActivityResult with REQUEST_LAND restores them.
        int item = mViewPager.getCurrentItem();
        Intent intent = new Intent(this, MarketStockLandActivity.class);
        intent.putParcelableArrayListExtra("data", mDataList);
        intent.putExtra("default", item);

        MarketStockBaseFragment fragment = mAdapter.getItem(item);
        Bundle bundle = fragment.getDisplayArguments();
        if (bundle != null) {
            intent.putExtra("display_index", bundle);
        }

        startActivityForResult(intent, REQUEST_LAND);
    }

    private void showSecretView() {
        long currentTime = System.currentTimeMillis();
        // Example: taps at 0, 300, 600, 900 and 1200 ms count 1 to 5 and open the secret screen. A
        // gap of 500 ms or more resets the count, so that tap counts as 1.
        if (currentTime - mLastSecretClickTime >= 500) {
            mSecretClickCount = 0;
        }
        mLastSecretClickTime = currentTime;

        if (++mSecretClickCount >= 5) {
            UPRouterUtil.gotoSecretActivity(this);
            finish();
            // The count is reset after navigating, so one more tap does not start from 5.
            mSecretClickCount = 0;
        }
    }
}
