/*
 * A row that shows the current alarm frequency code and lets the user change it through a lazily
 * built choice dialog, with a second dialog that explains each option. Codes 1, 0 and 3 map to
 * their own labels, and any other value is shown with the daily label. One click listener serves
 * the row, the about button and the buttons of both dialogs, telling them apart by view id.
 * Picking an option calls setExpire with notify on, so the Callback fires only when the code
 * actually changes.
 */
package com.velrodor.market.alarm.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.market.R;

/**
 * 价格预警的频率设置的组件
 */
public class MarketPriceAlarmFreqView extends FrameLayout implements View.OnClickListener {

    private TextView mExplain;

    /**
     * Frequency code shown by the row; it stays 0 until setExpire is called.
     */
    private int mExpire = 0;
    private Dialog mChooseDialog;
    private Dialog mExplainDialog;
    private Callback mCallback;

    public MarketPriceAlarmFreqView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmFreqView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmFreqView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.up_market_price_alarm_freq_view, this);
        findViewById(R.id.up_market_price_alarm_freq_layout).setOnClickListener(this);
        findViewById(R.id.up_market_alarm_freq_about).setOnClickListener(this);
        mExplain = (TextView) findViewById(R.id.up_market_alarm_frequency_explain);
    }

    public int getExpire() {
        return mExpire;
    }

    public void setExpire(int expire, boolean notify) {
        // Computed before the assignment so that a repeated value can be detected.
        boolean isChange = mExpire != expire;
        mExpire = expire;
        int explainStrId = expire == 1 ? R.string.up_market_price_alarm_frequency_one :
                expire == 0 ? R.string.up_market_price_alarm_frequency_day :
                        expire == 3 ? R.string.up_market_price_alarm_frequency_always : R.string.up_market_price_alarm_frequency_day;
        mExplain.setText(explainStrId);
        // Both notify and a real change are needed, so setExpire with notify false shows a value
        // without firing the callback.
        if (notify && isChange) {
            if (mCallback != null) {
                mCallback.onExpireChanged(expire);
            }
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Closes whichever of the two dialogs is open.
     */
    public void dismissIfShowing() {
        dismissExplainDialog();
        dismissChooseDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.up_market_price_alarm_freq_layout) {
            showChooseDialog();
        } else if (id == R.id.up_market_price_alarm_freq_cancel_button) {
            dismissChooseDialog();
        } else if (id == R.id.up_market_price_alarm_freq_button) {
            dismissExplainDialog();
        } else if (id == R.id.up_market_alarm_freq_about) {
            showExplainDialog();
        } else if (id == R.id.up_market_price_alarm_freq_text1) {
            // Each option's code is read from the tag set in showChooseDialog, so these cases
            // depend on those tags being Integers.
            setExpire((Integer) view.getTag(), true);
            dismissChooseDialog();
        } else if (id == R.id.up_market_price_alarm_freq_text2) {
            setExpire((Integer) view.getTag(), true);
            dismissChooseDialog();
        } else if (id == R.id.up_market_price_alarm_freq_text3) {
            setExpire((Integer) view.getTag(), true);
            dismissChooseDialog();
        }
    }

    /**
     * 显示说明框
     */
    public void showExplainDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The dialog is built once and reused on later calls.
        if (mExplainDialog == null) {
            mExplainDialog = new Dialog(context, R.style.UPCommonDialogStyle);
            View contentView = View.inflate(context, R.layout.up_market_price_alarm_freq_dialog_layout, null);
            TextView text1 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text1);
            TextView text2 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text2);
            TextView text3 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text3);
            Resources res = context.getResources();
            String text = res.getString(R.string.up_market_price_alarm_frequency_one_explain);
            SpannableString ss = new SpannableString(text);
            // Bold covers a fixed number of leading characters of each explanation string, 5, 6
            // and 4 here; setSpan fails if a string is shorter than its count.
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text1.setText(ss);

            text = res.getString(R.string.up_market_price_alarm_frequency_day_explain);
            ss = new SpannableString(text);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text2.setText(ss);

            text = res.getString(R.string.up_market_price_alarm_frequency_always_explain);
            ss = new SpannableString(text);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            text3.setText(ss);

            // Only the confirm button gets a listener in this dialog; its text views are for
            // display only.
            contentView.findViewById(R.id.up_market_price_alarm_freq_button).setOnClickListener(this);
            mExplainDialog.setContentView(contentView);
        }
        // Any exception from show is swallowed, so the dialog stays unshown instead of crashing
        // the app.
        try {
            mExplainDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏说明框
     */
    private void dismissExplainDialog() {
        try {
            if (mExplainDialog != null && mExplainDialog.isShowing()) {
                mExplainDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示选择框
     */
    private void showChooseDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (mChooseDialog == null) {
            mChooseDialog = new Dialog(context, R.style.UPCommonDialogStyle);
            View contentView = View.inflate(context, R.layout.up_market_price_alarm_freq_setting_dialog_layout, null);
            TextView text1 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text1);
            TextView text2 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text2);
            TextView text3 = (TextView) contentView.findViewById(R.id.up_market_price_alarm_freq_text3);

            text1.setText(R.string.up_market_price_alarm_frequency_one);
            // Tags carry the code each option sets, 1, 0 and 3, matching the labels chosen in
            // setExpire.
            text1.setTag(1);
            text2.setText(R.string.up_market_price_alarm_frequency_day);
            text2.setTag(0);
            text3.setText(R.string.up_market_price_alarm_frequency_always);
            text3.setTag(3);

            text1.setOnClickListener(this);
            text2.setOnClickListener(this);
            text3.setOnClickListener(this);

            // Cancel closes the dialog without changing the code.
            contentView.findViewById(R.id.up_market_price_alarm_freq_cancel_button).setOnClickListener(this);
            mChooseDialog.setContentView(contentView);
        }
        try {
            mChooseDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏选择框
     */
    private void dismissChooseDialog() {
        // Dismiss errors are swallowed in the same way as show errors.
        try {
            if (mChooseDialog != null && mChooseDialog.isShowing()) {
                mChooseDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public interface Callback {
        /**
         * 设置频率
         *
         * @param expire 频率
         */
        void onExpireChanged(int expire);
    }
}
