/*
 * Passes a successful SimpleData result, cast to a raw ArrayList, to the VipProductActivity it
 * holds, through the static handleList.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.http.SimpleData;

import java.util.ArrayList;

public final class VipProductCallback implements SimpleData.SimpleCallback {
	public final VipProductActivity activity;

	public VipProductCallback(VipProductActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		VipProductActivity.handleList(activity, (ArrayList) data);
	}
}
