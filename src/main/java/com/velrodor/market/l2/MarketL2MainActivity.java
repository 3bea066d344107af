/*
 * Entry screen of the L2 area: an always-expanded list of data categories, plus a strip showing
 * remaining L2 days and a buy or renew button. Tapping a category opens MarketL2ListActivity for
 * users with the L2 privilege, and otherwise routes to a link that carries the category type. A
 * broadcast receiver listens for login and user-info changes and reruns updateL2View so the strip
 * matches the current privilege.
 */
package com.velrodor.market.l2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.user.UPUserManager;

/**
 * L2专业版主界面
 *
 */
public class MarketL2MainActivity extends MarketL2BaseActivity implements ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, View.OnClickListener {
    private TextView mRemainDaysView;
    private TextView mBuyView;

    private ExpandableListView mListView;

    private MarketL2MainAdapter mAdapter;

    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.up_market_l2_main_activity;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setActionBarTitle(getString(R.string.up_market_l2_main_title));
        // Passing null hides the right button, so this screen shows no help button.
        setActionBarRightText(null);
        mRemainDaysView = findViewById(R.id.up_market_l2_main_remain_days);
        mBuyView = findViewById(R.id.up_market_l2_main_buy_btn);

        TextView srcPriceView = findViewById(R.id.up_market_l2_main_src_price);
        srcPriceView.setPaintFlags(srcPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mListView = findViewById(R.id.up_market_l2_main_list_view);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);
        mAdapter = new MarketL2MainAdapter(this);
        mListView.setAdapter(mAdapter);
        // Every group is expanded once here, and onGroupClick keeps them that way.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mListView.expandGroup(i);
        }

        mBuyView.setOnClickListener(this);
        findViewById(R.id.up_market_l2_main_cs_btn).setOnClickListener(this);

        updateL2View();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_l2_main_buy_btn) {
            // Only signed-out users are sent to login.
            if (UPUserManager.getUser(this) == null) {
                UPRouterUtil.gotoUserLoginActivity(this);
            }
        } else if (v.getId() == R.id.up_market_l2_main_cs_btn) {
            UPRouter.navigate(this, "");
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so groups never collapse.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child's row id is treated as a category key (an R.id.up_market_l2_ value), the same
        // key MarketL2ListActivity expects in KEY_DATA_ID.
        if (!UPUserPrivilegeUtil.isL2(this)) {
            String page = getActivePage((int) id);
            UPRouter.navigate(this, page);
            return false;
        } else {
            Intent intent = new Intent(this, MarketL2ListActivity.class);
            intent.putExtra(MarketL2ListActivity.KEY_DATA_ID, (int) id);
            startActivity(intent);
            return true;
        }
    }

    private String getActivePage(int id) {
        // Adds a type query parameter naming the category; for example, the up_market_l2_zjxf key
        // yields type=zjxf. An unrecognized id adds no parameter.
        Uri.Builder builder = Uri.parse("").buildUpon();
        if (id == R.id.up_market_l2_hysz) {
            builder.appendQueryParameter("type", "hysz");
        } else if (id == R.id.up_market_l2_zjxf) {
            builder.appendQueryParameter("type", "zjxf");
        } else if (id == R.id.up_market_l2_sdtj) {
            builder.appendQueryParameter("type", "sdtj");
        } else if (id == R.id.up_market_l2_zlyd) {
            builder.appendQueryParameter("type", "zlyd");
        } else if (id == R.id.up_market_l2_dyyh) {
            builder.appendQueryParameter("type", "dyyh");
        } else if (id == R.id.up_market_l2_dyeh) {
            builder.appendQueryParameter("type", "dyeh");
        } else if (id == R.id.up_market_l2_hjy) {
            builder.appendQueryParameter("type", "hjy");
        } else if (id == R.id.up_market_l2_pks) {
            builder.appendQueryParameter("type", "pks");
        }
        return builder.toString();
    }

    private void registerReceiver() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Either action can change the privilege or the remaining days, so the strip
                    // is recomputed.
                    if ("USER_LOGIN_STATE_CHANGE_ACTION".equals(intent.getAction())
                            || "USER_INFO_CHANGE_ACTION".equals(intent.getAction())) {
                        updateL2View();
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction("USER_LOGIN_STATE_CHANGE_ACTION");
            filter.addAction("USER_INFO_CHANGE_ACTION");
            registerReceiver(mReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void updateL2View() {
        // L2 holders see the remaining days and a renew label. Other users get the days hidden and
        // a buy label, and the tag records which mode the button is in.
        if (UPUserPrivilegeUtil.isL2(this)) {
            mRemainDaysView.setText(getString(R.string.up_market_l2_remain_days, UPUserPrivilegeUtil.getL2Day(this)));
            mRemainDaysView.setVisibility(View.VISIBLE);
            mBuyView.setText(R.string.up_market_l2_main_renewal);
            mBuyView.setTag("renew");
        } else {
            mRemainDaysView.setVisibility(View.GONE);
            mBuyView.setText(R.string.up_market_l2_main_buy);
            mBuyView.setTag("buy");
        }
    }
}
