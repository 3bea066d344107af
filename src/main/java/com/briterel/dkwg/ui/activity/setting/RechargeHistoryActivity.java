/*
 * Hosts a RechargeHistoryFragment set up from intent extras, and falls back to fixed default title
 * and success text when those extras are absent.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.os.Bundle;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.fragment.RechargeHistoryFragment;

public class RechargeHistoryActivity extends BaseActivity {

    public static final String TYPE = "type";
    public static final String TITLE = "title"; // 标题
    public static final String EMPTY="empty";//为空提示
    public static final String SUCCESS_STR = "success_str"; // 成功支付方式描述

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_recharge_history);
        String type = getIntent().getStringExtra(TYPE);
        String title = getIntent().getStringExtra(TITLE);
        String empty = getIntent().getStringExtra(EMPTY);
        // Because only presence is checked, an extra that is present but null is passed on as null
        // instead of the default.
        String successStr = getIntent().hasExtra(SUCCESS_STR) ? getIntent().getStringExtra(SUCCESS_STR) : "支付成功";
        if (title == null) {
            title = "充值记录";
        }
        // Only on first creation: after recreation the FragmentManager restores the existing
        // fragment, and replacing it would swap it for a fresh instance.
        if (savedInstanceState == null) {
            RechargeHistoryFragment fragment = RechargeHistoryFragment.newInstance(type,empty, successStr);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
        initTopBarForLeft(title);
    }
}
