/*
 * Relays the delete request's outcome: success goes with the held activity to
 * NoteDetailsActivity.onDeleteCallback, and failure arguments go unchanged to
 * PagedDataHelper.bindPage.
 */
package com.rendatro.qcy.ui.activity.note;

import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;

public final class NoteDeleteCallback implements SimpleData.SimpleCallback {
    public final NoteDetailsActivity activity;

    public NoteDeleteCallback(NoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object value) {
        // Void has no instances, so any non-null value makes this cast throw ClassCastException.
        NoteDetailsActivity.onDeleteCallback(this.activity, (Void)value);
    }

    @Override
    public void onFailure(int code, int code1, String value, String msg) {
        PagedDataHelper.bindPage(this, code, code1, value, msg);
    }
}
