/*
 * Shows a mixed list of comment objects by routing each item to one of four providers according to
 * its runtime class and, for course comments, which id field is set. Every provider receives the
 * context, this adapter and the hosting fragment.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rendatro.qcy.entity.CourseComment;
import com.rendatro.qcy.entity.NewsComment;
import com.rendatro.qcy.entity.NoteCommentInfo;

import com.chad.library.adapter.base.BaseViewHolder;

public class CommentsAdapter extends BaseMultiTypeAdapter<Object, BaseViewHolder> {
    /**
     * Returned for items no branch matches; no provider is registered with this type.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_COURSE_SERIES = 4;
    /**
     * Handed to each provider when it is registered.
     */
    public final Fragment fragment;

    public CommentsAdapter(final Context context, final Fragment fragment) {
        // Starts with no data; items are supplied later.
        super(null);
        this.mContext = context;
        this.fragment = fragment;
        // context and fragment are assigned first because registerItemProvider passes both to the
        // providers.
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new NoteCommentsProvider(mContext, this, fragment, TYPE_NOTE));
        mProviderDelegate.registerProvider(new NewsCommentsProvider(mContext, this, fragment, TYPE_NEWS));
        mProviderDelegate.registerProvider(new CourseCommentsProvider(mContext, this, fragment, TYPE_COURSE));
        mProviderDelegate.registerProvider(new CourseSeriesCommentsProvider(mContext, this, fragment, TYPE_COURSE_SERIES));
    }

    /**
     * A CourseComment with courseid counts as a course comment even if chaptersid is also set. Any
     * item matching no branch gets TYPE_UNKNOWN, which none of the providers built in
     * registerItemProvider is given.
     */
    @Override
    public int getViewType(final Object item) {
        if (item instanceof NoteCommentInfo) return TYPE_NOTE;
        if (item instanceof NewsComment) return TYPE_NEWS;
        if (item instanceof CourseComment) {
            final CourseComment course = (CourseComment) item;
            if (course.courseid != null) return TYPE_COURSE;
            // A CourseComment with both courseid and chaptersid null falls through to
            // TYPE_UNKNOWN.
            if (course.chaptersid != null) return TYPE_COURSE_SERIES;
        }

        return TYPE_UNKNOWN;
    }
}
