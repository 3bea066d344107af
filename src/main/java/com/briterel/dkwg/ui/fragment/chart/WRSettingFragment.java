/*
 * Lets the user edit the WR indicator parameters. Each value returned by
 * IndicatorConfig.loadWrConfig becomes a row that pairs a text field with a seek bar, bounded by
 * WR_MIN and WR_MAX at the same index. The two controls update each other through a seek bar
 * listener and a TextWatcher. The typed values are parsed and stored with saveWrConfig when the
 * fragment is destroyed. The reset button stores null and then rebuilds the rows from whatever
 * loadWrConfig returns.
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

public class WRSettingFragment extends KLineSettingFragment implements View.OnClickListener {
    private TextView reset1;
    private LinearLayout settingLayout;
    /**
     * Keeps the rows in load order, so getWR produces an array indexed the same way as the stored
     * config.
     */
    private final List<View> settingviews = new ArrayList();

    /**
     * Takes each row's trimmed text through parseIntOrZero. The seek bar is not consulted, so a
     * typed value beyond the range is read as typed, because the TextWatcher clamps only the bar.
     */
    private int[] getWR() {
        int[] numArr = new int[this.settingviews.size()];
        for (int i = 0; i < this.settingviews.size(); i++) {
            numArr[i] = parseIntOrZero(((EditText) this.settingviews.get(i).findViewById(R.id.input)).getText().toString().trim());
        }
        return numArr;
    }

    private void saveWR() {
        IndicatorConfig.saveWrConfig(getContext(), getWR());
    }

    /**
     * Removing the old rows first keeps a reset from leaving two sets on screen. WR_MIN and WR_MAX
     * are read at every index of the loaded array and must cover it.
     */
    private void refreshSettings() {
        settingLayout.removeAllViews();
        settingviews.clear();
        int[] values = IndicatorConfig.loadWrConfig(getContext());
        final int[] minValues = IndicatorConfig.WR_MIN;
        final int[] maxValues = IndicatorConfig.WR_MAX;
        for (int i = 0; i < values.length; i++) {
            final int index = i;
            final int value = values[index];
            View inflate = View.inflate(getContext(), R.layout.include_kline_setting, null);
            final EditText input = (EditText) inflate.findViewById(R.id.input);
            final SeekBar seekBar = (SeekBar) inflate.findViewById(R.id.seekBar);
            TextView start_limit = (TextView) inflate.findViewById(R.id.start_limit);
            TextView end_limit = (TextView) inflate.findViewById(R.id.end_limit);
            start_limit.setText(minValues[index] + "");
            end_limit.setText(maxValues[index] + "");
            // The bar counts from the minimum. For a range of 6 to 100 the bar's maximum is 94,
            // and progress 20 stands for 26.
            seekBar.setMax(maxValues[index] - minValues[index]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    // setProgress called from the TextWatcher arrives with fromUser false.
                    // Returning here keeps the bar from replacing the typed text with its own
                    // clamped value.
                    if (!z) {
                        return;
                    }
                    int i2 = i + minValues[index];
                    input.setText(i2 + "");
                    // Places the cursor after the last digit of the new value.
                    input.setSelection((i2 + "").length());
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    int intOrZero;
                    try {
                        intOrZero = Integer.parseInt(input.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        intOrZero = 0;
                    }
                    // A value below the minimum, including unparseable text read as 0, puts the
                    // bar at 0. A value above the maximum pins it at the top. The text field
                    // itself is left as typed.
                    if (intOrZero < minValues[index]) {
                        intOrZero = minValues[index];
                    } else if (intOrZero > maxValues[index]) {
                        intOrZero = maxValues[index];
                    }
                    seekBar.setProgress(intOrZero - minValues[index]);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            // Set after the listeners are attached, so the TextWatcher positions the seek bar for
            // the loaded value.
            input.setText(value + "");
            settingLayout.addView(inflate);
            settingviews.add(inflate);
        }
    }

    private void initViews(View view) {
        reset1 = getRightTextView();
        reset1.setVisibility(View.VISIBLE);
        reset1.setText("恢复默认");
        reset1.setOnClickListener(this);
        View view2 = View.inflate(getContext(), R.layout.include_ma_setting, null);
        settingLayout = view2.findViewById(R.id.setting_layout);
        // The shared layout's add button is hidden; the number of rows comes only from the loaded
        // config.
        view2.findViewById(R.id.addBtn).setVisibility(View.GONE);
        refreshSettings();
        addSettingView(view2);
    }

    @Override
    public void onClick(View view) {
        if (view == reset1) {
            // Stores null as the config and then rebuilds, so the rows reflect what loadWrConfig
            // returns after that.
            IndicatorConfig.saveWrConfig(getContext(), null);
            refreshSettings();
        }
    }

    @Override
    public void onDestroy() {
        // The rows are read here, before super.onDestroy, so the last edits are saved.
        saveWR();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }
}
