/*
 * Shows a login prompt, at most once per 24 hours, when no user is logged in. The private
 * constructor leaves checkAndShow as the only way to open it. checkAndShow stores the check time
 * before testing the login state, so the 24-hour window also restarts when a logged-in user passes
 * the check.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

/**
 * 弹出添加自选股时登录提示框的对话框类
 *
 */
public class MarketAddOptionalLoginCheckDialog extends Dialog implements View.OnClickListener {

    /**
     * 每一天都允许检查一次，间隔一天
     */
    private static final long sCheckTimePeriod = 24 * 3600 * 1000L;

    private MarketAddOptionalLoginCheckDialog(@NonNull Context context) {
        super(context, R.style.UPCommonDialogStyle);
    }

    public static void checkAndShow(Context context) {
        long now = System.currentTimeMillis();
        // Compares elapsed milliseconds, not calendar days. A check at 20:00 blocks the next one
        // until 20:00 the following day.
        if (now - MarketConfig.getAddOptionalLoginCheckTime(context) < sCheckTimePeriod) {
            return;
        }
        MarketConfig.setAddOptionalLoginCheckTime(context, now);
        UPUser user = UPUserManager.getUser(context);
        if (user == null) {
            MarketAddOptionalLoginCheckDialog dialog = new MarketAddOptionalLoginCheckDialog(context);
            dialog.showAllowBadToken();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_market_remind_login_sure) {
            UPUser user = UPUserManager.getUser(getContext());
            // The login state is read again on confirm because it may have changed while the
            // dialog was open. Either button then dismisses the dialog.
            if (user == null) {
                UPRouterUtil.gotoUserLoginActivity(getContext());
            }
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.up_market_add_optional_login_check);
        findViewById(R.id.up_market_remind_login_cancel).setOnClickListener(this);
        findViewById(R.id.up_market_remind_login_sure).setOnClickListener(this);
    }

    public void showAllowBadToken() {
        try {
            // Exceptions from show are ignored, for example a window token that is no longer
            // valid, so the prompt is simply skipped.
            show();
        } catch (Exception e) {
            // do nothing.
        }
    }

}
