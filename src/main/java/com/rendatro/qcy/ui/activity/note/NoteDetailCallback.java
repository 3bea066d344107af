/*
 * Relays the note detail request's outcome: success goes with the held activity to
 * NoteDetailsActivity.onDetailCallback, and failure arguments go unchanged to
 * PagedDataHelper.bindPage.
 */
package com.rendatro.qcy.ui.activity.note;

import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;

public final class NoteDetailCallback implements SimpleData.SimpleCallback {
    public final NoteDetailsActivity activity;

    public NoteDetailCallback(NoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object value) {
        // A value that is neither null nor a NoteDetailInfo throws ClassCastException here.
        NoteDetailsActivity.onDetailCallback(this.activity, (NoteDetailInfo)value);
    }

    @Override
    public void onFailure(int code, int code1, String value, String msg) {
        PagedDataHelper.bindPage(this, code, code1, value, msg);
    }
}
