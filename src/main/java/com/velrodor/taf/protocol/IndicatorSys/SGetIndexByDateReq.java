/*
 * Serializes a date-range query as tags 0 to 14. It holds an optional ClientInfo, a required type
 * array and start and end dates, then optional filters, sorting, paging, formula ids and a market
 * and code pair. readFrom decodes in tag order and writeTo emits in the same order, skipping null
 * references, so the two methods must stay in step when a field is added. The static cache_
 * objects, built once and shared by all instances, are handed to read as samples of each composite
 * field's shape.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexByDateReq extends JceStruct {
    public static ClientInfo cache_stClientInfo;
    public static int[] cache_eType;
    /**
     * Built with one placeholder entry so the stream has a Map<String, String> instance to decode
     * tag 4 against.
     */
    public static Map<String, String> cache_mQueryCondition;
    public static int[] cache_vFormulaId;
    public ClientInfo stClientInfo = null;
    public int[] eType = null;
    public long uiStartDate = 0L;
    public long uiEndDate = 0L;
    public Map<String, String> mQueryCondition = null;
    /**
     * iNum and iQueryNum default to -1. They keep that value after decoding when tags 5 and 9 are
     * absent, since readFrom passes the current value to read as the fallback.
     */
    public int iNum = -1;
    public int ePeriod = 0;
    public String sSortField = "";
    public int iSortType = 0;
    public int iQueryNum = -1;
    public int[] vFormulaId = null;
    public int iDataType = 0;
    public short shtMarket = 0;
    public String sCode = "";
    public int iTradeDateNum = 0;

    public SGetIndexByDateReq() {
    }

    @Override
    public void display(StringBuilder sb, int level) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stClientInfo = (ClientInfo) _is.read(cache_stClientInfo, 0, false);
        // Tags 1, 2 and 3 are the only ones here read with the required flag true. eType,
        // uiStartDate and uiEndDate must therefore be present in any encoded request.
        this.eType = _is.read(cache_eType, 1, true);
        this.uiStartDate = _is.read(this.uiStartDate, 2, true);
        this.uiEndDate = _is.read(this.uiEndDate, 3, true);
        // The raw Map cast is unchecked, so the entry types are not verified as String at this
        // point.
        this.mQueryCondition = (Map) _is.read(cache_mQueryCondition, 4, false);
        this.iNum = _is.read(this.iNum, 5, false);
        this.ePeriod = _is.read(this.ePeriod, 6, false);
        this.sSortField = _is.readString(7, false);
        this.iSortType = _is.read(this.iSortType, 8, false);
        this.iQueryNum = _is.read(this.iQueryNum, 9, false);
        this.vFormulaId = _is.read(cache_vFormulaId, 10, false);
        this.iDataType = _is.read(this.iDataType, 11, false);
        this.shtMarket = _is.read(this.shtMarket, 12, false);
        this.sCode = _is.readString(13, false);
        this.iTradeDateNum = _is.read(this.iTradeDateNum, 14, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stClientInfo != null) {
            _os.write(this.stClientInfo, 0);
        }

        // eType is written with no null check, matching its required read at tag 1. The fields
        // skipped when null are stClientInfo, mQueryCondition, sSortField, vFormulaId and sCode,
        // and their tags are then omitted.
        _os.write(this.eType, 1);
        _os.write(this.uiStartDate, 2);
        _os.write(this.uiEndDate, 3);
        if (this.mQueryCondition != null) {
            _os.write(this.mQueryCondition, 4);
        }

        _os.write(this.iNum, 5);
        _os.write(this.ePeriod, 6);
        if (this.sSortField != null) {
            _os.write(this.sSortField, 7);
        }

        _os.write(this.iSortType, 8);
        _os.write(this.iQueryNum, 9);
        if (this.vFormulaId != null) {
            _os.write(this.vFormulaId, 10);
        }

        _os.write(this.iDataType, 11);
        _os.write(this.shtMarket, 12);
        if (this.sCode != null) {
            _os.write(this.sCode, 13);
        }

        _os.write(this.iTradeDateNum, 14);
        _os.resumePrecision();
    }

    /**
     * Stores each argument directly, so the arrays and the map stay shared with the caller, and
     * later changes by the caller appear in the next writeTo.
     */
    public SGetIndexByDateReq(ClientInfo stClientInfo, int[] eType, long uiStartDate, long uiEndDate, Map<String, String> mQueryCondition, int iNum, int ePeriod, String sSortField, int iSortType, int iQueryNum, int[] vFormulaId, int iDataType, short shtMarket, String sCode, int iTradeDateNum) {
        this.stClientInfo = stClientInfo;
        this.eType = eType;
        this.uiStartDate = uiStartDate;
        this.uiEndDate = uiEndDate;
        this.mQueryCondition = mQueryCondition;
        this.iNum = iNum;
        this.ePeriod = ePeriod;
        this.sSortField = sSortField;
        this.iSortType = iSortType;
        this.iQueryNum = iQueryNum;
        this.vFormulaId = vFormulaId;
        this.iDataType = iDataType;
        this.shtMarket = shtMarket;
        this.sCode = sCode;
        this.iTradeDateNum = iTradeDateNum;
    }

    static {
        cache_stClientInfo = new ClientInfo();
        cache_eType = new int[1];
        cache_eType[0] = 0;
        cache_mQueryCondition = new HashMap<>();
        cache_mQueryCondition.put("", "");
        cache_vFormulaId = new int[1];
        cache_vFormulaId[0] = 0;
    }
}
