/*
 * Hosts the library's stock news fragment inside a bare FrameLayout. The layout gets the id
 * R.id.container, and once the view exists a child transaction places the library fragment into
 * that id under the tag marketStockNews.
 */
package com.rendatro.stock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class MarketStockNewsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(R.id.container);
        return frameLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // commitNowAllowingStateLoss runs the replace synchronously and does not throw if state
        // was already saved; replace swaps out any child already in the container.
        getChildFragmentManager().beginTransaction().replace(R.id.container, new com.velrodor.market.stock.fragment.MarketStockNewsFragment(), "marketStockNews").commitNowAllowingStateLoss();
    }
}
