/*
 * Edits chart indicator settings in one of two modes chosen by an intent extra, with main mode as
 * the default. Main mode shows a drag-sortable list of indicators and a fixed MA header row. The
 * list order is read from KLineFragment.TabPrefs and written back to it. Tapping the header or a
 * row starts this same activity again in fragment mode with the chosen indicator key. That
 * instance hosts the matching settings fragment in place of the list, and only main mode sets
 * RESULT_OK when it finishes.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.fragment.chart.BollSettingFragment;
import com.briterel.dkwg.ui.fragment.chart.KDJSettingFragment;
import com.briterel.dkwg.ui.fragment.chart.KLineFragment;
import com.briterel.dkwg.ui.fragment.chart.KLineSettingFragment;
import com.briterel.dkwg.ui.fragment.chart.MACDSettingFragment;
import com.briterel.dkwg.ui.fragment.chart.MASettingFragment;
import com.briterel.dkwg.ui.fragment.chart.RSISettingFragment;
import com.briterel.dkwg.ui.fragment.chart.WRSettingFragment;
import com.rendatro.qcy.ui.widget.drag.DragSortListView;

import java.util.ArrayList;
import java.util.List;

public class KLineSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, DragSortListView.DropListener {

    private DragSortListView listView;

    private IndicatorAdapter adapter;

    private List<IndicatorItem> indicators = new ArrayList<IndicatorItem>();

    /**
     * Source and sink of the saved indicator order: loadTabOrder fills the list and saveTabOrder
     * stores it after each drop.
     */
    private KLineFragment.TabPrefs chartSettings;

    /**
     * TYPE_MAIN or TYPE_FRAGMENT; read once in onCreate and branched on in initViews and finish.
     */
    private int activityType;

    private static final int TYPE_MAIN = 0;

    private static final int TYPE_FRAGMENT = 1;

    /**
     * Intent extra selecting the mode; when it is absent, TYPE_MAIN is used.
     */
    private static final String EXTRA_ACTIVITY_TYPE = "kline_setting_activity_type";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityType = getIntent().getIntExtra(EXTRA_ACTIVITY_TYPE, TYPE_MAIN);

        chartSettings = new KLineFragment.TabPrefs();

        setContentView(R.layout.activity_kline_setting);
    }


    /**
     * Turns the saved key order into rows, keeping that order. A key with no branch here is
     * skipped, so an unknown saved name simply does not appear. VOL, DMI and BIAS get the
     * kline_setting_unable icon and the rest get kline_setting_able; each row's name and key are
     * the same string. Rows are appended, not replaced, and this runs once, from initViews in main
     * mode.
     */
    private void loadIndicators() {

        String[] names = chartSettings.loadTabOrder(this);

        for (String name : names) {
            if ("VOL".equals(name)) {
                indicators.add(new IndicatorItem(
                        "VOL",
                        "成交量",
                        R.drawable.kline_setting_unable,
                        name));
            }
            else if ("BOLL".equals(name)) {
                indicators.add(new IndicatorItem(
                        "BOLL",
                        "布林线指标",
                        R.drawable.kline_setting_able,
                        name));
            }
            else if ("MACD".equals(name)) {
                indicators.add(new IndicatorItem(
                        "MACD",
                        "平滑移动平均",
                        R.drawable.kline_setting_able,
                        name));
            }
            else if ("KDJ".equals(name)) {
                indicators.add(new IndicatorItem(
                        "KDJ",
                        "随机指标",
                        R.drawable.kline_setting_able,
                        name));
            }
            else if ("RSI".equals(name)) {
                indicators.add(new IndicatorItem(
                        "RSI",
                        "相对强弱指标",
                        R.drawable.kline_setting_able,
                        name));
            }
            else if ("DMI".equals(name)) {
                indicators.add(new IndicatorItem(
                        "DMI",
                        "趋向指标",
                        R.drawable.kline_setting_unable,
                        name));
            }
            else if ("WR".equals(name)) {
                indicators.add(new IndicatorItem(
                        "WR",
                        "威廉指标",
                        R.drawable.kline_setting_able,
                        name));
            }
            else if ("BIAS".equals(name)) {
                indicators.add(new IndicatorItem(
                        "BIAS",
                        "乖离率",
                        R.drawable.kline_setting_unable,
                        name));
            }
        }

    }

    @Override
    public void initViews() {

        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        listView = (DragSortListView) findViewById(R.id.listView);

        // Fragment mode: the container's children are cleared and the settings fragment takes
        // their place.
        if (activityType == TYPE_FRAGMENT) {
            container.removeAllViews();
            KLineSettingFragment settingFragment = createSettingFragment();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(container.getId(), settingFragment);
            // commitAllowingStateLoss lets the commit go through even after state has been saved,
            // at the cost that the transaction may not be restored.
            ft.show(settingFragment).commitAllowingStateLoss();
        }
        else if (activityType == TYPE_MAIN) {
            initTopBarForLeft("K线设置");

            View headerView = View.inflate(this, R.layout.include_kline_setting_header, null);
            // MA is not part of the sortable list; it lives in a fixed header and reaches onClick
            // through the view tag.
            final IndicatorItem indicatorItem = new IndicatorItem(
                    "MA",
                    "均线",
                    R.drawable.kline_setting_able,
                    "MA");
            headerView.setTag(indicatorItem);

            TextView nameTv = (TextView) headerView.findViewById(R.id.name);
            ImageView iconIv = (ImageView) headerView.findViewById(R.id.icon);
            View divider = headerView.findViewById(R.id.divider);
            divider.setVisibility(View.GONE);

            nameTv.setText("均线设置");
            iconIv.setImageResource(indicatorItem.iconRes);
            // Header clicks go to onClick through its tag, while row clicks go to onItemClick.
            headerView.setOnClickListener(this);
            listView.addHeaderView(headerView);

            listView.setOnItemClickListener(this);
            listView.setDropListener(this);

            // Rows must be loaded before refreshAdapter builds the adapter over the same list.
            loadIndicators();
            refreshAdapter();
        }
    }

    /**
     * Picks the fragment class from the type extra and passes the whole extras bundle on as its
     * arguments. MA, BOLL, MACD, KDJ, RSI and WR get their own subclass; any other key, such as
     * VOL, DMI or BIAS, falls back to a plain KLineSettingFragment.
     */
    private KLineSettingFragment createSettingFragment() {

        Bundle args = getIntent().getExtras();

        KLineSettingFragment settingFragment = new KLineSettingFragment();
        // This key literal must match the one written in onItemClick and onClick character for
        // character, or the type comes back null.
        String type = args.getString("kline_setting_fragment_type;");

        if ("MA".equals(type)) {
            settingFragment = new MASettingFragment();
        } else if ("BOLL".equals(type)) {
            settingFragment = new BollSettingFragment();
        }else if ("MACD".equals(type)) {
            settingFragment = new MACDSettingFragment();
        }else if ("KDJ".equals(type)) {
            settingFragment = new KDJSettingFragment();
        }else if ("RSI".equals(type)) {
            settingFragment = new RSISettingFragment();
        }else if ("WR".equals(type)) {
            settingFragment = new WRSettingFragment();
        }

        settingFragment.setArguments(args);

        return settingFragment;
    }

    /**
     * Maps rows to their keys in list order, the form that saveTabOrder stores.
     */
    private String[] toNameArray(List<IndicatorItem> indicators) {

        String[] array = new String[indicators.size()];
        for (int i = 0; i < indicators.size(); i++) {
            array[i] = indicators.get(i).key;
        }
        return array;
    }

    /**
     * Moves one row and saves the new order at once. Example: [VOL, BOLL, MACD] with drop(0, 2)
     * removes VOL to give [BOLL, MACD], then inserts it at 2 to give [BOLL, MACD, VOL]. Equal
     * positions change nothing and skip the save.
     */
    @Override
    public void drop(int from, int to) {
        if (from != to) {
            final IndicatorItem item = indicators.get(from);
            indicators.remove(from);
            indicators.add(to, item);

            String[] names = toNameArray(indicators);
            chartSettings.saveTabOrder(this, names);

            refreshAdapter();
        }
    }

    /**
     * The adapter wraps indicators itself, so later changes to that list only need a notify.
     */
    private void refreshAdapter() {

        if (adapter == null) {
            adapter = new IndicatorAdapter(this, indicators);
            listView.setAdapter(adapter);
        }
        else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * key is the identifier stored in the saved order and sent as the fragment type; name and
     * describe are the row's label and subtitle.
     */
    public static final class IndicatorItem {
        public final String name;
        public final String describe;
        public final int iconRes;
        public final String key;
        public IndicatorItem(String name, String describe, int iconRes, String key) {
            this.name = name;
            this.describe = describe;
            this.iconRes = iconRes;
            this.key = key;
        }
    }

    /**
     * Binds IndicatorItem rows to item_kline_setting with a ViewHolder kept in the row tag, so
     * child views are looked up only when a row is first inflated.
     */
    public static class IndicatorAdapter extends ArrayAdapter<IndicatorItem> {

        private List<IndicatorItem> items;

        /**
         * getView ignores resource and inflates its own layout; the public constructor passes 0.
         */
        private IndicatorAdapter(Context context, int resource, List<IndicatorItem> items) {
            super(context, resource, items);
            this.items = items;
        }

        public IndicatorAdapter(Context context, List<IndicatorItem> items) {
            this(context, 0, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.item_kline_setting, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.describe = (TextView) convertView.findViewById(R.id.describe);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.opt = (ImageView) convertView.findViewById(R.id.opt);
                convertView.setTag(holder);
            }
            else {
                holder = (ViewHolder) convertView.getTag();
            }

            IndicatorItem item = items.get(position);
            holder.name.setText(item.name);
            holder.describe.setText(item.describe);
            holder.icon.setImageResource(item.iconRes);
            // The opt image is shown on every row.
            holder.opt.setVisibility(View.VISIBLE);
            return convertView;
        }

        public static class ViewHolder {
            public TextView name;
            public TextView describe;
            public ImageView icon;
            public ImageView opt;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // List positions count the header, so its count is subtracted: with one header, position 1
        // maps to indicators[0].
        IndicatorItem item = indicators.get(position - listView.getHeaderViewsCount());

        Intent intent = new Intent(this, KLineSettingActivity.class);
        intent.putExtra(EXTRA_ACTIVITY_TYPE, TYPE_FRAGMENT);
        intent.putExtra("kline_setting_fragment_type;", item.key);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {

        // Only a view tagged with an IndicatorItem, which in this class is the MA header, opens a
        // settings screen; an untagged view fails instanceof and is ignored.
        if (v.getTag() instanceof IndicatorItem) {

            IndicatorItem item = (IndicatorItem) v.getTag();

            Intent intent = new Intent(this, KLineSettingActivity.class);
            intent.putExtra(EXTRA_ACTIVITY_TYPE, TYPE_FRAGMENT);
            intent.putExtra("kline_setting_fragment_type;", item.key);
            startActivity(intent);
        }
    }

    /**
     * In main mode the caller always gets RESULT_OK, including on back; fragment mode leaves the
     * result unset.
     */
    @Override
    public void finish() {

        if (activityType == TYPE_MAIN) {
            setResult(RESULT_OK);
        }

        super.finish();
    }
}
