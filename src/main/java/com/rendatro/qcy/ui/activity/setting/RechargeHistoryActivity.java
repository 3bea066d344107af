/*
 * Hosts a RechargeHistoryFragment under a top bar, passing it the type, empty-text and
 * success-text extras read from the intent, with defaults for the title and success text.
 */
package com.rendatro.qcy.ui.activity.setting;

import android.os.Bundle;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.fragment.RechargeHistoryFragment;

public class RechargeHistoryActivity extends BaseActivity{
    public static final String TYPE = "type";
    public static final String TITLE = "title";
    public static final String EMPTY = "empty";
    public static final String SUCCESS_STR = "success_str";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_recharge_history);
        String type = getIntent().getStringExtra(TYPE);
        String title = getIntent().getStringExtra(TITLE);
        String empty = getIntent().getStringExtra(EMPTY);
        // Default success text, replaced by the extra whenever the extra is present, even if its
        // value is null.
        String success = "支付成功";
        if (getIntent().hasExtra(SUCCESS_STR)) {
            success = getIntent().getStringExtra(SUCCESS_STR);
        }
        // A missing title falls back to the recharge-history title.
        if (title == null) {
            title = "充值记录";
        }
        // On recreation the fragment manager restores the fragment itself; replacing it again
        // would throw away the restored fragment and its state.
        if (savedInstanceState == null) {
            // type and empty are passed on as read, so either may be null.
            RechargeHistoryFragment rechargeHistoryFragment = RechargeHistoryFragment.newInstance(type, empty, success);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, rechargeHistoryFragment).commit();
        }
        initTopBarForLeft(title);
    }
}
