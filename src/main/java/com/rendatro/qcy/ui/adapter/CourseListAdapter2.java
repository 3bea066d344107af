/*
 * Renders a ListView that mixes courses and course series, each with its own row layout.
 * getItemViewType picks the kind from the item's class, and getView inflates or reuses a row, then
 * fills it from the item, finding child views through ViewFinder.findViewCached. The constructor
 * loads and sizes the two count icons once, and every course row shares them. An avatar tap in
 * either kind of row opens the author's user details page, using the id that kind carries.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ViewFinder;

import java.util.List;

import app.image.ImageLoader;

public class CourseListAdapter2 extends ArrayAdapter<Object> {

    public Context context;
    public Drawable praiseIcon;
    public Drawable seeIcon;

    public static final int TYPE_SERIES = 0;
    public static final int TYPE_COURSE = 1;
    /**
     * This is the same list handed to ArrayAdapter, read directly by position in getItemViewType
     * and getView.
     */
    public List<Object> items;

    public CourseListAdapter2(Context context, List<Object> items) {
        super(context, 0, items);
        this.context = context;
        this.items = items;
        // Both icons share these bounds: left 0, top 1 dp, right 13 dp, bottom 14 dp, a 13 dp
        // square moved down 1 dp. Bounds are required because setCompoundDrawables draws each
        // drawable at its own bounds rather than at its intrinsic size.
        Rect r = new Rect(0, DensityUtil.dp2px(context, 1), DensityUtil.dp2px(context, 13), DensityUtil.dp2px(context, 14));
        praiseIcon = context.getResources().getDrawable(R.drawable.course_praise_icon);
        praiseIcon.setBounds(r);
        seeIcon = context.getResources().getDrawable(R.drawable.course_see_icon);
        seeIcon.setBounds(r);
    }

    @Override
    public int getViewTypeCount() {
        // This must equal the number of distinct types getItemViewType returns for real items, so
        // that ListView keeps a separate recycle pool for each row layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only Course and CourseSeries are recognised; any other object yields -1.
        Object item = items.get(position);
        if (item instanceof Course) return TYPE_COURSE;
        else if (item instanceof CourseSeries) return TYPE_SERIES;
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        int type = getItemViewType(position);
        // ListView only passes back a convertView of the same view type, so a recycled row that
        // has a tag already has the right layout; a row without a tag is inflated anew for its
        // type.
        if (rowView == null || rowView.getTag() == null) {
            if (type == TYPE_SERIES) {
                rowView = View.inflate(context, R.layout.item_course_list1, null);
            } else if (type == TYPE_COURSE) {
                rowView = View.inflate(context, R.layout.item_course_list, null);
            }
        }

        switch (type) {
            case TYPE_COURSE: {
                TextView titleView = (TextView) ViewFinder.findViewCached(rowView, R.id.title);
                View videoLayout = ViewFinder.findViewCached(rowView, R.id.video);
                ImageView thumbnailView = (ImageView) ViewFinder.findViewCached(rowView, R.id.video_thumbnail);
                ImageView avatarView = (ImageView) ViewFinder.findViewCached(rowView, R.id.avatar);
                TextView nameView = (TextView) ViewFinder.findViewCached(rowView, R.id.name);
                TextView descriptionView = (TextView) ViewFinder.findViewCached(rowView, R.id.descript);
                TextView timeView = (TextView) ViewFinder.findViewCached(rowView, R.id.time);
                TextView praiseView = (TextView) ViewFinder.findViewCached(rowView, R.id.praise);
                TextView seeView = (TextView) ViewFinder.findViewCached(rowView, R.id.see);
                View divider = ViewFinder.findViewCached(rowView, R.id.divider);
                final Course course = (Course) items.get(position);
                // The divider under a course shows only when the next item is also a course, so it
                // is hidden on the last row and above a series row.
                if (items.size() == position + 1) {
                    divider.setVisibility(View.GONE);
                } else if (items.size() > position + 1 && items.get(position + 1) instanceof Course) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The video area keeps a 2.56 to 1 width-to-height ratio, based on the screen
                // width less 10 dp. For example, a 1080 px screen where 10 dp is 30 px gives (1080
                // - 30) / 2.56 = 410 px after truncation.
                layoutParams.height = (int) ((DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 10)) / 2.56f);
                videoLayout.setLayoutParams(layoutParams);
                titleView.setText(course.courseTitle);
                ImageLoader.loadUrlWithPlaceholder(context, course.courseImg, thumbnailView, R.drawable.def_place_holder);
                ImageLoader.loadUrlWithPlaceholderRes(context, course.bignameDto.userIco, avatarView, R.drawable.default_person_avatar);
                nameView.setText(course.bignameDto.userName);
                descriptionView.setText(course.courseSummary);
                timeView.setText(DateUtils.formatWithDefault(course.courseTime));
                // Each count is rewritten on every bind, text and icon together, so a recycled row
                // never keeps an earlier course's count; a zero count shows neither text nor icon.
                if (course.readerNums > 0) {
                    seeView.setText(NumberFormatUtils.formatCompactInt(course.readerNums) + "人看过");
                    seeView.setCompoundDrawables(seeIcon, null, null, null);
                    seeView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 2));
                } else {
                    seeView.setText("");
                    seeView.setCompoundDrawables(null, null, null, null);
                }
                if (course.satisfiedNums > 0) {
                    praiseView.setText(NumberFormatUtils.formatCompactInt(course.satisfiedNums) + "人点赞");
                    praiseView.setCompoundDrawables(praiseIcon, null, null, null);
                    praiseView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 2));
                } else {
                    praiseView.setText("");
                    praiseView.setCompoundDrawables(null, null, null, null);
                }

                // Each bind creates a new listener that captures this row's course, so the author
                // id matches the item now shown.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent userActivity = new Intent(context, UserDetailsActivity.class);
                        userActivity.putExtra("id", course.bignameDto.userid);
                        context.startActivity(userActivity);
                    }
                });
            }
            break;
            case TYPE_SERIES: {
                ImageView backImageView = (ImageView) ViewFinder.findViewCached(rowView, R.id.cover_image);
                TextView lessonView = (TextView) ViewFinder.findViewCached(rowView, R.id.lesson);
                TextView titleView = (TextView) ViewFinder.findViewCached(rowView, R.id.title);
                TextView introView = (TextView) ViewFinder.findViewCached(rowView, R.id.intro);
                LinearLayout tagLayout = (LinearLayout) ViewFinder.findViewCached(rowView, R.id.tag_layout);
                ImageView avatarView = (ImageView) ViewFinder.findViewCached(rowView, R.id.avatar);
                TextView authorView = (TextView) ViewFinder.findViewCached(rowView, R.id.author);
                TextView readNumView = (TextView) ViewFinder.findViewCached(rowView, R.id.read_num);
                FrameLayout coverLayout = (FrameLayout) ViewFinder.findViewCached(rowView, R.id.cover);
                View payView = ViewFinder.findViewCached(rowView, R.id.pay_icon);
                final CourseSeries series = (CourseSeries) items.get(position);
                ImageLoader.loadUrlWithPlaceholderRes(context, series.authorIco, avatarView, R.drawable.default_person_avatar);
                ImageLoader.loadUrlWithPlaceholder(context, series.coverImage, backImageView, R.drawable.def_place_holder);
                lessonView.setText("共" + series.lesson + "课时");
                titleView.setText(series.title);
                introView.setText(series.summary);
                authorView.setText(series.authorName);
                // Unlike the course row, the play count is shown even when it is zero.
                readNumView.setText(NumberFormatUtils.formatCompactInt(series.playNum) + "人看过");

                // Only series with type 1 show the pay icon and the lesson count.
                if (series.type == 1) {
                    payView.setVisibility(View.VISIBLE);
                    lessonView.setVisibility(View.VISIBLE);
                } else {
                    payView.setVisibility(View.GONE);
                    lessonView.setVisibility(View.GONE);
                }
                // String.split drops trailing empty strings, so "a,b," gives two tags; an empty
                // keywords string gives one empty entry, and the loop adds no tags.
                String[] tags = series.keywords.split(",");
                // The tags of a previously bound series are cleared first, because the row may be
                // recycled.
                tagLayout.removeAllViews();
                // At most four tags are added, and the loop stops at the first empty entry, so
                // "a,,b" shows only "a".
                for (int i = 0; i < Math.min(tags.length, 4) && !"".equals(tags[i]); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only tags after the first get a 5 dp left margin, so spacing appears only
                    // between tags.
                    if (i != 0) {
                        layoutParams.leftMargin = DensityUtil.dp2px(context, 5);
                    }
                    TextView tagTextView = (TextView) View.inflate(context, R.layout.include_bigcast_details_tag_text, null);
                    // The stroke is recoloured only when the inflated background is a
                    // GradientDrawable; any other background is left as it is.
                    if (tagTextView.getBackground() instanceof GradientDrawable) {
                        ((GradientDrawable) tagTextView.getBackground()).setStroke(DensityUtil.dp2px(context, 1), Color.parseColor("#E93030"));
                    }
                    tagTextView.setTextColor(Color.parseColor("#E93030"));
                    tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    tagTextView.setText(tags[i]);
                    tagLayout.addView(tagTextView, layoutParams);
                }
                // Series rows pass authorId directly rather than reading a nested author object.
                avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent userActivity = new Intent(context, UserDetailsActivity.class);
                        userActivity.putExtra("id", series.authorId);
                        context.startActivity(userActivity);
                    }
                });
            }
            break;
        }

        return rowView;
    }
}
