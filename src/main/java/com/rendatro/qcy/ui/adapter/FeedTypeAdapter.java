/*
 * Shows a mixed feed of notes, courses, course series, questions and an end-of-list footer in one
 * list, picking a row provider by the item's class. getViewType maps each item to a number and
 * registerItemProvider registers one provider under each number, so the two must agree for a row
 * to bind. Questions of type QuestionAskMe are split by two flags between the normal question row
 * (8) and the unanswered row (9).
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.View;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.QuestionAskMe;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.adapter.question.QuestionNormalProvider;
import com.rendatro.qcy.ui.adapter.question.UnansweredProvider;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Description: 多类型内容适配器（MultiType）
 */
public class FeedTypeAdapter extends BaseMultiTypeAdapter<Object, BaseViewHolder> {

    public static class FootProvider extends BaseItemProvider<Object, BaseViewHolder> {
        public final int viewType;

        /**
         * Empty footer row for the "reached the end" state. viewType() returns the number
         * passed in, so that number must match what getItemViewType() gives for unmatched items
         * (10).
         */
        public FootProvider(Context context, int viewType) {
            this.mContext = context;
            this.viewType = viewType;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        /**
         * There is nothing to bind; the row is only the foot_history layout.
         */
        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {

        }

        @Override
        public int layout() {
            return R.layout.foot_history;
        }
    }

    /**
     * Reuses the note row but hides its follow and menu controls once the parent has bound it;
     * each one is hidden only if the view is found.
     */
    public static class FollowHiddenNoteProvider extends NoteItemProvider {

        public FollowHiddenNoteProvider(Context context, int viewType) {
            super(context, viewType);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item, int position) {
            super.convert(helper, item, position);
            View follow = helper.getView(R.id.follow);
            View menuBtn = helper.getView(R.id.menu_icon_btn);
            if (follow != null) follow.setVisibility(View.GONE);
            if (menuBtn != null) menuBtn.setVisibility(View.GONE);
        }
    }

    public final int viewType;

    /**
     * context and viewType are assigned before finishInitialize(). registerItemProvider() hands
     * context to every provider.
     */
    public FeedTypeAdapter(Context context, int viewType) {
        super(null);
        this.mContext = context;
        this.viewType = viewType;
        finishInitialize();
    }

    @Override
    public int getViewType(Object item) {
        // Course and CourseSeries both map to 6, so series also bind through CourseItemAdapter; no
        // item maps to 7 in this method.
        if (item instanceof Course || item instanceof CourseSeries) {
            return 6;
        } else if (item instanceof NoteListItem) {
            return 2;
        } else if (item instanceof QuestionAskMe) {
            QuestionAskMe question = (QuestionAskMe)item;
            // Only a question with both flags equal to 1 uses the normal row; for example
            // questionAnswerFlag 1 with checkStatus 0 goes to 9, the unanswered row.
            if (question.questionAnswerFlag == 1 && question.checkStatus == 1){
                return 8;
            }else {
                return 9;
            }
        } else if (item instanceof NewQuestion) {
            // NewQuestion items share the normal question row with answered QuestionAskMe items.
            return 8;
        } else {
            // Anything else, null included since instanceof is false for null, becomes the footer
            // row.
            return 10;
        }
    }

    /**
     * The numbers passed here are the view types each provider reports and must match the values
     * getViewType returns.
     */
    @Override
    public void registerItemProvider() {
        //笔记
        mProviderDelegate.registerProvider(new FollowHiddenNoteProvider(mContext, 2));
        //课程
        mProviderDelegate.registerProvider(new CourseItemAdapter(mContext, 6));
        //系列课
        mProviderDelegate.registerProvider(new CourseListAdapter(mContext, 7));
        //问问题
        mProviderDelegate.registerProvider(new QuestionNormalProvider(mContext, 8));
        //未回答  问问题
        mProviderDelegate.registerProvider(new UnansweredProvider(mContext, 9));
        //已经到底了
        mProviderDelegate.registerProvider(new FootProvider(mContext, 10));
    }
}
