/*
 * Turns price-alarm configuration into Android views. getAlarmSettings decides which setting ids
 * apply to a given stock and groups them into four slots, and getAlarmSettingView builds one
 * configured row for a single id. Ids 1 to 4 and 60 become numeric MarketPriceAlarmEditText
 * inputs, and every other recognised id becomes a MarketPriceAlarmSwitchView toggle. An
 * unrecognised id yields null, so a caller walking the groups must skip null rows as well as null
 * groups. Both methods are static and keep no state, and getAlarmSettings queries the SDK's stock
 * database when the alarm carries category 0.
 */
package com.velrodor.market.utils;

import android.content.Context;
import android.view.View;

import com.velrodor.market.R;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.view.MarketPriceAlarmEditText;
import com.velrodor.market.alarm.view.MarketPriceAlarmSwitchView;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 股价预警业务工具类
 */
public final class MarketAlarmUtil {

    /**
     * 根据ID获取报警设置项view
     *
     * @param context context
     * @param id      报警类型id
     * @return 返回设置项view，未知类型返回null
     */
    public static View getAlarmSettingView(Context context, int id) {
        // Stays null unless one of the id branches below matches, which makes null the result for
        // any unlisted id, for example 7 or 0.
        View settingView = null;
        // Each branch creates a fresh view, assigns it to settingView before configuring it, and
        // passes the same id to setType so the view carries the id it was built for.
        if (id == 1) {
            MarketPriceAlarmEditText editText = new MarketPriceAlarmEditText(context);
            settingView = editText;
            editText.setType(id);
            editText.setHeaderText(R.string.up_market_price_above_text);
            editText.setHintText(R.string.up_market_price_alarm_input_price_hint);
            // Id 1 uses the rise colour and id 2 the fall colour; apart from their headers these
            // two inputs are alike, sharing the price hint and setting neither a unit nor a
            // maximum.
            editText.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
        } else if (id == 2) {
            MarketPriceAlarmEditText editText = new MarketPriceAlarmEditText(context);
            settingView = editText;
            editText.setType(id);
            editText.setHeaderText(R.string.up_market_price_below_text);
            editText.setHintText(R.string.up_market_price_alarm_input_price_hint);
            editText.setTextColor(UPMarketUIStockUtil.getFallColor(context));
        } else if (id == 3) {
            MarketPriceAlarmEditText editText = new MarketPriceAlarmEditText(context);
            settingView = editText;
            editText.setType(id);
            editText.setHeaderText(R.string.up_market_price_rise_ratio_text);
            editText.setHintText(R.string.up_market_price_alarm_input_rise_ratio_hint);
            editText.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
            editText.setUnitText("%");
            editText.setMaxValue(100.0);
        } else if (id == 4) {
            MarketPriceAlarmEditText editText = new MarketPriceAlarmEditText(context);
            settingView = editText;
            editText.setType(id);
            editText.setHeaderText(R.string.up_market_price_fall_ratio_text);
            editText.setHintText(R.string.up_market_price_alarm_input_fall_ratio_hint);
            editText.setTextColor(UPMarketUIStockUtil.getFallColor(context));
            editText.setUnitText("%");
            editText.setMaxValue(100.0);
        } else if (id == 150) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            // Ids 150 and 11 are the only switches given both a title and a subtitle; the ids that
            // follow each of them (104 and 152, 12 and 13) set only a subtitle and leave the title
            // unset.
            switchView.setTitle(R.string.up_market_price_alarm_price_prefix);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_high_20_day);
        } else if (id == 104) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_high_60_day);
        } else if (id == 152) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_high_200_day);
        } else if (id == 11) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_counter_prefix);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_ylw);
        } else if (id == 12) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_zcw);
        } else if (id == 13) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setSubTitle(R.string.up_market_price_alarm_more_settings_pjcb);
        } else if (id == 22) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_ztb);
        } else if (id == 23) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_dtb);
        } else if (id == 24) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_open_ztb);
        } else if (id == 25) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_open_dtb);
        } else if (id == 60) {
            MarketPriceAlarmEditText editText = new MarketPriceAlarmEditText(context);
            settingView = editText;
            editText.setType(id);
            editText.setHeaderText(R.string.up_market_price_fall_rate_above_text);
            editText.setHintText(R.string.up_market_price_alarm_input_rate_above_hint);
            editText.setTextColor(UPMarketUIStockUtil.getRiseColor(context));
            editText.setUnitText("%");
            editText.setMaxValue(100.0);
        } else if (id == 43) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_quick_backup);
        } else if (id == 42) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_quick_rise);
        } else if (id == 44) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_high_diving);
        } else if (id == 45) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_more_settings_quick_down);
        } else if (id == 36) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_tractor_buy_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_l2_icon);
        } else if (id == 37) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_tractor_sell_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_l2_icon);
        } else if (id == 28) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_max_buy_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_l2_icon);
        } else if (id == 29) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_max_sell_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_l2_icon);
        } else if (id == 5) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_notice_text);
        } else if (id == 6) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_report_text);
        } else if (id == 106) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_wxcp_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_pay_icon);
        } else if (id == 1001) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_ztjb_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_pay_icon);
        } else if (id == 1004) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_xsbdw_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_pay_icon);
        } else if (id == 1003) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_xsfstp_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_pay_icon);
        } else if (id == 1002) {
            MarketPriceAlarmSwitchView switchView = new MarketPriceAlarmSwitchView(context);
            settingView = switchView;
            switchView.setType(id);
            switchView.setTitle(R.string.up_market_price_alarm_qkjcy_text);
            switchView.setIcon(R.drawable.up_market_price_alarm_limit_icon);
        }
        // The view is not attached to any parent here, so it still has to be added to a layout.
        return settingView;
    }

    /**
     * 根据MarketAlarmData获取报警设置项id
     *
     * @param context   context
     * @param alarmData 报警数据
     * @return 返回设置项id列表
     */
    public static int[][] getAlarmSettings(Context context, MarketAlarmData alarmData) {
        // Four slots are returned on every path, so callers can index 0 to 3 without a length
        // check; a slot left null means that group has no settings, and with a null alarmData all
        // four slots are null.
        int[][] arrays = new int[4][];
        if (alarmData == null) {
            return arrays;
        }
        int category = alarmData.category;
        // A category of 0 is treated as unknown and resolved through the SDK's stock lookup by
        // market code and stock code; if that lookup finds nothing the category stays 0 and is
        // passed on as it is.
        if (category == 0) {
            UPMarketBaseData baseData = UPMarketManager.queryStock(context, alarmData.setCode, alarmData.code);
            if (baseData != null) {
                category = baseData.category;
            }
        }
        // The resolved category feeds only this index check, which is the one thing that varies
        // the result.
        boolean isIndex = UPMarketCategoryUtil.isHSIndex(alarmData.setCode, category);
        // Slot 0 always lists ids 1 to 4, each of which getAlarmSettingView turns into a numeric
        // input row.
        arrays[0] = new int[]{1, 2, 3, 4};
        arrays[1] = null; // 暂无
        // Slot 2 holds switches 5 and 6 for every stock that is not an HS index and is null for an
        // index, so an index gets only slot 0. Ids such as 60, 150 or 1001 that
        // getAlarmSettingView also handles are never placed in any slot by this method.
        arrays[2] = isIndex ? null : new int[]{5, 6};
        arrays[3] = null;  // 暂无
        return arrays;
    }
}
