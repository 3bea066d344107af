package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Mixed course list. Each item is drawn by the binder registered with the type value that
 * getViewType returns for it.
 */
public class CourseMultiTypeAdapter extends SafeBaseAdapter<Object, BaseViewHolder> {
    public final Context context;
    public static final int TYPE_SERIES = 0;
    public static final int TYPE_COURSE = 1;

    public CourseMultiTypeAdapter(Context context) {
        super(null);
        // registerItemProvider hands context to the binders, so context is set before finishInitialize().
        this.context = context;
        finishInitialize();
    }

    @Override
    public int getViewType(Object o) {
        if (o instanceof Course) {
            return TYPE_COURSE;
        } else if (o instanceof CourseSeries) {
            return TYPE_SERIES;
        }
        // Objects of any other class get -1, for which no binder is registered.
        return -1;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CourseListAdapter(context, TYPE_SERIES));
        mProviderDelegate.registerProvider(new CourseItemAdapter(context, TYPE_COURSE));
    }
}
