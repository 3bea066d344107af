/*
 * Adapts a SimpleData request callback to BillInfoActivity: on success it casts the result to Void
 * and passes it to the activity's static callSubmitSuccess.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.http.SimpleData;

public final class BillInfoCallback implements SimpleData.SimpleCallback {
	public final com.rendatro.qcy.ui.activity.vip.BillInfoActivity activity;

	public BillInfoCallback(com.rendatro.qcy.ui.activity.vip.BillInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		com.rendatro.qcy.ui.activity.vip.BillInfoActivity.callSubmitSuccess(activity, (Void) data);
	}
}
