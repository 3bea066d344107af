/*
 * Shows a fixed list of quote refresh choices, split into a mobile-data group and a Wi-Fi group,
 * and stores the tapped choice in RefreshSettings. Rows with time -2 are group headings and store
 * nothing. A row's code decides which setting is written. The adapter is told to redraw after
 * every tap.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.shared.core.ui.adapter.MarketSettingAdapter;
import app.shared.core.util.RefreshSettings;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.MarketSetting;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MarketSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MarketSettingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_setting);
        initTopBarForLeft(getResources().getString(R.string.lable_refresh_market));
    }

    @Override
    public void initViews() {
        ListView listView = (ListView) findViewById(R.id.listview);
        List<MarketSetting> marketSettingList = new ArrayList<MarketSetting>();
        // Time -2 marks a heading row with no code, -1 is the "不刷新" (no refresh) choice, and other
        // times are seconds matching their labels.
        marketSettingList.add(new MarketSetting("2G/3G/4G刷新频率", -2));
        marketSettingList.add(new MarketSetting("不刷新", "NOTWIFI", -1));
        marketSettingList.add(new MarketSetting("8秒", "NOTWIFI", 8));
        marketSettingList.add(new MarketSetting("10秒", "NOTWIFI", 10));
        marketSettingList.add(new MarketSetting("15秒", "NOTWIFI", 15));
        marketSettingList.add(new MarketSetting("30秒", "NOTWIFI", 30));
        marketSettingList.add(new MarketSetting("60秒", "NOTWIFI", 60));
        marketSettingList.add(new MarketSetting("Wi-Fi刷新频率", -2));
        marketSettingList.add(new MarketSetting("不刷新", "WIFI", -1));
        marketSettingList.add(new MarketSetting("8秒", "WIFI", 8));
        adapter = new MarketSettingAdapter(this, 0, marketSettingList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MarketSetting item = (MarketSetting) parent.getAdapter().getItem(position);
        // Example: tapping "8秒" under Wi-Fi gives time 8 and code "WIFI", so the Wi-Fi time
        // becomes 8. Tapping "不刷新" in the first group gives -1 and "NOTWIFI", so the mobile time
        // becomes -1. Any row other than a heading that is not "WIFI" falls to the mobile branch.
        if (-2 != item.getTime() && "WIFI".equals(item.getCode())) {
            RefreshSettings.getInstance().setWifiRefreshTime(this, item.getTime());
        } else if (-2 != item.getTime()) {
            RefreshSettings.getInstance().setMobileRefreshTime(this, item.getTime());
        }
        // This runs even for heading taps, where nothing was stored.
        adapter.notifyDataSetChanged();
    }
}
