/*
 * Shows one stock search result with the matched part of its code or name highlighted, a market
 * category badge, and an add-to-watchlist control. bindView stores the stock as itemView's tag and
 * checks watchlist membership to choose between the add button and an "added" label. onClick
 * serves both the row and the add button, reading the stock from itemView's tag. The add button
 * asks the optional manager to add the stock, then updates the views and shows a toast from the
 * result code. A row tap passes the stock to the callback.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.search.R;
import com.velrodor.search.utils.SearchCommonUtil;

/**
 * 搜索的个股类型的ViewHolder
 */
public class SearchStockViewHolder extends SearchBaseViewHolder<UPMarketData> implements View.OnClickListener {
    private TextView mNameView;
    private TextView mCodeView;
    private TextView mCategoryView;
    private ImageView mAddOptionalBtn;
    private TextView mAddedView;

    /**
     * The row and the add button share this holder as their click listener, so onClick tells them
     * apart by view id and identity.
     */
    public SearchStockViewHolder(Context context, View itemView, Callback callback) {
        super(context, itemView, callback);
        itemView.setOnClickListener(this);
        mCategoryView = (TextView) itemView.findViewById(R.id.up_search_list_stock_item_category);
        mNameView = (TextView) itemView.findViewById(R.id.up_search_list_stock_item_name);
        mCodeView = (TextView) itemView.findViewById(R.id.up_search_list_stock_item_code);
        mAddOptionalBtn = (ImageView) itemView.findViewById(R.id.up_search_list_stock_item_add_optional);
        mAddedView = (TextView) itemView.findViewById(R.id.up_search_list_stock_item_added);
        mAddOptionalBtn.setOnClickListener(this);
    }

    @Override
    public void bindView(UPMarketData data) {
        itemView.setTag(data);

        if (data.matchInfo != null) {
            // matchType 0 highlights the code, and any other value highlights the name. matchEnd
            // is inclusive, so the span end adds 1: matchStart 2 and matchEnd 4 colour characters
            // 2 to 4. The two branches use different span flags.
            if (data.matchInfo.matchType == 0) {
                SpannableString spannableString = new SpannableString(data.code);
                spannableString.setSpan(new ForegroundColorSpan(SearchCommonUtil.getHighlightColor(mContext)), data.matchInfo.matchStart, data.matchInfo.matchEnd + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mCodeView.setText(spannableString);
                mNameView.setText(data.name);
            } else {
                mCodeView.setText(data.code);
                SpannableString spannableString = new SpannableString(data.name);
                spannableString.setSpan(new ForegroundColorSpan(SearchCommonUtil.getHighlightColor(mContext)), data.matchInfo.matchStart, data.matchInfo.matchEnd + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mNameView.setText(spannableString);
            }
        } else {
            // Without match info, both texts are set plainly with no highlight.
            mNameView.setText(data.name);
            mCodeView.setText(data.code);
        }

        // 设置标签
        String stockCategoryStr = UPStockUtil.getStockTypeStr(mContext, data.setCode, data.category);
        int stockCategoryColor = UPStockUtil.getStockTypeColor(mContext, data.category);
        int stockCategoryBgResId = UPStockUtil.getStockTypeBgRes(data.category);
        // 科创板的显示逻辑不同
        if(UPMarketCategoryUtil.isKCB(data.origCategory)) {
            // When origCategory is KCB, all three badge values from the category lookups are
            // replaced together, so text, colour and background stay consistent. This check reads
            // origCategory, while the lookups above read category.
            stockCategoryStr = mContext.getString(R.string.up_common_stock_category_kcb);
            stockCategoryColor = mContext.getResources().getColor(R.color.up_common_stock_type_kcb_color);
            stockCategoryBgResId = com.velrodor.common.R.drawable.up_common_stock_type_kcb_bg_shape;
        }
        // An empty label hides the badge, whichever branch produced it.
        if (!TextUtils.isEmpty(stockCategoryStr)) {
            mCategoryView.setText(stockCategoryStr);
            mCategoryView.setTextColor(stockCategoryColor);
            mCategoryView.setBackgroundResource(stockCategoryBgResId);
            mCategoryView.setVisibility(View.VISIBLE);
        } else {
            mCategoryView.setVisibility(View.GONE);
        }

        // Exactly one of the add button and the added label is visible. Which one depends on
        // whether this set code and code are already in the watchlist.
        boolean inOptional = UPOptionalManager.isInOptional(mContext, data.setCode, data.code);
        mAddOptionalBtn.setVisibility(inOptional ? View.GONE : View.VISIBLE);
        mAddedView.setVisibility(!inOptional ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The stock is read from itemView rather than v, because the add button has no tag of its
        // own.
        UPMarketData stock = (UPMarketData) itemView.getTag();
        if (stock == null) {
            return;
        }
        if (v.getId() == R.id.up_search_list_stock_item_add_optional) { // 添加自选
            // The outcome arrives through this callback. Only code 0 swaps the button for the
            // added label, which matches what bindView shows for a stock already in the list.
            UPOptionalManager.addOptional(mContext, stock.setCode, stock.code, stock.name, new UPOptionalCallback.UPOptionalOperateCallback() {
                @Override
                public void onOptionalOperated(int error) {
                    // resId starts as the success message and is replaced only for -1 (failed) and
                    // -2 (over the limit). The toast therefore shows one of these three strings.
                    int resId = R.string.up_search_add_optional_success;
                    if (error == 0) {
                        mAddedView.setVisibility(View.VISIBLE);
                        mAddOptionalBtn.setVisibility(View.GONE);
                    } else if (error == -1) {
                        resId = R.string.up_search_add_optional_failed;
                    } else if (error == -2) {
                        resId = R.string.up_search_add_optional_more_than_limit;
                    }
                    UPToast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (v == itemView) {
            // A row tap hands the bound stock to the callback, if one was supplied.
            if (mCallback != null) {
                mCallback.onStockItemClick(stock);
            }
        }
    }
}
