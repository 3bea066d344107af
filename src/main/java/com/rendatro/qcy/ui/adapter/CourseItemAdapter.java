/*
 * Binds one course into the item_course_list3 row of a multi-type list: cover, title, summary,
 * author name and avatar, and a compact reader count. After layout it pads the text column with a
 * blank view so the column's height matches the cover. Tapping the avatar opens the author's user
 * details page. The view type comes from the caller, so the provider can be registered under any
 * type value.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.util.NumberFormatUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import app.image.ImageLoader;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class CourseItemAdapter extends BaseItemProvider<Course, BaseViewHolder> {
    public final int viewType;
    public CourseItemAdapter(Context context, int viewType){
        this.viewType = viewType;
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
    public void convert(BaseViewHolder helper, Course course, int position) {
        ImageLoader.loadUrlWithPlaceholder(mContext, course.courseImg, (ImageView) helper.getView(R.id.cover_image), R.drawable.def_place_holder);
        helper.setText(R.id.title, course.courseTitle);
        helper.setText(R.id.intro, course.courseSummary);
        helper.setText(R.id.author, course.bignameDto.userName);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, course.bignameDto.userIco, (ImageView) helper.getView(R.id.avatar), R.drawable.default_person_avatar);

        // A zero or negative count clears the text, so a recycled row does not keep an old count.
        int readNum = course.readerNums;
        if (readNum > 0) {
            helper.setText(R.id.read_num, String.format("%s人看过", NumberFormatUtils.formatCompactInt(readNum)));
        } else {
            helper.setText(R.id.read_num, "");
        }

        helper.getView(R.id.avatar).setOnClickListener(v -> {
            openAuthorDetail(course, v);
        });

        // 使封面与数据介绍区域高度一致，添加一个空白区域
        View coverLayout = helper.getView(R.id.cover_layout);
        View space = helper.getView(R.id.space);
        // The space is collapsed to zero first because a height left from an earlier item would
        // otherwise be measured as part of data_layout.
        space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        View dataLayout = helper.getView(R.id.data_layout);
        // Heights are only known after layout, so the comparison is posted to run once the row is
        // measured; read during binding they would be 0 or a previous item's values.
        dataLayout.post(() -> {
            adjustSpaceHeight(coverLayout, dataLayout, space);
        });
    }

    private void openAuthorDetail(Course course, View view) {
        Intent intent = new Intent(mContext, UserDetailsActivity.class);
        intent.putExtra("id", course.bignameDto.userid);
        mContext.startActivity(intent);
    }

    // 封面高于数据区域时，用空白区域补齐高度差
    public static void adjustSpaceHeight(View coverLayout, View dataLayout, View space) {
        // For example, a 300 px cover beside a 240 px data column gives a 60 px space; when the
        // column is the taller one, the space keeps the zero height set in convert.
        if (coverLayout.getHeight() > dataLayout.getHeight()) {
            space.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, coverLayout.getHeight() - dataLayout.getHeight()));
        }
    }
}
