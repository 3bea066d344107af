/*
 * Passes a successful SimpleData result, cast to a raw ArrayList, to the VipGroupActivity it was
 * built with, through handleGroups.
 */
package com.rendatro.qcy.ui.activity.vip;

import com.rendatro.qcy.http.SimpleData;

import java.util.ArrayList;

public final class VipGroupCallback implements SimpleData.SimpleCallback {
	public final VipGroupActivity activity;

	public VipGroupCallback(VipGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object data) {
		VipGroupActivity.handleGroups(activity, (ArrayList) data);
	}
}
