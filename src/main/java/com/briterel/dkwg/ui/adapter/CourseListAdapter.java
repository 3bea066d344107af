/*
 * Binds each Course of a list view to a reused or newly inflated item_course_list row. Two images
 * are loaded by URL with placeholder drawables, and the text fields are set from the course, with
 * the time formatted through DateUtils. The divider is hidden on the last row.
 */
package com.briterel.dkwg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.search.Course;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ViewFinder;

import java.util.List;

import app.image.ImageLoader;

/**
 * List-view rows of courses: cover, title, author, summary, time, read and praise counts.
 */
public class CourseListAdapter extends ArrayAdapter<Object> {

    /**
     * The list is typed Object, but getView casts every item to Course, so only Course objects may
     * go in it. Resource 0 is passed because getView inflates its own layout.
     */
    public CourseListAdapter(Context context, List<Object> items) {
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated without a parent. A reused row keeps its old content, so every
            // field below is set again on each call, replacing the previous course's values.
            convertView = View.inflate(getContext(), R.layout.item_course_list, null);
        }
        Course course = (Course) getItem(position);
        ImageView thumbnail = ViewFinder.findViewCached(convertView, R.id.video_thumbnail);
        ImageView avatar = ViewFinder.findViewCached(convertView, R.id.avatar);
        ImageLoader.loadUrlWithPlaceholder(getContext(), course.video_img, thumbnail, R.drawable.def_place_holder);
        ImageLoader.loadUrlWithPlaceholderRes(getContext(), course.user_ico, avatar, R.drawable.default_person_avatar);
        ((TextView) ViewFinder.findViewCached(convertView, R.id.title)).setText(course.title);
        ((TextView) ViewFinder.findViewCached(convertView, R.id.name)).setText(course.user_name);
        ((TextView) ViewFinder.findViewCached(convertView, R.id.descript)).setText(course.summry);
        ((TextView) ViewFinder.findViewCached(convertView, R.id.time)).setText(DateUtils.formatWithDefault(course.create_time));
        ((TextView) ViewFinder.findViewCached(convertView, R.id.see)).setText(course.readnum + "人看过");
        ((TextView) ViewFinder.findViewCached(convertView, R.id.praise)).setText(course.satifynum + "人点赞");
        // The divider separates rows, so the last row has none.
        ViewFinder.findViewCached(convertView, R.id.divider)
                .setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // For example, with 5 courses, position 4 equals getCount() - 1, so only that row's
        // divider is GONE.
        return convertView;
    }
}
