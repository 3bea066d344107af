package com.rendatro.qcy.entity;

import java.util.List;

/**
 * list and goods both hold RechargeItem entries. Either one may be null when the response leaves
 * it out.
 */
public class Recharge {

	/** 充值套餐 */
	public List<RechargeItem> list;

	/** 充值套餐  */
	public List<RechargeItem> goods;

	/** 活动列表 */
	public List<ActivityItem> activities;

	/** 提示信息 */
	public String notice;

	/** 充值套餐item  */
	public static class RechargeItem {
		/** id */
		public String id;
		/** 充值套餐名称 */
		public String name;
		/** 标准充值金额 */
		public float standardRecharge;
		/** 实际支付的金额 */
		public float paymentRecharge;
	}

	/** 活动列表项 */
	public static class ActivityItem{
		/** 活动图片url */
		public String banner;
		/** 活动链接地址 */
		public String action;
	}


}
