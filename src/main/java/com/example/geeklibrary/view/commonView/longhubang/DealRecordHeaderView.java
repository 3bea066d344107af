/*
 * The header of the deal-record page. setHeaderViewData stores the bean, the fallback stock name
 * and a date listener, then calls fillData to write the listing count, topic tags, date label,
 * name and quote fields. Missing values are shown as "--". The price and change texts turn green
 * or red by the sign of the change. Tapping the date label opens a reused SelectDateDialog that
 * lists the bean's dates. A pick updates mCurrentDate and calls the listener, but the label itself
 * changes only on the next fillData.
 */
package com.example.geeklibrary.view.commonView.longhubang;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.longhubang.TopicFlowTagAdapter;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;
import com.example.geeklibrary.utils.NumberUtil;
import com.example.geeklibrary.widget.FlowTagView.FlowTagView;
import com.example.geeklibrary.widget.dialog.SelectDateDialog;

/**
 * 交易记录页面头布局
 */
public class DealRecordHeaderView extends LinearLayout {

    private Context mContext;
    public LinearLayout mParentView;
    private OnSwitchDateListener mOnSwitchDateListener;
    /**
     * Created lazily on the first tap and reused afterwards. Its data, default date and listener
     * are set again on each open, so they always reflect the current bean.
     */
    private SelectDateDialog mSelectDateDialog;
    private String mCurrentDate;               // 当前日期
    public String mStockName;                  // 股票名称
    private DealRecordBean mDealRecordBean;    // 实体

    // UI
    public TextView txtStockName;              // 股票名称
    public TextView txtUpTimes;                // 最近半年上榜次数
    public TextView txtPrice;                  // 价格
    public TextView txtZDF;                    // 涨跌幅
    public TextView txtZF;                     // 振幅
    public TextView txtCJL;                    // 成交量
    public TextView txtHSL;                    // 换手率
    public FlowTagView mFlowTagView;           // 股票主题
    public TextView mTxtSelectDate;            // 选择日期
    public TextView mTxtNoTopic;               // 无主题提示


    public DealRecordHeaderView(Context context) {
        super(context);
        initHeaderView(context);
    }

