/*
 * Binds one CourseSeries into an item_course_list2 row as a provider for a multi-type quick
 * adapter, which routes items here by the viewType this provider reports. convert fills the
 * avatar, cover, text fields and up to four keyword tags, and makes an avatar tap open
 * UserDetailsActivity for the author. It then zeroes a spacer view and posts fillSpace, which runs
 * after layout and grows the spacer so the data column matches the cover's height.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class CourseListAdapter extends BaseItemProvider<Object, BaseViewHolder> {
    /**
     * Key the host adapter uses to send items to this provider. It is fixed at construction and
     * returned by viewType().
     */
    public final int viewType;

    public CourseListAdapter(Context context, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
    }

    @Override
    public int layout() {
        return R.layout.item_course_list2;
    }

    @Override
    public void convert(BaseViewHolder helper, Object data, int position) {
        ImageView coverImage = helper.getView(R.id.cover_image);

        TextView lessonView = helper.getView(R.id.lesson);
        TextView titleView = helper.getView(R.id.title);
        TextView introView = helper.getView(R.id.intro);
        LinearLayout tagLayout = helper.getView(R.id.tag_layout);
        ImageView avatarView = helper.getView(R.id.avatar);
        TextView authorView = helper.getView(R.id.author);
        TextView readNumView = helper.getView(R.id.read_num);

        FrameLayout coverLayout = helper.getView(R.id.cover);
        helper.getView(R.id.pay_icon);

        // The host must only route CourseSeries items here, or this cast throws
        // ClassCastException.
        CourseSeries course = (CourseSeries) data;
        ImageLoader.loadUrlWithPlaceholderRes(mContext, course.authorIco, avatarView, R.drawable.default_person_avatar);

        ImageLoader.loadUrlWithPlaceholder(mContext, course.coverImage, coverImage, R.drawable.def_place_holder);

        lessonView.setText("共" + course.lesson + "课时");
        titleView.setText(course.title);
        introView.setText(course.summary);
        authorView.setText(course.authorName);
        readNumView.setText(NumberFormatUtils.formatCompactInt(course.playNum) + "人已学");

        // The lesson-count label appears only for type 1. It is toggled both ways because the row
        // view is recycled.
        if (course.type == 1) {
            lessonView.setVisibility(View.VISIBLE);
        } else {
            lessonView.setVisibility(View.GONE);
        }

        // Trailing empty entries are dropped by split, and only the first four entries are used.
        // For example, "a,,b" gives tag 0 "a", tag 1 hidden, tag 2 "b" and tag 3 hidden.
        String[] keywords = course.keywords.split(",");
        TextView[] tagViews = new TextView[]{
                (TextView) tagLayout.getChildAt(0),
                (TextView) tagLayout.getChildAt(1),
                (TextView) tagLayout.getChildAt(2),
                (TextView) tagLayout.getChildAt(3)
        };

        // Every one of the four tags is set on each bind, so a recycled row never keeps tags from
        // an earlier course.
        for (int j = 0; j < 4; j++) {
            TextView tagView = tagViews[j];

            if (j < keywords.length) {
                if (!TextUtils.isEmpty(keywords[j])) {
                    tagView.setText(keywords[j]);
                    tagView.setVisibility(View.VISIBLE);
                } else {
                    tagView.setVisibility(View.GONE);
                }
            } else {
                tagView.setVisibility(View.GONE);
            }
        }

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserDetailsActivity.class);
                intent.putExtra("id", course.authorId);
                mContext.startActivity(intent);
            }
        });

        View spaceView = helper.getView(R.id.space);
        // Resetting to zero height means a recycled row starts without the previous item's extra
        // space before it is measured again.
        spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

        View dataLayout = helper.getView(R.id.data_layout);
        // Heights are only known after layout, and getHeight() returns 0 before then. Posting
        // defers the comparison until the row has been measured.
        dataLayout.post(() -> {
            fillSpace(coverLayout, dataLayout, spaceView);
        });
    }

    @Override
    public int viewType() {
        return viewType;
    }

    /**
     * The spacer only ever grows. With a cover of 300px and data of 240px it becomes 60px tall; if
     * the data is taller, it keeps the zero height set in convert.
     */
    public static void fillSpace(FrameLayout coverLayout, View dataLayout, View spaceView) {
        if (coverLayout.getHeight() > dataLayout.getHeight()) {
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, coverLayout.getHeight() - dataLayout.getHeight()));
        }
    }
}
