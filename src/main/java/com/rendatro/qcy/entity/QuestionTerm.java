package com.rendatro.qcy.entity;

/**
 * 问题条款
 */
public class QuestionTerm {

	/** 类型 */
	public int type;
	/** 语音翻译文本 */
	public String audioTxt;

}
