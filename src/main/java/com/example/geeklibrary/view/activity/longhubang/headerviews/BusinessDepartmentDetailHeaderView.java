/*
 * Header row for a list that shows a business department's profile and a date-range selector.
 * initHeaderView inflates the layout and wires the clicks. One setHeaderDate overload fills the
 * profile fields, and the other fills the operation totals. Tapping the time button opens a popup
 * that lists the three ranges other than the applied one. Picking a range stores it as pending and
 * sends a code from "0" to "3" to the listener. The button label and the applied range change only
 * when setSelectValue() runs, and the record overload of setHeaderDate calls it. mDateType holds
 * the applied range, mCurDateType the pending one and mSelectValue the label.
 */
package com.example.geeklibrary.view.activity.longhubang.headerviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.geeklibrary.R;
import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.events.enums.DateType;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailHeaderBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.activity.WebViewActivity;
import com.example.geeklibrary.widget.recyclerview.RecyclerHeaderView;
import com.example.geeklibrary.widget.recyclerview.RecyclerHeaderViewHolder;

public class BusinessDepartmentDetailHeaderView extends RecyclerHeaderView implements AdapterView.OnItemClickListener{

    public LinearLayout mParentView;

    public Button mBtnSelectTime;

    public TextView mTxtTitle;

    public TextView mTxtLeader;

    public TextView mTxtFundSize;

    public TextView mTxtOperateFrequency;

    public TextView mTxtCommonTactics;

    public TextView mTxtBuyForm;

    public TextView mTxtBattleContent;

    public TextView mTxtSynergyNumber;

    public TextView mTxtOperateNumber;

    public TextView mTxtBuyTotal;

    public TextView mTxtLeaderName;

    public TextView mTxtNoTag;

    /**
     * Set only in initHeaderView. The click handlers, the popup and the adapter all inflate or
     * start activities through it.
     */
    private Context mContext;

    /**
     * Popup entries. createTitles rebuilds this array before every showing, and PopupWindowAdapter
     * and onItemClick both index into it.
     */
    private String[] titles;

    private PopupWindow mPopupWindow;

    private String mDepartmentName;

    private OnSelectDateRangListener mOnSelectDateRangListener;

    /**
     * Applied range. createTitles leaves this value out of the popup.
     */
    private DateType mDateType = DateType.CURRENT_DAY;

    /**
     * Label for the button. onItemClick changes it, but the button shows it only after
     * setSelectValue().
     */
    private String mSelectValue = DT_CURRENT_DAY_VALUE;

    public static final String DT_CURRENT_DAY_VALUE = "当天";

    public static final String DT_ONE_MONTH_VALUE = "一个月";

    public static final String DT_THREE_MONTH_VALUE = "三个月";

    public static final String DT_HALF_YEAR_VALUE = "半年";

    /**
     * Pending range chosen in the popup. setSelectValue() copies it into mDateType.
     */
    private DateType mCurDateType = DateType.CURRENT_DAY;


    /**
     * None of the constructors inflate anything. The view fields stay null until initHeaderView
     * runs.
     */
    public BusinessDepartmentDetailHeaderView(Context context) {
        super(context);
    }

    public BusinessDepartmentDetailHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessDepartmentDetailHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BusinessDepartmentDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews(View view){
        mTxtTitle = (TextView) view.findViewById(R.id.txt_title);
        mTxtLeader = (TextView) view.findViewById(R.id.txt_leader);
        mTxtFundSize = (TextView) view.findViewById(R.id.txt_fund_size);
        mTxtOperateFrequency = (TextView) view.findViewById(R.id.txt_operate_frequency);
        mTxtCommonTactics = (TextView) view.findViewById(R.id.txt_common_tactics);
        mTxtBuyForm = (TextView) view.findViewById(R.id.txt_buy_form);
        mTxtBattleContent = (TextView) view.findViewById(R.id.txt_battle_content);
        mTxtSynergyNumber = (TextView) view.findViewById(R.id.txt_synergy_number);
        mTxtOperateNumber = (TextView) view.findViewById(R.id.txt_operate_number);
        mTxtBuyTotal = (TextView) view.findViewById(R.id.txt_buy_total);
        mBtnSelectTime = (Button) view.findViewById(R.id.btn_select_time);

        mTxtNoTag  = (TextView) view.findViewById(R.id.txt_no_tag);

        mParentView = (LinearLayout) view.findViewById(R.id.parent_view);
        mTxtLeaderName = (TextView) view.findViewById(R.id.txt_leader_name);

        view.findViewById(R.id.txt_look_detail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // mDepartmentName is set only by the header-bean overload of setHeaderDate, so
                // this click does nothing until that overload has run with valid data.
                if (TextUtils.isEmpty(mDepartmentName)) return;
                ActivityUtil.intent(mContext, 1005, mDepartmentName);
            }
        });

        view.findViewById(R.id.btn_select_time).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(view);
            }
        });

        view.findViewById(R.id.txt_buy_form_introduce).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", Constants.BUYFROM));
            }
        });
    }

    private void showPopupWindow(View view) {
        if (mDateType == null) return;
        // Titles are rebuilt on each click even though the popup is created only once, so the list
        // reflects the range applied at that moment.
        createTitles();
        if (mPopupWindow == null) {
            mPopupWindow = createPopupWindow();
        }
        // A second tap while the popup is open does not show it again.
        if (!mPopupWindow.isShowing())
            mPopupWindow.showAsDropDown(view);
    }


        public PopupWindow createPopupWindow() {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_popup_window_select_time, null);
            // Converts 68 dp to pixels. At a display density of 3.0 this gives 204 px.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68, mContext.getResources().getDisplayMetrics());
            // The final true makes the popup focusable. This method also stores the window in
            // mPopupWindow as well as returning it.
            mPopupWindow = new PopupWindow(inflate, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            ListView listView = (ListView) inflate.findViewById(R.id.list_view);

            listView.setOnItemClickListener(this);
            listView.setAdapter(new PopupWindowAdapter());
            return mPopupWindow;
        }

    public class PopupWindowAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // An empty list when createTitles has not run yet.
            return titles == null ? 0 : titles.length;
        }

        @Override
        public Object getItem(int i) {
            return titles[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated only when no old view is passed in, and its
            // holder is kept in the view's tag for reuse.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.item_list_popup_window_select_time, null);
                holder.txtContent = (TextView) view.findViewById(R.id.txt_content);
                holder.viewLine = view.findViewById(R.id.view_line);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // The first row hides its divider, so lines appear only between entries.
            if (i == 0) {
                holder.viewLine.setVisibility(View.GONE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }

            holder.txtContent.setText(titles[i]);

            return view;

        }

        public class ViewHolder {
            public TextView txtContent;
            public View viewLine;
        }
    }

    /**
     * Always three entries, leaving out mDateType. For example, ONE_MONTH gives current day, three
     * months and half year. Any other value falls back to the CURRENT_DAY list.
     */
    private void createTitles() {
        switch (mDateType) {
            case CURRENT_DAY:
                titles = new String[]{DT_ONE_MONTH_VALUE, DT_THREE_MONTH_VALUE, DT_HALF_YEAR_VALUE};
                break;
            case ONE_MONTH:
                titles = new String[]{DT_CURRENT_DAY_VALUE, DT_THREE_MONTH_VALUE, DT_HALF_YEAR_VALUE};
                break;
            case THREE_MONTH:
                titles = new String[]{DT_CURRENT_DAY_VALUE, DT_ONE_MONTH_VALUE, DT_HALF_YEAR_VALUE};
                break;
            case HALF_YEAR:
                titles = new String[]{DT_CURRENT_DAY_VALUE, DT_ONE_MONTH_VALUE, DT_THREE_MONTH_VALUE};
                break;
            default:
                titles = new String[]{DT_ONE_MONTH_VALUE, DT_THREE_MONTH_VALUE, DT_HALF_YEAR_VALUE};
        }
    }

    @Override
    public void initHeaderView(Context context) {
        mContext = context;
        // Inflated with attachToRoot false and then added through addView below, so the layout's
        // root becomes a child of this header.
        View view = LayoutInflater.from(context).inflate(R.layout.view_header_business_department_detail, this, false);
        initViews(view);
        setOrientation(LinearLayout.VERTICAL);
        // The list's row for the header: full width (a RecyclerView gives a view without params wrap_content).
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(view);
    }

    /**
     * 设置HederView数据
     */
    public void setHeaderDate(BusinessDepartmentDetailRecordBean businessDepartmentDetailRecordBean) {
        // The operation count is shown with the "次" suffix. An empty sum-buy value shows as "0亿"
        // instead of an empty amount.
        mTxtOperateNumber.setText(businessDepartmentDetailRecordBean.getData().getOptTimes() + "次");
        if (TextUtils.isEmpty(businessDepartmentDetailRecordBean.getData().getSumBuy())) {
            mTxtBuyTotal.setText("0亿");
        } else {
            mTxtBuyTotal.setText(businessDepartmentDetailRecordBean.getData().getSumBuy() + "亿");
        }

        // New records mark the point at which the pending range takes effect: the button label
        // updates and mDateType takes mCurDateType.
        setSelectValue();
    }

    /**
     * 设置HederView数据
     */
    public void setHeaderDate(BusinessDepartmentDetailHeaderBean bean, String mStockName) {
        // Null input leaves every field, and mDepartmentName, as they were.
        if (bean == null || bean.getData() == null) return;
        mDepartmentName = mStockName;
        mTxtTitle.setText(mStockName);

        // With no leader, the leader text is hidden and the label carries "无" itself. Otherwise
        // the label and the leader text are shown separately.
        if (TextUtils.isEmpty(bean.getData().getLeader())){
            mTxtLeader.setVisibility(View.GONE);
            mTxtLeaderName.setText("代表人物：无");
        }else{
            mTxtLeaderName.setText("代表人物：");
            mTxtLeader.setVisibility(View.VISIBLE);
            mTxtLeader.setText(bean.getData().getLeader());
        }

        // Empty text fields show "--". The battle and hot-topic fields below show "无" instead.
        if (TextUtils.isEmpty(bean.getData().getFundSize())) {
            mTxtFundSize.setText("--");
        } else {
            mTxtFundSize.setText(bean.getData().getFundSize());
        }

        if (TextUtils.isEmpty(bean.getData().getOpRate())) {
            mTxtOperateFrequency.setText("--");
        } else {
            mTxtOperateFrequency.setText(bean.getData().getOpRate());
        }

        if (TextUtils.isEmpty(bean.getData().getNormalMethod())) {
            mTxtCommonTactics.setText("--");
        } else {
            mTxtCommonTactics.setText(bean.getData().getNormalMethod());
        }

        if (TextUtils.isEmpty(bean.getData().getGoodAtShape())) {
            mTxtBuyForm.setText("--");
        } else {
            mTxtBuyForm.setText(bean.getData().getGoodAtShape());
        }

        if (TextUtils.isEmpty(bean.getData().getGreatBattle())) {
            mTxtBattleContent.setText("无");
        } else {
            mTxtBattleContent.setText(bean.getData().getGreatBattle());
        }

        // getXtNum is joined as is, without an empty check.
        mTxtSynergyNumber.setText("协同营业部：" + bean.getData().getXtNum() + "个");

        if (TextUtils.isEmpty(bean.getData().getHotTopic())) {
            mTxtNoTag.setText("无");
        } else {
            mTxtNoTag.setText(bean.getData().getHotTopic());
        }


    }

    @Override
    public RecyclerHeaderViewHolder onCreateViewHolder() {
        return new RecyclerHeaderViewHolder(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        // Guards against a click arriving before createTitles has filled titles, or at a position
        // past the end of the array.
        if (titles == null || position >= titles.length) return;

        mSelectValue = titles[position];
        String num = "0";

        // Maps the label to a pending range and a code: current day is "0", one month "1", three
        // months "2", half year "3". For example, with CURRENT_DAY applied, position 1 is the
        // three-month entry, which gives THREE_MONTH and "2". An unknown label keeps "0" and
        // leaves mCurDateType unchanged.
        switch (mSelectValue) {
            case DT_CURRENT_DAY_VALUE:
                mCurDateType = DateType.CURRENT_DAY;
                num = "0";
                break;
            case DT_ONE_MONTH_VALUE:
                mCurDateType = DateType.ONE_MONTH;
                num = "1";
                break;
            case DT_THREE_MONTH_VALUE:
                mCurDateType = DateType.THREE_MONTH;
                num = "2";
                break;
            case DT_HALF_YEAR_VALUE:
                mCurDateType = DateType.HALF_YEAR;
                num = "3";
                break;
            default:
                break;
        }

        // Only the listener is told here. mDateType and the button text stay the same until
        // setSelectValue() runs.
        if (mOnSelectDateRangListener != null) mOnSelectDateRangListener.onSelectDateRang(num);

        if (mPopupWindow != null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();

    }

    /**
     * Applies the pending selection, so the next popup leaves out the newly applied range.
     */
    public void setSelectValue() {
        if (mBtnSelectTime != null)
            mBtnSelectTime.setText(mSelectValue);

        mDateType = mCurDateType;

    }

    /**
     * Both setters change only the pending state. The button and mDateType reflect them after the
     * next setSelectValue().
     */
    public void setSelectValue(String selectValue) {
        this.mSelectValue = selectValue;
    }

    public void setCurDateType(DateType curDateType) {
        this.mCurDateType = curDateType;
    }

    public interface OnSelectDateRangListener {
        void onSelectDateRang(String num);
    }

    public void setOnSelectDateRangListener(OnSelectDateRangListener onSelectDateRangListener) {
        mOnSelectDateRangListener = onSelectDateRangListener;
    }


}
