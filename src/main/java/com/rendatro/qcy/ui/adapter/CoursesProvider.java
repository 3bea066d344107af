/*
 * Binds either a Course or a CourseSeries to the same card, and convert picks the path by the
 * item's runtime class. Courses go whole to a CourseItemAdapter delegate. Series are bound here
 * and then borrow its static height-adjust step.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * One row type for both single courses (Course) and course series (CourseSeries), on the course
 * card item_course_list3. Courses are bound as CourseItemAdapter binds them; a series fills the
 * same views from its own fields.
 */
public class CoursesProvider extends BaseItemProvider<Object, BaseViewHolder> {
    public final int viewType;
    /**
     * Delegate for Course items, built with the same context and view type as this provider.
     */
    public final CourseItemAdapter courseProvider;

    public CoursesProvider(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
        this.courseProvider = new CourseItemAdapter(context, viewType);
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_course_list3;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        if (data instanceof Course) {
            // The current context is copied first, so the delegate loads images and starts
            // activities with the context this provider holds at bind time.
            courseProvider.mContext = mContext;
            courseProvider.convert(helper, (Course) data, position);
            return;
        }
        // Any item that is not a Course is taken to be a CourseSeries, and any other type fails
        // this cast.
        CourseSeries series = (CourseSeries) data;
        ImageLoader.loadUrlWithPlaceholder(mContext, series.coverImage, (ImageView) helper.getView(R.id.cover_image), R.drawable.def_place_holder);
        helper.setText(R.id.title, series.title);
        helper.setText(R.id.intro, series.summary);
        helper.setText(R.id.author, series.authorName);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, series.authorIco, (ImageView) helper.getView(R.id.avatar), R.drawable.default_person_avatar);
        helper.setText(R.id.read_num, NumberFormatUtils.formatCompactInt(series.playNum) + "人已学");
        // The listener is replaced on each bind, so a reused row opens the author of the series it
        // now shows.
        helper.getView(R.id.avatar).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, UserDetailsActivity.class);
            intent.putExtra("id", series.authorId);
            mContext.startActivity(intent);
        });

        // Evens out the cover and data column heights, as for a single course.
        View coverLayout = helper.getView(R.id.cover_layout);
        View space = helper.getView(R.id.space);
        // The spacer is reset to zero height so that the height left by the row's previous item
        // does not enter the new measurement.
        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        View dataLayout = helper.getView(R.id.data_layout);
        // Posted so the adjustment runs after layout, when both columns have measured heights.
        dataLayout.post(() -> CourseItemAdapter.adjustSpaceHeight(coverLayout, dataLayout, space));
    }
}
