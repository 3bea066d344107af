/*
 * Converts decoded protocol records into the SDK's market data objects: per-bar indicator series,
 * per-stock signal and pool lists, pool statistics, and block change and lead block lists. Most
 * converters read a string-keyed numeric map (mField) from each record and copy only the keys that
 * are present into one sub-object, chosen by an integer index or pool type, so absent keys keep
 * the sub-object's defaults and unmatched types give items with no sub-object. Several inputs
 * arrive as byte buffers decoded with JceInputStream; a decode exception is logged through
 * UPMarketLog and conversion goes on with the object as it stands. Pool converters merge repeated
 * records for one stock in a SparseArray keyed by MarketCache.hashKey of market and code, while
 * the CLFY signal list merges rows by code alone. All methods are static, and the only shared
 * state is CLFY_SPARSE_ARRAY, which is only read after its initializer.
 */
package com.velrodor.sdk.market.internal.utils;

import android.content.Context;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.market.data.UPMarketLeadSubjectData;
import com.velrodor.sdk.market.data.UPMarketStockPoolStatData;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.taf.protocol.HQSys.ExcraInfo;
import com.velrodor.taf.protocol.HQSys.FactorInfo;
import com.velrodor.taf.protocol.HQSys.SHotMoneyInfo;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;
import com.velrodor.taf.protocol.IC.SStocksInfo;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolRsp;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexItem;
import com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewBatchRsp;
import com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewRsp;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指标数据工具类
 */
public class UPMarketIndexDataUtil {

    /**
     * Maps a CLFY signal type to the mField key that dataListFromIndexData reads for it. Keys 0
     * through 18 each appear once, 19 entries in all. Several keys are appended below a larger one
     * (0 after 4, 5 after 9, 10 after 14, 15 after 18); for those, SparseArray.append falls back
     * to an ordered insert, so get still finds every key. A signal type outside 0 to 18 returns
     * null, and the caller then drops every record of that call.
     */
    private static final SparseArray<String> CLFY_SPARSE_ARRAY = new SparseArray<String>() {{
        append(1, "CXZJ");
        append(2, "DXZJ");
        append(3, "YDSM");
        append(4, "RDJJ");
        append(0, "DXYJ");
        append(6, "ZLZD");
        append(7, "DBJJ");
        append(8, "ZJZX");
        append(9, "JCDL");
        append(5, "ZLCJ");
        append(11, "SZLD");
        append(12, "FJLD");
        append(13, "DDLD");
        append(14, "ZZLD");
        append(10, "YZGW");
        append(16, "JSCP");
        append(17, "FZJJ");
        append(18, "ZJBD");
        append(15, "CPYJ");
    }};

