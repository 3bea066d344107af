/*
 * Asks the user to turn on app notifications, with two entry points that differ only in how often
 * they may prompt. Both return at once when notifications are already enabled. Both save their
 * counter and timestamp before showing, so a show that fails still uses up the chance. The dialog
 * fills the window height, and either button dismisses it; the settings button first opens the
 * notification settings.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.common.UPAppConfig;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;

import java.util.Date;

public class MarketNotificationCheckDialog extends Dialog implements View.OnClickListener {

    private static final int ALARM_STATISTICS = 1;
    private static final int OPTIONAL_STATISTICS = 0;
    private static int DIALOG_STATISTICS = -1;

    private MarketNotificationCheckDialog(Context context) {
        super(context, R.style.UPCommonDialogStyle);
    }

    public static void alarmSettingsCheckAndShow(Context context) {
        if (UPCommonUtil.isNotificationEnable(context)) {//通知栏权限已打开
            return;//不弹框
        }
        long lastCheckTime = MarketConfig.getAlarmSettingsCheckTime(context);//上次弹框时间
        // Comparing with the start of today lets the dialog appear again right after midnight,
        // even if it was shown late the evening before.
        if (lastCheckTime > UPDateUtil.getDayStart(new Date())) {//同一天只弹一次
            return;
        }
        MarketConfig.setAlarmSettingsCheckTime(context, System.currentTimeMillis());//记录本次弹框时间
        new MarketNotificationCheckDialog(context).showAllowBadToken();
        DIALOG_STATISTICS = ALARM_STATISTICS;
    }

    public static void stockOptionalCheckAndShow(Context context) {
        if (UPCommonUtil.isNotificationEnable(context)) {
            return;
        }
        int checkTime = UPAppConfig.getNotificationCheckTimes(context);//获取弹框次数
        // The count is only ever increased in this class, so this path stays silent once it
        // reaches 3.
        if (checkTime >= 3) {//最多弹三次
            return;
        }
        long lastCheckTime = MarketConfig.getStockOptionalCheckTime(context);//上一次弹框时间
        // For example, if today starts at day 10 00:00 the threshold is day 4 00:00. A prompt on
        // day 4 at 09:00 blocks this one, while a prompt on day 3 allows it.
        if (lastCheckTime > UPDateUtil.getDayStart(new Date()) - 6 * 24 * 3600 * 1000L) {//上次弹框晚于今天0点前6天则不弹，即一周内最多弹一次
            return;
        }

        // Counter and time are written before the show attempt, so a show that fails is still
        // counted.
        UPAppConfig.setNotificationCheckTimes(context, checkTime + 1);
        MarketConfig.setStockOptionalCheckTime(context, System.currentTimeMillis());
        new MarketNotificationCheckDialog(context).showAllowBadToken();
        DIALOG_STATISTICS = OPTIONAL_STATISTICS;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_notification_dialog_btn) {
            UPCommonUtil.gotoNotificationSettings(getContext());
        }
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.up_market_notification_check_dialog);
        findViewById(R.id.up_market_notification_close_btn).setOnClickListener(this);
        findViewById(R.id.up_market_notification_dialog_btn).setOnClickListener(this);
        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lp = win.getAttributes();
            // MATCH_PARENT makes the dialog window span the full height instead of wrapping its
            // content.
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
    }

    public void showAllowBadToken() {
        try {
            show();
        } catch (Exception e) {
            // do nothing.
        }
    }

}
