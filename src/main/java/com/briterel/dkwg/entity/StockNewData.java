/*
 * Carries five price levels and five volume levels for each side of a quote as raw strings,
 * layered on Product, which also supplies the close price that TimesDetails reads.
 * TimesDetails.toBuyList and toSellList read the buy and sell fields level by level. They parse
 * prices with Double.parseDouble and pass volumes through formartDouble, so every level that
 * should appear must hold a numeric price string.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.Product;

public class StockNewData extends Product {

	/**
	 * Prices stay as text. TimesDetails shows a value of 0 as a dash, and a null or non-numeric
	 * value ends the list being built at that level.
	 */
	private String buy_1;//买一价
	private String buy_2;//买二价
	private String buy_3;//买三价
	private String buy_4;//买四价
	private String buy_5;//买五价
	private String sell_1;//卖一价
	private String sell_2;//卖二价
	private String sell_3;//卖三价
	private String sell_4;//卖四价
	private String sell_5;//卖五价

	/**
	 * Volumes also stay as text. TimesDetails divides numeric ones by 100 and rounds half up, so
	 * "12345" is shown as 123, while text that does not parse is shown unchanged.
	 */
	private String buy_1_s;//买一量
	private String buy_2_s;//买二量
	private String buy_3_s;//买三量
	private String buy_4_s;//买四量
	private String buy_5_s;//买五量
	private String sell_1_s;//卖一量
	private String sell_2_s;//卖二量
	private String sell_3_s;//卖三量
	private String sell_4_s;//卖四量
	private String sell_5_s;//卖五量

	/**
	 * The getters and setters only store and return the strings, with no parsing or validation.
	 */
	public String getBuy_1() {
		return buy_1;
	}
	public String getBuy_1_s() {
		return buy_1_s;
	}
	public String getBuy_2() {
		return buy_2;
	}
	public String getBuy_2_s() {
		return buy_2_s;
	}
	public String getBuy_3() {
		return buy_3;
	}
	public String getBuy_3_s() {
		return buy_3_s;
	}
	public String getBuy_4() {
		return buy_4;
	}
	public String getBuy_4_s() {
		return buy_4_s;
	}
	public String getBuy_5() {
		return buy_5;
	}
	public String getBuy_5_s() {
		return buy_5_s;
	}
	public String getSell_1() {
		return sell_1;
	}
	public String getSell_1_s() {
		return sell_1_s;
	}
	public String getSell_2() {
		return sell_2;
	}
	public String getSell_2_s() {
		return sell_2_s;
	}
	public String getSell_3() {
		return sell_3;
	}
	public String getSell_3_s() {
		return sell_3_s;
	}
	public String getSell_4() {
		return sell_4;
	}
	public String getSell_4_s() {
		return sell_4_s;
	}
	public String getSell_5() {
		return sell_5;
	}
	public String getSell_5_s() {
		return sell_5_s;
	}
	public void setBuy_1(String buy_1) {
		this.buy_1 = buy_1;
	}
	public void setBuy_1_s(String buy_1_s) {
		this.buy_1_s = buy_1_s;
	}
	public void setBuy_2(String buy_2) {
		this.buy_2 = buy_2;
	}
	public void setBuy_2_s(String buy_2_s) {
		this.buy_2_s = buy_2_s;
	}
	public void setBuy_3(String buy_3) {
		this.buy_3 = buy_3;
	}
	public void setBuy_3_s(String buy_3_s) {
		this.buy_3_s = buy_3_s;
	}
	public void setBuy_4(String buy_4) {
		this.buy_4 = buy_4;
	}
	public void setBuy_4_s(String buy_4_s) {
		this.buy_4_s = buy_4_s;
	}
	public void setBuy_5(String buy_5) {
		this.buy_5 = buy_5;
	}
	public void setBuy_5_s(String buy_5_s) {
		this.buy_5_s = buy_5_s;
	}
	public void setSell_1(String sell_1) {
		this.sell_1 = sell_1;
	}
	public void setSell_1_s(String sell_1_s) {
		this.sell_1_s = sell_1_s;
	}
	public void setSell_2(String sell_2) {
		this.sell_2 = sell_2;
	}
	public void setSell_2_s(String sell_2_s) {
		this.sell_2_s = sell_2_s;
	}
	public void setSell_3(String sell_3) {
		this.sell_3 = sell_3;
	}
	public void setSell_3_s(String sell_3_s) {
		this.sell_3_s = sell_3_s;
	}
	public void setSell_4(String sell_4) {
		this.sell_4 = sell_4;
	}
	public void setSell_4_s(String sell_4_s) {
		this.sell_4_s = sell_4_s;
	}
	public void setSell_5(String sell_5) {
		this.sell_5 = sell_5;
	}
	public void setSell_5_s(String sell_5_s) {
		this.sell_5_s = sell_5_s;
	}
	
	
}
