/*
 * Renders a deal record as a flat list of BuyOrSaleBean rows. Each bean's getViewType chooses one
 * of seven row kinds: a reason line, buy and sale title bars, buy and sale content rows, and buy
 * and sale total rows. getView maps these kinds onto three layouts and three holder classes. It
 * creates a holder when it inflates a view and reads the holder back from the tag when it reuses
 * one, then fills it according to the row kind. The order of the rows is exactly the order of the
 * list given to setOnRefreshData, which replaces all rows at once.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.BuyOrSaleBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.view.commonView.longhubang.DealRecordTitle;

import java.util.ArrayList;
import java.util.List;

public class LongHuBangDealRecordAdapter extends BaseAdapter {

    /**
     * This must equal the number of view-type ids below (0 through 6). getItemViewType has to
     * return a value below it, and ListView keeps a separate pool of recycled views for each id.
     */
    private static final int TYPE_COUNT = 7;

    /**
     * Each bean's getViewType must return one of these seven ids, because getView inflates and
     * binds nothing for any other value.
     */
    public static final int VIEW_TYPE_REASON = 0;
    public static final int VIEW_TYPE_BUY_TITLE_BAR = 1;
    public static final int VIEW_TYPE_BUY_CONTENT = 2;
    public static final int VIEW_TYPE_BUY_TOTAL = 3;
    public static final int VIEW_TYPE_SALE_TITLE_BAR = 4;
    public static final int VIEW_TYPE_SALE_CONTENT = 5;
    public static final int VIEW_TYPE_SALE_TOTAL = 6;

    private Context mContext;
    /**
     * Rows in display order. The list is initialized here and only changed through
     * setOnRefreshData, so it is never null.
     */
    private List<BuyOrSaleBean> mBuyOrSaleBeanList = new ArrayList<>();

    public LongHuBangDealRecordAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mBuyOrSaleBeanList == null ? 0 : mBuyOrSaleBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position. getView reads the beans straight from the list instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is stored on each bean, so the content of the list, not the position,
        // decides which layout a row uses.
        return mBuyOrSaleBeanList.get(position).getViewType();
    }

    /**
     * Unwraps the shop data from the given DealRecordBean. It reads no adapter state.
     */
    public List<DealRecordBean.DataBean.ShopDataBean> getShopDataBeanList(DealRecordBean dealRecordBean) {
        return dealRecordBean.getData().getShopData();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read once. The same value chooses the layout, the holder cast and the binding branch, so
        // the three switches must group the ids the same way.
        final int itemViewType = getItemViewType(position);
        // Only the holder that matches itemViewType gets assigned. The other two stay null, and
        // the binding switch never touches them.
        ReasonViewHolder reasonViewHolder = null;
        TitleViewHolder titleViewHolder = null;
        ContentViewHolder contentViewHolder = null;

        if (convertView == null) {

            // Three layouts serve seven ids. The two title bars share one layout, and the four
            // content and total kinds share another; they differ only in the text, colors and
            // lines set further down.
            switch (itemViewType) {

                case VIEW_TYPE_REASON:
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_list_long_hu_bang_deal_record_reason, parent, false);

                    reasonViewHolder = new ReasonViewHolder(convertView);
                    convertView.setTag(reasonViewHolder);
                    break;

                case VIEW_TYPE_BUY_TITLE_BAR:
                case VIEW_TYPE_SALE_TITLE_BAR:
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_list_long_hu_bang_deal_record_title, parent, false);

                    titleViewHolder = new TitleViewHolder(convertView);
                    convertView.setTag(titleViewHolder);
                    break;

                case VIEW_TYPE_BUY_CONTENT:
                case VIEW_TYPE_BUY_TOTAL:
                case VIEW_TYPE_SALE_CONTENT:
                case VIEW_TYPE_SALE_TOTAL:
                    convertView = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_list_long_hu_bang_deal_record_content, parent, false);

                    contentViewHolder = new ContentViewHolder(convertView);
                    convertView.setTag(contentViewHolder);
                    break;
            }

        } else {

            // A recycled view comes from the pool for this same id, so its tag holds the holder
            // class this id created. For example, a buy title view is only reused as a buy title.
            switch (itemViewType) {

                case VIEW_TYPE_REASON:
                    reasonViewHolder = (ReasonViewHolder) convertView.getTag();
                    break;

                case VIEW_TYPE_BUY_TITLE_BAR:
                case VIEW_TYPE_SALE_TITLE_BAR:
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                    break;

                case VIEW_TYPE_BUY_CONTENT:
                case VIEW_TYPE_BUY_TOTAL:
                case VIEW_TYPE_SALE_CONTENT:
                case VIEW_TYPE_SALE_TOTAL:
                    contentViewHolder = (ContentViewHolder) convertView.getTag();
                    break;
            }

        }

        final BuyOrSaleBean buyOrSaleBean = mBuyOrSaleBeanList.get(position);

        switch (itemViewType) {

            case VIEW_TYPE_REASON:
                // The reason label is placed in front of the bean's up reason.
                reasonViewHolder.mTxtReason.setText("上榜理由：" + buyOrSaleBean.getUpReason());
                break;

            case VIEW_TYPE_BUY_TITLE_BAR:
                // On the buy title bar, the first column is buy and the second is sale. The sale
                // title bar swaps the two headers.
                titleViewHolder.txtTitle.setText("买入前5");
                titleViewHolder.txtContent1.setText("买入(万)/占比");
                titleViewHolder.txtContent2.setText("卖出(万)/占比");
                break;

            case VIEW_TYPE_BUY_CONTENT:

                // Content rows hide both lines and the total rows turn lines on, so every branch
                // sets both explicitly.
                contentViewHolder.viewLine.setVisibility(View.GONE);
                contentViewHolder.divideLine.setVisibility(View.GONE);

                // Buy rows color the first column red and the second green. Sale rows reverse
                // this, so the first column always shows the section's own side: red for buy,
                // green for sale.
                contentViewHolder.txtNumber1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));
                contentViewHolder.txtRate1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));

                contentViewHolder.txtNumber2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));
                contentViewHolder.txtRate2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));

                // The title receives the bean's xt flag, leader, fund size, option times, T flag
                // and xt background color, and then its display text.
                contentViewHolder.txtTitle.setIsXt(buyOrSaleBean.isXt())
                        .setLeader(buyOrSaleBean.getLeader())
                        .setFundSize(buyOrSaleBean.getFundSize())
                        .setOperateFrequency(buyOrSaleBean.getOptionTimes())
                        .setBusiness(buyOrSaleBean.isT())
                        .setXTBGColor(buyOrSaleBean.getXtBGColor())
                        .setText(buyOrSaleBean.getShowName());

                // The amount is shown with a trailing slash and the rate in its own view. For
                // example, a buy of 1234.5 and a rate of 12.3% show as "1234.5/" and "12.3%". An
                // empty rate shows "--".
                contentViewHolder.txtNumber1.setText(buyOrSaleBean.getBuy() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getBuyRate())) {
                    contentViewHolder.txtRate1.setText("--");
                } else {
                    contentViewHolder.txtRate1.setText(buyOrSaleBean.getBuyRate());
                }

                contentViewHolder.txtNumber2.setText(buyOrSaleBean.getSale() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getSaleRate())) {
                    contentViewHolder.txtRate2.setText("--");
                } else {
                    contentViewHolder.txtRate2.setText(buyOrSaleBean.getSaleRate());
                }

                // The listener is replaced on every bind, so a reused row opens the store of the
                // bean it now shows.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ActivityUtil.intent(mContext, 1007,
                                buyOrSaleBean.getStoreName());

                    }
                });

                break;

            // The buy total reads the BuySum getters and shows both the line and the divider.
            case VIEW_TYPE_BUY_TOTAL:
                contentViewHolder.viewLine.setVisibility(View.VISIBLE);
                contentViewHolder.divideLine.setVisibility(View.VISIBLE);

                contentViewHolder.txtTitle.setText("合计");
                contentViewHolder.txtNumber1.setText(buyOrSaleBean.getBuySumBuy() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getBuySumBuyRate())) {
                    contentViewHolder.txtRate1.setText("--");
                } else {
                    contentViewHolder.txtRate1.setText(buyOrSaleBean.getBuySumBuyRate());
                }

                contentViewHolder.txtNumber2.setText(buyOrSaleBean.getBuySumSale() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getBuySumSaleRate())) {
                    contentViewHolder.txtRate2.setText("--");
                } else {
                    contentViewHolder.txtRate2.setText(buyOrSaleBean.getBuySumSaleRate());
                }

                contentViewHolder.txtNumber1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));
                contentViewHolder.txtRate1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));

                contentViewHolder.txtNumber2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));
                contentViewHolder.txtRate2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));
                break;

            case VIEW_TYPE_SALE_TITLE_BAR:
                // Same layout as the buy title bar, with the column headers swapped.
                titleViewHolder.txtTitle.setText("卖出前5");
                titleViewHolder.txtContent1.setText("卖出(万)/占比");
                titleViewHolder.txtContent2.setText("买入(万)/占比");
                break;

            case VIEW_TYPE_SALE_CONTENT:

                contentViewHolder.viewLine.setVisibility(View.GONE);
                contentViewHolder.divideLine.setVisibility(View.GONE);

                contentViewHolder.txtTitle.setIsXt(buyOrSaleBean.isXt())
                        .setLeader(buyOrSaleBean.getLeader())
                        .setFundSize(buyOrSaleBean.getFundSize())
                        .setOperateFrequency(buyOrSaleBean.getOptionTimes())
                        .setBusiness(buyOrSaleBean.isT())
                        .setXTBGColor(buyOrSaleBean.getXtBGColor())
                        .setText(buyOrSaleBean.getShowName());

                // Sale rows put the sale amount and rate in column one and the buy values in
                // column two, the reverse of buy rows.
                contentViewHolder.txtNumber1.setText(buyOrSaleBean.getSale() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getSaleRate())) {
                    contentViewHolder.txtRate1.setText("--");
                } else {
                    contentViewHolder.txtRate1.setText(buyOrSaleBean.getSaleRate());
                }

                contentViewHolder.txtNumber2.setText(buyOrSaleBean.getBuy() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getBuyRate())) {
                    contentViewHolder.txtRate2.setText("--");
                } else {
                    contentViewHolder.txtRate2.setText(buyOrSaleBean.getBuyRate());
                }

                contentViewHolder.txtNumber1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));
                contentViewHolder.txtRate1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));

                contentViewHolder.txtNumber2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));
                contentViewHolder.txtRate2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ActivityUtil.intent(mContext, 1007,
                                buyOrSaleBean.getStoreName());

                    }
                });
                break;

            // The sale total shows viewLine but hides divideLine, while the buy total shows both.
            case VIEW_TYPE_SALE_TOTAL:
                contentViewHolder.viewLine.setVisibility(View.VISIBLE);
                contentViewHolder.divideLine.setVisibility(View.GONE);

                contentViewHolder.txtTitle.setText("合计");
                contentViewHolder.txtNumber1.setText(buyOrSaleBean.getSaleSumSale() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getSaleSumSaleRate())) {
                    contentViewHolder.txtRate1.setText("--");
                } else {
                    contentViewHolder.txtRate1.setText(buyOrSaleBean.getSaleSumSaleRate());
                }

                contentViewHolder.txtNumber2.setText(buyOrSaleBean.getSaleSumBuy() + "/");

                if (TextUtils.isEmpty(buyOrSaleBean.getSaleSumBuyRate())) {
                    contentViewHolder.txtRate2.setText("--");
                } else {
                    contentViewHolder.txtRate2.setText(buyOrSaleBean.getSaleSumBuyRate());
                }

                contentViewHolder.txtNumber1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));
                contentViewHolder.txtRate1.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_green));

                contentViewHolder.txtNumber2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));
                contentViewHolder.txtRate2.setTextColor(
                        mContext.getResources().getColor(R.color.main_color_red));
                break;
        }

        return convertView;
    }


    public static class ReasonViewHolder {

        public TextView mTxtReason;

        public ReasonViewHolder(View view) {
            mTxtReason = (TextView) view.findViewById(R.id.txt_reason);
        }
    }

    public static class TitleViewHolder {

        public TextView txtTitle;
        public TextView txtContent1;
        public TextView txtContent2;

        public TitleViewHolder(View view) {
            txtTitle = (TextView) view.findViewById(R.id.txt_title);
            txtContent1 = (TextView) view.findViewById(R.id.txt_content1);
            txtContent2 = (TextView) view.findViewById(R.id.txt_content2);
        }
    }

    /**
     * One holder serves all four content and total kinds, so each binding branch sets both lines'
     * visibility and all four colors rather than relying on the layout's defaults.
     */
    public static class ContentViewHolder {

        public DealRecordTitle txtTitle;
        public TextView txtNumber1;
        public TextView txtNumber2;
        public TextView txtRate1;
        public TextView txtRate2;
        public View viewLine;
        public View divideLine;

        public ContentViewHolder(View view) {
            txtTitle = (DealRecordTitle) view.findViewById(R.id.txt_title);
            txtNumber1 = (TextView) view.findViewById(R.id.txt_number1);
            txtNumber2 = (TextView) view.findViewById(R.id.txt_number2);
            viewLine = view.findViewById(R.id.view_line);
            divideLine = view.findViewById(R.id.view_divide_line);
            txtRate1 = (TextView) view.findViewById(R.id.txt_rate1);
            txtRate2 = (TextView) view.findViewById(R.id.txt_rate2);
        }
    }


    /**
     * A null list is ignored and the current rows stay. Otherwise the rows are replaced and the
     * list redraws. An empty list clears everything, because getCount then returns 0.
     */
    public void setOnRefreshData(List<BuyOrSaleBean> dataBeen) {

        if (dataBeen == null) {
            return;
        }

        mBuyOrSaleBeanList.clear();
        mBuyOrSaleBeanList.addAll(dataBeen);
        notifyDataSetChanged();
    }

}