    /**
     * Builds one UPMarketIndexData per SIndexDataNew, in input order, for a per-bar indicator
     * series. A null or empty array returns null, not an empty list. Each item takes iDate and
     * iTime, and indexType picks at most one sub-object to create and fill from mField. Types not
     * matched below leave every sub-object unassigned. There is no continue in the loop, so the
     * output has exactly one item per input record.
     */
    public static List<UPMarketIndexData> dataFromIndexData(final int indexType, SIndexDataNew[] indexDataList) {
        if (indexDataList == null || indexDataList.length == 0) {
            return null;
        }
        // A new list is built on every call, and nothing is kept between calls.
        List<UPMarketIndexData> dataList = new ArrayList<>();
        for (SIndexDataNew indexData : indexDataList) {
            UPMarketIndexData item = new UPMarketIndexData();
            item.date = indexData.iDate;
            // The narrowing cast keeps the low 16 bits of iTime, so a value such as 1500 is stored
            // unchanged while anything above 32767 wraps to a negative short.
            item.minutes = (short) indexData.iTime;
            // An absent or empty field map skips the whole type switch, so no sub-object is
            // created for that bar and it carries only its date and minutes.
            if (indexData.mField != null && indexData.mField.size() > 0) {
                // Type 1 reads the B and S markers plus a star level. Each key is tested with
                // containsKey first, so a missing key leaves the field at its default. Any nonzero
                // value, such as 1 or -1, becomes true, because the boxed value is compared
                // directly with zero.
                if (indexType == 1) {
                    item.wxcp = new UPMarketIndexData.WXCP();
                    if (indexData.mField.containsKey("B")) {
                        item.wxcp.hasB = (indexData.mField.get("B")) != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.wxcp.hasS = (indexData.mField.get("S")) != 0;
                    }
                    if (indexData.mField.containsKey("star")) {
                        // intValue truncates toward zero, so a star value of 3.9 becomes level 3.
                        item.wxcp.starLevel = indexData.mField.get("star").intValue();
                    }
                } else if (indexType == 2) {
                    // Type 2 copies up to ten numeric keys into CPXHD without conversion. Any key
                    // missing from the map leaves its matching field untouched.
                    item.cpxhd = new UPMarketIndexData.CPXHD();
                    if (indexData.mField.containsKey("DWX")) {
                        item.cpxhd.lowLine = indexData.mField.get("DWX");
                    }
                    if (indexData.mField.containsKey("GWX")) {
                        item.cpxhd.highLine = indexData.mField.get("GWX");
                    }
                    if (indexData.mField.containsKey("YellowLight")) {
                        item.cpxhd.yellowLight = indexData.mField.get("YellowLight");
                    }
                    if (indexData.mField.containsKey("RedLight")) {
                        item.cpxhd.redLight = indexData.mField.get("RedLight");
                    }
                    if (indexData.mField.containsKey("GreenLight")) {
                        item.cpxhd.greenLight = indexData.mField.get("GreenLight");
                    }
                    if (indexData.mField.containsKey("DXBuy")) {
                        item.cpxhd.dxBuy = indexData.mField.get("DXBuy");
                    }
                    if (indexData.mField.containsKey("DXSell")) {
                        item.cpxhd.dxSell = indexData.mField.get("DXSell");
                    }
                    if (indexData.mField.containsKey("VAR1")) {
                        item.cpxhd.var1 = indexData.mField.get("VAR1");
                    }
                    if (indexData.mField.containsKey("QS")) {
                        item.cpxhd.qs = indexData.mField.get("QS");
                    }
                    if (indexData.mField.containsKey("QSDX")) {
                        item.cpxhd.qsdx = indexData.mField.get("QSDX");
                    }
                } else if (indexType == 3) {
                    // Type 3 copies the five numeric keys TJ, HD, MMJC, HCLP2 and HCLP3 into DJWTD
                    // as they are.
                    item.djwtd = new UPMarketIndexData.DJWTD();
                    if (indexData.mField.containsKey("TJ")) {
                        item.djwtd.tj = indexData.mField.get("TJ");
                    }
                    if (indexData.mField.containsKey("HD")) {
                        item.djwtd.hd = indexData.mField.get("HD");
                    }
                    if (indexData.mField.containsKey("MMJC")) {
                        item.djwtd.mmjc = indexData.mField.get("MMJC");
                    }
                    if (indexData.mField.containsKey("HCLP2")) {
                        item.djwtd.hclp2 = indexData.mField.get("HCLP2");
                    }
                    if (indexData.mField.containsKey("HCLP3")) {
                        item.djwtd.hclp3 = indexData.mField.get("HCLP3");
                    }
                } else if (indexType == 5) {
                    // Type 5 carries only the B and S markers. Unlike types 1 and 7, it reads no
                    // star key.
                    item.xsbdw = new UPMarketIndexData.XSBDW();
                    if (indexData.mField.containsKey("B")) {
                        item.xsbdw.hasB = (indexData.mField.get("B")) != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.xsbdw.hasS = (indexData.mField.get("S")) != 0;
                    }
                } else if (indexType == 6) {
                    // Type 6 reads two numeric values from the upside and below keys, together
                    // with the same nonzero-means-true B and S markers used by other types.
                    item.zlt0 = new UPMarketIndexData.ZLT0();
                    if (indexData.mField.containsKey("upside")) {
                        item.zlt0.up = indexData.mField.get("upside");
                    }
                    if (indexData.mField.containsKey("below")) {
                        item.zlt0.down = indexData.mField.get("below");
                    }
                    if (indexData.mField.containsKey("B")) {
                        item.zlt0.hasB = (indexData.mField.get("B")) != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.zlt0.hasS = (indexData.mField.get("S")) != 0;
                    }
                } else if (indexType == 7) {
                    // Type 7 has the same three keys and conversions as type 1 but stores them in
                    // QKJCY, so both types can be filled from identical server field names.
                    item.qkjcy = new UPMarketIndexData.QKJCY();
                    if (indexData.mField.containsKey("B")) {
                        item.qkjcy.hasB = (indexData.mField.get("B")) != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.qkjcy.hasS = (indexData.mField.get("S")) != 0;
                    }
                    if (indexData.mField.containsKey("star")) {
                        item.qkjcy.starLevel = indexData.mField.get("star").intValue();
                    }
                } else if (indexType == 8) {
                    // Type 8 reads the DLValue, DLStrong, DLMiddle and DLWeak keys as plain
                    // numbers into ZJDL.
                    item.zjdl = new UPMarketIndexData.ZJDL();
                    if (indexData.mField.containsKey("DLValue")) {
                        item.zjdl.value = indexData.mField.get("DLValue");
                    }
                    if (indexData.mField.containsKey("DLStrong")) {
                        item.zjdl.strong = indexData.mField.get("DLStrong");
                    }
                    if (indexData.mField.containsKey("DLMiddle")) {
                        item.zjdl.middle = indexData.mField.get("DLMiddle");
                    }
                    if (indexData.mField.containsKey("DLWeak")) {
                        item.zjdl.weak = indexData.mField.get("DLWeak");
                    }
                } else if (indexType == 9) {
                    // Type 9 turns two keys into flags. For example, a record with PBQY 0 and QTCH
                    // 2 gives hasPBQY false and hasQTCH true.
                    item.xsrttp = new UPMarketIndexData.XSRTTP();
                    if (indexData.mField.containsKey("PBQY")) {
                        item.xsrttp.hasPBQY = (indexData.mField.get("PBQY")) != 0;
                    }
                    if (indexData.mField.containsKey("QTCH")) {
                        item.xsrttp.hasQTCH = (indexData.mField.get("QTCH")) != 0;
                    }
                } else if (indexType == 11) {
                    // Type 11 copies the YLW and ZCW keys into DPYLZC without conversion.
                    item.dpylzc = new UPMarketIndexData.DPYLZC();
                    if (indexData.mField.containsKey("YLW")) {
                        item.dpylzc.ylw = indexData.mField.get("YLW");
                    }
                    if (indexData.mField.containsKey("ZCW")) {
                        item.dpylzc.zcw = indexData.mField.get("ZCW");
                    }
                } else if (indexType == 12) {
                    // Type 12 pairs the B and S flags with a day count that is truncated to an
                    // int, so 4.0 gives 4.
                    item.jzxl = new UPMarketIndexData.JZXL();
                    if (indexData.mField.containsKey("B")) {
                        item.jzxl.hasB = (indexData.mField.get("B")) != 0;
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.jzxl.hasS = (indexData.mField.get("S")) != 0;
                    }
                    if (indexData.mField.containsKey("dayNum")) {
                        item.jzxl.dayNum = indexData.mField.get("dayNum").intValue();
                    }
                } else if (indexType == 14) {
                    // Type 14 keeps SEGMENT and WAVE as numbers and turns CD and TD into
                    // nonzero-means-true flags.
                    item.ddldj = new UPMarketIndexData.DDLDJ();
                    if (indexData.mField.containsKey("SEGMENT")) {
                        item.ddldj.segment = indexData.mField.get("SEGMENT");
                    }
                    if (indexData.mField.containsKey("WAVE")) {
                        item.ddldj.wave = indexData.mField.get("WAVE");
                    }
                    if (indexData.mField.containsKey("CD")) {
                        item.ddldj.hasCD = (indexData.mField.get("CD")) != 0;
                    }
                    if (indexData.mField.containsKey("TD")) {
                        item.ddldj.hasTD = (indexData.mField.get("TD")) != 0;
                    }
                } else if (indexType == 25) {
                    // Type 25 here reads normalB and selectB from their own keys. The registration
                    // path in dataFromRegIndexData instead sets both flags whenever any field is
                    // present.
                    item.ddtj = new UPMarketIndexData.DDTJ();
                    if (indexData.mField.containsKey("normalB")) {
                        item.ddtj.normalB = (indexData.mField.get("normalB")) != 0;
                    }
                    if (indexData.mField.containsKey("selectB")) {
                        item.ddtj.selectB = (indexData.mField.get("selectB")) != 0;
                    }
                } else if (indexType == 26) {
                    // Type 26 combines buyChip and sellChip, BalanceCtrl, ZLQC and PSQC as numbers
                    // with the many and empty flags. Each key is optional and is read only when
                    // present.
                    item.ddcm = new UPMarketIndexData.DDCM();
                    if (indexData.mField.containsKey("buyChip")) {
                        item.ddcm.buyChip = indexData.mField.get("buyChip");
                    }
                    if (indexData.mField.containsKey("sellChip")) {
                        item.ddcm.sellChip = indexData.mField.get("sellChip");
                    }
                    if (indexData.mField.containsKey("many")) {
                        item.ddcm.many = (indexData.mField.get("many")) != 0;
                    }
                    if (indexData.mField.containsKey("empty")) {
                        item.ddcm.empty = (indexData.mField.get("empty")) != 0;
                    }
                    if (indexData.mField.containsKey("BalanceCtrl")) {
                        item.ddcm.balanceCtrl = indexData.mField.get("BalanceCtrl");
                    }
                    if (indexData.mField.containsKey("ZLQC")) {
                        item.ddcm.zlqc = indexData.mField.get("ZLQC");
                    }
                    if (indexData.mField.containsKey("PSQC")) {
                        item.ddcm.psqc = indexData.mField.get("PSQC");
                    }
                } else if (indexType == 27) {
                    // Type 27 keeps the two wave trend values as numbers and converts the up and
                    // down keys into flags.
                    item.dddn = new UPMarketIndexData.DDDN();
                    if (indexData.mField.containsKey("RedWaveTrend")) {
                        item.dddn.redWaveTrend = indexData.mField.get("RedWaveTrend");
                    }
                    if (indexData.mField.containsKey("BlueWaveTrend")) {
                        item.dddn.blueWaveTrend = indexData.mField.get("BlueWaveTrend");
                    }
                    if (indexData.mField.containsKey("up")) {
                        item.dddn.up = (indexData.mField.get("up")) != 0;
                    }
                    if (indexData.mField.containsKey("down")) {
                        item.dddn.down = (indexData.mField.get("down")) != 0;
                    }
                } else if (indexType == 37) {
                    // Type 37 stores StickLineType truncated to an int in lineType, alongside the
                    // XB and XBCD values.
                    item.xbld = new UPMarketIndexData.XBLD();
                    if (indexData.mField.containsKey("XB")) {
                        item.xbld.xb = indexData.mField.get("XB");
                    }
                    if (indexData.mField.containsKey("XBCD")) {
                        item.xbld.xbcd = indexData.mField.get("XBCD");
                    }
                    if (indexData.mField.containsKey("StickLineType")) {
                        item.xbld.lineType = indexData.mField.get("StickLineType").intValue();
                    }
                } else if (indexType == 38) {
                    // Type 38 copies four numeric keys and one B flag. This type reads no S key.
                    item.fjld = new UPMarketIndexData.FJLD();
                    if (indexData.mField.containsKey("YJ")) {
                        item.fjld.yj = indexData.mField.get("YJ");
                    }
                    if (indexData.mField.containsKey("CP")) {
                        item.fjld.cp = indexData.mField.get("CP");
                    }
                    if (indexData.mField.containsKey("QS")) {
                        item.fjld.qs = indexData.mField.get("QS");
                    }
                    if (indexData.mField.containsKey("HJK")) {
                        item.fjld.hjk = indexData.mField.get("HJK");
                    }
                    if (indexData.mField.containsKey("B")) {
                        item.fjld.hasB = (indexData.mField.get("B")) != 0;
                    }
                } else if (indexType == 39) {
                    // Type 39 reads the ZLZD key as an int. The ZZZJXC key is stored in the field
                    // named zdzjxc.
                    item.zlzd = new UPMarketIndexData.ZLZD();
                    if (indexData.mField.containsKey("ZLZD")) {
                        item.zlzd.zlzd = indexData.mField.get("ZLZD").intValue();
                    }
                    if (indexData.mField.containsKey("JM")) {
                        item.zlzd.jm = indexData.mField.get("JM");
                    }
                    if (indexData.mField.containsKey("ZZZJXC")) {
                        item.zlzd.zdzjxc = indexData.mField.get("ZZZJXC");
                    }
                    if (indexData.mField.containsKey("JSDYDX")) {
                        item.zlzd.jsdydx = indexData.mField.get("JSDYDX");
                    }
                } else if (indexType == 40) {
                    // Type 40 copies GP and DX as numbers, then sends the S key to gpPoint and the
                    // B key to dxPoint.
                    item.mainDDLD = new UPMarketIndexData.MainDDLD();
                    if (indexData.mField.containsKey("GP")) {
                        item.mainDDLD.gp = indexData.mField.get("GP");
                    }
                    if (indexData.mField.containsKey("DX")) {
                        item.mainDDLD.dx = indexData.mField.get("DX");
                    }
                    if (indexData.mField.containsKey("S")) {
                        item.mainDDLD.gpPoint = (indexData.mField.get("S")) != 0;
                    }
                    if (indexData.mField.containsKey("B")) {
                        item.mainDDLD.dxPoint = (indexData.mField.get("B")) != 0;
                    }
                }
            }
            // Items are added even when no type branch matched, which is what keeps the output the
            // same length as the input.
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Turns a date-keyed map of FactorInfo records into one item per entry, in the map's iteration
     * order, so the caller's map type decides the ordering. A null map returns null, and an empty
     * map returns an empty list. Types 2 and 9 decode vJceBuf into different record types; for any
     * other type the item carries only the date taken from the key. The context is used only to
     * log decode failures.
     */
    public static List<UPMarketIndexData> dataFromFactorData(Context context, Map<Integer, FactorInfo> data, int indexType) {
        if (data == null) {
            return null;
        }
        List<UPMarketIndexData> dataList = new ArrayList<>();
        for (Map.Entry<Integer, FactorInfo> entry : data.entrySet()) {
            int date = entry.getKey();
            FactorInfo factorInfo = entry.getValue();
            UPMarketIndexData item = new UPMarketIndexData();
            // The date comes from the map key, not from the decoded record. For type 2, the
            // record's own iDate is stored separately as lhb.tradeDate.
            item.date = date;
            if (indexType == 2) {
                // Each entry gets a fresh ExcraInfo, so one entry's decoded values cannot carry
                // over into the next. If readFrom throws, the error is logged and the LHB is still
                // built from whatever the object holds, so the entry stays in the list.
                ExcraInfo excraInfo = new ExcraInfo();
                try {
                    excraInfo.readFrom(new JceInputStream(factorInfo.vJceBuf));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromFactorData - ExcraInfo readFrom byte Exception!", e.getMessage());
                }
                item.lhb = new UPMarketIndexData.LHB();
                item.lhb.tradeDate = excraInfo.iDate;
                item.lhb.dealAmount = excraInfo.lTradeAmount;
                item.lhb.dealVol = excraInfo.lTradeNum;
                item.lhb.reasonCode = excraInfo.iTypeCode;
                // The URL is read from the outer FactorInfo rather than from the decoded buffer,
                // so it does not depend on whether decoding succeeded.
                item.lhb.detailUrl = factorInfo.strUrl;
            } else if (indexType == 9) {
                // Type 9 decodes the same buffer field as an SHotMoneyInfo instead. A decode
                // failure is logged, and the filter below then tests whatever values the object
                // holds.
                SHotMoneyInfo hotMoneyInfo = new SHotMoneyInfo();
                try {
                    hotMoneyInfo.readFrom(new JceInputStream(factorInfo.vJceBuf));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromFactorData - SHotMoneyInfo readFrom byte Exception!", e.getMessage());
                }
                // skip when iUpStopType is 0 or the last down-stop came after the last up-stop
                if (hotMoneyInfo.iUpStopType == 0 || hotMoneyInfo.iLastDownStopTime > hotMoneyInfo.iLastUpStopTime) {
                    // With iUpStopType 1, iLastUpStopTime 1450 and iLastDownStopTime 1455, the
                    // entry is dropped; with a down-stop time of 1430 it is kept. Equal times are
                    // kept, because the test is a strict greater-than. Dropped entries never reach
                    // the list, so the output can be shorter than the map.
                    continue;
                }
                // Kept entries copy five fields, and openBoardNum is taken from iShutUpStopNum.
                item.fzt = new UPMarketIndexData.FZT();
                item.fzt.tradeDate = hotMoneyInfo.iTradeDate;
                item.fzt.firstCloseBoardTime = hotMoneyInfo.iFirstUpStopTime;
                item.fzt.lastCloseBoardTime = hotMoneyInfo.iLastUpStopTime;
                item.fzt.openBoardNum = hotMoneyInfo.iShutUpStopNum;
                item.fzt.closeBoardReason = hotMoneyInfo.strStopReason;
            }
            // Entries of unmatched types also reach this point and are added with only their date
            // set.
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Converts a registered indicator response into per-date items. This happens only when
     * eBusType is 2, vData is non-empty and mode is 1; any other combination returns null. Each
     * StockIndexItem holds its own encoded SIndexDataNew, which is decoded separately. Items with
     * a null or empty buffer are skipped, so the output can be shorter than vData and can be
     * empty. indexType then selects at most one sub-object to fill.
     */
    public static List<UPMarketIndexData> dataFromRegIndexData(Context context, int indexType, StockIndexData data) {
        if (data.eBusType == 2
                && data.vData != null && data.vData.length != 0 && data.mode == 1) {
            List<UPMarketIndexData> dataList = new ArrayList<>();
            for (StockIndexItem stockIndexItem : data.vData) {
                if (stockIndexItem == null || stockIndexItem.data == null || stockIndexItem.data.length <= 0) {
                    continue;
                }
                UPMarketIndexData item = new UPMarketIndexData();
                // The date is taken from the wrapper item. The decoded record's own iDate is not
                // used here.
                item.date = stockIndexItem.iDate;
                SIndexDataNew indexData = new SIndexDataNew();
                try {
                    // Each item gets a fresh SIndexDataNew, so a failed decode cannot reuse values
                    // from the previous item.
                    indexData.readFrom(new JceInputStream(stockIndexItem.data));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromRegIndexData - SIndexDataNew readFrom byte Exception!", e.getMessage());
                }
                // If the map is null or empty, which can follow a failed decode, the type switch
                // is skipped but the item is still added with only its date.
                if (indexData.mField != null && indexData.mField.size() > 0) {
                        // Type 42 applies intValue before comparing with zero. A fractional value
                        // such as 0.4 therefore truncates to 0 and gives false, whereas the direct
                        // boxed comparisons in dataFromIndexData would give true.
                        if (indexType == 42) {
                        item.ltjj = new UPMarketIndexData.LTJJ();
                        if (indexData.mField.containsKey("B")) {
                            item.ltjj.hasB = indexData.mField.get("B").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.ltjj.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("star")) {
                            item.ltjj.star = indexData.mField.get("star").intValue();
                        }
                    } else if (indexType == 47) {
                        item.hhb = new UPMarketIndexData.HHB();
                        if (indexData.mField.containsKey("B")) {
                            item.hhb.hasB = indexData.mField.get("B").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.hhb.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                    } else if (indexType == 55) {
                        // Type 55 resolves kLineType through six independent checks, so when
                        // several keys are nonzero the last match wins. whiteZD sets 5 and the
                        // later whiteTP check sets 4. For example, redZT 1 with whiteTP 1 gives 4,
                        // and yellowKB 1 with whiteFT 1 gives 6. If none is set, kLineType keeps
                        // its default.
                        item.ztkLine = new UPMarketIndexData.ZTKLine();
                        if (indexData.mField.containsKey("B")) {
                            item.ztkLine.hasB = indexData.mField.get("B").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.ztkLine.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("redZT") && indexData.mField.get("redZT").intValue() != 0) {
                            item.ztkLine.kLineType = 1;
                        }
                        if (indexData.mField.containsKey("blueDT") && indexData.mField.get("blueDT").intValue() != 0) {
                            item.ztkLine.kLineType = 2;
                        }
                        if (indexData.mField.containsKey("yellowKB") && indexData.mField.get("yellowKB").intValue() != 0) {
                            item.ztkLine.kLineType = 3;
                        }
                        if (indexData.mField.containsKey("whiteZD") && indexData.mField.get("whiteZD").intValue() != 0) {
                            item.ztkLine.kLineType = 5;
                        }
                        if (indexData.mField.containsKey("whiteTP") && indexData.mField.get("whiteTP").intValue() != 0) {
                            item.ztkLine.kLineType = 4;
                        }
                        if (indexData.mField.containsKey("whiteFT") && indexData.mField.get("whiteFT").intValue() != 0) {
                            item.ztkLine.kLineType = 6;
                        }
                            // htb and gjb are copied only when present and nonzero, so a zero from
                            // the server leaves the field at its default.
                            if (indexData.mField.containsKey("htb") && indexData.mField.get("htb") != 0) {
                            item.ztkLine.htb = indexData.mField.get("htb");
                            }
                            if (indexData.mField.containsKey("gjb") && indexData.mField.get("gjb") != 0) {
                            item.ztkLine.gjb = indexData.mField.get("gjb");
                            }
                    } else if (indexType == 56) {
                        // Type 56 takes E when it is present and nonzero, and falls back to M only
                        // otherwise. E 2.5 with M 3.0 gives 2.5, while E 0 with M 3.0 gives 3.0.
                        // If both are zero or missing, value keeps its default.
                        item.bdkx = new UPMarketIndexData.BDKX();
                        if (indexData.mField.containsKey("E") && indexData.mField.get("E") != 0) {
                            item.bdkx.value = indexData.mField.get("E");
                        } else if (indexData.mField.containsKey("M") && indexData.mField.get("M") != 0) {
                            item.bdkx.value = indexData.mField.get("M");
                        }
                    } else if (indexType == 25) {
                        // For type 25 the field values are not read at all. Any item whose decoded
                        // map is non-empty gets both selectB and normalB set to true.
                        item.ddtj = new UPMarketIndexData.DDTJ();
                            if (indexData.mField != null && indexData.mField.size() > 0) {
                            item.ddtj.selectB = true;
                            item.ddtj.normalB = true;
                            }
                    } else if (indexType == 63) {
                        // Type 63 copies XNZS as a number and turns G into a flag after int
                        // truncation.
                        item.sgxn = new UPMarketIndexData.SGXN();
                        if (indexData.mField.containsKey("XNZS")) {
                            item.sgxn.xnzs = indexData.mField.get("XNZS");
                        }
                        if (indexData.mField.containsKey("G")) {
                            item.sgxn.hasG = indexData.mField.get("G").intValue() != 0;
                        }
                    } else if (indexType == 64) {
                        // Type 64 copies CJZS as a number and reads S as a flag after int
                        // truncation.
                        item.zcld = new UPMarketIndexData.ZCLD();
                        if (indexData.mField.containsKey("CJZS")) {
                            item.zcld.cjzs = indexData.mField.get("CJZS");
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.zcld.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                    } else if (indexType == 65) {
                        // Type 65 reads three point flags from APOINT, BPOINT and CPOINT plus the
                        // S flag, each truncated to an int before the zero test.
                        item.smcd = new UPMarketIndexData.SMCD();
                        if (indexData.mField.containsKey("APOINT")) {
                            item.smcd.hasA = indexData.mField.get("APOINT").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("BPOINT")) {
                            item.smcd.hasB = indexData.mField.get("BPOINT").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("CPOINT")) {
                            item.smcd.hasC = indexData.mField.get("CPOINT").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.smcd.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                    } else if (indexType == 69) {
                        // Type 69 keeps only the B and S flags.
                        item.qsqd = new UPMarketIndexData.QSQD();
                        if (indexData.mField.containsKey("B")) {
                            item.qsqd.hasB = indexData.mField.get("B").intValue() != 0;
                        }
                        if (indexData.mField.containsKey("S")) {
                            item.qsqd.hasS = indexData.mField.get("S").intValue() != 0;
                        }
                    } else if (indexType == 70) {
                        // Type 70 reads only the B flag into QLCH.
                        item.qlch = new UPMarketIndexData.QLCH();
                        if (indexData.mField.containsKey("B")) {
                            item.qlch.hasB = indexData.mField.get("B").intValue() != 0;
                        }
                    }
                }
                // Items of unmatched types are still added, carrying only their date.
                dataList.add(item);
            }
            return dataList;
        }
        return null;
    }

    /**
     * Builds a stock list for a registered pool response. The gate is the same as in
     * dataFromRegIndexData (eBusType 2, a non-empty vData and mode 1); otherwise null is returned.
     * Each StockIndexItem buffer decodes to an SIndexNew whose records are merged per stock. The
     * response's own iType, not an argument, chooses which sub-object is filled. Output order is
     * the order in which stocks are first seen across all items.
     */
    public static List<UPMarketIndexStockData> dataFromRegPool(Context context, RegPoolRsp data) {
        if (data.eBusType == 2
                && data.vData != null && data.vData.length != 0
                && data.mode == 1) {
            List<UPMarketIndexStockData> dataList = new ArrayList<>();
            // Keyed by MarketCache.hashKey of market and code, so records that hash to the same
            // int are folded onto one stock. This map and dataList hold the same objects, so a
            // change made through either is seen in the result.
            SparseArray<UPMarketIndexStockData> stockDataMap = new SparseArray<>();
            for (StockIndexItem stockIndexItem : data.vData) {
                // A decode failure is logged, and the vData check that follows skips the item if
                // no records were read.
                SIndexNew indexData = new SIndexNew();
                try {
                    indexData.readFrom(new JceInputStream(stockIndexItem.data));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromRegPool - SIndexNew readFrom byte Exception!", e.getMessage());
                }
                if (indexData.vData == null || indexData.vData.length <= 0) {
                    continue;
                }
                for (SIndexDataNew indexDataNew : indexData.vData) {
                    // A null record inside the decoded array is skipped on its own and does not
                    // end processing of the item.
                    if (indexDataNew == null) {
                        continue;
                    }
                    int key = MarketCache.hashKey(indexDataNew.shtMarket, indexDataNew.sCode);
                    UPMarketIndexStockData marketIndexStockData = stockDataMap.get(key);
                    // Only the first record for a stock sets its market, code, name and date.
                    // Later records with the same key reuse that object and never change these
                    // four fields.
                    if (marketIndexStockData == null) {
                        marketIndexStockData = new UPMarketIndexStockData();
                        marketIndexStockData.setCode = indexDataNew.shtMarket;
                        marketIndexStockData.code = indexDataNew.sCode;
                        marketIndexStockData.name = indexDataNew.sName;
                        marketIndexStockData.date = indexDataNew.iDate;
                        dataList.add(marketIndexStockData);
                        stockDataMap.put(key, marketIndexStockData);
                    }
                    // Each record with fields replaces the sub-object with a new one. When a stock
                    // appears in several records, the last record with a non-empty map therefore
                    // decides every QSGC or QLCH value, including fields for keys that record
                    // lacks.
                    if (indexDataNew.mField != null && indexDataNew.mField.size() > 0) {
                        // Types 347 and 349 share the QSGC layout. signalDate is the current
                        // record's iDate, which can differ from the stock's date fixed by its
                        // first record.
                        if (data.iType == 347 || data.iType == 349) {
                            marketIndexStockData.qsgc = new UPMarketIndexStockData.QSGC();
                            marketIndexStockData.qsgc.signalDate = indexDataNew.iDate;
                            if (indexDataNew.mField.containsKey("signalPrice")) {
                                marketIndexStockData.qsgc.signalPrice = indexDataNew.mField.get("signalPrice");
                            }
                            if (indexDataNew.mField.containsKey("riseAfterPick")) {
                                marketIndexStockData.qsgc.riseAfterPick = indexDataNew.mField.get("riseAfterPick");
                            }
                            if (indexDataNew.mField.containsKey("holdDayNum")) {
                                marketIndexStockData.qsgc.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                            }
                            if (indexDataNew.mField.containsKey("rangeRise")) {
                                // The rangeRise key is stored in the rangePrice field here,
                                // whereas dataFromRegIndexStockList reads a key named rangePrice
                                // into the same field.
                                marketIndexStockData.qsgc.rangePrice = indexDataNew.mField.get("rangeRise");
                            }
                            if (indexDataNew.mField.containsKey("rise5Days")) {
                                marketIndexStockData.qsgc.rise5Days = indexDataNew.mField.get("rise5Days");
                            }
                            if (indexDataNew.mField.containsKey("rise10Days")) {
                                marketIndexStockData.qsgc.rise10Days = indexDataNew.mField.get("rise10Days");
                            }
                            if (indexDataNew.mField.containsKey("rise20Days")) {
                                marketIndexStockData.qsgc.rise20Days = indexDataNew.mField.get("rise20Days");
                            }
                            if (indexDataNew.mField.containsKey("rise50Days")) {
                                marketIndexStockData.qsgc.rise50Days = indexDataNew.mField.get("rise50Days");
                            }
                        } else if (data.iType == 380) {
                            marketIndexStockData.qlch = new UPMarketIndexStockData.QLCH();
                            if (indexDataNew.mField.containsKey("B")) {
                                marketIndexStockData.qlch.hasB = indexDataNew.mField.get("B").intValue() != 0;
                            }
                        }
                    }
                }
            }
            // The list is empty when no item yielded any usable record.
            return dataList;
        }
        return null;
    }

    /**
     * Converts one encoded SIndexNew, carried in data.data, into one stock per non-null record,
     * with no merging, so a stock listed twice appears twice. The gate is eBusType 2, a non-empty
     * buffer and mode 1; otherwise null is returned. Unlike dataFromRegPool, the caller's
     * indexType, not a field of the response, chooses the sub-object.
     */
    public static List<UPMarketIndexStockData> dataFromRegIndexStockList(Context context, int indexType, IndexSerialData data) {
        if (data.eBusType == 2
                && data.data != null && data.data.length != 0 && data.mode == 1) {
            List<UPMarketIndexStockData> dataList = new ArrayList<>();
            // If decoding throws, the error is logged; when no records were read, the method then
            // returns an empty list rather than null.
            SIndexNew indexData = new SIndexNew();
                try {
                    indexData.readFrom(new JceInputStream(data.data));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromRegIndexStockList - SIndexNew readFrom byte Exception!", e.getMessage());
                }
                if (indexData.vData != null && indexData.vData.length > 0) {
                    for (SIndexDataNew indexDataNew : indexData.vData) {
                        if (indexDataNew == null) {
                            continue;
                        }
                        // Every record yields a new object whose market, code, name and date are
                        // set before the type check, so unmatched types still give a bare stock
                        // entry.
                        UPMarketIndexStockData marketIndexStockData = new UPMarketIndexStockData();
                        marketIndexStockData.setCode = indexDataNew.shtMarket;
                        marketIndexStockData.code = indexDataNew.sCode;
                        marketIndexStockData.name = indexDataNew.sName;
                        marketIndexStockData.date = indexDataNew.iDate;
                        if (indexDataNew.mField != null && indexDataNew.mField.size() > 0) {
                            // Types 57 and 59 fill QSGC with signalDate taken from the record.
                            // This path reads the key rangePrice, not rangeRise, into rangePrice.
                            if (indexType == 57 || indexType == 59) {
                                marketIndexStockData.qsgc = new UPMarketIndexStockData.QSGC();
                                marketIndexStockData.qsgc.signalDate = indexDataNew.iDate;
                                if (indexDataNew.mField.containsKey("signalPrice")) {
                                    marketIndexStockData.qsgc.signalPrice = indexDataNew.mField.get("signalPrice");
                                }
                                if (indexDataNew.mField.containsKey("riseAfterPick")) {
                                    marketIndexStockData.qsgc.riseAfterPick = indexDataNew.mField.get("riseAfterPick");
                                }
                                if (indexDataNew.mField.containsKey("holdDayNum")) {
                                    marketIndexStockData.qsgc.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                                }
                                if (indexDataNew.mField.containsKey("rangePrice")) {
                                    marketIndexStockData.qsgc.rangePrice = indexDataNew.mField.get("rangePrice");
                                }
                                if (indexDataNew.mField.containsKey("rise5Days")) {
                                    marketIndexStockData.qsgc.rise5Days = indexDataNew.mField.get("rise5Days");
                                }
                                if (indexDataNew.mField.containsKey("rise10Days")) {
                                    marketIndexStockData.qsgc.rise10Days = indexDataNew.mField.get("rise10Days");
                                }
                                if (indexDataNew.mField.containsKey("rise20Days")) {
                                    marketIndexStockData.qsgc.rise20Days = indexDataNew.mField.get("rise20Days");
                                }
                                if (indexDataNew.mField.containsKey("rise50Days")) {
                                    marketIndexStockData.qsgc.rise50Days = indexDataNew.mField.get("rise50Days");
                                }
                            } else if (indexType == 46) {
                                // Type 46 turns in and out into flags after int truncation, stores
                                // tag as an int, and copies the other HHB fields as numbers.
                                marketIndexStockData.hhb = new UPMarketIndexStockData.HHB();
                                marketIndexStockData.hhb.signalDate = indexDataNew.iDate;
                                if (indexDataNew.mField.containsKey("in")) {
                                    marketIndexStockData.hhb.inFlag = indexDataNew.mField.get("in").intValue() != 0;
                                }
                                if (indexDataNew.mField.containsKey("out")) {
                                    marketIndexStockData.hhb.outFlag = indexDataNew.mField.get("out").intValue() != 0;
                                }
                                if (indexDataNew.mField.containsKey("holdDayNum")) {
                                    marketIndexStockData.hhb.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                                }
                                if (indexDataNew.mField.containsKey("signalPrice")) {
                                    marketIndexStockData.hhb.signalPrice = indexDataNew.mField.get("signalPrice");
                                }
                                if (indexDataNew.mField.containsKey("rangeRise")) {
                                    marketIndexStockData.hhb.rangeRise = indexDataNew.mField.get("rangeRise");
                                }
                                if (indexDataNew.mField.containsKey("gjb")) {
                                    marketIndexStockData.hhb.gjb = indexDataNew.mField.get("gjb");
                                }
                                if (indexDataNew.mField.containsKey("htb")) {
                                    marketIndexStockData.hhb.htb = indexDataNew.mField.get("htb");
                                }
                                if (indexDataNew.mField.containsKey("tag")) {
                                    marketIndexStockData.hhb.tag = indexDataNew.mField.get("tag").intValue();
                                }
                            } else if (indexType == 51) {
                                    // Type 51 reads the signal price from the key spelled
                                    // singlePrice. The reason text comes from the separate
                                    // mTagField map, which is checked for null or empty on its
                                    // own.
                                    marketIndexStockData.cdjj = new UPMarketIndexStockData.CDJJ();
                                marketIndexStockData.cdjj.signalDate = indexDataNew.iDate;
                                if (indexDataNew.mField.containsKey("singlePrice")) {
                                    marketIndexStockData.cdjj.signalPrice = indexDataNew.mField.get("singlePrice");
                                }
                                if (indexDataNew.mField.containsKey("MaxRise_FiveDays")) {
                                    marketIndexStockData.cdjj.maxRise = indexDataNew.mField.get("MaxRise_FiveDays");
                                }
                                if (indexDataNew.mTagField != null && indexDataNew.mTagField.size() > 0) {
                                    if (indexDataNew.mTagField.containsKey("tag")) {
                                        marketIndexStockData.cdjj.reason = indexDataNew.mTagField.get("tag");
                                    }
                                }
                            } else if (indexType == 41) {
                                    // Type 41 copies hold days, truncated to an int, plus range
                                    // rise and signal price into LTJJ.
                                    marketIndexStockData.ltjj = new UPMarketIndexStockData.LTJJ();
                                marketIndexStockData.ltjj.signalDate = indexDataNew.iDate;
                                if (indexDataNew.mField.containsKey("holdDayNum")) {
                                    marketIndexStockData.ltjj.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                                }
                                if (indexDataNew.mField.containsKey("rangeRise")) {
                                    marketIndexStockData.ltjj.rangeRise = indexDataNew.mField.get("rangeRise");
                                }
                                if (indexDataNew.mField.containsKey("signalPrice")) {
                                    marketIndexStockData.ltjj.signalPrice = indexDataNew.mField.get("signalPrice");
                                }
                            } else if (indexType == 65) {
                                // Type 65 fills SMCD from the same three keys that type 41 uses.
                                marketIndexStockData.smcd = new UPMarketIndexStockData.SMCD();
                                marketIndexStockData.smcd.signalDate = indexDataNew.iDate;
                                if (indexDataNew.mField.containsKey("holdDayNum")) {
                                    marketIndexStockData.smcd.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                                }
                                if (indexDataNew.mField.containsKey("rangeRise")) {
                                    marketIndexStockData.smcd.rangeRise = indexDataNew.mField.get("rangeRise");
                                }
                                if (indexDataNew.mField.containsKey("signalPrice")) {
                                    marketIndexStockData.smcd.signalPrice = indexDataNew.mField.get("signalPrice");
                                }
                            }
                        }
                        dataList.add(marketIndexStockData);
                    }
                }
                // This return is reached whenever the gate passed, so an undecodable or
                // record-free buffer gives an empty list here.
                return dataList;
            }
        return null;
    }

    /**
     * Merges several pool previews into one stock list. A null or empty vData returns null. Each
     * preview is used only when its eBusType is 2 and its data buffer is non-empty; there is no
     * mode check. Stocks are merged across all previews by MarketCache.hashKey, and each preview's
     * iType picks the sub-object. A stock found in previews of types 341, 356 and 358 therefore
     * ends up with hhb, smcd and wxgp on one object.
     */
    public static List<UPMarketIndexStockData> dataFromStockPoolPreviewRsp(Context context, StockPoolPreviewBatchRsp data) {
        if (data.vData == null || data.vData.length == 0) {
            return null;
        }
        List<UPMarketIndexStockData> dataList = new ArrayList<>();
        SparseArray<UPMarketIndexStockData> stockDataMap = new SparseArray<>();
        for (StockPoolPreviewRsp stockPoolPreviewRsp : data.vData) {
            // Previews that fail these checks are skipped without logging. If every preview is
            // skipped, the result is an empty list rather than null.
            if (stockPoolPreviewRsp.eBusType != 2
                    || stockPoolPreviewRsp.data == null || stockPoolPreviewRsp.data.length == 0) {
             continue;
            }
            SIndexNew indexData = new SIndexNew();
                try {
                    // A decode failure is logged, and the preview is then skipped by the vData
                    // check if no records were read.
                    indexData.readFrom(new JceInputStream(stockPoolPreviewRsp.data));
                } catch (Exception e) {
                    UPMarketLog.e(context, "dataFromStockPoolPreviewRsp - SIndexNew readFrom byte Exception!", e.getMessage());
                }
                if (indexData.vData == null || indexData.vData.length <= 0) {
                    continue;
                }
                for (SIndexDataNew indexDataNew : indexData.vData) {
                    if (indexDataNew == null) {
                        continue;
                    }
                    int key = MarketCache.hashKey(indexDataNew.shtMarket, indexDataNew.sCode);
                    UPMarketIndexStockData stockData = stockDataMap.get(key);
                    // The first record for a stock fixes its market, code and name. No date is set
                    // on the stock itself; only signalDate is set, on each sub-object.
                    if (stockData == null) {
                        stockData = new UPMarketIndexStockData();
                        stockData.setCode = indexDataNew.shtMarket;
                        stockData.code = indexDataNew.sCode;
                        stockData.name = indexDataNew.sName;
                        dataList.add(stockData);
                        stockDataMap.put(key, stockData);
                    }
                    if (indexDataNew.mField != null && indexDataNew.mField.size() > 0) {
                        // If the same stock appears again under the same type, that sub-object is
                        // replaced by a new one built from the later record.
                        if (stockPoolPreviewRsp.iType == 341) {
                            // Type 341 fills HHB with the in, out, B and S flags, hold days,
                            // signal price, the days key as signalDayNum, range rise, gjb, htb and
                            // tag.
                            stockData.hhb = new UPMarketIndexStockData.HHB();
                            stockData.hhb.signalDate = indexDataNew.iDate;
                            if (indexDataNew.mField.containsKey("in")) {
                                stockData.hhb.inFlag = indexDataNew.mField.get("in").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("out")) {
                                stockData.hhb.outFlag = indexDataNew.mField.get("out").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("B")) {
                                stockData.hhb.buyFlag = indexDataNew.mField.get("B").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("S")) {
                                stockData.hhb.sellFlag = indexDataNew.mField.get("S").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("holdDayNum")) {
                                stockData.hhb.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                            }
                            if (indexDataNew.mField.containsKey("signalPrice")) {
                                stockData.hhb.signalPrice = indexDataNew.mField.get("signalPrice");
                            }
                            if (indexDataNew.mField.containsKey("days")) {
                                stockData.hhb.signalDayNum = indexDataNew.mField.get("days").intValue();
                            }
                            if (indexDataNew.mField.containsKey("rangeRise")) {
                                stockData.hhb.rangeRise = indexDataNew.mField.get("rangeRise");
                            }
                            if (indexDataNew.mField.containsKey("gjb")) {
                                stockData.hhb.gjb = indexDataNew.mField.get("gjb");
                            }
                            if (indexDataNew.mField.containsKey("htb")) {
                                stockData.hhb.htb = indexDataNew.mField.get("htb");
                            }
                            if (indexDataNew.mField.containsKey("tag")) {
                                stockData.hhb.tag = indexDataNew.mField.get("tag").intValue();
                            }
                        } else if (stockPoolPreviewRsp.iType == 356) {
                            // Type 356 uses the keys of type 341 without gjb, htb and tag, and
                            // stores them in SMCD.
                            stockData.smcd = new UPMarketIndexStockData.SMCD();
                            stockData.smcd.signalDate = indexDataNew.iDate;
                            if (indexDataNew.mField.containsKey("in")) {
                                stockData.smcd.inFlag = indexDataNew.mField.get("in").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("out")) {
                                stockData.smcd.outFlag = indexDataNew.mField.get("out").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("B")) {
                                stockData.smcd.buyFlag = indexDataNew.mField.get("B").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("S")) {
                                stockData.smcd.sellFlag = indexDataNew.mField.get("S").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("holdDayNum")) {
                                stockData.smcd.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                            }
                            if (indexDataNew.mField.containsKey("signalPrice")) {
                                stockData.smcd.signalPrice = indexDataNew.mField.get("signalPrice");
                            }
                            if (indexDataNew.mField.containsKey("days")) {
                                stockData.smcd.signalDayNum = indexDataNew.mField.get("days").intValue();
                            }
                            if (indexDataNew.mField.containsKey("rangeRise")) {
                                stockData.smcd.rangeRise = indexDataNew.mField.get("rangeRise");
                            }
                        } else if (stockPoolPreviewRsp.iType == 358) {
                            // Type 358 uses the same layout as type 356 but stores into WXGP.
                            stockData.wxgp = new UPMarketIndexStockData.WXGP();
                            stockData.wxgp.signalDate = indexDataNew.iDate;
                            if (indexDataNew.mField.containsKey("in")) {
                                stockData.wxgp.inFlag = indexDataNew.mField.get("in").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("out")) {
                                stockData.wxgp.outFlag = indexDataNew.mField.get("out").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("B")) {
                                stockData.wxgp.buyFlag = indexDataNew.mField.get("B").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("S")) {
                                stockData.wxgp.sellFlag = indexDataNew.mField.get("S").intValue() != 0;
                            }
                            if (indexDataNew.mField.containsKey("holdDayNum")) {
                                stockData.wxgp.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                            }
                            if (indexDataNew.mField.containsKey("signalPrice")) {
                                stockData.wxgp.signalPrice = indexDataNew.mField.get("signalPrice");
                            }
                            if (indexDataNew.mField.containsKey("days")) {
                                stockData.wxgp.signalDayNum = indexDataNew.mField.get("days").intValue();
                            }
                            if (indexDataNew.mField.containsKey("rangeRise")) {
                                stockData.wxgp.rangeRise = indexDataNew.mField.get("rangeRise");
                            }
                        }
                    }
                }
        }
        // Stocks keep the order in which they were first seen across all previews.
        return dataList;
    }

    /**
     * Builds a signal stock list for indexType from a map of SIndexNew. It returns null when the
     * map is null or empty, when the mapped key has no entry, or when that entry's vData is null.
     * Every record becomes an item with date, time, market, code, name and type, plus at most one
     * sub-object chosen by indexType. For the CLFY types 21 to 24, signalType picks the field to
     * read, records without a positive value are dropped, and rows are merged by code. Every other
     * type appends one item per record.
     */
    public static List<UPMarketIndexStockData> dataListFromIndexData(final int indexType, int signalType, Map<Integer, SIndexNew> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        // The map is keyed by the value UPMarketWUPUtil.getIndexType returns for indexType, not by
        // indexType itself.
        SIndexNew indexData = data.get(UPMarketWUPUtil.getIndexType(indexType));
        if (indexData == null || indexData.vData == null) {
            return null;
        }
        List<UPMarketIndexStockData> dataList = new ArrayList<>();
        // dataList keeps the output order. This map is used only on the CLFY path, to find the row
        // already kept for a code.
        Map<String, UPMarketIndexStockData> stockDataMap = new HashMap<>();
        SIndexDataNew[] indexDataList = indexData.vData;
        // Set once a CLFY key is found. That key depends only on signalType, so either every kept
        // record of a CLFY call takes the merge path below or none does. Non-CLFY types never set
        // it.
        boolean isCLFY = false;
        for (SIndexDataNew indexDataNew : indexDataList) {
            UPMarketIndexStockData item = new UPMarketIndexStockData();
            item.date = indexDataNew.iDate;
            item.time = indexDataNew.iTime;
            item.setCode = indexDataNew.shtMarket;
            item.code = indexDataNew.sCode;
            item.name = indexDataNew.sName;
            // type holds the caller's indexType, not the mapped key used to find the data.
            item.type = indexType;
            if (indexDataNew.mField != null && indexDataNew.mField.size() > 0) {
                if (indexType == 4) {
                    item.ztjb = new UPMarketIndexStockData.ZTJB();
                    if (indexDataNew.mField.containsKey("time")) {
                        item.ztjb.rxsj = indexDataNew.mField.get("time").intValue();
                    }
                    if (indexDataNew.mField.containsKey("price")) {
                        item.ztjb.rxjg = indexDataNew.mField.get("price");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.ztjb.drzf = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("Rise_NextDay")) {
                        item.ztjb.crzf = indexDataNew.mField.get("Rise_NextDay");
                    }
                    // status follows a priority order: ZT first (3), then CC (2), then XN (1). ZT
                    // 0 with CC 1 and XN 1 gives 2. If all three are zero or missing, status keeps
                    // its default.
                    if (indexDataNew.mField.containsKey("ZT") && indexDataNew.mField.get("ZT") != 0) {
                        item.ztjb.status = 3;
                    } else if (indexDataNew.mField.containsKey("CC") && indexDataNew.mField.get("CC") != 0) {
                        item.ztjb.status = 2;
                    } else if (indexDataNew.mField.containsKey("XN") && indexDataNew.mField.get("XN") != 0) {
                            item.ztjb.status = 1;
                    }

                } else if (indexType == 49 || indexType == 48) {
                    item.hhb = new UPMarketIndexStockData.HHB();
                    item.hhb.signalDate = indexDataNew.iDate;
                    if (indexDataNew.mField.containsKey("holdDayNum")) {
                        item.hhb.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                    }
                    if (indexDataNew.mField.containsKey("rangeRise")) {
                        item.hhb.rangeRise = indexDataNew.mField.get("rangeRise");
                    }
                    if (indexDataNew.mField.containsKey("signalPrice")) {
                        item.hhb.signalPrice = indexDataNew.mField.get("signalPrice");
                    }
                } else if (indexType == 44 || indexType == 43) {
                    item.ltjj = new UPMarketIndexStockData.LTJJ();
                    item.ltjj.signalDate = indexDataNew.iDate;
                    if (indexDataNew.mField.containsKey("holdDayNum")) {
                        item.ltjj.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                    }
                    if (indexDataNew.mField.containsKey("rangeRise")) {
                        item.ltjj.rangeRise = indexDataNew.mField.get("rangeRise");
                    }
                    if (indexDataNew.mField.containsKey("signalPrice")) {
                        item.ltjj.signalPrice = indexDataNew.mField.get("signalPrice");
                    }
                } else if (indexType == 19 || indexType == 20) {
                    item.sdtj = new UPMarketIndexStockData.SDTJ();
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.sdtj.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.sdtj.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    // The signalStatus checks run in order, so a record with KNLS 1 and KSLS 2
                    // ends with 2. Values below 1, such as 0.9, truncate to 0 and leave the status
                    // unset.
                    if (indexDataNew.mField.containsKey("KNLS") && indexDataNew.mField.get("KNLS").intValue() >= 1) {
                        item.sdtj.signalStatus = 1;
                    }
                    if (indexDataNew.mField.containsKey("KSLS") && indexDataNew.mField.get("KSLS").intValue() >= 1) {
                        item.sdtj.signalStatus = 2;
                    }
                    if (indexDataNew.mField.containsKey("time")) {
                        item.sdtj.time = indexDataNew.mField.get("time").intValue();
                    }
                    if (indexDataNew.mField.containsKey("count")) {
                        item.sdtj.count = indexDataNew.mField.get("count").intValue();
                    }
                    if (indexDataNew.mField.containsKey("TJSD")) {
                        item.sdtj.speed = indexDataNew.mField.get("TJSD").intValue();
                    }
                    if (indexDataNew.mField.containsKey("CJQD")) {
                        item.sdtj.cjqd = indexDataNew.mField.get("CJQD").intValue();
                    }
                    if (indexDataNew.mField.containsKey("TJNL")) {
                        item.sdtj.tjnl = indexDataNew.mField.get("TJNL").intValue();
                    }
                    if (indexDataNew.mField.containsKey("TJZL")) {
                        item.sdtj.tjzl = indexDataNew.mField.get("TJZL").intValue();
                    }
                } else if (indexType == 13 || indexType == 35 || indexType == 34 || indexType == 36) {
                    // Types 13, 34, 35 and 36 share RGTJ. The tag text comes from mTagField, which
                    // is checked for null or empty separately from mField.
                    item.rgtj = new UPMarketIndexStockData.RGTJ();
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.rgtj.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.rgtj.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("rgType")) {
                        item.rgtj.hotStockType = indexDataNew.mField.get("rgType").intValue();
                    }
                    if (indexDataNew.mTagField != null && indexDataNew.mTagField.size() > 0) {
                        if (indexDataNew.mTagField.containsKey("tag")) {
                            item.rgtj.tag = indexDataNew.mTagField.get("tag");
                        }
                    }
                } else if (indexType == 15 || indexType == 16) {
                    // Types 15 and 16 truncate XL and QD to ints but copy XG as a number.
                    item.hysz = new UPMarketIndexStockData.HYSZ();
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.hysz.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.hysz.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("XL")) {
                        item.hysz.xl = indexDataNew.mField.get("XL").intValue();
                    }
                    if (indexDataNew.mField.containsKey("QD")) {
                        item.hysz.qd = indexDataNew.mField.get("QD").intValue();
                    }
                    if (indexDataNew.mField.containsKey("XG")) {
                        item.hysz.xg = indexDataNew.mField.get("XG");
                    }
                } else if (indexType == 17 || indexType == 18) {
                    // Types 17 and 18 copy the ZJQD, ZLZB and SHZB keys as numbers into the zjqd,
                    // zlbl and shbl fields.
                    item.zjxf = new UPMarketIndexStockData.ZJXF();
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.zjxf.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.zjxf.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("ZJQD")) {
                        item.zjxf.zjqd = indexDataNew.mField.get("ZJQD");
                    }
                    if (indexDataNew.mField.containsKey("ZLZB")) {
                        item.zjxf.zlbl = indexDataNew.mField.get("ZLZB");
                    }
                    if (indexDataNew.mField.containsKey("SHZB")) {
                        item.zjxf.shbl = indexDataNew.mField.get("SHZB");
                    }
                } else if (indexType == 29) {
                    // Type 29 copies the PriceNow, RiseNow and RiseMax keys into ZTXN.
                    item.ztxn = new UPMarketIndexStockData.ZTXN();
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.ztxn.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.ztxn.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseMax")) {
                        item.ztxn.maxRise = indexDataNew.mField.get("RiseMax");
                    }
                } else if (indexType == 28) {
                    // Type 28 reads the same three keys as type 29, but into ZJWW.
                    item.zjww = new UPMarketIndexStockData.ZJWW();
                    if (indexDataNew.mField.containsKey("PriceNow")) {
                        item.zjww.nowPrice = indexDataNew.mField.get("PriceNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.zjww.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseMax")) {
                        item.zjww.maxRise = indexDataNew.mField.get("RiseMax");
                    }
                } else if (indexType == 30) {
                    // Type 30 stores only the date key, truncated to an int, in ztDate.
                    item.zjbb = new UPMarketIndexStockData.ZJBB();
                    if (indexDataNew.mField.containsKey("date")) {
                        item.zjbb.ztDate = indexDataNew.mField.get("date").intValue();
                    }
                } else if (indexType == 31) {
                    item.zjb = new UPMarketIndexStockData.ZJB();
                    if (indexDataNew.mField.containsKey("signalPrice")) {
                        item.zjb.rxjg = indexDataNew.mField.get("signalPrice");
                    }
                    if (indexDataNew.mField.containsKey("MaxRise_FiveDays")) {
                        item.zjb.maxRiseFiveDays = indexDataNew.mField.get("MaxRise_FiveDays");
                    }
                    if (indexDataNew.mField.containsKey("stockPoolType")) {
                        // stockPoolType 11 maps to 1 and 12 maps to 2. Any other value, such as
                        // 13, leaves the field at its default.
                        int stockPoolType = indexDataNew.mField.get("stockPoolType").intValue();
                        if (stockPoolType == 11) {
                            item.zjb.stockPoolType = 1;
                        } else if (stockPoolType == 12) {
                            item.zjb.stockPoolType = 2;
                        }
                    }
                } else if (indexType == 32) {
                    // Type 32 reads buyPrice into gzjg, together with the five-day maximum rise
                    // and the current rise.
                    item.dbdx = new UPMarketIndexStockData.DBDX();
                    if (indexDataNew.mField.containsKey("buyPrice")) {
                        item.dbdx.gzjg = indexDataNew.mField.get("buyPrice");
                    }
                    if (indexDataNew.mField.containsKey("MaxRise_FiveDays")) {
                        item.dbdx.maxRiseFiveDays = indexDataNew.mField.get("MaxRise_FiveDays");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.dbdx.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                } else if (indexType == 21 || indexType == 22 || indexType == 23 || indexType == 24) {
                    // Looks up the field key for signalType. An unknown type drops this record,
                    // and because the key does not vary from record to record, every record of the
                    // call is dropped and the result is an empty list.
                    String key = CLFY_SPARSE_ARRAY.get(signalType);
                    if (key == null) {
                        continue;
                    }
                    // The CLFY object is created and the merge flag set before the value checks.
                    // Records skipped by those checks never reach the list, so this object is
                    // discarded with them.
                    item.clfy = new UPMarketIndexStockData.CLFY();
                    isCLFY = true;
                    // A record that lacks this signal's key is skipped.
                    if (!indexDataNew.mField.containsKey(key)) {
                        continue;
                    }
                    int value = indexDataNew.mField.get(key).intValue();
                    // The value is truncated first, so 0.7 becomes 0 and is skipped, while 2.0 is
                    // kept with signalStatus 2.
                    if (value <= 0) {
                        continue;
                    }
                    item.clfy.signalType = signalType;
                    item.clfy.signalStatus = value;
                    if (indexDataNew.mField.containsKey("time")) {
                        item.clfy.time = indexDataNew.mField.get("time").intValue();
                    }
                    // PriceYesterday must be read before High, because todayMaxRise is derived
                    // from yClose in the next block.
                    if (indexDataNew.mField.containsKey("PriceYesterday")) {
                        item.clfy.yClose = indexDataNew.mField.get("PriceYesterday");
                    }
                    if (indexDataNew.mField.containsKey("High")) {
                        item.clfy.todayMaxPrice = indexDataNew.mField.get("High");
                        // The rise is a fraction, not a percent: yClose 10.0 and High 11.0 give
                        // (11.0 - 10.0) / 10.0 = 0.1. A zero yClose skips the division and leaves
                        // todayMaxRise unset.
                        if (item.clfy.yClose != 0) {
                            item.clfy.todayMaxRise = (item.clfy.todayMaxPrice - item.clfy.yClose) / item.clfy.yClose;
                        }
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.clfy.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.clfy.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                } else if (indexType == 67 || indexType == 66) {
                    // Types 66 and 67 fill SMCD from hold days, range rise and signal price.
                    item.smcd = new UPMarketIndexStockData.SMCD();
                    item.smcd.signalDate = indexDataNew.iDate;
                    if (indexDataNew.mField.containsKey("holdDayNum")) {
                        item.smcd.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                    }
                    if (indexDataNew.mField.containsKey("rangeRise")) {
                        item.smcd.rangeRise = indexDataNew.mField.get("rangeRise");
                    }
                    if (indexDataNew.mField.containsKey("signalPrice")) {
                        item.smcd.signalPrice = indexDataNew.mField.get("signalPrice");
                    }
                } else if (indexType == 52 || indexType == 53) {
                    // Types 52 and 53 take the signal price from the buyPrice key and the reason
                    // from mTagField, which is checked separately for null or empty.
                    item.cdjj = new UPMarketIndexStockData.CDJJ();
                    item.cdjj.signalDate = indexDataNew.iDate;
                    if (indexDataNew.mField.containsKey("buyPrice")) {
                        item.cdjj.signalPrice = indexDataNew.mField.get("buyPrice");
                    }
                    if (indexDataNew.mField.containsKey("MaxRise_FiveDays")) {
                        item.cdjj.maxRise = indexDataNew.mField.get("MaxRise_FiveDays");
                    }
                    if (indexDataNew.mTagField != null && indexDataNew.mTagField.size() > 0) {
                        if (indexDataNew.mTagField.containsKey("tag")) {
                            item.cdjj.reason = indexDataNew.mTagField.get("tag");
                        }
                    }
                } else if (indexType == 58 || indexType == 60) {
                    // Types 58 and 60 store only hold days, and the rangeRise key into rangePrice.
                    item.qsgc = new UPMarketIndexStockData.QSGC();
                    item.qsgc.signalDate = indexDataNew.iDate;
                    if (indexDataNew.mField.containsKey("holdDayNum")) {
                        item.qsgc.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                    }
                    if (indexDataNew.mField.containsKey("rangeRise")) {
                        item.qsgc.rangePrice = indexDataNew.mField.get("rangeRise");
                    }
                } else if (indexType == 57 || indexType == 59) {
                    // Types 57 and 59 fill QSGCCustom from RiseMax, RiseNow and hold days; the
                    // same type numbers fill QSGC in dataFromRegIndexStockList.
                    item.qsgcCustom = new UPMarketIndexStockData.QSGCCustom();
                    if (indexDataNew.mField.containsKey("RiseMax")) {
                        item.qsgcCustom.maxRise = indexDataNew.mField.get("RiseMax");
                    }
                    if (indexDataNew.mField.containsKey("RiseNow")) {
                        item.qsgcCustom.nowRise = indexDataNew.mField.get("RiseNow");
                    }
                    if (indexDataNew.mField.containsKey("holdDayNum")) {
                        item.qsgcCustom.holdDayNum = indexDataNew.mField.get("holdDayNum").intValue();
                    }
                }
            }
            // CLFY rows are merged by the code string alone, without the market. The first row
            // seen for a code stays in the list and is updated in place by later rows.
            if (isCLFY) {
                if (stockDataMap.containsKey(item.code)) {
                    UPMarketIndexStockData oldStockData = stockDataMap.get(item.code);
                    // Both clfy objects are non-null for every row that reaches this point,
                    // because each kept row creates one before its value checks.
                    if (item.clfy != null && oldStockData.clfy != null) {
                        // An earlier date replaces the stored date and time but keeps the stored
                        // status.
                        if (item.date < oldStockData.date) {
                            oldStockData.date = item.date;
                            oldStockData.clfy.time = item.clfy.time;
                        } else if (item.date == oldStockData.date) {
                            // On the same date, an earlier time replaces only the time, while an
                            // equal or later time replaces only the status. For example, a stored
                            // time of 1000 with a new row at 930 becomes 930 with the old status;
                            // a new row at 1030 keeps 1000 and takes the new status.
                            if (item.clfy.time < oldStockData.clfy.time) {
                                oldStockData.clfy.time = item.clfy.time;
                            } else {
                                oldStockData.clfy.signalStatus = item.clfy.signalStatus;
                            }
                        } else {
                            // A later date updates only the status, so the stored date and time
                            // still mark the earliest occurrence seen so far.
                            oldStockData.clfy.signalStatus = item.clfy.signalStatus;
                        }
                    }
                } else {
                    stockDataMap.put(item.code, item);
                    dataList.add(item);
                }
            } else {
                // Non-CLFY types keep every record, duplicates included.
                dataList.add(item);
            }
        }
        return dataList;
    }

    /**
     * Reads pool statistics for indexType from a map keyed by
     * UPMarketWUPUtil.getIndexType(indexType). A null map returns null. Otherwise an object with
     * type set is returned; when the key is missing, or indexType matches neither branch, type is
     * the only field filled.
     */
    public static UPMarketStockPoolStatData dataFromStkPoolStatInfo(Map<Integer, Map<String, Float>> stkPoolStatInfoMap, int indexType) {
        if (stkPoolStatInfoMap == null) {
            return null;
        }
        UPMarketStockPoolStatData data = new UPMarketStockPoolStatData();
        data.type = indexType;
        // The statistics map is keyed by the mapped type, while data.type keeps the caller's
        // indexType.
        int ubType = UPMarketWUPUtil.getIndexType(indexType);
        if (stkPoolStatInfoMap.containsKey(ubType)) {
            Map<String, Float> stkPoolStatInfo = stkPoolStatInfoMap.get(ubType);
            // Type 33 uses the capitalised keys AvgIncome and SuccessRate. The types in the next
            // branch use lower-case keys and also read risk and income.
            if (indexType == 33) {
                if (stkPoolStatInfo.containsKey("AvgIncome")) {
                    data.avgIncome = stkPoolStatInfo.get("AvgIncome");
                }
                if (stkPoolStatInfo.containsKey("SuccessRate")) {
                    data.successRate = stkPoolStatInfo.get("SuccessRate");
                }
            } else if (indexType == 45 || indexType == 50
                    || indexType == 54 || indexType == 68) {
                // Types 45, 50, 54 and 68 read up to four lower-case keys, and each missing key
                // leaves its field at its default.
                if (stkPoolStatInfo.containsKey("successRate")) {
                    data.successRate = stkPoolStatInfo.get("successRate");
                }
                if (stkPoolStatInfo.containsKey("avgIncome")) {
                    data.avgIncome = stkPoolStatInfo.get("avgIncome");
                }
                if (stkPoolStatInfo.containsKey("risk")) {
                    data.risk = stkPoolStatInfo.get("risk");
                }
                if (stkPoolStatInfo.containsKey("income")) {
                    data.income = stkPoolStatInfo.get("income");
                }
            }
        }
        return data;
    }

    /**
     * Copies each SBlockChange into a UPMarketSubjectChangeData, keeping input order. A null or
     * empty array returns null.
     */
    public static List<UPMarketSubjectChangeData> dataFromBlockChangeData(SBlockChange[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<UPMarketSubjectChangeData> dataList = new ArrayList<>();
        for (SBlockChange blockChange : data) {
            UPMarketSubjectChangeData item = new UPMarketSubjectChangeData();
            item.name = blockChange.sName;
            item.code = blockChange.sCode;
            item.setCode = blockChange.shtMarket;
            item.changeRatio = blockChange.fRise;
            item.type = blockChange.eType;
            item.time = blockChange.iTime;
            item.date = blockChange.iDate;
            item.changeDesc = blockChange.sCopywriting;
            // Lead stocks are copied into an array of exactly the same length and order. A null or
            // empty vLeadStocks leaves stockList unassigned.
            SStocksInfo[] leadStocks = blockChange.vLeadStocks;
            if (leadStocks != null && leadStocks.length > 0) {
                item.stockList = new UPMarketSubjectChangeData.StockData[leadStocks.length];
                for (int j = 0; j < leadStocks.length; j++) {
                    item.stockList[j] = new UPMarketSubjectChangeData.StockData();
                    // The lead stock's market comes from iMarket, while the block itself takes its
                    // market from shtMarket.
                    item.stockList[j].setCode = leadStocks[j].iMarket;
                    item.stockList[j].code = leadStocks[j].sCode;
                    item.stockList[j].name = leadStocks[j].sName;
                    item.stockList[j].changeRatio = leadStocks[j].fRise;
                }
            }
            dataList.add(item);
        }
        return dataList;
    }

    /**
     * Copies name, code, market, type, time and date from each SLeadBlkInfo into a
     * UPMarketLeadSubjectData, keeping input order. A null or empty array returns null.
     */
    public static List<UPMarketLeadSubjectData> dataFromLeadBlk(SLeadBlkInfo[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        List<UPMarketLeadSubjectData> dataList = new ArrayList<>();
        for (SLeadBlkInfo leadBlkInfo : data) {
            UPMarketLeadSubjectData item = new UPMarketLeadSubjectData();
            item.name = leadBlkInfo.sName;
            item.code = leadBlkInfo.sCode;
            item.setCode = leadBlkInfo.iMarket;
            item.type = leadBlkInfo.eType;
            item.time = leadBlkInfo.iTime;
            item.date = leadBlkInfo.iDate;
            dataList.add(item);
        }
        return dataList;
    }
}
