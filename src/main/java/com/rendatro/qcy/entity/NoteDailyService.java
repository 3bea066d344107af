/*
 * Holds one service link entry (title, icon, action, update time) as a NoteDailyItem.
 */
package com.rendatro.qcy.entity;

import com.rendatro.qcy.ui.adapter.NoteDailyAdapter;

public class NoteDailyService extends NoteDailyAdapter.NoteDailyItem{

	/**
	 * Marks each instance with listType 1, where NoteDailyHot sets 2.
	 */
	public NoteDailyService() {
		listType = 1;
	}

	/**
	 * id : 31a2084e8c1c4c61aad6e2275ae0d285
	 * updateTime : 1569472004000
	 * title : sdf
	 * action :
	 */
	public String id;
	public long updateTime;
	public String title;
	public String icon;
	public String action;

}
