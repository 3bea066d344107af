/*
 * Header for the coordinating departments list. Each constructor calls init, which inflates
 * coordinate_department_top_layout directly into this LinearLayout. initView and onClick contain
 * no code.
 */
package com.example.geeklibrary.view.activity.longhubang.headerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.geeklibrary.R;

/**
 * 协同营业部头部
 */
public class CoordinateDepartmentHeaderView extends LinearLayout implements View.OnClickListener {
    private Context mContext;


    public CoordinateDepartmentHeaderView(Context context) {
        super(context);
        init(context);
    }

    public CoordinateDepartmentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CoordinateDepartmentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater inflate = LayoutInflater.from(context);
        // Because this view is passed as the root, the layout's content is attached here, and the
        // call returns this view rather than a separate child.
        View view = inflate.inflate(R.layout.coordinate_department_top_layout, this);
        initView(view);
    }

    private void initView(View view) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
