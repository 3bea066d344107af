package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rendatro.qcy.entity.CourseSeries;
import com.rendatro.qcy.entity.CourseTitle;
import com.rendatro.qcy.entity.Divider;
import com.rendatro.qcy.entity.NoteListItem;
import com.rendatro.qcy.entity.search.Course;
import com.rendatro.qcy.entity.search.NewQuestion;
import com.rendatro.qcy.ui.adapter.question.QuestionNormalProvider;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Content list of one bigcast's page: notes, questions, courses and course series, with section
 * titles and dividers between the course groups. The author may pin their own notes; the pin
 * entry hands the note to the page's NoteTopListener, which does the request.
 */
public class CastContentAdapter extends SafeBaseAdapter<Object, BaseViewHolder> {
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_QUESTION = 2;
    public static final int TYPE_COURSE = 3;
    public static final int TYPE_SERIES = 4;
    public static final int TYPE_TITLE = 5;
    public static final int TYPE_DIVIDER = 6;

    /**
     * Called from a note's pin / unpin menu entry with the note and its data position.
     */
    public interface NoteTopListener {
        void onNoteTop(NoteListItem item, int position);
    }

    public final NoteTopListener noteTopListener;

    public CastContentAdapter(Context context, NoteTopListener noteTopListener) {
        super(null);
        // Set before finishInitialize, which hands both to the providers.
        this.mContext = context;
        this.noteTopListener = noteTopListener;
        finishInitialize();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new CastNoteProvider(mContext, TYPE_NOTE, noteTopListener));
        mProviderDelegate.registerProvider(new QuestionNormalProvider(mContext, TYPE_QUESTION));
        mProviderDelegate.registerProvider(new CourseItemAdapter(mContext, TYPE_COURSE));
        mProviderDelegate.registerProvider(new CourseListAdapter(mContext, TYPE_SERIES));
        mProviderDelegate.registerProvider(new TitleItemProvider(mContext, TYPE_TITLE));
        mProviderDelegate.registerProvider(new DividerItemProvider(mContext, TYPE_DIVIDER));
    }

    @Override
    public int getViewType(Object item) {
        if (item instanceof NoteListItem) {
            return TYPE_NOTE;
        }
        if (item instanceof NewQuestion) {
            return TYPE_QUESTION;
        }
        if (item instanceof Course) {
            return TYPE_COURSE;
        }
        if (item instanceof CourseSeries) {
            return TYPE_SERIES;
        }
        if (item instanceof CourseTitle) {
            return TYPE_TITLE;
        }
        if (item instanceof Divider) {
            return TYPE_DIVIDER;
        }
        // No provider is registered for other items.
        return TYPE_DEFAULT;
    }

    /**
     * Sets the follow state on every note and question by the given user; the list refreshes only
     * when one matched.
     */
    public void updateFollowState(String userId, int noticed) {
        boolean changed = false;
        for (Object item : getData()) {
            if (item instanceof NoteListItem) {
                NoteListItem note = (NoteListItem) item;
                if (note.bignameDto != null && TextUtils.equals(userId, note.bignameDto.userid)) {
                    note.myNoticed = noticed;
                    changed = true;
                }
            } else if (item instanceof NewQuestion) {
                NewQuestion question = (NewQuestion) item;
                if (question.bignameDto != null && TextUtils.equals(userId, question.bignameDto.userid)) {
                    question.myNoticed = noticed;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyDataSetChanged();
        }
    }

    /**
     * Note rows of the page: the author's menu offers pin / unpin.
     */
    public static class CastNoteProvider extends NoteItemProvider {
        public final NoteTopListener noteTopListener;

        public CastNoteProvider(Context context, int viewType, NoteTopListener noteTopListener) {
            super(context, viewType);
            this.noteTopListener = noteTopListener;
        }

        @Override
        public boolean canPin(NoteListItem item) {
            return true;
        }

        @Override
        public void onTopToggle(BaseViewHolder helper, NoteListItem item, int pos) {
            if (noteTopListener != null) {
                noteTopListener.onNoteTop(item, pos);
            }
        }
    }
}
