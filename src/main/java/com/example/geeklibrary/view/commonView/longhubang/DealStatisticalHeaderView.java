/*
 * Wraps an inflated header layout that holds a range title, a parent view whose visibility can be
 * toggled, and a TransformView. Each setData call gives the TransformView a new
 * DealStatisticalHeaderTransformAdapter. The three view fields are set in
 * initDealStatisticalHeaderView, which every constructor calls, so setData and the visibility
 * methods work right after construction.
 */
package com.example.geeklibrary.view.commonView.longhubang;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.DealStatisticalHeaderTransformAdapter;
import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;
import com.example.geeklibrary.widget.TransformView;

public class DealStatisticalHeaderView extends LinearLayout {

    /**
     * 营业部交易统计标题栏
     */

    public  TextView           mTxtRang;//标题
    public  LinearLayout       mParentView;
    public  TransformView      mTransformView;//异动类型
    private Context            mContext;

    public DealStatisticalHeaderView(Context context) {
        super(context);
        initDealStatisticalHeaderView(context);
    }

    public DealStatisticalHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDealStatisticalHeaderView(context);
    }

    public DealStatisticalHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDealStatisticalHeaderView(context);
    }

    @TargetApi(21)
    public DealStatisticalHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDealStatisticalHeaderView(context);
    }

    private void initDealStatisticalHeaderView(Context context) {
        this.mContext = context;
        // With no parent passed, the root layout params from the XML are dropped, so addView gives
        // the full width the column heads are laid out over.
        View headerView = LayoutInflater.from(context).inflate(R.layout.view_header_deal_statistical, null);
        mTxtRang = headerView.findViewById(R.id.txt_rang);
        mParentView = headerView.findViewById(R.id.parent_view);
        mTransformView = headerView.findViewById(R.id.transform_view);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * data.getData() must not be null, since it is read without a check. A null or empty range
     * hides the title; a range such as 5日 shows 异动(5日).
     */
    public void setData(DealStatisticalBean data) {

        if (TextUtils.isEmpty(data.getData().getRange())) {
            mTxtRang.setVisibility(View.GONE);
        } else {
            mTxtRang.setVisibility(View.VISIBLE);
            mTxtRang.setText("异动(" + data.getData().getRange() + ")");
        }
        // A new adapter is attached on every call, replacing the previous one. The list is handed
        // to it only after it is attached to the view.
        DealStatisticalHeaderTransformAdapter adapter = new DealStatisticalHeaderTransformAdapter(mContext);
        mTransformView.setAdapter(adapter);
        adapter.setData(data.getData().getYdData());

    }

    /**
     * Sets INVISIBLE, not GONE, so the parent view keeps its space and the layout around it does
     * not move.
     */
    public void setDealStatisticalHeaderViewGone(){
        mParentView.setVisibility(View.INVISIBLE);
    }

    public void setDealStatisticalHeaderViewVisible(){
        mParentView.setVisibility(View.VISIBLE);
    }

}
