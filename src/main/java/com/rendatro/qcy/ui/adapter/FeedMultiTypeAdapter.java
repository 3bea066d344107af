/*
 * Mixed feed adapter that maps each item's class to a view type and registers one provider per
 * type, each built with the adapter's context.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.adapter.question.QuestionNormalProvider;


import com.chad.library.adapter.base.BaseViewHolder;

public class FeedMultiTypeAdapter extends BaseMultiTypeAdapter<Object, BaseViewHolder> {
   public static final int TYPE_COURSE = 3;
   public static final int TYPE_NOTE = 1;
   public static final int TYPE_OTHER = 0;
   public static final int TYPE_QUESTION = 2;
   public static final int TYPE_SERIES = 4;

   /**
    * Starts with no data. mContext is set before finishInitialize, and registerItemProvider passes
    * mContext to every provider it creates.
    */
   public FeedMultiTypeAdapter(Context context) {
      super(null);
      this.mContext = context;
      this.finishInitialize();
   }

   @Override
   public int getViewType(Object item) {
      // NoteListItem gives 1, NewQuestion gives 2, and both Course and CourseSeries give 3;
      // anything else gives 0. For example, a CourseSeries item is bound by the provider
      // registered for type 3.
      return item instanceof NoteListItem?1:(item instanceof NewQuestion?2:(!(item instanceof Course) && !(item instanceof CourseSeries)?0:3));
   }

   @Override
   public void registerItemProvider() {
      mProviderDelegate.registerProvider(new NoteItemProvider(this.mContext, 1));
      mProviderDelegate.registerProvider(new QuestionNormalProvider(this.mContext, 2));
      mProviderDelegate.registerProvider(new CoursesProvider(this.mContext, 3));
      mProviderDelegate.registerProvider(new CourseListAdapter(this.mContext, 4));
   }
}
