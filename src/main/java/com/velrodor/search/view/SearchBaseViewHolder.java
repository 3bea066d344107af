/*
 * Base view holder for search list items: it carries the context and a shared callback, and
 * declares bindView for each item type. setHighlightText colours keyword ranges in a
 * SpannableString using the cached highlight colour from SearchCommonUtil.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.search.news.UPSearchText;
import com.velrodor.search.utils.SearchCommonUtil;

/**
 * 基类
 * @param <T>
 */
public abstract class SearchBaseViewHolder<T> extends RecyclerView.ViewHolder {
    public Context mContext;
    public Callback mCallback;

    public SearchBaseViewHolder(Context context, View itemView, Callback callback) {
        super(itemView);
        mContext = context;
        mCallback = callback;
    }

    public abstract void bindView(T data);

    /**
     * 设置关键字高亮
     * @param offset  文本起始位置偏移
     */
    public void setHighlightText(SpannableString ssb, UPSearchText text, int offset) {
        // With no keyword list the text is left unstyled.
        if (text.keyWords == null) {
            return;
        }
        for (UPSearchText.UPSearchKeyWord keyWord : text.keyWords) {
            // Only startPos is checked against the text length; the end, startPos + length +
            // offset, must not go past the string. For example, text length 10, startPos 2, length
            // 3 and offset 0 give a span from 2 to 5.
            if (keyWord.startPos >= 0 && keyWord.length>= 0 && keyWord.startPos < ssb.length()) {
                ForegroundColorSpan fcs = new ForegroundColorSpan(SearchCommonUtil.getHighlightColor(mContext));
                // Offset shifts every keyword, so callers that prepend text to the string pass the
                // prefix length; a zero-length keyword gives an empty span.
                ssb.setSpan(fcs, keyWord.startPos + offset, keyWord.startPos + keyWord.length + offset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

    }
    /**
     * Implemented by the list host: stock rows report a click with their market data, and other
     * rows ask for the current query to be added to search history.
     */
    public interface Callback {
        void onStockItemClick(UPMarketData data);
        void insertToHistory();
    }
}
