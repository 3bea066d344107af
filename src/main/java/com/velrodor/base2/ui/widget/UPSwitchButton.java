package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮: 选中状态改变时回调 OnCheckedChangeListener(UPSwitchButton, boolean)
 */
public class UPSwitchButton extends SwitchCompat {
    private OnCheckedChangeListener mListener;

    public UPSwitchButton(Context context) {
        this(context, null);
    }

    public UPSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onCheckedChanged(UPSwitchButton.this, isChecked);
                }
            }
        });
    }

    /**
     * 设置选中状态改变监听
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    /**
     * 选中状态改变监听
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(UPSwitchButton view, boolean isChecked);
    }
}
