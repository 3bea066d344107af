/*
 * Inflates the market home layout and, once its view exists, places the library's
 * MarketHqMainFragment into R.id.container under the tag "marketMain".
 */
package com.rendatro.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MarketFragment extends Fragment {

    public MarketFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_market, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs synchronously, so the child is attached before onViewCreated returns. It also does
        // not throw if state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.container, new com.velrodor.market.hq.MarketHqMainFragment(), "marketMain").commitNowAllowingStateLoss();
    }
}
