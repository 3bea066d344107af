/*
 * A Dialog whose content is built in code: a FrameLayout with a wrap-sized ProgressBar at its
 * center. The window is transparent and undimmed, so only the spinner shows over the current
 * screen.
 */
package com.velrodor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 加载中对话框: 透明背景上居中的圆形进度条
 */
public class UPProgressDialog extends Dialog {

    public UPProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it runs before the
        // layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout layout = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        layout.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of zero keeps the screen behind at full brightness.
            window.setDimAmount(0f);
        }
    }
}
