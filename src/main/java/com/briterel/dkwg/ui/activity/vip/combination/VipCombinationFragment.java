/*
 * Fragment that shows the portfolio list through a data-bound layout. onCreateView creates a
 * CombinationListPresenter over a VipSource and binds it and this view into the layout.
 * onUserVisible triggers the load, and presenter messages appear as short toasts.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;

/**
 * 投资组合列表面板
 */

public class VipCombinationFragment extends BaseFragment implements CombinationListView {
    public static final String TITLE = "title";
    private boolean viewCreated = false;
    private CombinationListPresenter presenter;
    private VipCombinationBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VipCombinationBinding.inflate(
                inflater,
                container, false);
        VipSource source = new VipSource(getActivity());
        presenter = new CombinationListPresenter(this, source);
        viewCreated = true;
        binding.setPresenter(presenter);
        binding.setView(this);
        return binding.getRoot();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Loads only when the presenter exists and has no items. Becoming visible again does not
        // reload a filled list, and before onCreateView nothing happens.
        if (presenter != null && presenter.items.size() == 0)
            presenter.loadList();
    }

    @Override
    public void showMessage(String message) {
        // getActivity is null while the fragment is detached, and then the message is dropped.
        if (getActivity() != null)
            Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingDialog() {
        dismissLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
    }

}
