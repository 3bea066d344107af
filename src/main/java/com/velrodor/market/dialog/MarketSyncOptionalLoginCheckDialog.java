/*
 * Decides once per app version whether to prompt a logged-out user who already has local watchlist
 * entries to log in, and shows that prompt as a dialog. checkAndShow is the only way in because
 * the constructor is private. onCreate wires both buttons to onClick, which opens login for the
 * confirm button and dismisses the dialog on any click.
 */
package com.velrodor.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.MarketConfig;
import com.velrodor.market.R;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.List;

/**
 * 是否提示同步自选的Dialog
 *
 */
public class MarketSyncOptionalLoginCheckDialog extends Dialog implements View.OnClickListener {

    private MarketSyncOptionalLoginCheckDialog(@NonNull Context context) {
        super(context, R.style.UPCommonDialogStyle);
    }

    /**
     * The current version name is saved before the user and watchlist checks, so the prompt is
     * considered at most once per version. If it is skipped because a user is logged in or the
     * list is empty, it is not retried until the version name changes. Returns true only when the
     * dialog was shown.
     */
    public static boolean checkAndShow(Context context) {
        String lastVersion = MarketConfig.getSyncOptionalLoginCheckVersion(context);
        String currentVersion = UPAndroidUtil.getVersionName(context);
        if (!TextUtils.equals(lastVersion, currentVersion)) {
            MarketConfig.setSyncOptionalLoginCheckVersion(context, currentVersion);
            boolean canShow = UPUserManager.getUser(context) == null;
            if (canShow) {
                List<UPOptional> optionals = UPOptionalManager.getOptionals(context);
                if (optionals != null && !optionals.isEmpty()) {
                    new MarketSyncOptionalLoginCheckDialog(context).show();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_market_sync_optional_login_sure) {
            // Checked again because a login may have happened while the dialog was open.
            if (UPUserManager.getUser(getContext()) == null) {
                UPRouterUtil.gotoUserLoginActivity(getContext());
            }
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.up_market_sync_optional_login_check);
        findViewById(R.id.up_market_sync_optional_login_cancel).setOnClickListener(this);
        findViewById(R.id.up_market_sync_optional_login_sure).setOnClickListener(this);
    }
}
