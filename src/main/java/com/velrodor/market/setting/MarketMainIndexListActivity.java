/*
 * Lets the user pick the main-chart indicator and adjust chart options for either the K-line or
 * the intraday line chart, depending on the "is_kline" extra. The adjusted options are the
 * vice-chart count, the rights-adjustment mode and the minute auction display. The indicator
 * choice and the vice count are held in memory and written to MarketConfig only when the screen
 * closes. The radio groups write to MarketConfig as soon as they change. setResultAndFinish
 * compares every setting with the values captured on entry and sends one local
 * "ACTION_INDEX_SETTING_CHANGED" broadcast if anything differs, including changes reported back
 * from the per-indicator settings screen.
 */
package com.velrodor.market.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketIndexUtil;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;

/**
 * 主图指标设置页
 */
public class MarketMainIndexListActivity extends UPBaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, MarketIndexListAdapter.onItemClickListener, MarketIndexListAdapter.onItemSettingClick {
    /**
     * Chooses between the K-line layout and the intraday line layout, the title texts and the
     * MarketConfig slot used for the vice count and indicator id.
     */
    private boolean mIsKline;
    private boolean mIsLandscape;
    private int mIndexPosition;
    /**
     * Indicator id at entry; setResultAndFinish compares it with mCurrentIndexId to decide whether
     * to save and broadcast.
     */
    private int mEnterIndexId;
    private int mCurrentIndexId;
    /**
     * Rights mode captured in initView, before the radio group writes anything, so the close-time
     * comparison can detect a change.
     */
    private int mFqMode;
    private String mAuctionStatus;
    /**
     * Set by onActivityResult when a per-indicator settings screen reports a change; never
     * cleared, so one reported change is enough to trigger the broadcast.
     */
    private boolean isSettingChanged = false;
    private boolean mIsXRXD;
    private UPMarketData mData;
    /**
     * Vice count as text at entry, compared as a string with the stepper text on exit.
     */
    private String mViceNum;

    private ArrayList<MarketIndexSettingModel> mIndexs;
    private MarketIndexListAdapter mAdapter;
    private RadioGroup mRadioGroup;
    private TextView mLineViceNumTv;
    private TextView mKLineViceNumTv;

    private RelativeLayout mLineLayout;
    private LinearLayout mKLineLayout;

    private AppCompatRadioButton mBeforeRightsRadio;
    private AppCompatRadioButton mNoRightsRadio;
    private AppCompatRadioButton mBackWardRadio;

    private ImageView mLineCutIv;
    private ImageView mLineAddIv;
    private ImageView mKLineCutIv;
    private ImageView mKLineAddIv;

    private static final int REQUEST_CODE_INDEX = 1000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Orientation and window features are applied before super.onCreate and setContentView
        // because the window feature must be requested before any content is added.
        if (getIntent() != null) {
            mIsKline = getIntent().getBooleanExtra("is_kline", false);
            mIndexPosition = getIntent().getIntExtra("index_position", 0);
            // Defaults to -1 when no id is passed, and mEnterIndexId takes the same value, so
            // nothing is saved unless the user taps an item.
            mCurrentIndexId = getIntent().getIntExtra("index_id", -1);
            mEnterIndexId = mCurrentIndexId;
            mData = getIntent().getParcelableExtra("data");
            mIsLandscape = getIntent().getBooleanExtra("is_landscape", false);
            if (mIsLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                this.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_setting_main_index_list_activity);
        initView();
    }

