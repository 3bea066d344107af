/*
 * A settings row with a title, an optional icon, an optional subtitle and a switch. It keeps the
 * alarm's initial on state apart from whatever the user toggles. setType must be called before
 * setData, because setData finds the initial state by looking up the alarm data's value for the
 * current type. Toggles are only passed on to the Callback and the stored data is left untouched,
 * so a caller later uses isInitialChecked, isViewChecked or isCheckChanged to decide what to save.
 */
package com.velrodor.market.alarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.widget.UPSwitchButton;
import com.velrodor.market.R;
import com.velrodor.market.alarm.entity.MarketAlarmData;

/**
 * 设置自选股提醒开关，点击的时候不立即修改数据。
 *
 */
public class MarketPriceAlarmSwitchView extends RelativeLayout implements UPSwitchButton.OnCheckedChangeListener {
    /**
     * The baseline computed by setData. It does not change while the user toggles, and
     * isCheckChanged compares against it.
     */
    private boolean mChecked = false;
    private Callback mCallback;
    private int mType;
    private MarketAlarmData mData;

    private TextView mTitle;
    private ImageView mIcon;
    private TextView mSubTitle;
    private UPSwitchButton mSwitch;

    public MarketPriceAlarmSwitchView(Context context) {
        this(context, null);
    }

    public MarketPriceAlarmSwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketPriceAlarmSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.up_market_price_alarm_switch_view, this);

        mTitle = (TextView) findViewById(R.id.market_price_alarm_title);
        mIcon = (ImageView) findViewById(R.id.market_price_alarm_icon);
        mSubTitle = (TextView) findViewById(R.id.market_price_alarm_subtitle);
        mSwitch = (UPSwitchButton) findViewById(R.id.market_price_alarm_switch);
        // The view itself receives switch events and relays them through onCheckedChanged.
        mSwitch.setOnCheckedChangeListener(this);
    }

    public int getType() {
        return mType;
    }

    public boolean isCheckChanged() {
        // True when the user has moved the switch away from the state setData gave it, for example
        // initial false with the switch now on.
        return mChecked != mSwitch.isChecked();
    }

    public boolean isInitialChecked() {
        return mChecked;
    }

    public boolean isViewChecked() {
        return mSwitch.isChecked();
    }

    @Override
    public void onCheckedChanged(UPSwitchButton view, boolean isChecked) {
        // With no callback set, a toggle only changes the switch's own state.
        if (mCallback != null) {
            mCallback.onSwitchCheckedChanged(this, isChecked);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact dimension, so the row has this fixed
        // height whatever the layout asks for.
        int height = getResources().getDimensionPixelSize(R.dimen.up_market_price_alarm_settings_item_height);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setData(MarketAlarmData item) {
        mData = item;
        // On only when an item exists and has a value for mType. A null item or a missing value
        // gives off.
        mChecked = item != null && item.getValue(mType) != null;
        mSwitch.setChecked(mChecked);
    }

    public void setIcon(int res) {
        // A resource id of 0 hides the icon instead of loading it. The title and subtitle setters
        // follow the same rule.
        if (res != 0) {
            mIcon.setImageResource(res);
            mIcon.setVisibility(View.VISIBLE);
        } else {
            mIcon.setVisibility(View.GONE);
        }
    }

    public void setSubTitle(int res) {
        if (res != 0) {
            mSubTitle.setText(res);
            mSubTitle.setVisibility(View.VISIBLE);
        } else {
            mSubTitle.setVisibility(View.GONE);
        }
    }

    public void setTitle(int res) {
        if (res != 0) {
            mTitle.setText(res);
            mTitle.setVisibility(View.VISIBLE);
        } else {
            mTitle.setVisibility(View.GONE);
        }
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Changes only the switch and not mChecked, so this change still counts in isCheckChanged.
     */
    public void setViewChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public interface Callback {
        void onSwitchCheckedChanged(MarketPriceAlarmSwitchView view, boolean isChecked);
    }
}
