/*
 * Hosts the optional-stock edit screen: on creation it places a new MarketOptionalEditFragment,
 * already marked active, into the window's root content view.
 */
package com.velrodor.market.optional;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.optional.fragment.MarketOptionalEditFragment;

/**
 * 编辑自选股
 */
public class MarketOptionalEditActivity extends UPBaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = new MarketOptionalEditFragment();
        ((MarketBaseFragment) fragment).setActiveState(true);
        ft.replace(android.R.id.content, fragment);
        // commitAllowingStateLoss lets the commit run even after state was saved, at the risk of
        // the transaction not being restored later.
        ft.commitAllowingStateLoss();
    }

}
