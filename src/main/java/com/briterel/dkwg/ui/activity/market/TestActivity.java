/*
 * Shows one EquityShareholdersFragment, built from the "code" string extra, inside the container
 * view of the test layout.
 */
package com.briterel.dkwg.ui.activity.market;

import android.content.Intent;
import android.os.Bundle;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.market.equityshareholders.EquityShareholdersFragment;

public class TestActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);

        Intent intent = getIntent();
        String code = intent.getStringExtra("code");

        // The fragment is added only on a fresh start, so a fragment the manager restores after
        // recreation is not replaced by a new one.
        if (savedInstanceState == null) {
            EquityShareholdersFragment fragment = EquityShareholdersFragment.newInstance(code);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
        }
    }
}
