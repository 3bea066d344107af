/*
 * Lists the indicators available for one vice-chart slot, chosen by the "index_position" extra,
 * for either the K-line or the line chart. The user can select one indicator or open its detail
 * settings. The selected id stays in memory until the screen closes. setResultAndFinish then
 * stores it in that slot if it changed and sends a local "ACTION_INDEX_SETTING_CHANGED" broadcast
 * when the selection changed or a detail screen reported a change.
 */
package com.velrodor.market.setting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketIndexUtil;

import java.util.ArrayList;

/**
 * 副图指数设置页
 */
public class MarketViceIndexListActivity extends UPBaseActivity implements View.OnClickListener, MarketIndexListAdapter.onItemClickListener, MarketIndexListAdapter.onItemSettingClick {
    private boolean mIsKline;
    private boolean mIsLandscape;
    private int mIndexPosition;
    /**
     * Id at entry; compared with mCurrentIndexId on close to decide whether to save.
     */
    private int mEnterIndexId;
    private int mCurrentIndexId;

    private ArrayList<MarketIndexSettingModel> mIndexs;
    private MarketIndexListAdapter mAdapter;
    private static final int REQUEST_CODE_INDEX = 1000;

    /**
     * Accumulates the "index_changed" results from detail screens; once true it stays true for the
     * life of this screen.
     */
    private boolean mIsSettingChanged = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window feature and orientation are set before super.onCreate and setContentView, as
        // required before content is added.
        if (getIntent() != null) {
            mIsKline = getIntent().getBooleanExtra("is_kline", false);
            mIndexPosition = getIntent().getIntExtra("index_position", 0);
            mCurrentIndexId = getIntent().getIntExtra("index_id", -1);
            mEnterIndexId = mCurrentIndexId;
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
        setContentView(R.layout.up_market_setting_vice_index_list_activity);
        initView();
    }

    private void initView() {
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        TextView titleTv = findViewById(R.id.up_market_title_view);
        // The slot number shown is one-based: position 0 gives the title followed by "1".
        String title = getString(mIsKline ? R.string.up_market_index_setting_kline_vice_title : R.string.up_market_index_setting_line_vice_title) + (mIndexPosition + 1);
        titleTv.setText(title);
        mAdapter = new MarketIndexListAdapter(this);
        mAdapter.setCurrentIndexId(mCurrentIndexId);
        mAdapter.setItemClick(this);
        mAdapter.setSettingClick(this);
        mAdapter.setData(initIndexs());
        RecyclerView recyclerView = findViewById(R.id.index_list_recycle);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds one model per id in the "index_ids" extra, in order, with false marking them as
     * vice-chart indicators; returns null when the extra is missing or empty.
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
            mIndexs.add(MarketIndexUtil.buildBaseIndex(this, false, mIsKline, mIndexPosition, indexIds.get(i)));
        }
        return mIndexs;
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
            // ORed in so a later unchanged result does not hide an earlier change.
            boolean settingChanged = data.getExtras().getBoolean("index_changed", false);
            mIsSettingChanged = mIsSettingChanged | settingChanged;
        }
    }

    private void setResultAndFinish() {
        // Unlike the main-chart screen, only the indicator choice and detail-screen changes are
        // checked here; the false flag selects the vice slot at mIndexPosition.
        boolean indexChanged = mEnterIndexId != mCurrentIndexId;

        if (indexChanged) {
            MarketConfig.setCurrentIndexId(this, false, mIndexPosition, mIsKline, mCurrentIndexId);
        }
        if (mIsSettingChanged || indexChanged) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_INDEX_SETTING_CHANGED"));
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_back_btn) {
            setResultAndFinish();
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
        // The chart type is passed to the detail screen together with the item.
        bundle.putBoolean("is_kline", mIsKline);
        intent.putExtras(bundle);
        intent.putExtra("is_landscape", mIsLandscape);
        startActivityForResult(intent, REQUEST_CODE_INDEX);
    }
}
