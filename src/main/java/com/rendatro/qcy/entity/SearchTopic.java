package com.rendatro.qcy.entity;

/**
 * 搜索专题
 */
public class SearchTopic extends Topic {

	/** 相关某个词 */
	public String keyword;

}
