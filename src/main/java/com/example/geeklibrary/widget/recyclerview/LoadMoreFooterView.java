/*
 * A full-width, horizontally centred footer row with three looks: loading text with a spinner, an
 * all-loaded message, and a load-failure message, the last two without the spinner. It inflates
 * its layout into itself and keeps the text and progress views, so KRecyclerView can switch
 * between these looks or hide both parts.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.geeklibrary.R;

public class LoadMoreFooterView extends LinearLayout {
    private TextView mTextView;
    private ProgressBar mProgressBar;

    public LoadMoreFooterView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreFooterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with attachToRoot false so the layout's own parameters are read against this
        // LinearLayout, then attached below with addView.
        View view= LayoutInflater.from(context).inflate(R.layout.view_recycler_footer,this,false);
        mTextView=view.findViewById(R.id.txt_message);
        mProgressBar=view.findViewById(R.id.pb_loading);
        // Full width and wrapped height, so the row stretches across the list.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
        addView(view);
    }

    public void resetFooterView() {
        setTextViewVisible();
        setProgressBarVisibleOrGone(VISIBLE);
        // findViewById gives null when the layout lacks the id, and these checks then skip the
        // update.
        if (mTextView != null) {
            mTextView.setText("正在加载...");
        }
    }

    public void setLoadAllCompleteText() {
        setTextViewVisible();
        setProgressBarVisibleOrGone(GONE);
        if (mTextView != null) {
            mTextView.setText("已经加载完毕");
        }
    }

    /**
     * 设置网络错误提示
     */
    public void setNetworkErrorText() {
        setTextViewVisible();
        setProgressBarVisibleOrGone(GONE);
        if (mTextView != null) {
            mTextView.setText("数据加载失败！");
        }
    }

    /**
     * 设置当前进度条是否显示
     */
    public void setProgressBarVisibleOrGone(int visibleOrGone) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(visibleOrGone);
        }
    }

    /**
     * Only switches VISIBLE to GONE and leaves an INVISIBLE text view as it is; setTextViewVisible
     * likewise only undoes GONE.
     */
    public void setTextViewGone() {
        if (mTextView != null && mTextView.getVisibility() == View.VISIBLE) {
            mTextView.setVisibility(View.GONE);
        }
    }

    public void setTextViewVisible() {
        if (mTextView != null && mTextView.getVisibility() == View.GONE) {
            mTextView.setVisibility(View.VISIBLE);
        }
    }
}
