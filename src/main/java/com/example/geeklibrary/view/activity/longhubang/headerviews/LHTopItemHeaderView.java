/*
 * A header view that inflates its own layout and shows a make-T count badge, a buy-amount line,
 * the day's listed-stock count and a picked date. Clicks on the two layouts pass codes to
 * ActivityUtil.intent. A click on the date label opens a SelectDateArbitraryDialog, and a pick
 * there updates the label and calls the listener. Whether the badge shows depends on two
 * shared-preference entries: a date stored under "tNum", and a per-date flag under "tNum" plus the
 * update date, which is set when the make-T layout is clicked. A pick only takes effect after
 * setDateAndDateListener has supplied a listener.
 */
package com.example.geeklibrary.view.activity.longhubang.headerviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.utils.DateUtil;
import com.example.geeklibrary.utils.PreferenceUtils;
import com.example.geeklibrary.widget.dialog.SelectDateArbitraryDialog;

public class LHTopItemHeaderView extends LinearLayout implements View.OnClickListener{

    private String currentDate;               // 当前日期
    private OnSwitchDateListener mOnSwitchDateListener;

    private Context mContext;

    private RelativeLayout mMakeTLayout;      // 制t布局
    private RelativeLayout mActiveFundsLayout;// 活跃资金布局
    private TextView mTNumTv;                 // 制t人数
    private TextView mSumBuyTv;               // 买入资金
    private TextView mOnListStockTv;          // 上榜数量
    private TextView mTxtSelectDate;
    private String infoUpdateDate;

    public LHTopItemHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LHTopItemHeaderView(Context context) {
        super(context);
        init(context);
    }

    public LHTopItemHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Because inflate is given this as the root, the layout is attached to this view and the
     * returned view is this view, so initView searches this view's children.
     */
    private void init(Context mContext) {
        this.mContext = mContext;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.longhubang_top_item_layout, this);
        initView(contentView);
    }

    private void initView(View contentView) {
        mMakeTLayout = contentView.findViewById(R.id.make_t_layout);
        mActiveFundsLayout = contentView.findViewById(R.id.active_funds_layout);
        mTNumTv = contentView.findViewById(R.id.t_num_tv);
        mSumBuyTv = contentView.findViewById(R.id.sum_buy_tv);
        mTxtSelectDate=  contentView.findViewById(R.id.txt_select_date);
        mOnListStockTv=  contentView.findViewById(R.id.on_list_stock_detail_tv);

        mMakeTLayout.setOnClickListener(this);
        mActiveFundsLayout.setOnClickListener(this);
        mTxtSelectDate.setOnClickListener(this);

    }

    /**
     * Configures the chained dialog setters and returns the same dialog so the caller can show it.
     * If no listener has been set, a pick is ignored, and both currentDate and the label stay as
     * they were.
     */
    private SelectDateArbitraryDialog setDialogParams(SelectDateArbitraryDialog dialogNew, String mPickDate ) {

        dialogNew.setDate(mPickDate)
                .setTitle("请选择上榜日期")
                .setOnSelectDateListener(new SelectDateArbitraryDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String date) {
                        if(mOnSwitchDateListener!=null){
                            currentDate=date;
                            mTxtSelectDate.setText(currentDate);
                            mOnSwitchDateListener.onSwitchDate(date);
                        }
                    }
                });
        return dialogNew;
    }

    @Override
    public void onClick(View view) {

        if(view.getId()==R.id.make_t_layout){
            // Sets the per-date flag that setTNumAndSumBuy reads, so the badge stays hidden for
            // this update date on later calls. The key uses whatever infoUpdateDate the last
            // setTNumAndSumBuy call stored.
            PreferenceUtils.INSTANCE.setSharedPreferenceData("tNum"+ infoUpdateDate,true);
            mTNumTv.setVisibility(View.GONE);
            ActivityUtil.intent(mContext,1008);
        }else if(view.getId()==R.id.active_funds_layout){
            ActivityUtil.intent(mContext,1004);
        }else if(view.getId()==R.id.txt_select_date){
            // A new dialog is built on each tap, preselected with the date currently shown.
            SelectDateArbitraryDialog mSelectDateDialog=new SelectDateArbitraryDialog(mContext);

            setDialogParams(mSelectDateDialog,currentDate).show();
        }
    }


    /**
     * Stores the date and listener together, so later dialog picks are honoured.
     */
    public void setDateAndDateListener(String currentDate,OnSwitchDateListener mOnSwitchDateListener) {
        this.mOnSwitchDateListener = mOnSwitchDateListener;
        this.currentDate=currentDate;
        mTxtSelectDate.setText(currentDate);
    }

    public void setOnlistStockCount(int count) {
        mOnListStockTv.setText("当日上榜: "+count+"只");
    }

    /**
     * If the date stored under "tNum" (default "2012-06-24") passes
     * DateUtil.isEndDateMoreThanstartDate against infoUpdateStr and differs from it, infoUpdateStr
     * becomes the stored date and the badge shows tNum. Otherwise the badge shows only while the
     * flag "tNum"+infoUpdateStr is still false. When that flag is true, the badge keeps its
     * current visibility.
     */
    public void setTNumAndSumBuy(int tNum,  String sumBuy,String infoUpdateStr) {
        infoUpdateDate=infoUpdateStr;
        String tNumKey="tNum";
        String tDate = (String) PreferenceUtils.INSTANCE.getSharedPreferenceData(tNumKey, "2012-06-24");
        //如果信息更新日期大于tNumKey内日期,则提示更新,否则,判断是否进入过制T页面,是则不提示
        if(DateUtil.isEndDateMoreThanstartDate(tDate,infoUpdateStr)&&!tDate.equals(infoUpdateStr)){
            PreferenceUtils.INSTANCE.setSharedPreferenceData(tNumKey,infoUpdateStr);
            mTNumTv.setVisibility(View.VISIBLE);
            mTNumTv.setText(""+tNum);
        }else{
            Boolean aBoolean = (Boolean) PreferenceUtils.INSTANCE.getSharedPreferenceData(tNumKey + infoUpdateStr, false);
            if(!aBoolean){
                mTNumTv.setVisibility(View.VISIBLE);
                mTNumTv.setText(""+tNum);
            }
        }

        // sumBuy is inserted as given, with no formatting or null check.
        mSumBuyTv.setText("当天买入"+sumBuy+"亿");
    }

    // 切换日期监听器
    public interface OnSwitchDateListener{
        public void onSwitchDate(String date);
    }
}
