package com.rendatro.qcy.entity;

import com.rendatro.qcy.ui.adapter.NoteDailyAdapter;

/**
 * Hot-read row in NoteDailyAdapter.
 */
public class NoteDailyHot extends NoteDailyAdapter.NoteDailyItem{

	public NoteDailyHot() {
		// Type 2 tells the adapter this row is a hot-read item.
		listType = 2;
	}

	/**
	 * title : 24个实用量化模型与逻辑，神级PPT!值得看
	 * action : http://www.baidu.com
	 * leftTag : 干货笔记
	 * rightTag : 8位老师开设
	 */

	public String coverImage;
	public String action;
	public String leftTag;
	public String rightTag;

}
