/*
 * Shows the final screen after account deletion, with a red pill-shaped confirm button that closes
 * it.
 */
package com.briterel.dkwg.ui.activity.account;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import shared.app.main.databinding.AccountUnRegisterResultBinding;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.ui.ViewBindingActivity;

public class AccountUnRegisterResultActivity extends ViewBindingActivity<AccountUnRegisterResultBinding> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBarForLeft("注销账户");
        
        // 设置按钮样式和点击事件
        GradientDrawable submitDrawable = new GradientDrawable();
        submitDrawable.setColor(Color.parseColor("#D70007"));
        // Same red color and 23 dp radius as the buttons on the earlier deletion screens.
        submitDrawable.setCornerRadius(DensityUtil.dp2px(this, 23f));
        getBinding().confirmButton.setBackground(submitDrawable);

        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this screen closes, because both earlier deletion screens finished after
                // RESULT_OK.
                finish();
            }
        });
    }
}
