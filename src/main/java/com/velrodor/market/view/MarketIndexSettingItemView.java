/*
 * Shows one editable indicator setting as a labelled number field paired with a seek bar, and
 * keeps the two in step in both directions. initTextValue must run first, since it stores the
 * current value, default and range that the other methods read. Each side's callback sets its own
 * flag and skips writing back while the other side's flag is up, so one change does not bounce
 * between text and bar. Every text change tells the optional listener whether the text now differs
 * from the default.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.market.R;

import java.util.regex.Pattern;

public class MarketIndexSettingItemView extends LinearLayout implements TextWatcher, SeekBar.OnSeekBarChangeListener {
    private OnTextChangeListener mTextChangeListener;

    public interface OnTextChangeListener {
        void OnTextChange(boolean isChanged);
    }

    private TextView mNameTv;
    private EditText mValueEt;
    private TextView mUnitTv;
    private TextView mStartValueTv;
    private TextView mEndValueTv;
    private SeekBar mSeekBar;
    /**
     * Range ends, the value shown at setup and the default, all stored by initTextValue.
     */
    private int startValue;
    private int endValue;
    private int value;
    /**
     * Set to true by getValidValue once the text has moved away from the setup value; it is never
     * reset to false.
     */
    private boolean isChanged = false;
    private int defaultValue;
    /**
     * Guard flags that are true only while the text or the seek bar callback is running. They stop
     * each callback from echoing the other's update.
     */
    private boolean isTextViewChange;
    private boolean isSeekBarChange;

    public MarketIndexSettingItemView(Context context) {
        this(context, null);
    }

    public MarketIndexSettingItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        View resView = LayoutInflater.from(context).inflate(R.layout.up_market_setting_index_item_view, this, true);
        mNameTv = resView.findViewById(R.id.index_setting_name);
        mValueEt = resView.findViewById(R.id.index_setting_value);
        mUnitTv = resView.findViewById(R.id.index_setting_unit);
        mStartValueTv = resView.findViewById(R.id.index_setting_start);
        mEndValueTv = resView.findViewById(R.id.index_setting_end);
        mSeekBar = resView.findViewById(R.id.index_setting_seekbar);

        mSeekBar.setOnSeekBarChangeListener(this);
        mValueEt.addTextChangedListener(this);
    }

    /**
     * An empty string also matches, so callers check for emptiness separately. A minus sign or
     * decimal point fails, and such text sends the bar to 0.
     */
    private boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Reads numeric text; only digits reach here, so a failure means the value is too large for an
     * int and it reads as Integer.MAX_VALUE.
     */
    private static int toInt(String str) {
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Keeps the cursor at the end after every change, including text written by
        // onProgressChanged.
        mValueEt.setSelection(mValueEt.getText().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        isTextViewChange = true;
        String str = editable.toString();
        // Skipped when the text was just written from the seek bar, because the bar already holds
        // that progress.
        if (!isSeekBarChange) {
            if (!TextUtils.isEmpty(str) && isNumeric(str)) {
                int sliderValue = toInt(str);
                mSeekBar.setProgress(sliderValue);
            } else {
                mSeekBar.setProgress(0);
            }
        }
        isTextViewChange = false;
        if (mTextChangeListener != null) {
            mTextChangeListener.OnTextChange(isDiffByDefault());
        }
    }

    public boolean getChange() {
        return isChanged;
    }

    /**
     * Returns the typed number clamped to the range, or 0 when the text is empty, not all digits,
     * or unchanged. For example, with value 10 and range 5..60, "80" gives 60, "3" gives 5, and
     * "10" gives 0.
     */
    public int getValidValue() {
        String str = mValueEt.getText().toString();
        if (!TextUtils.isEmpty(str) && isNumeric(str) && !TextUtils.equals(String.valueOf(value), str)) {
            isChanged = true;
            int textValue = toInt(str);
            if (textValue < startValue) {
                return startValue;
            }
            if (textValue > endValue) {
                return endValue;
            }
            return textValue;
        } else {
            return 0;
        }
    }

    public void initDefaultValue() {
        // setText already moves the bar through afterTextChanged; the explicit setProgress follows
        // it.
        mValueEt.setText(String.valueOf(defaultValue));
        mSeekBar.setProgress(defaultValue);
    }

    public void initTextValue(String name, int value, int defaultValue, String unit, int startValue, int endValue) {
        this.value = value;
        this.startValue = startValue;
        this.endValue = endValue;
        this.defaultValue = defaultValue;
        mNameTv.setText(name);
        // setText fires afterTextChanged, which sets progress while the old max is still in force.
        // The bar can clamp that value, so progress is set again after setMax.
        mValueEt.setText(String.valueOf(value));
        mUnitTv.setText(unit);
        mStartValueTv.setText(String.valueOf(startValue));
        mEndValueTv.setText(String.valueOf(endValue));

        mSeekBar.setMax(endValue);
        mSeekBar.setProgress(value);
    }

    public void setTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    /**
     * Detaching the watcher lets callers change the text without syncing the bar or notifying the
     * listener.
     */
    public void removeTextChangedListener() {
        mValueEt.removeTextChangedListener(this);
    }

    public void addTextChangedListener() {
        mValueEt.addTextChangedListener(this);
    }

    public boolean isDiffByDefault() {
        // Compares strings, not numbers, so with a default of 12 the text "012" counts as
        // different.
        return !TextUtils.isEmpty(mValueEt.getText()) && !TextUtils.equals(mValueEt.getText(), String.valueOf(defaultValue));
    }

    //    当前进度改变的时候会调用这个方法
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        isSeekBarChange = true;
        if (!isTextViewChange) {
            // A progress below startValue shows as startValue. For example, with startValue 5, a
            // progress of 3 shows "5".
            mValueEt.setText(progress < startValue ? startValue + "" : progress + "");
        }
        isSeekBarChange = false;
    }

    //当开始滑动的时候会调用这个方法
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    //当停止滑动的时候会调用这个方法
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


}
