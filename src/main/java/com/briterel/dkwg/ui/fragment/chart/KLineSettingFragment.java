/*
 * Base fragment for the indicator setting screens. It inflates fragment_kline_setting, reads the
 * indicator key from the FRAGMENT_TYPE_KEY argument and, for the matching ITEMS entry, fills in
 * the subtitle and description and builds a top bar with a white text view. The subclasses shown
 * call super.onViewCreated before their own setup, so headerLayout is already found and
 * rightTextView already exists; they then fetch rightTextView through getRightTextView and place
 * their setting rows with addSettingView. parseIntOrZero gives subclasses a lenient number parser.
 */
package com.briterel.dkwg.ui.fragment.chart;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;

public class KLineSettingFragment extends BaseFragment {

    public static final String FRAGMENT_TYPE_KEY = "kline_setting_fragment_type;";

    /**
     * Describes one indicator: the top-bar title, a description string resource, the subtitle
     * label and the key matched against the fragment argument. Its fields are set only in the
     * constructor and read through static getters that take the item as an argument.
     */
    public static class IndicatorItem {

        private String title;
        private int describeRes;
        private String label;
        private String key;

        public IndicatorItem(String title, int describeRes, String label, String key) {
            this.title = title;
            this.describeRes = describeRes;
            this.label = label;
            this.key = key;
        }

        public static String getKey(IndicatorItem indicatorItem) {
            return indicatorItem.key;
        }

        public static String getLabel(IndicatorItem indicatorItem) {
            return indicatorItem.label;
        }

        public static int getDescribeRes(IndicatorItem indicatorItem) {
            return indicatorItem.describeRes;
        }

        public static String getTitle(IndicatorItem indicatorItem) {
            return indicatorItem.title;
        }
    }

    /**
     * Lookup table for bindSetting. Keys are compared with equals, so the argument must match one
     * of them exactly, and the first match wins.
     */
    private static final IndicatorItem[] ITEMS = {
            new IndicatorItem("均线设置", R.string.ma_describe, "K线均线", "MA"),
            new IndicatorItem("VOL", R.string.vol_describe, "VOL(成交量)", "VOL"),
            new IndicatorItem("BOLL", R.string.boll_describe, "BOLL(布林线)", "BOLL"),
            new IndicatorItem("MACD", R.string.macd_describe, "MACD(平滑移动平均)", "MACD"),
            new IndicatorItem("KDJ", R.string.kdj_describe, "KDJ(随机指标)", "KDJ"),
            new IndicatorItem("RSI", R.string.rsi_describe, "RSI(相对强弱指标)", "RSI"),
            new IndicatorItem("DMI", R.string.dmi_describe, "DMI(趋向指标)", "DMI"),
            new IndicatorItem("WR", R.string.wr_describe, "WR(威廉指标)", "WR"),
            new IndicatorItem("BIAS", R.string.bias_describe, "BIAS(乖离率)", "BIAS")
    };

    private FrameLayout headerLayout;
    private TextView subtitleView;
    private TextView describeView;
    /**
     * Stays null unless bindSetting finds a matching key; subclasses that call getRightTextView
     * depend on that match.
     */
    private TextView rightTextView = null;

    private void bindSetting(View view) {
        Bundle arguments = getArguments();
        // A null type matches no entry and leaves the subtitle, description and top bar unset.
        String type = arguments.getString(KLineSettingFragment.FRAGMENT_TYPE_KEY);
        for (int index = 0; index < KLineSettingFragment.ITEMS.length; index++) {
            KLineSettingFragment.IndicatorItem item = KLineSettingFragment.ITEMS[index];
            if (type != null && type.equals(KLineSettingFragment.IndicatorItem.getKey(item))) {
                subtitleView.setText(KLineSettingFragment.IndicatorItem.getLabel(item));
                describeView.setText(KLineSettingFragment.IndicatorItem.getDescribeRes(item));
                // A new text view is created for each match. Its text and click listener are left
                // for the subclass to set.
                this.rightTextView = new TextView(getActivity());
                this.rightTextView.setTextColor(Color.WHITE);
                Activity activity = getActivity();
                int padding = DensityUtil.dp2px(activity, 15.0F);
                this.rightTextView.setPadding(0, 0, padding, 0);
                String title = KLineSettingFragment.IndicatorItem.getTitle(item);
                // The text view is passed to initTopBarForBoth together with the item's title.
                this.initTopBarForBoth(view, title, new View[]{this.rightTextView}, null);
                break;
            }
        }
    }

    private void initViews(View view) {
        // These lookups must happen before bindSetting, which writes into subtitleView and
        // describeView.
        headerLayout = view.findViewById(R.id.headerLayout);
        subtitleView = view.findViewById(R.id.klineSubtitle);
        describeView = view.findViewById(R.id.klineDescribe);
        bindSetting(view);
    }

    /**
     * Works only after initViews has run, because headerLayout is assigned there.
     */
    public void addSettingView(View settings) {
        headerLayout.addView(settings);
    }


    public TextView getRightTextView() {
        return rightTextView;
    }

    /**
     * Returns 0 on any parse failure. For example, "" and "12a" give 0, and " 7" would also give 0
     * because Integer.parseInt does not trim, which is why callers trim first; "-3" gives -3.
     */
    public int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
            return 0;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_kline_setting, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