    private void initViews(View contentView) {

        txtStockName = contentView.findViewById(R.id.txt_stock_name);
        txtUpTimes = contentView.findViewById(R.id.txt_up_times);
        txtPrice = contentView.findViewById(R.id.txt_price);
        txtZDF = contentView.findViewById(R.id.txt_zdf);
        txtZF = contentView.findViewById(R.id.txt_zf);
        txtCJL = contentView.findViewById(R.id.txt_cjl);
        txtHSL = contentView.findViewById(R.id.txt_hsl);
        mFlowTagView = contentView.findViewById(R.id.flow_tag_view);
        mTxtSelectDate = contentView.findViewById(R.id.txt_select_date);
        mTxtNoTopic=contentView.findViewById(R.id.txt_no_topic);
        mParentView=contentView.findViewById(R.id.parent_view);
        // This looks up the same view as mTxtSelectDate again; every tap leads to selectUpDate.
        contentView.findViewById(R.id.txt_select_date).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUpDate();
            }
        });
    }

    // 选择上榜日期
    private void selectUpDate() {
        if (mSelectDateDialog == null) {
            mSelectDateDialog = new SelectDateDialog(mContext);
        }

        // The isShowing check keeps a second tap from reopening the dialog while it is already up.
        if (!mSelectDateDialog.isShowing() && mDealRecordBean != null && mDealRecordBean.getData() != null) {
            // Tapping the date label before setHeaderViewData has delivered data does nothing.
            mSelectDateDialog.setPickerData(mDealRecordBean.getData().getListDate())
                    .setDefaultDate(mCurrentDate)
                    .setOnSelectCurrentDateListener(new SelectDateDialog.OnSelectCurrentDateListener() {
                        @Override
                        public void onSelectCurrentDate(String date) {
                            // Without a listener, a pick is dropped and mCurrentDate keeps its old
                            // value.
                            if (mOnSwitchDateListener != null) {
                                mCurrentDate = date;
                                mOnSwitchDateListener.onSwitchDate(mCurrentDate);
                            }
                        }
                    })
                    .show();
        }
    }

    /**
     * Rewrites the fields from the stored bean. It returns early, leaving the views as they were,
     * when there is no bean or no data.
     */
    public void fillData() {

        if (mDealRecordBean == null || mDealRecordBean.getData() == null) return;

        // Non-numeric zdf, hsl or zf values show "--" like empty ones, so filling goes on.
        try {
            // 上榜次数
            txtUpTimes.setText("最近半年上榜次数：" + mDealRecordBean.getData().getUpTimes() + "次");

            // 股票主题
            if(mDealRecordBean.getData().getTopics()!=null&&mDealRecordBean.getData().getTopics().size()>0){
                mTxtNoTopic.setVisibility(View.GONE);
                mFlowTagView.setVisibility(View.VISIBLE);
                // A new adapter is built on each call, so earlier tags are replaced rather than
                // appended to.
                TopicFlowTagAdapter topicFlowTagAdapter=new TopicFlowTagAdapter(mContext);
                mFlowTagView.setAdapter(topicFlowTagAdapter);
                topicFlowTagAdapter.setData(mDealRecordBean.getData().getTopics());
            }else{
                mTxtNoTopic.setVisibility(View.VISIBLE);
                mFlowTagView.setVisibility(View.GONE);
            }

            // With no current date, the label shows the first entry of listDate. mCurrentDate
            // itself is left empty, so getCurrentDate still returns it unset. An empty or null
            // list leaves the label text unchanged.
            if (TextUtils.isEmpty(mCurrentDate)) {
                // 默认显示最近日期
                if (mDealRecordBean.getData().getListDate() != null && mDealRecordBean.getData().getListDate().size() > 0) {
                    mTxtSelectDate.setText(mDealRecordBean.getData().getListDate().get(0));
                }

            } else {
                mTxtSelectDate.setText(mCurrentDate);
            }

            // The bond name from the data is used first; the name passed to setHeaderViewData is
            // only a fallback.
            if (TextUtils.isEmpty(mDealRecordBean.getData().getBondName())) {
                txtStockName.setText(mStockName);
            } else {
                txtStockName.setText(mDealRecordBean.getData().getBondName());
            }

            if (mDealRecordBean.getData().getStock() != null) {
                DealRecordBean.DataBean.StockBean mStock = mDealRecordBean.getData().getStock();

                // 涨跌幅
                if (!isNumber(mStock.getZdf())) {
                    txtZDF.setText("--");
                } else {
                    // isNumber has already confirmed this parses. For example, "-1.5" is below 0,
                    // so the price and change texts turn green with no sign added. "0" or "2.3"
                    // turn red and get a "+" prefix in front of the formatted value.
                    double value = Double.parseDouble(mStock.getZdf());
                    String value_with = NumberUtil.formatWithPercent(value);
                    if (value < 0) {
                        // The price colour follows the change's sign. When the change is not
                        // numeric, the price keeps its earlier colour.
                        txtPrice.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                        txtZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                        txtZDF.setText(value_with);
                    } else {
                        txtPrice.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                        txtZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
                        txtZDF.setText("+" + value_with);
                    }
                }

                // 价格
                if (TextUtils.isEmpty(mStock.getZxj())) {
                    txtPrice.setText("--");
                } else {
                    txtPrice.setText(mStock.getZxj());
                }

                // 成交量
                if (TextUtils.isEmpty(mStock.getCjl())) {
                    txtCJL.setText("--");
                } else {
                    txtCJL.setText(mStock.getCjl());
                }

                // 换手率
                if (!isNumber(mStock.getHsl())) {
                    txtHSL.setText("--");
                } else {
                    double value = Double.parseDouble(mStock.getHsl());
                    String value_with = NumberUtil.formatWithPercent(value);
                    txtHSL.setText(value_with);
                }

                // 振幅
                if (!isNumber(mStock.getZf())) {
                    txtZF.setText("--");
                } else {
                    double value = Double.parseDouble(mStock.getZf());
                    String value_with = NumberUtil.formatWithPercent(value);
                    txtZF.setText(value_with);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getCurrentDate() {
        return mCurrentDate;
    }

    /**
     * Null or empty returns false. Any string Double.parseDouble accepts returns true, including
     * forms like "1e3" or "NaN".
     */
    private static boolean isNumber(String s) {
        if (TextUtils.isEmpty(s)) return false;
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void initHeaderView(Context mContext) {
        this.mContext = mContext;
        // Because the layout is inflated with no parent, the layout_ attributes of its root are
        // not applied. addView then attaches it with this LinearLayout's default parameters.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_header_deal_record, null);
        initViews(contentView);
        addView(contentView);
    }

    /**
     * The new date reaches the label only on the next fillData. It does not redraw the view now.
     */
    public void setCurrentDate(String mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    public void setDealRecordHeaderViewInvisible() {
        if (mParentView != null) {
            // INVISIBLE hides the content but keeps its space in the layout. The null check covers
            // a layout that has no parent_view.
            mParentView.setVisibility(INVISIBLE);
        }
    }

    public void setDealRecordHeaderViewVisible() {
        if (mParentView != null) {
            mParentView.setVisibility(VISIBLE);
        }
    }

    /**
     * Replaces all three values at once and redraws them right away through fillData.
     */
    public void setHeaderViewData(DealRecordBean mDealRecordBean, String mStockName, OnSwitchDateListener mOnSwitchDateListener) {
        this.mDealRecordBean = mDealRecordBean;
        this.mStockName = mStockName;
        this.mOnSwitchDateListener = mOnSwitchDateListener;
        fillData();
    }

    // 切换日期监听器
    public interface OnSwitchDateListener {
        public void onSwitchDate(String date);
    }

    public DealRecordHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView(context);
    }

    public DealRecordHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderView(context);
    }

}
