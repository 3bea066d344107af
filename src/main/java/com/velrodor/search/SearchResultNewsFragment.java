/*
 * Shows news, announcements, reports, or, for TYPE_ADVISER, advisers and viewpoints in one list,
 * with mType from instance choosing which. setResponse takes the matching list from the response
 * and passes it to the shared adapter. For TYPE_ADVISER it first puts a single grouped adviser row
 * at the front and keeps the running counts that getStartNum uses as the next page offset.
 * getItemViewType tells the grouped row apart from viewpoint rows, so createViewHolder can inflate
 * the matching layout.
 */
package com.velrodor.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.news.UPSearchNewsModel;
import com.velrodor.search.view.SearchAdviserListViewHolder;
import com.velrodor.search.view.SearchBaseViewHolder;
import com.velrodor.search.view.SearchNewsViewHolder;
import com.velrodor.search.view.SearchViewPointViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果-新闻
 */
public class SearchResultNewsFragment extends SearchResultTabFragment<UPSearchNewsModel> {


    /**
     * Used only when mType is TYPE_ADVISER.
     */
    private static final int TYPE_VIEW_ADVISER = 1;
    /**
     * Row kind for every row in the adviser page except the grouped adviser row.
     */
    private static final int TYPE_VIEW_VIEWPOINT = 2;

    /**
     * Running totals of advisers and viewpoints received since the last first-page response. Both
     * are reset in setResponse whenever isLoadMore is false.
     */
    private int mAdviserCount;
    private int mViewpointCount;

    @Override
    public SearchBaseViewHolder<UPSearchNewsModel> createViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = getContext();
        // News and announcements share the news layout; reports use the report layout with the
        // same holder.
        if(mType == TYPE_NEWS) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.up_search_list_news_item, parent, false);
            return new SearchNewsViewHolder(context, itemView, mCallback);
        }else if(mType == TYPE_ANN) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.up_search_list_news_item, parent, false);
            return new SearchNewsViewHolder(context, itemView, mCallback);
        } else if(mType == TYPE_REPORT) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.up_search_list_report_item, parent, false);
            return new SearchNewsViewHolder(context, itemView, mCallback);
        }
        else if(mType == TYPE_ADVISER) {
            if (viewType == TYPE_VIEW_ADVISER) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.up_search_list_news_adviser_item, parent, false);
                return new SearchAdviserListViewHolder(context, itemView, mCallback);
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.up_search_list_viewpoint_item, parent, false);
                return new SearchViewPointViewHolder(context, itemView, mCallback);
            }
        }
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        if (mType == TYPE_ADVISER) {
            UPSearchNewsModel model = mAdapter.getItem(position);
            // Rows whose type is 4 are the grouped adviser rows built in setResponse, and every
            // other row is treated as a viewpoint.
            return model.type == 4 ? TYPE_VIEW_ADVISER : TYPE_VIEW_VIEWPOINT;
        }
        return super.getItemViewType(position);
    }


    /**
     * For TYPE_ADVISER the next offset is the larger running count, not the row count, because
     * each page adds one extra adviser row. Example: a first page of 20 advisers and 12 viewpoints
     * holds 13 rows and asks next from 20.
     */
    @Override
    public int getStartNum() {
        if(mType == TYPE_ADVISER) {
            return Math.max(mAdviserCount,mViewpointCount);
        }
        return mAdapter.getItemCount();
    }

    @Override
    public void setResponse(UPSearchResponse response, boolean isLoadMore, boolean isSuccess) {
        if(mType == TYPE_NEWS) {


            // Each tab reads its own list from the response by passing a fixed numeric code to
            // getNewsList.
            mAdapter.setDataList(response.getNewsList(2),isLoadMore,isSuccess);
        } else if(mType == TYPE_ANN) {


            mAdapter.setDataList(response.getNewsList(1),isLoadMore,isSuccess);
        } else if(mType == TYPE_REPORT) {


            mAdapter.setDataList(response.getNewsList(5),isLoadMore,isSuccess);
        } else if(mType == TYPE_ADVISER) {

            // A first-page response restarts both counts, so paging for the new query begins at
            // zero.
            if(!isLoadMore) {
                mViewpointCount = 0;
                mAdviserCount = 0;
            }
            List<UPSearchNewsModel> viewpointList = response.getNewsList(3);
            // A missing viewpoint list counts as zero.
            mViewpointCount += (viewpointList != null ? viewpointList.size():0);
            // A non-null adviser list adds the grouped row even when it is empty. On a load-more
            // page, that page's grouped row leads its own rows, and setDataList appends them after
            // the existing rows.
            if (response.adviserList != null) {
                mAdviserCount += response.adviserList.size();
                // 投顾列表作为一个整体条目插在最前面
                UPSearchNewsModel model = new UPSearchNewsModel();
                model.type = 4;
                model.adviserList = response.adviserList;
                if(viewpointList == null) {
                    // Created so that a page with advisers but no viewpoints still shows the
                    // adviser row.
                    viewpointList = new ArrayList<>();
                }
                viewpointList.add(0,model);
            }
            mAdapter.setDataList(viewpointList,isLoadMore,isSuccess);
        }
    }


}
