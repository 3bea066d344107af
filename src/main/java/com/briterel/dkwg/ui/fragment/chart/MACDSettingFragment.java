/*
 * Edits the MACD indicator settings as a fixed set of rows, one per value from
 * IndicatorConfig.loadMacdConfig, labelled short-term, long-term and M by position. Each row's
 * text field and seek bar stay in step through two listeners, with the bar offset by MACD_MIN and
 * sized by MACD_MAX at the row's index. The base class's onViewCreated runs first and provides the
 * top-bar text view used here as the reset control; initViews then builds the rows and adds them
 * with addSettingView. The rows' text is saved with saveMacdConfig in onDestroy, and the reset
 * stores null and rebuilds.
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

public class MACDSettingFragment extends KLineSettingFragment implements View.OnClickListener {

    private LinearLayout linearLayout;
    private TextView rightTextView;

    /**
     * Rows in config order; row i's text becomes element i of the saved array.
     */
    private final List<View> viewList = new ArrayList<>();

    /**
     * Blank or non-numeric text becomes 0 through parseIntOrZero. Typed values are not clamped
     * here, so an out-of-range entry is saved as typed.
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
        IndicatorConfig.saveMacdConfig(getContext(), intArray);
    }

    private void reloadUi() {
        // Emptying both the layout and the list first keeps a reset from leaving the old rows in
        // place or saving them again.
        linearLayout.removeAllViews();
        viewList.clear();
        int[] macdSetting = IndicatorConfig.loadMacdConfig(getContext());
        int[] mins = IndicatorConfig.MACD_MIN;
        int[] maxs = IndicatorConfig.MACD_MAX;
        // MACD_MIN and MACD_MAX are indexed alongside the loaded values and must be at least as
        // long as that array.
        for (int index = 0; index < macdSetting.length; index++) {
            int value = macdSetting[index];
            View view = View.inflate(getContext(), R.layout.include_kline_setting, null);
            final EditText input = view.findViewById(R.id.input);
            final SeekBar seekBar = view.findViewById(R.id.seekBar);

            TextView startLimit = view.findViewById(R.id.start_limit);
            TextView endLimit = view.findViewById(R.id.end_limit);
            TextView explain = view.findViewById(R.id.explain);

            explain.setVisibility(View.VISIBLE);

            // Labels go by position: index 0 is short-term, 1 is long-term, and every later index,
            // not just 2, is labelled M.
            if (index == 0) {
                explain.setText("短期");
            } else if (index == 1) {
                explain.setText("长期");
            } else {
                explain.setText("M");
            }

            startLimit.setText(mins[index] + "");
            endLimit.setText(maxs[index] + "");

            // The bar runs from 0 to max minus min. For example, if min were 5 and max 40,
            // progress 7 would show 12.
            seekBar.setMax(maxs[index] - mins[index]);

            final int position = index;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress from the text watcher reports fromUser false and returns here,
                    // which keeps the bar and the field from updating each other in a loop.
                    if (!fromUser) {
                        return;
                    }
                    String s = progress + mins[position] + "";
                    input.setText(s);
                    input.setSelection(s.length());
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Non-numeric or empty text counts as 0 and is raised to the min; values above
                    // the max pin the bar at its end while the field keeps the typed number.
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
            // Because the watcher is attached before this call, the initial value also positions
            // the seek bar.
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
        // The shared layout's add button is hidden, since MACD always shows exactly the values the
        // config returns.
        addBtn.setVisibility(View.GONE);

        reloadUi();

        addSettingView(child);
    }


    @Override
    public void onClick(View view) {
        if (view == rightTextView) {
            // Stores null for the MACD config, then rebuilds the rows from what loadMacdConfig
            // returns afterwards.
            IndicatorConfig.saveMacdConfig(getContext(), null);
            reloadUi();
        }
    }

    @Override
    public void onDestroy() {
        // Saves the fields' current values; edits are written only at this point.
        this.save();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base onViewCreated must run first so that getRightTextView and addSettingView have
        // their views ready.
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
