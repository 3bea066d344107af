/*
 * Maps each list item to a row type from its runtime class and, for QuestionAskMe, its answer and
 * review flags, and registers the providers that draw those rows. getViewType picks the type for
 * an item and the provider registered under that number binds it, so each constant has to agree
 * with the viewType passed to its provider. A PlaceholderItem from createPlaceholder becomes a
 * divider row, and any class not listed gets TYPE_OTHER.
 */
package com.rendatro.qcy.ui.adapter.question;

import android.content.Context;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.QuestionAskMe;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.entity.search.NewQuestionRecommend;
import com.rendatro.qcy.ui.adapter.SafeBaseAdapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class QuestionAdapter extends SafeBaseAdapter<Object, BaseViewHolder> {

    public static final int TYPE_OTHER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_UNANSWERED = 3;
    public static final int TYPE_DIVIDER = 4;
    public static final int TYPE_EXTRA = 5;
    public static final int TYPE_RECOMMEND = 6;



    public QuestionAdapter(Context context) {
        super(null);
        // mContext is assigned before finishInitialize() is called; registerItemProvider hands it to
        // every provider it builds.
        this.mContext = context;
        finishInitialize();
    }


    @Override
    public int getViewType(Object type) {
        if (type instanceof QuestionAskMe) {
            QuestionAskMe question = (QuestionAskMe) type;
            // Only an answered (1) and approved (1) QuestionAskMe uses the normal row. For
            // example, flag 1 with checkStatus 0, or any flag of 0 or -1, falls through to
            // TYPE_UNANSWERED.
            if (question.questionAnswerFlag == 1 && question.checkStatus == 1) {
                return TYPE_NORMAL;
            }
            return TYPE_UNANSWERED;
        } else if (type instanceof NewQuestionRecommend) {
            return TYPE_RECOMMEND;
        } else if (type instanceof NewQuestion) {
            return TYPE_NORMAL;
        } else if (type instanceof PlaceholderItem) {
            return TYPE_DIVIDER;
        }
        return TYPE_OTHER;
    }

    @Override
    public void registerItemProvider() {
        // Each provider gets the same number that getViewType returns for its items, which is how
        // the delegate pairs items with layouts.
        mProviderDelegate.registerProvider(new QuestionNormalProvider(mContext, TYPE_NORMAL));
        mProviderDelegate.registerProvider(new UnansweredProvider(mContext, TYPE_UNANSWERED));
        mProviderDelegate.registerProvider(new DividerProvider(mContext, TYPE_DIVIDER));
        mProviderDelegate.registerProvider(new QuestionRecommendProvider(mContext, TYPE_RECOMMEND));
        mProviderDelegate.registerProvider(new QuestionVideoAdapter(mContext, TYPE_EXTRA));
    }

    /**
     * Returns a data-free marker object; added to the adapter's data, it renders as a divider row.
     */
    public static Object createPlaceholder() {
        return new PlaceholderItem();
    }

    /**
     * Holds no data; only its type matters, and getViewType maps it to TYPE_DIVIDER.
     */
    public static class PlaceholderItem {
        public PlaceholderItem() {
        }
    }

    /**
     * Inflates the static divider layout, so convert has nothing to bind.
     */
    public static class DividerProvider extends BaseItemProvider<Object, BaseViewHolder> {
        public final int viewType;

        public DividerProvider(Context context, int viewType) {
            this.mContext = context;
            this.viewType = viewType;
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public int layout() {
            return R.layout.item_question_divider;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object o, int position) {

        }
    }
}
