/*
 * Shows a header row followed by one row per ListShopBean, using the same offset as getCount and
 * getItemViewType: position n maps to list element n-1. getView creates a
 * DealStatisticalViewHolder only for content rows. It fills in the show name, leader, buy, sale
 * and clear values, colors the clear value by its sign, and opens a screen with the shop name on
 * click. setData replaces the rows and redraws the list.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.commonView.longhubang.DealRecordTitle;

import java.util.ArrayList;
import java.util.List;

public class LongHuBangDealStatisticalAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    /**
     * Content rows only, with no header entry. The list is assigned once and only cleared or
     * refilled afterwards.
     */
    private List<DealStatisticalBean.DataBean.ListShopBean> mListShopBeanList = new ArrayList<>();
    public Context mContext;

    public LongHuBangDealStatisticalAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // An empty list hides the header too. Otherwise one extra row is counted for the header,
        // so 5 shops give 6 rows.
        if (mListShopBeanList == null || mListShopBeanList.size() == 0) {
            return 0;
        } else {
            return mListShopBeanList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    /**
     * getView sets these fields directly. Only content rows get this holder as their tag; header
     * views have no tag.
     */
    public static class DealStatisticalViewHolder {

        private DealRecordTitle mDealRecordTitle;
        private TextView mTxtBuy;
        private TextView mTxtSale;
        private TextView mTxtClear;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealStatisticalViewHolder dealStatisticalViewHolder = null;
        if (convertView == null) {
            // A header view is inflated once and reused as it is, because it has no data to bind.
            if (getItemViewType(position) == 0) {
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_list_deal_statistical_title_bar, parent, false);
            } else {
                dealStatisticalViewHolder = new DealStatisticalViewHolder();

                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_list_deal_statistical, parent, false);
                dealStatisticalViewHolder.mDealRecordTitle = (DealRecordTitle) convertView.findViewById(R.id.txt_title);
                dealStatisticalViewHolder.mTxtBuy = (TextView) convertView.findViewById(R.id.txt_buy);
                dealStatisticalViewHolder.mTxtSale = (TextView) convertView.findViewById(R.id.txt_sale);
                dealStatisticalViewHolder.mTxtClear = (TextView) convertView.findViewById(R.id.txt_clear);
                convertView.setTag(dealStatisticalViewHolder);
            }
        } else {
            // A header view has no holder tag, so the holder is only read for content rows.
            if (getItemViewType(position) == 1) {
                dealStatisticalViewHolder = (DealStatisticalViewHolder) convertView.getTag();
            }
        }
        // The null check also skips binding for header rows, which never get a holder.
        if (getItemViewType(position) == 1 && dealStatisticalViewHolder != null) {
            // Subtracting one skips the header row.
            final DealStatisticalBean.DataBean.ListShopBean listShopBean = mListShopBeanList.get(position - 1);
            dealStatisticalViewHolder.mDealRecordTitle.setLeader(listShopBean.getLeader())
                    .setText(listShopBean.getShowName());
            dealStatisticalViewHolder.mTxtBuy.setText(String.valueOf(listShopBean.getBuy()));
            dealStatisticalViewHolder.mTxtSale.setText(String.valueOf(listShopBean.getSale()));
            // A negative clear is shown in green, and zero or a positive value in pink3, so -12.5
            // is green and 0 is pink3. The color is set on every bind, so reused rows do not keep
            // an old color.
            if (listShopBean.getClear() < 0) {
                dealStatisticalViewHolder.mTxtClear.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
            } else {
                dealStatisticalViewHolder.mTxtClear.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
            }
            dealStatisticalViewHolder.mTxtClear.setText(String.valueOf(listShopBean.getClear()));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the screen with getName, while the title shows getShowName.
                    ActivityUtil.intent(mContext, 1007, listShopBean.getName());
                }
            });
        }

        return convertView;
    }

    /**
     * Clears before adding, so rows are replaced rather than appended. An empty list brings the
     * count to 0 and hides the header.
     */
    public void setData(List<DealStatisticalBean.DataBean.ListShopBean> listShopBeanList) {
        if (mListShopBeanList != null) {
            mListShopBeanList.clear();
            mListShopBeanList.addAll(listShopBeanList);
            notifyDataSetChanged();
        }
    }
}
