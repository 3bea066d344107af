/*
 * Relays the collect request's outcome: success goes with the held activity to
 * NoteDetailsActivity.onCollectCallback, and failure arguments go unchanged to
 * PagedDataHelper.bindPage.
 */
package com.rendatro.qcy.ui.activity.note;

import com.rendatro.qcy.http.PagedDataHelper;
import com.rendatro.qcy.http.SimpleData;

public final class NoteCollectCallback implements SimpleData.SimpleCallback {
    public final NoteDetailsActivity activity;

    public NoteCollectCallback(NoteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object value) {
        // Void has no instances, so any non-null value makes this cast throw ClassCastException.
        NoteDetailsActivity.onCollectCallback(this.activity, (Void)value);
    }

    @Override
    public void onFailure(int code, int code1, String value, String msg) {
        PagedDataHelper.bindPage(this, code, code1, value, msg);
    }
}
