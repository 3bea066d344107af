/*
 * Edits the BOLL indicator settings as a fixed list of rows, one per value returned by
 * IndicatorConfig.loadBollConfig. Each row pairs a text field with a seek bar whose progress is
 * offset by the BOLL_MIN entry at that index. The base class's onViewCreated runs first and
 * supplies the top-bar text view, which this fragment turns into a reset control; initViews then
 * builds the rows and hands them to addSettingView. viewList keeps the rows in config order so
 * list() can read them back by index, save() writes them in onDestroy, and the reset stores null
 * and rebuilds.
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

public class BollSettingFragment extends KLineSettingFragment implements View.OnClickListener {

    /**
     * Container from the inflated include_ma_setting layout that receives one row per BOLL value;
     * reloadUi empties and refills it.
     */
    private LinearLayout linearLayout;
    private TextView rightTextView;

    /**
     * Rows in the same order as the loaded config array, so row i supplies the value saved at
     * index i.
     */
    private final List<View> viewList = new ArrayList<>();

    /**
     * Reads each row's text field in viewList order. Blank or non-numeric text becomes 0 through
     * parseIntOrZero, and typed values are taken as they are, without clamping to BOLL_MIN or
     * BOLL_MAX.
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
        IndicatorConfig.saveBollConfig(getContext(), intArray);
    }

    private void reloadUi() {
        // Both the layout and viewList are emptied first; otherwise a reset would append a second
        // set of rows and list() would return twice as many values.
        linearLayout.removeAllViews();
        viewList.clear();
        int[] bollSetting = IndicatorConfig.loadBollConfig(getContext());
        int[] mins = IndicatorConfig.BOLL_MIN;
        int[] maxs = IndicatorConfig.BOLL_MAX;
        // BOLL_MIN and BOLL_MAX are read at the same index as the loaded values, so they must be
        // at least as long as the array loadBollConfig returns.
        for (int index = 0; index < bollSetting.length; index++) {
            int value = bollSetting[index];
            View view = View.inflate(getContext(), R.layout.include_kline_setting, null);
            final EditText input = view.findViewById(R.id.input);
            final SeekBar seekBar = view.findViewById(R.id.seekBar);

            TextView explain = view.findViewById(R.id.explain);
            TextView unit = view.findViewById(R.id.unit);
            TextView startLimit = view.findViewById(R.id.start_limit);
            TextView endLimit = view.findViewById(R.id.end_limit);

            explain.setVisibility(View.VISIBLE);
            startLimit.setText(mins[index] + "");
            endLimit.setText(maxs[index] + "");
            // The seek bar starts at 0, so progress holds value minus min. For example, if min
            // were 2 and max 100, the bar would run 0..98 and progress 18 would mean 20.
            seekBar.setMax(maxs[index] - mins[index]);

            // The first row is labelled standard deviation and the others width; only the later
            // rows have their unit text blanked.
            if (index == 0) {
                explain.setText("标准差");
            } else {
                explain.setText("宽度");
                unit.setText("");
            }
            final int position = index;
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // setProgress calls made by the text watcher arrive with fromUser false and
                    // stop here, so the text and the bar do not keep rewriting each other.
                    if (!fromUser) {
                        return;
                    }
                    String s;
                    if (position == 0) {
                        s = progress + mins[position] + "";
                    } else {
                        s = progress + mins[position] + "";
                    }
                    input.setText(String.valueOf(s));
                    // Moves the cursor to the end so that further typing appends after the value
                    // written from the bar.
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
                    // Empty or non-numeric text is treated as 0 and then clamped like any other
                    // value. Only the bar position is clamped; the field keeps what was typed.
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
            // The watcher is already attached, so setting the stored value here also places the
            // seek bar for the initial value.
            input.setText(String.valueOf(value));
            linearLayout.addView(view);
            viewList.add(view);
        }


    }

    private void initViews(View root) {
        // Returns the view the base class created in bindSetting, which has already run because
        // super.onViewCreated comes before initViews.
        rightTextView = getRightTextView();
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("恢复默认");
        rightTextView.setOnClickListener(this);

        View child = View.inflate(getContext(), R.layout.include_ma_setting, null);
        linearLayout = child.findViewById(R.id.setting_layout);
        View addBtn = child.findViewById(R.id.addBtn);
        // The shared layout's add button is hidden because the number of BOLL values is fixed by
        // the loaded config.
        addBtn.setVisibility(View.GONE);

        reloadUi();

        addSettingView(child);
    }


    @Override
    public void onClick(View view) {
        if (view == rightTextView) {
            // Stores null for the BOLL config, then rebuilds the rows from whatever loadBollConfig
            // returns afterwards.
            IndicatorConfig.saveBollConfig(getContext(), null);
            reloadUi();
        }
    }

    @Override
    public void onDestroy() {
        // Field edits reach storage only here, when the fragment is destroyed.
        this.save();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
