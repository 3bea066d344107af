package com.rendatro.qcy.entity;

/**
 * 充值流水
 */
public class RechargeHistoryModel {

	/** 名称 */
	public String name;

	/** 时间 */
	public String gatherTime;

	/** 状态 */
	public int gatherStatus;

}
