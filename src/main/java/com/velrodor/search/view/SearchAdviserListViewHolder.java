/*
 * Shows a row of adviser cards inside one list item, with one SearchAdviserViewHolder per card.
 * Three cards come from the layout; ensureSize inflates and appends more when a model has more
 * advisers. bindView then binds advisers to cards by index and hides any card beyond the list.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrodor.search.R;
import com.velrodor.search.news.UPSearchAdviserModel;
import com.velrodor.search.news.UPSearchNewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资讯 -投顾 ViewHolder
 *
 */
public class SearchAdviserListViewHolder extends SearchBaseViewHolder<UPSearchNewsModel> {
    /**
     * Holders stay in the same order as the card views in the layout, which is the index bindView
     * uses to match adviser i to card i.
     */
    private List<SearchAdviserViewHolder> mAdviserViewHolders = new ArrayList<>(3);

    private int mItemMarginTop;

    public SearchAdviserListViewHolder(Context context, View itemView, Callback callback) {
        super(context, itemView, callback);

        // The three card views built into the layout are wrapped first, so these are always the
        // first three holders.
        mAdviserViewHolders.add(new SearchAdviserViewHolder(context, itemView.findViewById(R.id.up_search_list_news_advisor_item_1), callback));
        mAdviserViewHolders.add(new SearchAdviserViewHolder(context, itemView.findViewById(R.id.up_search_list_news_advisor_item_2), callback));
        mAdviserViewHolders.add(new SearchAdviserViewHolder(context, itemView.findViewById(R.id.up_search_list_news_advisor_item_3), callback));

        mItemMarginTop = context.getResources().getDimensionPixelSize(R.dimen.up_search_adviser_item_margin_top);
    }

    /**
     * Grows the holder list but never shrinks it. With 5 advisers and 3 holders, diff is 2 and two
     * cards are inflated; with 2 advisers, diff is -1 and the loop does nothing.
     */
    private void ensureSize(int size) {
        int diff = size - mAdviserViewHolders.size();
        ViewGroup layout = (ViewGroup) itemView;
        for (int i = 0; i < diff; i++) {
            // The card is inflated against the item view for its layout params but not attached;
            // it is added below with a custom top margin.
            View view = LayoutInflater.from(mContext).inflate(R.layout.up_search_list_advisor_item, layout, false);
            mAdviserViewHolders.add(new SearchAdviserViewHolder(mContext, view, mCallback));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = mItemMarginTop;
            layout.addView(view, params);
        }
    }

    @Override
    public void bindView(UPSearchNewsModel model) {
        // A null adviser list counts as size 0, so every card is bound to null and hidden.
        int adviserSize = model.adviserList != null? model.adviserList.size(): 0;
        ensureSize(adviserSize);
        // This loops over all holders, not just adviserSize, so cards added for an earlier, larger
        // model are hidden rather than left showing stale data.
        for (int i = 0; i < mAdviserViewHolders.size(); i++) {
            UPSearchAdviserModel adviserModel = i < adviserSize? model.adviserList.get(i) : null;
            mAdviserViewHolders.get(i).bindView(adviserModel);
        }
    }


}
