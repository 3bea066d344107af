/*
 * Lists one business department's trading records in a RecyclerView, with a title bar row above
 * them. Position 0 is the title bar, and each position from 1 on maps to list index position − 1.
 * Each content row shows the date, stock name, buy/sell type with money, and the change percent.
 * These are colored pink or green by direction, and a click on the row opens a detail screen.
 * setData replaces or appends records and redraws the whole list.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;
import com.example.geeklibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessDepartmentDetailAdapter extends RecyclerView.Adapter {

    /**
     * View type of the header row at position 0.
     */
    private static final int VIEW_TYPE_TITLE_BAR = 0x00;
    private static final int VIEW_TYPE_CONTENT = 0x01;

    public Context mContext;
    private List<BusinessDepartmentDetailRecordBean.DataBean.ListBean> mListBeanList = new ArrayList<>();

    public BusinessDepartmentDetailAdapter(Context context) {
        mContext = context;
    }

    /**
     * The header is counted only when records exist. An empty list gives 0 rows, so no title bar
     * shows on its own, while 5 records give 6 rows.
     */
    @Override
    public int getItemCount() {
        if (mListBeanList != null)
            return mListBeanList.size() == 0 ? 0 : (mListBeanList.size() + 1);
        else
            return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TITLE_BAR;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Title bar holders fail this instanceof check and return here, since the header has
        // nothing to bind.
        if (holder == null || !(holder instanceof BusinessDepartmentDetailAdapter.ContentViewHolder)) {
            return;
        }
        // Shifts past the header: position 1 binds record 0 and position 6 binds record 5. The
        // bounds check skips any position with no matching record.
        int bindPosition = position - 1;
        if (bindPosition < mListBeanList.size()) {
            final BusinessDepartmentDetailAdapter.ContentViewHolder viewHolder = (ContentViewHolder) holder;
            final BusinessDepartmentDetailRecordBean.DataBean.ListBean listBean = mListBeanList.get(bindPosition);
            viewHolder.mTxtDate.setText(listBean.getDate());
            // An empty or null name shows "--".
            if(TextUtils.isEmpty(listBean.getName())){
                viewHolder.mTxtStockName.setText("--");
            }else {
                viewHolder.mTxtStockName.setText(listBean.getName());
            }
            // When the type equals the compared literal, type and money are pink and the money
            // shows unsigned. Any other non-empty type is green with a leading minus, so money
            // 1200 shows as "-1200".
            if(!TextUtils.isEmpty(listBean.getBuyOrSale())){
                if(listBean.getBuyOrSale().equals("买入")){
                    viewHolder.mTxtType.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
                    viewHolder.mTxtMoney.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
                    viewHolder.mTxtMoney.setText(""+listBean.getMoney());
                }else{
                    viewHolder.mTxtType.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                    viewHolder.mTxtMoney.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                    viewHolder.mTxtMoney.setText("-"+listBean.getMoney());
                }
                viewHolder.mTxtType.setText(listBean.getBuyOrSale());
            }else {
                // An empty type restores the colors saved from the layout, because a recycled
                // holder may still carry pink or green from an earlier row.
                viewHolder.mTxtType.setTextColor(viewHolder.mDefaultTypeColors);
                viewHolder.mTxtMoney.setTextColor(viewHolder.mDefaultMoneyColors);
                viewHolder.mTxtType.setText("--");
                viewHolder.mTxtMoney.setText("--");
            }
            // The "%" is removed before parsing, so "-2.5%" becomes -2.5 and shows in green; 0 or
            // above shows in pink. For an unparsable value the stack trace is printed and the raw
            // text is shown in the default color.
            if(!TextUtils.isEmpty(listBean.getZdf())){
                try{
                    if(Double.parseDouble(listBean.getZdf().replace("%","")) >= 0){
                        viewHolder.mTxtZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
                    }else {
                        viewHolder.mTxtZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                    }
                    viewHolder.mTxtZDF.setText(listBean.getZdf());
                }catch (Exception e){
                    e.printStackTrace();
                    viewHolder.mTxtZDF.setTextColor(viewHolder.mDefaultZDFColors);
                    viewHolder.mTxtZDF.setText(listBean.getZdf());
                }
            }else {
                viewHolder.mTxtZDF.setText("--");
            }
            // Builds the detail argument by joining name, win code and date with "#", so name "A",
            // code "B" and date "D" give "A#B#D".
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.intent(mContext, 1006,listBean.getName() + "#" + listBean.getWinCode()+"#"+listBean.getDate());
                }
            });
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE_BAR) {
            TitleBarViewHolder titleBarViewHolder = new TitleBarViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_detail_title_bar, parent, false));
            return titleBarViewHolder;
        } else {
            ContentViewHolder viewHolder = new ContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_detail_content, parent, false));
            return viewHolder;
        }
    }

    /**
     * A null list is ignored and nothing is refreshed. Otherwise, ifLoadMore false clears the
     * existing records before the new ones are appended.
     */
    public void setData(List<BusinessDepartmentDetailRecordBean.DataBean.ListBean> list, boolean ifLoadMore) {
        if (list != null) {
            if (!ifLoadMore) {
                mListBeanList.clear();
            }
            mListBeanList.addAll(list);
            notifyDataSetChanged();
        }
    }


    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView mTxtDate;
        public TextView mTxtStockName;
        public TextView mTxtZDF;
        public TextView mTxtType;
        public TextView mTxtMoney;
        /**
         * Text colors read from the inflated layout in the constructor, used to reset a recycled
         * row when its field has no value.
         */
        private ColorStateList mDefaultZDFColors;
        private ColorStateList mDefaultTypeColors;
        private ColorStateList mDefaultMoneyColors;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mTxtDate = itemView.findViewById(R.id.txt_date);
            mTxtStockName = itemView.findViewById(R.id.txt_stock_name);
            mTxtZDF = itemView.findViewById(R.id.txt_zdf);
            mTxtType = itemView.findViewById(R.id.txt_type);
            mTxtMoney = itemView.findViewById(R.id.txt_money);
            mDefaultZDFColors = mTxtZDF.getTextColors();
            mDefaultTypeColors = mTxtType.getTextColors();
            mDefaultMoneyColors = mTxtMoney.getTextColors();
        }
    }


    public static class TitleBarViewHolder extends RecyclerView.ViewHolder {
        public TitleBarViewHolder(View itemView) {
            super(itemView);
        }
    }

}
