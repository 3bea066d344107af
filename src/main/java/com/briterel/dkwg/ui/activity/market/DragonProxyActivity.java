/*
 * Handles a routed link and forwards it through ActivityUtil.intent with code 1003, then finishes
 * so this screen never stays on the back stack.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.briterel.router.Route;

import com.example.geeklibrary.utils.ActivityUtil;

@Route(scheme = "qcyzt", host = "dragonList")
public class DragonProxyActivity extends Activity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtil.intent(this, 1003);
        finish();
    }
}
