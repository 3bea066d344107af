/*
 * Lets the user edit the RSI indicator parameters. It builds one row for each value that
 * IndicatorConfig.loadRsiConfig returns, and each row pairs a text field with a seek bar bounded
 * by RSI_MIN and RSI_MAX at the same index. Two listeners keep the text and the seek bar in step
 * with each other. When the fragment is destroyed, the text of every row is parsed and written
 * back with saveRsiConfig. The reset button passes null to saveRsiConfig and then rebuilds the
 * rows from a fresh load.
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

public class RSISettingFragment extends KLineSettingFragment implements View.OnClickListener {
    private TextView reset1;
    private LinearLayout settingLayout;
    /**
     * Holds the inflated rows in the same order as the loaded values, so index i in getRSI maps
     * back to index i of the saved config.
     */
    private final List<View> settingviews = new ArrayList();

    /**
     * Reads each row's text field, not its seek bar, and passes the trimmed text through
     * parseIntOrZero. The TextWatcher never rewrites the text, so the array holds what was typed,
     * not the clamped seek bar position.
     */
    private int[] getRSI() {
        int[] numArr = new int[this.settingviews.size()];
        for (int i = 0; i < this.settingviews.size(); i++) {
            EditText editText = (EditText) this.settingviews.get(i).findViewById(R.id.input);
            numArr[i] = parseIntOrZero(editText.getText().toString().trim());
        }
        return numArr;
    }

    private void saveRSI() {
        IndicatorConfig.saveRsiConfig(getContext(), getRSI());
    }

    /**
     * Empties the layout and the row list first, so that a reset rebuilds the rows instead of
     * appending a second set. RSI_MIN and RSI_MAX are indexed by the loaded array's positions, so
     * they must be at least as long as that array.
     */
    private void refreshSettings() {
        settingLayout.removeAllViews();
        settingviews.clear();
        int[] values = IndicatorConfig.loadRsiConfig(getContext());
        final int[] minValues = IndicatorConfig.RSI_MIN;
        final int[] maxValues = IndicatorConfig.RSI_MAX;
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
            // Seek bar progress is offset by the minimum. With a minimum of 2 and a maximum of 100
            // the bar runs from 0 to 98, and progress 10 stands for 12.
            seekBar.setMax(maxValues[index] - minValues[index]);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                    // Only drags by the user rewrite the text. When the TextWatcher calls
                    // setProgress, fromUser is false, so this early return keeps the bar from
                    // overwriting what was typed.
                    if (!z) {
                        return;
                    }
                    int i2 = i + minValues[index];
                    input.setText(i2 + "");
                    // Moves the cursor to the end of the newly written number so the user can keep
                    // editing.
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
                    // Clamps only the seek bar position, not the text. With a range of 2 to 100,
                    // typing 150 puts progress at 98; text that does not parse becomes 0, which
                    // clamps to the minimum and gives progress 0.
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
            // Set after both listeners are attached, so the TextWatcher also moves the seek bar to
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
        // The shared layout carries an add button that is hidden here; the row count comes only
        // from the loaded config.
        view2.findViewById(R.id.addBtn).setVisibility(View.GONE);
        refreshSettings();
        addSettingView(view2);
    }

    @Override
    public void onClick(View view) {
        if (view == reset1) {
            // Writes null to the stored config, then reloads it, so the rows show whatever
            // loadRsiConfig returns afterwards.
            IndicatorConfig.saveRsiConfig(getContext(), null);
            refreshSettings();
        }
    }

    @Override
    public void onDestroy() {
        // Saves before super.onDestroy while the rows and context are still available; any edit
        // since the last reset is kept this way.
        saveRSI();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }
}
