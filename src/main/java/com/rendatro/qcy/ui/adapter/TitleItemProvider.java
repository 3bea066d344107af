/*
 * Binds a section title row in a multi-type list: the adapter picks this provider by the view type
 * passed to the constructor, inflates item_search_course_title and sets the subtitle text from the
 * CourseTitle's title.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseTitle;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Section title row ("系列课程", "优质课程") between groups of a mixed list.
 */
public class TitleItemProvider extends BaseItemProvider<CourseTitle, BaseViewHolder> {
    /**
     * Must differ from the view type of every other provider in the same adapter.
     */
    public final int viewType;

    public TitleItemProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_search_course_title;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseTitle data, int position) {
        // The position is not used; every title row looks the same apart from its text.
        helper.setText(R.id.subtitle, data.title);
    }
}
