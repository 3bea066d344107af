/*
 * Closes itself as soon as it is created, showing nothing and setting no result.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class CheckUpgradeActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        finish();
    }
}
