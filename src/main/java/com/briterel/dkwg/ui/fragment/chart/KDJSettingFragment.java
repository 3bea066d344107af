/*
 * Edits the KDJ indicator settings: one row per value from IndicatorConfig.loadKdjConfig, each
 * with a text field and a seek bar kept in step and with range labels taken from KDJ_MIN and
 * KDJ_MAX at the same index. After the base onViewCreated has built the top bar, initViews turns
 * its right text view into a reset control, builds the rows inside the shared include_ma_setting
 * container and attaches it with addSettingView. Values are read back from viewList in row order
 * and written with saveKdjConfig when the fragment is destroyed.
 */
package com.briterel.dkwg.ui.fragment.chart;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import stockchart.IndicatorConfig;

import com.briterel.dkwg.R;

import java.util.ArrayList;
import java.util.List;

public class KDJSettingFragment extends KLineSettingFragment implements View.OnClickListener {

    private LinearLayout linearLayout;
    private TextView rightTextView;

    /**
     * Holds the rows in config order; list() relies on this order to produce an array that matches
     * the stored layout.
     */
    private final List<View> viewList = new ArrayList<>();

    /**
     * Blank or non-numeric text becomes 0. Values outside the range are saved as typed, because
     * only the seek bar position is clamped.
     */
    private int[] list() {
        int[] ints = new int[viewList.size()];
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            EditText editText = view.findViewById(R.id.input);
            String s = editText.getText().toString().trim();
            ints[i] = parseIntOrZero(s);
        }
        return ints;
    }

    private void save() {
        int[] intArray = this.list();
        IndicatorConfig.saveKdjConfig(getContext(), intArray);
    }

    private void reloadUi() {
        // Clearing both the layout and viewList first lets a reset rebuild the rows without
        // duplicates.
        linearLayout.removeAllViews();
        viewList.clear();
        int[] kdjSetting = IndicatorConfig.loadKdjConfig(getContext());
        int[] mins = IndicatorConfig.KDJ_MIN;
        int[] maxs = IndicatorConfig.KDJ_MAX;
        // The min and max arrays are indexed by the loaded array's index, so they must be at least
        // as long as that array.
        for (int index = 0; index < kdjSetting.length; index++) {
            int value = kdjSetting[index];
            View view = View.inflate(getContext(), R.layout.include_kline_setting, null);
            final EditText input = view.findViewById(R.id.input);

            final SeekBar seekBar = view.findViewById(R.id.seekBar);
            TextView startLimit = view.findViewById(R.id.start_limit);
            TextView endLimit = view.findViewById(R.id.end_limit);

            startLimit.setText(mins[index] + "");
            endLimit.setText(maxs[index] + "");

            // Progress is value minus min. For example, a min of 1 and a max of 100 would give
            // progress 0..99, with progress 8 shown as 9.
            seekBar.setMax(maxs[index] - mins[index]);

            final int position = index;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores changes made in code, such as setProgress from the text watcher,
                    // which stops the two listeners from feeding each other.
                    if (!fromUser) {
                        return;
                    }
                    String s = progress + mins[position] + "";
                    input.setText(String.valueOf(s));
                    input.setSelection(s.length());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            TextWatcher textWatcher;
            input.addTextChangedListener(textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text parses to 0 and then falls to the min like any other low value;
                    // the field itself is not rewritten.
                    String s2 = input.getText().toString().trim();
                    int value1;
                    try {
                        value1 = Integer.parseInt(s2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        value1 = 0;
                    }
                    if (value1 < mins[position]) {
                        value1 = mins[position];
                    } else if (value1 > maxs[position]) {
                        value1 = maxs[position];
                    }
                    seekBar.setProgress(value1 - mins[position]);
                }

            });
            // The watcher is already attached, so setting the stored value also moves the seek bar
            // to match.
            input.setText(String.valueOf(value));
            linearLayout.addView(view);

            viewList.add(view);
        }


    }

    private void initViews(View root) {
        rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("恢复默认");
        rightTextView.setOnClickListener(this);

        View child = View.inflate(getContext(), R.layout.include_ma_setting, null);
        linearLayout = child.findViewById(R.id.setting_layout);
        View addBtn = child.findViewById(R.id.addBtn);
        // The shared layout's add button is hidden because the number of KDJ values is fixed by
        // the loaded config.
        addBtn.setVisibility(View.GONE);

        reloadUi();

        addSettingView(child);
    }


    @Override
    public void onClick(View view) {
        if (view == rightTextView) {
            // Stores null for the KDJ config and rebuilds the rows from whatever loadKdjConfig
            // then returns.
            IndicatorConfig.saveKdjConfig(getContext(), null);
            reloadUi();
        }
    }

    @Override
    public void onDestroy() {
        // Current field values are saved only here.
        this.save();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super.onViewCreated must run first, because it creates the right text view and finds the
        // header that initViews uses.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
