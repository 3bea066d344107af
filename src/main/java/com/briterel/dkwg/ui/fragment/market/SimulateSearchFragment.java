/*
 * Inflates a layout holding two buttons, and a tap on either one starts
 * SimulateTradeHistoryActivity with an integer "type" extra: 0 for the current button and 1 for
 * the history button.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.activity.market.SimulateTradeHistoryActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;

public class SimulateSearchFragment extends BaseFragment implements View.OnClickListener {
    private View currentButton;
    private View historyButton;

    /**
     * Keeps both button references so onClick can tell the two apart by identity; it relies on the
     * inflated layout, which onViewCreated supplies.
     */
    private void initViews(View root) {
        currentButton = root.findViewById(R.id.current);
        currentButton.setOnClickListener(this);
        historyButton = root.findViewById(R.id.history);
        historyButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_simulate_search, container, false);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getActivity(), SimulateTradeHistoryActivity.class);
        // Views are compared by reference to the cached fields, so a click from any other view
        // returns without starting an activity.
        if (v == currentButton) {
            intent.putExtra("type", 0);
        } else if (v == historyButton) {
            intent.putExtra("type", 1);
        } else {
            return;
        }
        startActivity(intent);
    }
}
