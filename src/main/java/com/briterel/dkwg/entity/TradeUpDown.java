/*
 * Serializable record for one row of change figures: ids and names as text, change values as
 * doubles, and a free tag. Nothing is computed here; the doubles stay 0.0 until set.
 */
package com.briterel.dkwg.entity;

import java.io.Serializable;

public class TradeUpDown implements Serializable {

	private String tradeTypeId;//行业ID

	private String name;//行业名称
	private String code;//行业代码
	private double change;//行业涨幅
	private double changeRate;//行业涨跌
	private String trade;//主力指数
	private double tradeRate;//主力指数涨跌
	/**
	 * Any Object may be stored, but serializing the instance throws NotSerializableException when
	 * the stored tag isn't Serializable.
	 */
	private Object tag;

	public double getChange() {
		return change;
	}
	public double getChangeRate() {
		return changeRate;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public Object getTag() {
		return tag;
	}
	public String getTrade() {
		return trade;
	}
	public double getTradeRate() {
		return tradeRate;
	}
	public String getTradeTypeId() {
		return tradeTypeId;
	}
	public void setChange(double change) {
		this.change = change;
	}
	public void setChangeRate(double changeRate) {
		this.changeRate = changeRate;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTag(Object tag) {
		this.tag = tag;
	}
	public void setTrade(String trade) {
		this.trade = trade;
	}
	public void setTradeRate(double tradeRate) {
		this.tradeRate = tradeRate;
	}
	public void setTradeTypeId(String tradeTypeId) {
		this.tradeTypeId = tradeTypeId;
	}
	
	
	
}
