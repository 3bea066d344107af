/*
 * Builds one alarm row: a header, a numeric field with a trailing unit label, an on/off switch and
 * a popup that shows tips under the field. setData records the initial switch state and the value
 * text formatted to two decimals. isChanged compares the live switch and text against that initial
 * state to tell whether the row needs saving. Focus, typing and switch toggles keep the switch and
 * field consistent and report to the Callback, while MarketPriceInputFilter caps input at
 * mMaxValue and two decimals. setType must come before setData, because the stored value is looked
 * up by mType.
 */
package com.velrodor.market.alarm.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.market.R;
import com.velrodor.market.alarm.entity.MarketAlarmData;

/**
 * 价格预警的输入栏
 */
public class MarketPriceAlarmEditText extends LinearLayout implements View.OnFocusChangeListener, TextWatcher, UPSwitchButton.OnCheckedChangeListener {
    /**
     * Decimal places used both when formatting the stored value and when limiting typed input.
     */
    private static final int PRECISE = 2;

    private int mType;
    private View mEditContentView;
    private EditText mEditText;
    private TextView mUnitTextView;
    private TextView mHeaderTextView;
    private TextView mTipsTextView;
    private UPSwitchButton mSwitch;
    private PopupWindow mPopupWindow;
    private Callback mCallback;

    /**
     * Upper bound enforced by the input filter; it is unlimited until setMaxValue is called.
     */
    private double mMaxValue = Double.MAX_VALUE;

    private Rect mTextBounds = new Rect();

    private MarketAlarmData mData;
    /**
     * Initial switch state and formatted value captured by setData; the change checks compare the
     * live views against these.
     */
    private boolean mChecked;
    private String mValue;

    private int mSpacing;

    public MarketPriceAlarmEditText(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.up_market_price_alarm_edit, this);
        mHeaderTextView = (TextView) findViewById(R.id.market_price_alarm_header_text);
        mEditContentView = findViewById(R.id.market_price_alarm_edit_content);
        mEditText = (EditText) findViewById(R.id.market_price_alarm_edit);
        mUnitTextView = (TextView) findViewById(R.id.market_price_alarm_edit_unit);
        mSwitch = (UPSwitchButton) findViewById(R.id.market_price_alarm_switch);

        mTipsTextView = (TextView) layoutInflater.inflate(R.layout.up_market_price_alarm_popup_view, null);
        mPopupWindow = new PopupWindow(mTipsTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mEditText.setOnFocusChangeListener(this);
        mEditText.addTextChangedListener(this);
        // The price filter runs first, and its result is then cut to at most 8 characters.
        mEditText.setFilters(new InputFilter[]{new MarketPriceInputFilter(), new InputFilter.LengthFilter(8)});
        mSwitch.setOnCheckedChangeListener(this);

        Resources res = context.getResources();
        mSpacing = res.getDimensionPixelSize(R.dimen.up_market_price_alarm_edit_text_spacing);
    }

    public void setHeaderText(@StringRes int text) {
        mHeaderTextView.setText(text);
    }

