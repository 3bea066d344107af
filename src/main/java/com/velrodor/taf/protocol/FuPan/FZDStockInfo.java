/*
 * Describes one stock record of 28 fields, tags 0 through 27, and serializes it with the JCE
 * stream. readFrom fills the fields in ascending tag order, using the static caches as type
 * templates for the array and struct tags 13, 14, 23 and 27. writeTo emits the same tags in the
 * same order. Primitive fields are written on every call, while the two strings, the three arrays
 * and stBoard are written only when non-null. The precision value returned at the end of a read is
 * stored on the instance and handed back to the stream at the start of a write.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FZDStockInfo extends JceStruct {

  public static FOpenBoardDetail[] cache_vecDetail;
  public static FBoardPeriod cache_stBoard;
  public static int cache_eType;
  public static FBlockSimpleInfo[] cache_vecBlk;
  public static String[] cache_vRelatedPlates;

  static {
    // Each array cache holds one element so the stream knows which element type to decode; the
    // FBoardPeriod cache plays the same role for the single struct at tag 14.
    cache_vecDetail = new FOpenBoardDetail[1];
    cache_vecDetail[0] = new FOpenBoardDetail();
    cache_stBoard = new FBoardPeriod();
    cache_eType = 0;
    cache_vecBlk = new FBlockSimpleInfo[1];
    cache_vecBlk[0] = new FBlockSimpleInfo();
    cache_vRelatedPlates = new String[1];
    cache_vRelatedPlates[0] = "";
  }

  public int iMarket = 0;          // 市场

  public String sCode = "";               // 代码

  public double dNowPrice = 0.0D;          // 现价

  public double dChgRatio = 0.0D;          // 涨跌

  public double dTurnOver = 0.0D;          // 换手率

  public double dAvgTurnOver = 0.0D;          // 平均换手

  public int iLastZDTime = 0;         // 最后封板时间

  public int iFirstZDTime = 0;         // 首次封板时间

  public long lLastZDTVol = 0L;          // 最后封板资金

  public double dLastZDTRatio = 0.0D;          // 最后封单量占流通比例

  public double dFloatValue = 0.0D;          // 流通市值

  public int iContinueBoard = 0;         // 连续封板天数

  /**
   * iDetailNum travels on its own at tag 12 and is not computed from the length of vecDetail, so
   * the two can disagree if a sender sets only one of them.
   */
  public int iDetailNum = 0;         // 开板次数 统计

  public FOpenBoardDetail[] vecDetail;          // 开板详情

  public FBoardPeriod stBoard;          // 首板\二板\三板\四板\五板\六板\更多

  public int eType = 0;         // 股票属性

  public int iDate = 0;         // 当前数据日期

  public double dPrevRatio = 0.0D;          // 前一交易日涨幅

  public boolean bIsZt = false;          // 是否收盘涨停

  public boolean bUnOpenNewStock = false;

  public boolean bIsST = false;          // 是否ST股

  public boolean bSubNewStock = false;          // 是否次新股

  public String strStockZTReason = "";               // 个股涨停原因

  public FBlockSimpleInfo[] vecBlk;          // 股票板块归属

  public double dTotalMarketValue = 0.0D;          // 个股总市值

  public boolean bIsDt = false;          // 是否收盘跌停

  public int nStockZTReasonUpdateTime = 0;         // 个股涨停原因更新时间

  public String[] vRelatedPlates;          // 涨停关联概念数组

  /**
   * Default construction leaves the three arrays and stBoard null while the strings start empty.
   * Because writeTo skips nulls, a fresh record writes tags 0 to 12, 15 to 22 and 24 to 26, with
   * tags 1 and 22 carrying empty strings.
   */
  public FZDStockInfo() {
    this.vecDetail = null;
    this.stBoard = null;
    this.vecBlk = null;
    this.vRelatedPlates = null;
  }

  /**
   * The arrays and stBoard are stored by reference, so later changes the caller makes to them show
   * through in this record.
   */
  public FZDStockInfo(int iMarket, String sCode, double dNowPrice, double dChgRatio, double dTurnOver, double dAvgTurnOver, int iLastZDTime, int iFirstZDTime, long lLastZDTVol, double dLastZDTRatio, double dFloatValue, int iContinueBoard, int iDetailNum, FOpenBoardDetail[] vecDetail, FBoardPeriod stBoard, int eType, int iDate, double dPrevRatio, boolean bIsZt, boolean bUnOpenNewStock, boolean bIsST, boolean bSubNewStock, String strStockZTReason, FBlockSimpleInfo[] vecBlk, double dTotalMarketValue, boolean bIsDt, int nStockZTReasonUpdateTime, String[] vRelatedPlates) {
    this.iMarket = iMarket;
    this.sCode = sCode;
    this.dNowPrice = dNowPrice;
    this.dChgRatio = dChgRatio;
    this.dTurnOver = dTurnOver;
    this.dAvgTurnOver = dAvgTurnOver;
    this.iLastZDTime = iLastZDTime;
    this.iFirstZDTime = iFirstZDTime;
    this.lLastZDTVol = lLastZDTVol;
    this.dLastZDTRatio = dLastZDTRatio;
    this.dFloatValue = dFloatValue;
    this.iContinueBoard = iContinueBoard;
    this.iDetailNum = iDetailNum;
    this.vecDetail = vecDetail;
    this.stBoard = stBoard;
    this.eType = eType;
    this.iDate = iDate;
    this.dPrevRatio = dPrevRatio;
    this.bIsZt = bIsZt;
    this.bUnOpenNewStock = bUnOpenNewStock;
    this.bIsST = bIsST;
    this.bSubNewStock = bSubNewStock;
    this.strStockZTReason = strStockZTReason;
    this.vecBlk = vecBlk;
    this.dTotalMarketValue = dTotalMarketValue;
    this.bIsDt = bIsDt;
    this.nStockZTReasonUpdateTime = nStockZTReasonUpdateTime;
    this.vRelatedPlates = vRelatedPlates;
  }

  @Override
  public void readFrom(JceInputStream jceInputStream) {
    jceInputStream.saveResetPrecision();
    this.iMarket = jceInputStream.read(this.iMarket, 0, false);
    // Strings use readString, which takes no current value, so unlike the numeric fields the
    // existing sCode is not offered as a fallback for an absent tag.
    this.sCode = jceInputStream.readString(1, false);
    this.dNowPrice = jceInputStream.read(this.dNowPrice, 2, false);
    this.dChgRatio = jceInputStream.read(this.dChgRatio, 3, false);
    this.dTurnOver = jceInputStream.read(this.dTurnOver, 4, false);
    this.dAvgTurnOver = jceInputStream.read(this.dAvgTurnOver, 5, false);
    this.iLastZDTime = jceInputStream.read(this.iLastZDTime, 6, false);
    this.iFirstZDTime = jceInputStream.read(this.iFirstZDTime, 7, false);
    this.lLastZDTVol = jceInputStream.read(this.lLastZDTVol, 8, false);
    this.dLastZDTRatio = jceInputStream.read(this.dLastZDTRatio, 9, false);
    this.dFloatValue = jceInputStream.read(this.dFloatValue, 10, false);
    this.iContinueBoard = jceInputStream.read(this.iContinueBoard, 11, false);
    this.iDetailNum = jceInputStream.read(this.iDetailNum, 12, false);
    // The casts rely on the stream returning an array or object of the same type as the cache
    // passed in.
    this.vecDetail = (FOpenBoardDetail[]) jceInputStream.read(cache_vecDetail, 13, false);
    this.stBoard = (FBoardPeriod) jceInputStream.read(cache_stBoard, 14, false);
    this.eType = jceInputStream.read(this.eType, 15, false);
    this.iDate = jceInputStream.read(this.iDate, 16, false);
    this.dPrevRatio = jceInputStream.read(this.dPrevRatio, 17, false);
    // The booleans at tags 18 to 21 and 25 keep their current value when their tag is missing,
    // like the numeric reads.
    this.bIsZt = jceInputStream.read(this.bIsZt, 18, false);
    this.bUnOpenNewStock = jceInputStream.read(this.bUnOpenNewStock, 19, false);
    this.bIsST = jceInputStream.read(this.bIsST, 20, false);
    this.bSubNewStock = jceInputStream.read(this.bSubNewStock, 21, false);
    this.strStockZTReason = jceInputStream.readString(22, false);
    this.vecBlk = (FBlockSimpleInfo[]) jceInputStream.read(cache_vecBlk, 23, false);
    this.dTotalMarketValue = jceInputStream.read(this.dTotalMarketValue, 24, false);
    this.bIsDt = jceInputStream.read(this.bIsDt, 25, false);
    this.nStockZTReasonUpdateTime = jceInputStream.read(this.nStockZTReasonUpdateTime, 26, false);
    this.vRelatedPlates = jceInputStream.read(cache_vRelatedPlates, 27, false);
    this._jce_double_precision_ = jceInputStream.readResumePrecision();
  }

  @Override
  public void writeTo(JceOutputStream jceOutputStream) {
    jceOutputStream.savePrecision(this._jce_double_precision_);
    jceOutputStream.write(this.iMarket, 0);
    // Null strings are skipped, but an empty string is still written, so an empty sCode and a null
    // one leave different bytes in the stream.
    if (this.sCode != null) {
      jceOutputStream.write(this.sCode, 1);
    }
    jceOutputStream.write(this.dNowPrice, 2);
    jceOutputStream.write(this.dChgRatio, 3);
    jceOutputStream.write(this.dTurnOver, 4);
    jceOutputStream.write(this.dAvgTurnOver, 5);
    jceOutputStream.write(this.iLastZDTime, 6);
    jceOutputStream.write(this.iFirstZDTime, 7);
    jceOutputStream.write(this.lLastZDTVol, 8);
    jceOutputStream.write(this.dLastZDTRatio, 9);
    jceOutputStream.write(this.dFloatValue, 10);
    jceOutputStream.write(this.iContinueBoard, 11);
    jceOutputStream.write(this.iDetailNum, 12);
    // vecDetail and stBoard follow the same null rule, while tag 12 is written regardless, so
    // iDetailNum can go out with no detail array.
    if (this.vecDetail != null) {
      jceOutputStream.write(this.vecDetail, 13);
    }
    if (this.stBoard != null) {
      jceOutputStream.write(this.stBoard, 14);
    }
    jceOutputStream.write(this.eType, 15);
    jceOutputStream.write(this.iDate, 16);
    jceOutputStream.write(this.dPrevRatio, 17);
    jceOutputStream.write(this.bIsZt, 18);
    jceOutputStream.write(this.bUnOpenNewStock, 19);
    jceOutputStream.write(this.bIsST, 20);
    jceOutputStream.write(this.bSubNewStock, 21);
    if (this.strStockZTReason != null) {
      jceOutputStream.write(this.strStockZTReason, 22);
    }
    if (this.vecBlk != null) {
      jceOutputStream.write(this.vecBlk, 23);
    }
    jceOutputStream.write(this.dTotalMarketValue, 24);
    jceOutputStream.write(this.bIsDt, 25);
    jceOutputStream.write(this.nStockZTReasonUpdateTime, 26);
    // vRelatedPlates closes the record at tag 27; the resume call must stay after the final field
    // in both readFrom and writeTo.
    if (this.vRelatedPlates != null) {
      jceOutputStream.write(this.vRelatedPlates, 27);
    }
    jceOutputStream.resumePrecision();
  }

  @Override
  public void display(StringBuilder builder, int level) {
  }
}
