/*
 * Relays the top request's outcome: success goes to NoteDetailsActivity.onTopCallback with the
 * activity and the NoteDetailInfo captured at construction, and failure arguments go unchanged to
 * PagedDataHelper.bindPage.
 */
package com.rendatro.qcy.ui.activity.note;

import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;

public final class NoteTopCallback implements SimpleData.SimpleCallback {
    public final NoteDetailsActivity activity;
    public final NoteDetailInfo noteDetailInfo;

    public NoteTopCallback(NoteDetailsActivity activity, NoteDetailInfo noteDetailInfo) {
        this.activity = activity;
        this.noteDetailInfo = noteDetailInfo;
    }

    @Override
    public final void onSuccess(Object value) {
        // Void has no instances, so any non-null value makes this cast throw ClassCastException.
        NoteDetailsActivity.onTopCallback(this.activity, this.noteDetailInfo, (Void)value);
    }

    @Override
    public void onFailure(int code, int code1, String value, String msg) {
        PagedDataHelper.bindPage(this, code, code1, value, msg);
    }
}
