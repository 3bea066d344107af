/*
 * Overlays a one-time help prompt inflated from a layout. addPromptView reads a saved flag, true
 * by default, and adds the prompt only while that flag is true. Tapping the prompt's
 * deal-statistics text removes the prompt, saves false so later calls add nothing, and then calls
 * the listener.
 */
package com.example.geeklibrary.view.commonView.longhubang;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.example.geeklibrary.R;
import com.example.geeklibrary.utils.PreferenceUtils;

public class DealStatisticalPrompt extends RelativeLayout {

    /**
     * 帮助弹框
     */

    public DealStatisticalPrompt(Context context) {
        super(context);
    }

    public DealStatisticalPrompt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DealStatisticalPrompt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public DealStatisticalPrompt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 添加提示的弹框
     *
     * @param context
     * @param onClickDealStatisticalListener 点击底部营业部交易统计
     */
    public void addPromptView(Context context, OnClickDealStatisticalListener onClickDealStatisticalListener) {
        View promptView = LayoutInflater.from(context).inflate(R.layout.view_deal_statistical_prompt, this, false);
        // Read once per call and captured by the click handler, so the handler acts on the value
        // from when the prompt was added, not on a later change.
        final boolean isPrompt = (boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData("key_deal_statistical_prompt", true);
        // Setting even a null listener marks the view clickable, so taps on the overlay are
        // consumed instead of reaching views beneath it.
        promptView.findViewById(R.id.parent_view).setOnClickListener(null);
        promptView.findViewById(R.id.txt_deal_statistical).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPrompt) {
                    if (promptView != null) {
                        // The prompt is removed and false is stored before the callback runs, so
                        // the listener sees the prompt already gone.
                        removeView(promptView);
                        PreferenceUtils.INSTANCE.setSharedPreferenceData("key_deal_statistical_prompt", false);
                    }
                    if (onClickDealStatisticalListener != null) {
                        onClickDealStatisticalListener.onClickDealStatistical();
                    }
                }
            }
        });
        // Each call made while the flag is still true inflates and adds another prompt view.
        if (isPrompt) {
            addView(promptView);
        }
    }

    public interface OnClickDealStatisticalListener {
        void onClickDealStatistical();
    }

}
