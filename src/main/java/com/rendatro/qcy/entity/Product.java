/*
 * Holds the profile and quote data for one stock or one index as a serializable bean, with a
 * nested IndustryInfo for sector data. The type field tells the two kinds apart via TYPE_STOCK and
 * TYPE_INDEX. Every field is filled through its plain setter, and nothing here computes or checks
 * one value from another. Three fields start at -1 rather than zero: type, price and suspension. A
 * reader can therefore tell those three apart from a real zero until they are set.
 */
package com.rendatro.qcy.entity;

import java.io.Serializable;

/**
 * 股票、指数
 */
public class Product implements Serializable {

	/** 类型:股票 */
	public static final int TYPE_STOCK = 0;
	/** 类型:指数 */
	public static final int TYPE_INDEX = 1;

	private String id;
	/** 类型(0:股票，1:指数)*/
	private int type = -1;
	/** 编码 */
	private String code;
	/** 名称 */
	private String name;
	/** 总市值 */
	private double totalValue;
	/** 动态市盈率*/
	private double peRatio;
	/** 流通市值 */
	private double circulationValue;
	/** 量比 */
	private double volumnPrice;
	/** 交易状态*/
	private int tradeStatus;
	/** 前复权*/
	private double forwardRatio;
	/** 昨收 */
	private double closePrice;
	/** 开盘 */
	private double openPrice;
	/** 最低价*/
	private double lowPrice;
	/** 最高价 */
	private double highPrice;
	/** 换手率 */
	private double turnoverRate;
	/** 成交量 */
	private double volumn;
	/** 涨跌幅（相对于昨收) */
	private double changePct;
	/** 振幅 */
	private double swing;
	/** 数据最后的更新日期 */
	private String lastDate;
	/** 数据最后的更新时间 */
	private String lastTime;

	/** 价格 */
	private double price = -1;
	/** 涨跌额 */
	private double change;
	/** 停牌状态 0是正常，1是停盘*/
	private int suspension = -1;

	/** 行业信息 */
	private IndustryInfo industryInfo;

	/**
	 * Stored exactly as set; nothing here derives it from price and closePrice.
	 */
	public double getChange() {
		return change;
	}

	public double getChangePct() {
		return changePct;
	}

	public double getCirculationValue() {
		return circulationValue;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public String getCode() {
		return code;
	}

	public double getForwardRatio() {
		return forwardRatio;
	}

	public double getHighPrice() {
		return highPrice;
	}

	public String getId() {
		return id;
	}

	/**
	 * Null until setIndustryInfo is called, so callers must check it before reading sector fields.
	 */
	public IndustryInfo getIndustryInfo() {
		return industryInfo;
	}

	public String getLastDate() {
		return lastDate;
	}

	public String getLastTime() {
		return lastTime;
	}

	public double getLowPrice() {
		return lowPrice;
	}

	public String getName() {
		return name;
	}

	public double getOpenPrice() {
		return openPrice;
	}

	public double getPeRatio() {
		return peRatio;
	}

	/**
	 * Returns -1 if setPrice has never been called, because of the field's initializer; a real
	 * price of 0 stays distinguishable from an unset one.
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * Raw value: -1 until set, then 0 or 1 per the field comment; use isSuspension for a plain
	 * yes/no.
	 */
	public int getSuspension() {
		return suspension;
	}

	public double getSwing() {
		return swing;
	}

	public double getTotalValue() {
		return totalValue;
	}

	public int getTradeStatus() {
		return tradeStatus;
	}

	public double getTurnoverRate() {
		return turnoverRate;
	}

	/**
	 * Returns -1 until setType is called, a value that matches neither TYPE_STOCK (0) nor
	 * TYPE_INDEX (1).
	 */
	public int getType() {
		return type;
	}

	public double getVolumn() {
		return volumn;
	}

	public double getVolumnPrice() {
		return volumnPrice;
	}

	/**
	 * True only for exactly 1; the unset -1 and the normal 0 both give false, as would any other
	 * number.
	 */
	public boolean isSuspension() {
		return suspension == 1;
	}

	public void setChange(double change) {
		this.change = change;
	}

	public void setChangePct(double changePct) {
		this.changePct = changePct;
	}

	public void setCirculationValue(double circulationValue) {
		this.circulationValue = circulationValue;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setForwardRatio(double forwardRatio) {
		this.forwardRatio = forwardRatio;
	}

	public void setHighPrice(double highPrice) {
		this.highPrice = highPrice;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIndustryInfo(IndustryInfo industryInfo) {
		this.industryInfo = industryInfo;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public void setLowPrice(double lowPrice) {
		this.lowPrice = lowPrice;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpenPrice(double openPrice) {
		this.openPrice = openPrice;
	}

	public void setPeRatio(double peRatio) {
		this.peRatio = peRatio;
	}

	/**
	 * No range check, so passing -1 puts the object back into its unset-price state.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public void setSuspension(int suspension) {
		this.suspension = suspension;
	}

	public void setSwing(double swing) {
		this.swing = swing;
	}

	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}

	public void setTradeStatus(int tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public void setTurnoverRate(double turnoverRate) {
		this.turnoverRate = turnoverRate;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVolumn(double volumn) {
		this.volumn = volumn;
	}

	public void setVolumnPrice(double volumnPrice) {
		this.volumnPrice = volumnPrice;
	}

	/**
	 * Must be Serializable because Product is: serializing a Product with a non-null industryInfo
	 * would otherwise fail.
	 */
	public static final class IndustryInfo implements Serializable {

		private String trade;
		private double tradeRate;
		private String tradeTypeId;

		public String getTrade() {
			return trade;
		}

		public double getTradeRate() {
			return tradeRate;
		}

		public String getTradeTypeId() {
			return tradeTypeId;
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

}
