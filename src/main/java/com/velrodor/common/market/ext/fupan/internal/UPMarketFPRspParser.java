/*
 * Converts each kind of ZTQueryAgent reply into an UPMarketFPResponse for the factory to deliver.
 * Every parser follows one pattern. A null stRsp logs the server's _ret and yields an error
 * response with code -3. Otherwise the parser logs success, builds a response from the request and
 * stores the payload converted by UPMarketFuPanDataUtil. Market trend and stock pool replies also
 * set a date, and stock pool also sets a total count. The parsers keep no state of their own.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;

import com.velrodor.common.market.ext.fupan.UPMarketFPResponse;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.market.ext.fupan.util.UPMarketFuPanDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.taf.protocol.FuPan.FMarketTrendReq;
import com.velrodor.taf.protocol.FuPan.ZTQueryAgent;

class UPMarketFPRspParser {
    /**
     * The date prefers the one in the converted trend data. When that data is null or its date is
     * 0, it falls back to iDate of the first vecType entry in the original FMarketTrendReq. For
     * example, a trend date of 0 with vecType[0].iDate equal to D gives date D, while an empty or
     * null vecType leaves the date unset.
     */
    public static UPMarketFPResponse parseMarketTrendRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.MarketTrendVecResponse rsp) {
        // Only the wrapper's presence is checked, so a present stRsp counts as success and its
        // vecData is handed to the converter as is.
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseMarketTrendRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseRelatedAHStockRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        UPMarketTrendData trendData = UPMarketFuPanDataUtil.dataFromMarketTrendData(rsp.stRsp.vecData);
        data.setMarketTrendData(trendData);
        if (trendData == null || trendData.date == 0) {
            // Any jceReq that is not an FMarketTrendReq throws ClassCastException here.
            FMarketTrendReq req = (FMarketTrendReq) sourceReq.jceReq;
            if (req.vecType != null && req.vecType.length > 0) {
                data.setDate(req.vecType[0].iDate);
            }
        } else {
            data.setDate(trendData.date);
        }
        return data;
    }

    /**
     * Success depends only on stRsp being present; the converted vecData becomes the subject
     * change list.
     */
    public static UPMarketFPResponse parseSubjectChangeRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetBlkChangesResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseSubjectChangeRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseSubjectChangeRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setSubjectChangeList(UPMarketFuPanDataUtil.dataFromBlockChangeData(rsp.stRsp.vecData));
        return data;
    }

    /**
     * Same null check as the other parsers; the converted vecData becomes the lead subject list.
     */
    public static UPMarketFPResponse parseLeadSubjectRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetLeadBlkByDateResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseLeadSubjectRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseLeadSubjectRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setLeadSubjectList(UPMarketFuPanDataUtil.dataFromLeadBlk(rsp.stRsp.vecData));
        return data;
    }

    /**
     * Unlike the other parsers, the conversion also takes the requested type from sourceReq.param
     * along with vecHisFactorData.
     */
    public static UPMarketFPResponse parseFPHisFactorDataRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetHisFactorDataResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseFPHisFactorDataRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseFPHisFactorDataRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setFPHisFactorData(UPMarketFuPanDataUtil.dataFromHisFactorData(sourceReq.param.getType(), rsp.stRsp.vecHisFactorData));
        return data;
    }

    /**
     * Stock pool replies carry extra fields. iSize becomes the total count even when vecStock is
     * null, while iDate is taken only when vecStock is present.
     */
    public static UPMarketFPResponse parseFPStockPoolDataRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.StockPoolResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseFPStockPoolDataRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseFPStockPoolDataRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setFPStockList(UPMarketFuPanDataUtil.dataFromStockInfo(rsp.stRsp.vecStock));
        // The total comes from the server's iSize, not from the list length, so it can differ from
        // the number of stocks returned.
        data.setTotalNum(rsp.stRsp.iSize);
        if (rsp.stRsp.vecStock != null) {
            data.setDate(rsp.stRsp.iDate);
        }
        return data;
    }

    /**
     * ZT trend stocks land in the same FP stock list as stock pool data, which is the list the
     * factory fills with static data.
     */
    public static UPMarketFPResponse parseZTTrendStockRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetZTTrendStockResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseZTTrendStockRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseZTTrendStockRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setFPStockList(UPMarketFuPanDataUtil.dataFromZTTrendStockData(rsp.stRsp.vecStock));
        return data;
    }

    /**
     * The converted vecSubject is stored through setBlockHeadMap rather than in any of the lists.
     */
    public static UPMarketFPResponse parseBlockDragonHeadDataRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.BatchSubDragonHeadStockResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseBlockDragonHeadDataRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseBlockDragonHeadDataRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setBlockHeadMap(UPMarketFuPanDataUtil.dataFromBlockDragonHeadData(rsp.stRsp.vecSubject));
        return data;
    }

    /**
     * Model data is stored with setZTModelDataList, while the factory's static fill reads
     * getZTModelDetailList from the same response.
     */
    public static UPMarketFPResponse parseZTModelDataRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetZTModelStockResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseZTModelDataRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseZTModelDataRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setZTModelDataList(UPMarketFuPanDataUtil.dataFromZTModelData(rsp.stRsp.vecModelInfo));
        return data;
    }

    /**
     * Sub-new stocks come from vecStk and share the FP stock list, so the factory fills and sorts
     * them like stock pool data.
     */
    public static UPMarketFPResponse parseSubNewStockRsp(Context context, UPMarketFPRequest sourceReq, ZTQueryAgent.GetSubNewStockResponse rsp) {
        if (rsp.stRsp == null) {
            UPMarketLog.e(context, "---parseSubNewStockRsp--- failed: _ret=" + rsp._ret, sourceReq.toString());
            return new UPMarketFPResponse(sourceReq, -3);
        }
        UPMarketLog.d(context, "---parseSubNewStockRsp--- success", sourceReq.toString());
        UPMarketFPResponse data = new UPMarketFPResponse(sourceReq);
        data.setFPStockList(UPMarketFuPanDataUtil.dataFromSubNewStockData(rsp.stRsp.vecStk));
        return data;
    }

    public UPMarketFPRspParser() {
    }
}