    @SuppressLint("WrongViewCast")
    private void initView() {
        mFqMode = MarketConfig.getFqMode(this);
        mAuctionStatus = MarketConfig.getAuctionStatus(this);

        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        TextView titleTv = findViewById(R.id.up_market_title_view);
        titleTv.setText(getString(mIsKline ? R.string.up_market_index_setting_kline_main_title : R.string.up_market_index_setting_line_main_title));

        TextView textView = findViewById(R.id.index_list_funtion_title_tv);
        textView.setText(getString(mIsKline ? R.string.up_market_index_setting_kline_text : R.string.up_market_index_setting_line_text));

        mLineLayout = findViewById(R.id.index_list_line_function_layout);
        mKLineLayout = findViewById(R.id.index_list_kline_function_layout);

        mLineViceNumTv = findViewById(R.id.index_setting_line_vice_num_tv);
        mKLineViceNumTv = findViewById(R.id.index_setting_kline_vice_num_tv);

        mLineCutIv = findViewById(R.id.index_setting_line_vice_num_cut_iv);
        mLineAddIv = findViewById(R.id.index_setting_line_vice_num_add_iv);
        mKLineCutIv = findViewById(R.id.index_setting_kline_vice_num_cut_iv);
        mKLineAddIv = findViewById(R.id.index_setting_kline_vice_num_add_iv);

        RadioGroup auctionRadioGroup;

        View line = findViewById(R.id.up_market_setting_main_index_minute_auction_layout);

        mLineCutIv.setOnClickListener(this);
        mLineAddIv.setOnClickListener(this);
        mKLineCutIv.setOnClickListener(this);
        mKLineAddIv.setOnClickListener(this);

        // The same count is shown in whichever stepper is visible, and setResultAndFinish reads it
        // back from that stepper.
        mViceNum = String.valueOf(MarketConfig.getViceIndexNum(this, mIsKline));
        if (mIsKline) {
            mLineLayout.setVisibility(View.GONE);
            mKLineLayout.setVisibility(View.VISIBLE);
            mKLineViceNumTv.setText(mViceNum);
            line.setVisibility(View.GONE);
        } else {
            mLineLayout.setVisibility(View.VISIBLE);
            mKLineLayout.setVisibility(View.GONE);
            mLineViceNumTv.setText(mViceNum);
            // The minute auction row is shown only for the line chart and only when market data
            // was passed and its category passes UPStockUtil.isHSAGroup.
            boolean showMinuteAuction = mData != null && UPStockUtil.isHSAGroup(mData.category);
            line.setVisibility(showMinuteAuction ? View.VISIBLE : View.GONE);
        }

        auctionRadioGroup = findViewById(R.id.up_market_setting_main_index_minute_auction_group);

        // The listener is attached before check(), so the initial check already calls
        // onCheckedChanged and stores the status again; any stored value other than open or close
        // ends up stored as "auction_status_smart".
        auctionRadioGroup.setOnCheckedChangeListener(this);
        if("auction_status_open".equals(mAuctionStatus)) {
            auctionRadioGroup.check(R.id.up_market_setting_main_index_minute_open_button);
        } else if("auction_status_close".equals(mAuctionStatus)) {
            auctionRadioGroup.check(R.id.up_market_setting_main_index_minute_close_button);
        } else {
            auctionRadioGroup.check(R.id.up_market_setting_main_index_minute_smart_button);
        }

        mRadioGroup = findViewById(R.id.index_list_radio_group);
        // As with the auction group, the initial check writes the rights mode back: 0 and 2 are
        // kept, and any other value is stored as 1.
        mRadioGroup.setOnCheckedChangeListener(this);
        if (mFqMode == 0) {
            mRadioGroup.check(R.id.index_list_no_rights);
        } else if (mFqMode == 2) {
            mRadioGroup.check(R.id.up_market_setting_main_index_kline_hfq_button);
        } else {
            mRadioGroup.check(R.id.index_list_before_rights);
        }

        mBeforeRightsRadio = findViewById(R.id.index_list_before_rights);
        mNoRightsRadio = findViewById(R.id.index_list_no_rights);
        mBackWardRadio = findViewById(R.id.up_market_setting_main_index_kline_hfq_button);

        // Runs after the stepper text is set so the cut and add buttons start in the right enabled
        // state.
        changeViceNumState();
        mAdapter = new MarketIndexListAdapter(this);
        mAdapter.setCurrentIndexId(mCurrentIndexId);
        mAdapter.setItemClick(this);
        mAdapter.setSettingClick(this);
        // May be null when the intent has no index ids; the list then shows no items.
        mAdapter.setData(initIndexs());
        RecyclerView recyclerView = findViewById(R.id.index_list_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        recyclerView.setAdapter(mAdapter);


    }

    /**
     * Builds one model per id in the "index_ids" extra, keeping their order; passing true marks
     * these as main-chart indicators for MarketIndexUtil.
     */
    private ArrayList<MarketIndexSettingModel> initIndexs() {
        if (getIntent() == null) {
            return null;
        }
        ArrayList<Integer> indexIds = getIntent().getIntegerArrayListExtra("index_ids");
        if (indexIds == null || indexIds.isEmpty()) {
            return null;
        }
        mIndexs = new ArrayList<>();
        for (int i = 0; i < indexIds.size(); i++) {
            mIndexs.add(MarketIndexUtil.buildBaseIndex(this, true, mIsKline, mIndexPosition, indexIds.get(i)));
        }
        return mIndexs;
    }

    /**
     * Keeps the vice count within 1 to 3: cut is disabled below 2 and add is disabled above 2.
     * From 2, add gives 3 and disables add, while cut gives 1 and disables cut. Empty text counts
     * as 2.
     */
    private void changeViceNumState() {
        if (mIsKline) {
            String cut = mKLineViceNumTv.getText().toString();
            int viceIndexNum = Integer.valueOf(TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "2" : cut);
            if (viceIndexNum < 2) {
                setChangeIv(mKLineCutIv, R.drawable.up_market_vice_num_cut_disenable, false);
            } else {
                setChangeIv(mKLineCutIv, R.drawable.up_market_vice_num_cut_enable, true);
            }
            if (viceIndexNum > 2) {
                setChangeIv(mKLineAddIv, R.drawable.up_market_vice_num_add_disenable, false);
            } else {
                setChangeIv(mKLineAddIv, R.drawable.up_market_vice_num_add_enable, true);
            }
        } else {
            int viceIndexNum = Integer.valueOf(TextUtils.isEmpty(mLineViceNumTv.getText()) ? "2" : mLineViceNumTv.getText().toString());
            if (viceIndexNum < 2) {
                setChangeIv(mLineCutIv, R.drawable.up_market_vice_num_cut_disenable, false);
            } else {
                setChangeIv(mLineCutIv, R.drawable.up_market_vice_num_cut_enable, true);
            }
            if (viceIndexNum > 2) {
                setChangeIv(mLineAddIv, R.drawable.up_market_vice_num_add_disenable, false);
            } else {
                setChangeIv(mLineAddIv, R.drawable.up_market_vice_num_add_enable, true);
            }
        }
    }

    /**
     * Swaps the icon and stops the view from handling clicks, so a disabled stepper cannot move
     * the count past its limit.
     */
    private void setChangeIv(ImageView iv, int drawableRes, boolean clickEnable) {
        iv.setImageResource(drawableRes);
        iv.setClickable(clickEnable);
    }

    /**
     * Does nothing when the text is empty. Otherwise it steps the number by one and re-evaluates
     * both buttons so the limits take effect straight away.
     */
    private void clickChangeBtn(TextView textView, boolean isUp) {
        if (!TextUtils.isEmpty(textView.getText())) {
            int viceIndexNum = Integer.valueOf(textView.getText().toString());
            if (isUp)
                viceIndexNum++;
            else
                viceIndexNum--;
            textView.setText(String.valueOf(viceIndexNum));
            changeViceNumState();
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener, so the group's id decides which setting is
        // written.
        int id = group.getId();
        if (id == R.id.index_list_radio_group) {
            if (checkedId == R.id.index_list_no_rights) {
                MarketConfig.setFqMode(this, 0);
            } else if (checkedId == R.id.up_market_setting_main_index_kline_hfq_button) {
                MarketConfig.setFqMode(this, 2);
            } else {
                // Any check other than "no rights" or the backward button stores mode 1, which is
                // the before-rights mode selected by default in initView.
                MarketConfig.setFqMode(this, 1);
            }
        } else if(id == R.id.up_market_setting_main_index_minute_auction_group) {
            String autcionStatus = "auction_status_smart";
            if(checkedId == R.id.up_market_setting_main_index_minute_open_button) {
                autcionStatus = "auction_status_open";
            } else if(checkedId == R.id.up_market_setting_main_index_minute_close_button) {
                autcionStatus = "auction_status_close";
            }
            MarketConfig.setAuctionStatus(this, autcionStatus);
        }
    }

    @Override
    public void onBackPressed() {
        setResultAndFinish();
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INDEX && data != null) {
            // ORed into the flag, so a later visit that reports no change cannot clear an earlier
            // reported change.
            boolean settingChanged = data.getExtras().getBoolean("index_changed", false);
            isSettingChanged = isSettingChanged | settingChanged;
        }
    }

    private void setResultAndFinish() {
        // Captures the exit state of every setting, saves the pending ones and broadcasts once if
        // any differs from entry. Example: vice count "2" on entry, stepped to "3", gives
        // viceNumChanged true and one broadcast.
        boolean indexChanged = mEnterIndexId != mCurrentIndexId;
        boolean viceNumChanged;
        if (mIsKline) {
            int newViceNum = Integer.valueOf(TextUtils.isEmpty(mKLineViceNumTv.getText()) ? "2" : mKLineViceNumTv.getText().toString());
            // The vice count is written on every exit, even when unchanged; an empty stepper is
            // stored as 2.
            MarketConfig.setViceIndexNum(this, mIsKline, newViceNum);
            viceNumChanged = !TextUtils.equals(mViceNum, mKLineViceNumTv.getText());
        } else {
            int newViceNum = Integer.valueOf(TextUtils.isEmpty(mLineViceNumTv.getText()) ? "2" : mLineViceNumTv.getText().toString());
            MarketConfig.setViceIndexNum(this, mIsKline, newViceNum);
            viceNumChanged = !TextUtils.equals(mViceNum, mLineViceNumTv.getText());
        }

        if (indexChanged) {
            // The true flag stores the id in the main-chart slot for this position and chart type.
            MarketConfig.setCurrentIndexId(this, true, mIndexPosition, mIsKline, mCurrentIndexId);
        }

        // The radio groups have already written the current mode and status, so the stored values
        // are compared with the snapshots taken in initView.
        int fqMode = MarketConfig.getFqMode(this);
        boolean fqChanged = mFqMode != fqMode;

        boolean auctionChanged = !TextUtils.equals(mAuctionStatus, MarketConfig.getAuctionStatus(this));

        if (isSettingChanged || indexChanged || viceNumChanged || fqChanged || auctionChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            setResultAndFinish();
        } else if (v.getId() == R.id.index_setting_line_vice_num_cut_iv) {
            clickChangeBtn(mLineViceNumTv, false);
        } else if (v.getId() == R.id.index_setting_line_vice_num_add_iv) {
            clickChangeBtn(mLineViceNumTv, true);
        } else if (v.getId() == R.id.index_setting_kline_vice_num_cut_iv) {
            clickChangeBtn(mKLineViceNumTv, false);
        } else if (v.getId() == R.id.index_setting_kline_vice_num_add_iv) {
            clickChangeBtn(mKLineViceNumTv, true);
        }
    }

    @Override
    public void onItemClick(MarketIndexSettingModel indexItem, int position) {
        if (indexItem == null) {
            return;
        }
        mCurrentIndexId = indexItem.indexId;
        mAdapter.setCurrentIndexId(mCurrentIndexId);
    }

    @Override
    public void onSettingClick(MarketIndexSettingModel item, int position) {
        Intent intent = new Intent(this, MarketIndexSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("index", item);
        intent.putExtras(bundle);
        intent.putExtra("is_landscape", mIsLandscape);
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }
}
