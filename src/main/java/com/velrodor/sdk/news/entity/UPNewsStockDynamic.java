/*
 * Wraps one protocol dynamic-data entry about a stock for a discovery feed; the UPNewsListInfo
 * constructor builds one for each entry of the assembly's vDynamicData.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.NewsRecom.OneDynamicData;

/**
 * 发现-动态-股票信息
 */
public class UPNewsStockDynamic {
  public int id;
  public String stockName;
  public String stockCode;
  public int market;
  public double changeRatio;
  public double nowPrice;
  public String message;
  public UPNewsTagInfo tagInfo;
  public String type;
  public long timestamp;

  /**
   * changeRatio and nowPrice are not set here and stay 0.0; dataName is stored as type and
   * createTime as timestamp. dynamicData must be non-null.
   */
  public UPNewsStockDynamic(OneDynamicData dynamicData) {
    this.id = dynamicData.id;
    this.stockName = dynamicData.stockName;
    this.stockCode = dynamicData.stockCode;
    this.market = dynamicData.market;
    this.message = dynamicData.message;
    this.type = dynamicData.dataName;
    this.tagInfo = new UPNewsTagInfo(dynamicData.tag);
    this.timestamp = dynamicData.createTime;
  }
}
