/*
 * Static screen that inflates use_method_layout and sets a top-bar title, with no other behavior.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.os.Bundle;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

public class UseMethodAct extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.use_method_layout);
        initTopBarForLeft("使用说明");
    }
}
