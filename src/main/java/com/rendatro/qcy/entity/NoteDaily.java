/*
 * Holds one daily note entry with its counters and links, plus two child lists: item holds
 * NoteDailyService entries, whose constructor sets listType 1, and read holds NoteDailyHot
 * entries, whose constructor sets listType 2.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class NoteDaily {


	/**
	 * noteId : 3242344124
	 * noteType : 1
	 * noteTime : 1569471979000
	 * summary : sdf
	 * readerNums : 0
	 * commentsNum : 0
	 * satisfiedNums : 0
	 * isNew : 0
	 * isSatisfied : 0
	 */

	public String noteId;
	public int noteType;
	public long noteTime;
	public String name;
	public String summary;
	public int readerNums;
	public int commentsNum;
	public int satisfiedNums;
	public int isNew;
	public int isSatisfied;
	public int recordNum;//巴菲特语录
	public String stockCode;//股票索引
	public String backgroundImage;
	public String contentAction;//点击收盘复盘列表单独笔记进行跳转
	public String noteTitle;
	public String id;
	public String banner;
	public List<NoteDailyService> item;
	public List<NoteDailyHot> read;
}