    public void setHintText(@StringRes int hint) {
        mEditText.setHint(hint);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setData(MarketAlarmData data) {
        mData = data;
        if (data == null) {
            mChecked = false;
            mValue = null;
        } else {
            Double value = data.getValue(mType);
            mChecked = value != null;
            mValue = value == null ? null : UPStringUtil.toString(value, PRECISE);
        }
        setChecked(mChecked);
        // Text the user has already typed is not overwritten when data is set again.
        if (TextUtils.isEmpty(mEditText.getText())) {
            mEditText.setText(mValue);
        }
    }

    @Override
    public void onCheckedChanged(UPSwitchButton button, boolean checked) {
        Context context = getContext();
        if (checked) {
            UPCommonUtil.showKeyboard(context, mEditText);
        } else {
            UPCommonUtil.hideKeyboard(context, mEditText);
        }

        if (mCallback != null) {
            mCallback.onEditCheckedChanged(this, checked);
        }
    }

    /**
     * Gaining focus turns the switch on and moves the cursor to the end. Losing focus with text
     * that does not parse clears the field and turns the switch off, and losing focus in any case
     * hides the tips popup.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            setChecked(true);
            mEditText.setSelection(mEditText.getText().length());
        } else {
            if (getValue() == null) {
                mEditText.setText("");
                setChecked(false);
            }
            setTipsText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        boolean empty = TextUtils.isEmpty(editable);
        mUnitTextView.setVisibility(empty ? GONE : VISIBLE);
        if (empty) {
            setTipsText("");
        } else if (!TextUtils.isEmpty(mUnitTextView.getText())) {
            // The unit label is placed just right of the typed text: the text's pixel extent plus
            // mSpacing becomes its left margin, so it follows the digits as they grow.
            mEditText.getPaint().getTextBounds(editable.toString(), 0, editable.length(), mTextBounds);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mUnitTextView.getLayoutParams();
            lp.leftMargin = mTextBounds.right + mSpacing;
            mUnitTextView.setLayoutParams(lp);
        }
        if (mCallback != null) {
            // The callback receives the parsed value, or null when the field is empty or does not
            // parse.
            mCallback.onEditValueChanged(MarketPriceAlarmEditText.this, getValue());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Resources res = getResources();
        int height = res.getDimensionPixelSize(R.dimen.up_market_price_alarm_settings_item_height);
        // The row height is forced to a fixed dimension, whatever the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A toggled switch counts as a change when it is now off, or now on with a parseable value.
     * With the switch untouched, only an on switch whose text differs from the initial text and
     * parses counts. For example, initial off, switched on with an empty field gives false;
     * initial on, then the text edited to 10.5, gives true.
     */
    public boolean isChanged() {
        if (isCheckChanged()) {
            return !isViewChecked() || isValueValid();
        }
        if (isViewChecked() && isValueChanged()) {
            return isValueValid();
        }
        return false;
    }

    public boolean isCheckChanged() {
        return mChecked != mSwitch.isChecked();
    }

    public int getCanScrollOffset() {
        return getHeight() - mEditContentView.getBottom();
    }

    public int getType() {
        return mType;
    }

    public boolean isInitialChecked() {
        return mChecked;
    }

    public boolean isViewChecked() {
        return mSwitch.isChecked();
    }

    /**
     * Compares the raw text with the formatted initial text, so a different spelling of the same
     * number counts as changed.
     */
    public boolean isValueChanged() {
        return !TextUtils.equals(mValue, mEditText.getText());
    }

    public boolean isValueValid() {
        return getValue() != null;
    }

    public void setMaxValue(double maxValue) {
        mMaxValue = maxValue;
    }

    /**
     * Reports only the inner field's focus, not that of this layout or the switch.
     */
    @Override
    public boolean hasFocus() {
        return mEditText.hasFocus();
    }

    public double getInitialValue() {
        return mData == null ? 0.0d : mData.getValue(mType);
    }

    public void setTipsText(String tipsText) {
        if (!TextUtils.isEmpty(mEditText.getText())) {
            mTipsTextView.setText(tipsText);
            if (TextUtils.isEmpty(tipsText)) {
                mPopupWindow.dismiss();
            } else {
                // The popup is shown only while the field has focus and the view is attached to a
                // window; empty tips or an empty field hide it.
                if (mEditText.hasFocus() && getWindowToken() != null) {
                    mPopupWindow.showAsDropDown(mEditText);
                }
            }
        } else {
            mPopupWindow.dismiss();
        }
    }

    public void setUnitText(String text) {
        mUnitTextView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        mEditText.setTextColor(color);
        mUnitTextView.setTextColor(color);
    }

    public Double getValue() {
        if (!TextUtils.isEmpty(mEditText.getText())) {
            try {
                return Double.parseDouble(mEditText.getText().toString());
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The listener is detached around setChecked so that programmatic changes do not toggle the
     * keyboard or fire onEditCheckedChanged.
     */
    private void setChecked(boolean checked) {
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(checked);
        mSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Like getValue, but returns 0 instead of null, so the filter can compare partial text such as
     * "." against the maximum.
     */
    private double toDouble(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            try {
                return Double.parseDouble(charSequence.toString());
            } catch (Exception ignored) {
            }
        }
        return 0.0d;
    }

    public interface Callback {
        /**
         * 编辑框内容变化
         *
         * @param view  被调用的控件
         * @param value 内容
         */
        void onEditValueChanged(MarketPriceAlarmEditText view, Double value);

        /**
         * 开关内容变化
         *
         * @param view    被调用的控件
         * @param checked 是否开启
         */
        void onEditCheckedChanged(MarketPriceAlarmEditText view, boolean checked);
    }

    public class MarketPriceInputFilter implements InputFilter {

        private MarketPriceInputFilter() {
        }

        /**
         * 输入过滤，输入的数字不能超过最大值, 并且小数点后不能超过两位
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed text as it is; the only replacement is "0." when a
            // dot is typed into an empty field.
            CharSequence filterText = null;
            if (TextUtils.equals(".", source) && TextUtils.isEmpty(dest)) {
                filterText = "0.";
            }
            // The would-be result is rebuilt one character at a time, and at the first character
            // that pushes it above mMaxValue, only the characters before it are accepted. With a
            // max of 100 and dest "99", typing "9" gives "999" and returns an empty string, which
            // rejects it.
            StringBuilder sb = new StringBuilder(dest);
            sb.delete(dstart, dend);
            int newDStart = dstart;
            for (int i = start; i < end; i++) {
                sb.insert(newDStart++, source.charAt(i));
                if (toDouble(sb) > mMaxValue) {
                    return source.subSequence(start, i);
                }
            }
            // Any result with more than PRECISE digits after the dot is rejected whole. For
            // example, "1.23" plus "4" leaves three decimals and returns an empty string. The "0."
            // case skips this check.
            if (filterText == null) {
                int dotPos = sb.indexOf(".");
                if (dotPos >= 0) {
                    if ((sb.length() - (dotPos + 1)) > PRECISE) {
                        return "";
                    }
                }
            }
            return filterText;
        }
    }
}
