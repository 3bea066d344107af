/*
 * Adapter for the subject list. It keeps the subjects together with two parallel lists of their
 * set codes and codes. addDataList adds to all three in step, so a tap at any position opens the
 * stock page with the full code lists and that position. Each holder binds one subject: its name
 * and ratio coloured by change value, tag, event title and time, an add-to-optional button or an
 * "added" label, and its first two stocks. The holder stores the subject as its item view's tag,
 * and onClick, updateHq and updateOptional read it back from there, doing nothing when it is null.
 */
package com.velrodor.market.subject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 题材列表的适配器类
 *
 */
public class MarketSubjectListAdapter extends RecyclerView.Adapter<MarketSubjectListAdapter.MarketSubjectListViewHolder> {
    private Context mContext;

    /**
     * Index i in this list and in the two code lists below always refers to the same subject,
     * because addDataList changes all three together.
     */
    private List<UPSubjectInfo> mDataList = new ArrayList<>();

    private List<Integer> mSetCodeList = new ArrayList<>();
    private List<String> mCodeList = new ArrayList<>();

    /**
     * Hands the router the full set-code and code lists plus the tapped position, rather than just
     * one code.
     */
    private OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position, RecyclerView.ViewHolder holder) {
            UPRouterUtil.gotoStockActivity(mContext, mSetCodeList, mCodeList, position);
        }
    };

    public MarketSubjectListAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is ignored without a redraw; with append false all three lists are cleared
     * first, so a first page of 20 followed by an appended 20 leaves 40 entries in each.
     */
    public void addDataList(List<UPSubjectInfo> dataList, boolean append) {
        if (dataList != null) {
            if (!append) {
                mDataList.clear();
                mSetCodeList.clear();
                mCodeList.clear();
            }
            mDataList.addAll(dataList);
            for (UPSubjectInfo info : dataList) {
                mSetCodeList.add(info.setCode);
                mCodeList.add(info.code);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public void onBindViewHolder(MarketSubjectListViewHolder holder, int position) {
        holder.bindView(mContext, mDataList.get(position));
    }

    @Override
    public MarketSubjectListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets the adapter's shared click listener, which reads the adapter's code
        // lists.
        return new MarketSubjectListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.up_market_subject_lastest_item_view, parent, false), mOnItemClickListener);
    }

    /**
     * A static class, so it reaches adapter state only through the listener passed in.
     */
    public static class MarketSubjectListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener mOnItemClickListener;
        public TextView noView;

        public TextView subjectNameView;
        public TextView subjectRatioView;
        public TextView tagView;
        public TextView contentView;
        public TextView timeView;
        public ImageView mAddView;
        public TextView mAlreadyAddView;

        public TextView stock1NameView;
        public TextView stock1RatioView;
        public TextView stock2NameView;
        public TextView stock2RatioView;

        public MarketSubjectListViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            itemView.setOnClickListener(this);
            mOnItemClickListener = onItemClickListener;

            subjectNameView = (TextView) itemView.findViewById(R.id.up_news_subject_last_code_name);
            subjectRatioView = (TextView) itemView.findViewById(R.id.up_news_subject_last_code_ratio);
            tagView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_tag);
            contentView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_content);
            timeView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_time);

            stock1NameView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_stock_1_name);
            stock1RatioView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_stock_1_ratio);
            stock2NameView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_stock_2_name);
            stock2RatioView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_stock_2_ratio);
            mAlreadyAddView = (TextView) itemView.findViewById(R.id.up_news_subject_lastest_add_succ);
            mAddView = (ImageView) itemView.findViewById(R.id.up_news_subject_lastest_add_optional);
            mAddView.setOnClickListener(this);
        }

        // 高亮显示头三个, 序号为数字
        public MarketSubjectListViewHolder(int itemNo, View itemView, OnItemClickListener onItemClickListener) {
            this(itemView, onItemClickListener);
            noView = (TextView) itemView.findViewById(R.id.up_news_subject_last_num);
            noView.setVisibility(View.VISIBLE);
            if (itemNo <= 3) {
                noView.setBackgroundResource(R.drawable.up_market_subject_opp_num_highlight);
            } else {
                noView.setBackgroundResource(R.drawable.up_market_subject_opp_num);
            }
            noView.setText(String.valueOf(itemNo));
        }

        /**
         * The optional status is queried on every bind, so the button follows changes made outside
         * this list when the row is rebound.
         */
        private void updateOptionalView(Context context, UPSubjectInfo subjectInfo) {
            if (UPOptionalManager.isInOptional(context, subjectInfo.setCode, subjectInfo.code)) {
                mAddView.setVisibility(View.GONE);
                mAlreadyAddView.setVisibility(View.VISIBLE);
            } else {
                mAddView.setVisibility(View.VISIBLE);
                mAlreadyAddView.setVisibility(View.GONE);
            }
        }

        /**
         * The text comes from the ratio but the colour from the sign of changeValue, so the two
         * can be set from different fields.
         */
        private void updateRatioView(Context context, TextView textView, double changeRatio, double changeValue) {
            textView.setText(UPStringUtil.toStringWithPercent(changeRatio, true));
            textView.setTextColor(UPMarketUIStockUtil.getTextColor(context, changeValue));
        }

        public void bindView(Context context, UPSubjectInfo subjectInfo) {
            // The tag is set even for a null subject, which makes onClick, updateHq and
            // updateOptional skip a hidden row.
            itemView.setTag(subjectInfo);
            if (subjectInfo == null) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                subjectNameView.setText(subjectInfo.name);
                updateRatioView(context, subjectRatioView, subjectInfo.changeRatio, subjectInfo.changeValue);

                tagView.setText(subjectInfo.secondTag);
                contentView.setText(subjectInfo.driveEventTitle);
                timeView.setText(UPCommonUtil.getFormatTime(subjectInfo.driveEventTime));
                updateOptionalView(context, subjectInfo);

                UPSubjectStockInfo[] stockInfos = subjectInfo.stockInfos;
                int stockCount = stockInfos != null ? stockInfos.length : 0;

                // Missing stocks clear their views with empty text, so a recycled holder shows
                // none of the previous subject's stocks.
                if (stockCount > 0) {
                    UPSubjectStockInfo stockInfo = stockInfos[0];
                    stock1NameView.setText(stockInfo.name);
                    stock1RatioView.setText(UPStringUtil.toStringWithPercent(stockInfo.changeRatio, true));
                } else {
                    stock1NameView.setText("");
                    stock1RatioView.setText("");
                }
                if (stockCount > 1) {
                    UPSubjectStockInfo stockInfo = subjectInfo.stockInfos[1];

                    stock2NameView.setText(stockInfo.name);
                    stock2RatioView.setText(UPStringUtil.toStringWithPercent(stockInfo.changeRatio, true));
                } else {
                    stock2NameView.setText("");
                    stock2RatioView.setText("");
                }
            }
        }

        @Override
        public void onClick(final View v) {
            // The subject is read from the item view's tag, because v may be the add button
            // instead of the row.
            UPSubjectInfo subjectInfo = (UPSubjectInfo) itemView.getTag();
            final Context context = v.getContext();
            if (subjectInfo == null || context == null) {
                return;
            }
            if (v == itemView) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition(), this);
                }
            } else if (v == mAddView) {
                // Only status 0 switches the button to the "added" label and shows the success
                // toast; any other status leaves the button as it was.
                UPOptionalManager.addOptional(context, subjectInfo.setCode, subjectInfo.code, subjectInfo.name, new UPOptionalCallback.UPOptionalOperateCallback() {
                    @Override
                    public void onOptionalOperated(int status) {
                        if (status == 0) {
                            mAddView.setVisibility(View.GONE);
                            mAlreadyAddView.setVisibility(View.VISIBLE);
                            UPToast.makeText(context, R.string.up_market_subject_optional_add_success, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        /**
         * Quotes here are looked up by bare code, so the map's keys must be codes without the set
         * prefix; anything not found keeps its current text.
         */
        public void updateHq(Context context, Map<String, UPMarketData> hqData) {
            UPSubjectInfo subjectInfo = (UPSubjectInfo) itemView.getTag();
            if (subjectInfo != null) {
                UPMarketData data = hqData.get(subjectInfo.code);
                if (data != null) {
                    updateRatioView(context, subjectRatioView, data.changeRatio, data.changeValue);
                }

                UPSubjectStockInfo[] stockInfos = subjectInfo.stockInfos;
                int stockCount = stockInfos != null ? stockInfos.length : 0;

                if (stockCount > 0) {
                    // Only the stock ratios are refreshed here; the stock names stay as bindView
                    // set them.
                    data = hqData.get(stockInfos[0].code);
                    if (data != null) {
                        stock1RatioView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
                    }
                }

                if (stockCount > 1) {
                    data = hqData.get(subjectInfo.stockInfos[1].code);
                    if (data != null) {
                        stock2RatioView.setText(UPStringUtil.toStringWithPercent(data.changeRatio, true));
                    }
                }
            }
        }

        // 更新加自选按钮
        public void updateOptional(Context context) {
            // Reads the bound subject from the tag, so it only works on a holder that has already
            // been bound.
            UPSubjectInfo subjectInfo = (UPSubjectInfo) itemView.getTag();
            if (subjectInfo != null) {
                updateOptionalView(context, subjectInfo);
            }
        }
    }

    /**
     * Receives the adapter position and the holder of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RecyclerView.ViewHolder holder);
    }
}
