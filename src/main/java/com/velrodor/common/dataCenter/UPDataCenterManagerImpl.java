/*
 * Runs four data center requests as blocking TAF calls on a shared two-thread pool: stock labels,
 * theme list, themes of a stock and stocks of a theme. Each result is mapped into UPSubject
 * entities or raw StockInfo and passed to the callback through UPThreadUtil.callbackToMain. One
 * lazily built singleton owns two server agents made from the first Context it receives.
 * HTTP-level failures set return code -1. requestThemeListByStock instead forwards the server's
 * _ret when the body is missing. Waiting requests share one bounded queue, and overflow drops the
 * oldest waiting one.
 */
package com.velrodor.common.dataCenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockLabel;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeReq;
import com.velrodor.taf.protocol.DataCenter.GetStockListByThemeRsp;
import com.velrodor.taf.protocol.DataCenter.GetThemeListByStockReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListReq;
import com.velrodor.taf.protocol.DataCenter.GetThemeListRsp;
import com.velrodor.taf.protocol.DataCenter.NeedStock;
import com.velrodor.taf.protocol.DataCenter.PlateInfo;
import com.velrodor.taf.protocol.DataCenter.RelThemeInfo;
import com.velrodor.taf.protocol.DataCenter.StockInfo;
import com.velrodor.taf.protocol.DataCenter.StockLabel;
import com.velrodor.taf.protocol.DataCenter.StockLabelLogicServerAgent;
import com.velrodor.taf.protocol.DataCenter.StockLabelReq;
import com.velrodor.taf.protocol.DataCenter.StockParam;
import com.velrodor.taf.protocol.DataCenter.ThemeDataServerAgent;
import com.velrodor.taf.protocol.DataCenter.TopThemeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据中心-管理类
 */
class UPDataCenterManagerImpl {

    /**
     * mThemeDataAgent serves the three theme requests; mStockLabelAgent is used only by
     * requestStockLabel.
     */
    private ThemeDataServerAgent mThemeDataAgent;
    private StockLabelLogicServerAgent mStockLabelAgent;
    /**
     * volatile lets getInstance's unlocked first check see a fully constructed instance published
     * by another thread.
     */
    private static volatile UPDataCenterManagerImpl sInstance;

    /**
     * Caps waiting requests at 256; past that, sRejectedHandler makes room.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(256);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        // Numbering starts at 1 and grows for every thread the pool creates, giving distinct
        // thread names.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPDataCenterManager-thread-" + threadNumber.getAndIncrement());
        }
    };

    // 队列已满时丢弃最早的任务
    private static final RejectedExecutionHandler sRejectedHandler = new RejectedExecutionHandler() {
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // The task removed by poll never runs, so its callback is never invoked and that
            // caller gets no response at all.
            threadPoolExecutor.getQueue().poll();
            threadPoolExecutor.getQueue().add(runnable);
        }
    };

    /**
     * Core and maximum are both 2, so at most two requests run at once and the rest wait in
     * sPoolWorkQueue. The 10-second keep-alive does not retire core threads by default, so both
     * threads stay once started.
     */
    private static final Executor THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(2, 2, 10l, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, sRejectedHandler);

    /**
     * Both agents are built from the Context given on the first getInstance call; later contexts
     * are ignored.
     */
    private UPDataCenterManagerImpl(Context context) {
        mThemeDataAgent = new ThemeDataServerAgent(context, "theme_data");
        mStockLabelAgent = new StockLabelLogicServerAgent(context, "stock_label_logic");
    }

    /**
     * 数据回调
     *
     * @param callback 回调函数
     * @param response 返回对象
     */
    private void callbackToMain(final UPDataCenterCallback callback, final UPDataCenterResponse response) {
        // With a null callback the request still runs on the pool, but its result is discarded.
        if (callback != null) {
            UPThreadUtil.callbackToMain(new Runnable() {
                @Override
                public void run() {
                    callback.onResponse(response);
                }
            });
        }
    }


    /**
     * Double-checked locking: the synchronized block only runs while no instance exists, and the
     * second check stops two racing threads from each building one.
     */
    public static UPDataCenterManagerImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPDataCenterManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new UPDataCenterManagerImpl(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 请求股票标签
     *
     * @param setCode    设置集
     * @param code       股票代码
     * @param onResponse 请求结果回调
     */
    public void requestStockLabel(final int setCode, final String code, final UPDataCenterCallback onResponse) {
        // Runs on a pool thread because execute() blocks until the server replies.
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                StockLabelReq stockLabelReq = new StockLabelReq();
                // The server market type comes from UPDataCenterDataUtil: setCode 1 becomes 2, and
                // every other value becomes 1.
                stockLabelReq.iMktTypePar = UPDataCenterDataUtil.getDataCenterSetCode(setCode);
                stockLabelReq.sSecCode = code;
                stockLabelReq.sBusId = "APPLabel";
                TAFResponse<StockLabelLogicServerAgent.GetStockLabelResponse> response = mStockLabelAgent.newGetStockLabelRequest(stockLabelReq).execute();
                UPDataCenterResponse res = new UPDataCenterResponse();
                if (response.isSuccessful()) {
                    // All four checks must pass: HTTP success, a body, _ret of 0 and a non-empty
                    // label array. Otherwise the response carries -1.
                    if (response.result.rsp != null && response.result._ret == 0 && response.result.rsp.vStockLabel != null && response.result.rsp.vStockLabel.length > 0) {

                        List<UPSubjectStockLabel> stockLabelList = new ArrayList<>();

                        for (StockLabel info : response.result.rsp.vStockLabel) {
                            UPSubjectStockLabel stockLabel = new UPSubjectStockLabel();
                            // Stores the caller's setCode, not the converted market type sent to
                            // the server.
                            stockLabel.setCode = setCode;
                            stockLabel.code = info.sSecCode;
                            stockLabel.shortName = info.sSecShortName;
                            stockLabel.label = info.sStockLabel;
                            stockLabel.url = info.sUrl;
                            stockLabel.relateDesc = info.sRelateDesc;
                            stockLabel.labelType = info.iLabelPara;
                            stockLabelList.add(stockLabel);
                        }
                        // The success branch sets the list but no explicit return code.
                        res.setStockLabel(stockLabelList);
                    } else {
                        res.setRetCode(-1);
                    }
                } else {
                    res.setRetCode(-1);
                }

                callbackToMain(onResponse, res);
            }
        });
    }

    /**
     * 获取细分主题基础信息
     *
     * @param offset     请求数据起始位置
     * @param limit      请求数据个数
     * @param onResponse 请求结果回调
     */
    public void requestSubjectList(final int offset, final int limit, final UPDataCenterCallback onResponse) {
        // The request constants are sent as fixed values; only offset and limit come from the
        // caller.
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GetThemeListReq getHotThemeList = new GetThemeListReq();
                getHotThemeList.sBusId = "APPTheme";
                getHotThemeList.iOffset = offset;
                getHotThemeList.iLimit = limit;
                getHotThemeList.iOrderField = 8;
                getHotThemeList.iLevel = 3;
                NeedStock needStock = new NeedStock();
                needStock.iNeedStock = 1;
                needStock.iCount = 2;
                needStock.iOrderField = 4;
                needStock.iFilterStkTransStatus = 1;
                getHotThemeList.stNeedStock = needStock;
                TAFResponse<ThemeDataServerAgent.GetThemeListResponse> response = mThemeDataAgent.newGetThemeListRequest(getHotThemeList).execute();

                UPDataCenterResponse res = new UPDataCenterResponse();
                // A successful call with no body or no theme list sets neither a list nor a return
                // code.
                if (response != null && response.isSuccessful()) {
                    GetThemeListRsp context = response.result.rsp;
                    if (context != null && context.vThemeList != null) {
                        // limit is only the starting capacity. Themes with null stData are
                        // skipped, so the list can hold fewer entries than the server returned.
                        List<UPSubjectInfo> subjectInfoList = new ArrayList<>(limit);
                        for (TopThemeInfo info : context.vThemeList) {
                            if (info.stData != null) {
                                UPSubjectInfo subjectInfo = new UPSubjectInfo();
                                subjectInfo.name = info.stData.sName;
                                subjectInfo.secondTag = info.stData.sParentName;
                                subjectInfo.driveEventTitle = info.stData.sDriveEventTitle;
                                // The long literal makes the product a long, e.g. 5 becomes 5000L.
                                subjectInfo.driveEventTime = info.stData.iDriveEventTime * 1000l;
                                subjectInfo.code = info.stData.sPlateCode;
                                subjectInfo.setCode = info.stData.iMarket;

                                if (info.stData.stSimHq != null) {
                                    // Divided by 100, so a server value of 2.5 is stored as 0.025;
                                    // changeRatio and changeValue keep their defaults when stSimHq
                                    // is null.
                                    subjectInfo.changeRatio = info.stData.stSimHq.fChgRatio / 100d;
                                    subjectInfo.changeValue = info.stData.stSimHq.fChgValue;
                                }

                                if (info.vStockList != null) {
                                    // The array matches vStockList one to one; a stock without
                                    // stSimHq keeps its default changeRatio.
                                    subjectInfo.stockInfos = new UPSubjectStockInfo[info.vStockList.length];
                                    for (int pos = 0; pos < info.vStockList.length; pos++) {
                                        StockInfo model = info.vStockList[pos];
                                        subjectInfo.stockInfos[pos] = new UPSubjectStockInfo();
                                        subjectInfo.stockInfos[pos].name = model.sName;
                                        subjectInfo.stockInfos[pos].code = model.sStockCode;
                                        if (model.stSimHq != null) {
                                            subjectInfo.stockInfos[pos].changeRatio = model.stSimHq.fChgRatio / 100d;
                                        }
                                        subjectInfo.stockInfos[pos].setCode = model.iMarket;
                                    }
                                }
                                subjectInfoList.add(subjectInfo);
                            }
                        }

                        res.setSubjectInfoList(subjectInfoList);
                    }
                } else {
                    res.setRetCode(-1);
                }
                callbackToMain(onResponse, res);
            }
        });
    }

    /**
     * 根据个股代码获取所属主题
     *
     * @param setCode    设置集
     * @param code       股票代码
     * @param onResponse 请求结果回调
     */
    public void requestThemeListByStock(final int setCode, final String code, final UPDataCenterCallback onResponse) {
        // The market and code passed in are sent unconverted and are also used to build the lookup
        // key for the reply maps.
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GetThemeListByStockReq getHotThemeByStockid = new GetThemeListByStockReq();
                StockParam stockParam = new StockParam();
                stockParam.iMarket = setCode;
                stockParam.sStockCode = code;
                getHotThemeByStockid.iOrderField = 6;
                getHotThemeByStockid.sBusId = "APPTheme";
                getHotThemeByStockid.iGetAreaPlate = 1;
                getHotThemeByStockid.iGetIndustryPlate = 1;
                getHotThemeByStockid.vStockParam = new StockParam[]{stockParam};
                TAFResponse<ThemeDataServerAgent.GetThemeListByStockResponse> response = mThemeDataAgent.newGetThemeListByStockRequest(getHotThemeByStockid).execute();

                UPDataCenterResponse res = new UPDataCenterResponse();
                if (response.isSuccessful()) {
                    if (response.result.rsp != null) {
                        UPSubjectBlockInfo subjectBlockInfo = new UPSubjectBlockInfo();
                        // The reply maps are keyed by "0" + setCode + "00" + code; setCode 1 and
                        // code "123" give "0100123". The same key is used for the area, industry
                        // and theme maps.
                        String stockCode = "0" + setCode + "00" + code;

                        Map<String, PlateInfo> PlateMap = response.result.rsp.mAreaPlate;
                        if (PlateMap != null) {
                            // Absent maps or keys leave areaStockInfo, industryInfo or
                            // subjectInfoList unset, and the other parts are still filled.
                            PlateInfo info = PlateMap.get(stockCode);

                            if (info != null) {
                                UPSubjectStockInfo stockInfo = new UPSubjectStockInfo();
                                stockInfo.name = info.sName;
                                stockInfo.setCode = info.iMarket;
                                stockInfo.code = info.sPlateCode;

                                // Set to NaN so callers can tell "no value" from a real change of
                                // 0.
                                stockInfo.changeRatio = Double.NaN;
                                stockInfo.changeValue = Double.NaN;

                                subjectBlockInfo.areaStockInfo = stockInfo;
                            }
                        }

                        PlateMap = response.result.rsp.mIndustryPlate;
                        if (PlateMap != null) {
                            PlateInfo info = PlateMap.get(stockCode);

                            if (info != null) {
                                UPSubjectStockInfo stockInfo = new UPSubjectStockInfo();
                                stockInfo.name = info.sName;
                                stockInfo.setCode = info.iMarket;
                                stockInfo.code = info.sPlateCode;

                                stockInfo.changeRatio = Double.NaN;
                                stockInfo.changeValue = Double.NaN;

                                subjectBlockInfo.industryInfo = stockInfo;
                            }
                        }

                        if (response.result.rsp.mData != null) {
                            // Theme entries with null stData are skipped, so the list can be
                            // shorter than the array.
                            RelThemeInfo[] relThemeInfos = response.result.rsp.mData.get(stockCode);
                            if (relThemeInfos != null) {
                                List<UPSubjectInfo> subjectInfoList = new ArrayList<>(relThemeInfos.length);

                                for (RelThemeInfo model : relThemeInfos) {
                                    if (model.stData != null) {
                                        UPSubjectInfo subjectInfo = new UPSubjectInfo();
                                        subjectInfo.name = model.stData.sName;
                                        subjectInfo.code = model.stData.sPlateCode;
                                        subjectInfo.setCode = model.stData.iMarket;

                                        subjectInfo.changeRatio = Double.NaN;
                                        subjectInfo.changeValue = Double.NaN;

                                        subjectInfoList.add(subjectInfo);
                                    }
                                }

                                subjectBlockInfo.subjectInfoList = subjectInfoList;
                            }
                        }

                        res.setSubjectBlockInfo(subjectBlockInfo);
                    } else {
                        // With an HTTP success but no body, the server's own _ret is passed on
                        // instead of -1.
                        res.setRetCode(response.result._ret);
                    }
                } else {
                    res.setRetCode(-1);
                }
                callbackToMain(onResponse, res);
            }
        });
    }

    /**
     * 请求主题成分股列表
     *
     * @param plateCode 板块代码
     * @param onRespone 回调结果
     */
    public void requestThemeStockList(final String plateCode, final UPDataCenterCallback onRespone) {
        // Sends a single plate code and reads the stock array stored under that same code in the
        // reply.
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                GetStockListByThemeReq getStockListByTheme = new GetStockListByThemeReq();
                getStockListByTheme.vPlateCodeList = new String[]{plateCode};
                getStockListByTheme.iOrderField = 4;
                TAFResponse<ThemeDataServerAgent.GetStockListByThemeResponse> response = mThemeDataAgent.newGetStockListByThemeRequest(getStockListByTheme).execute();

                UPDataCenterResponse res = new UPDataCenterResponse();
                if (response != null && response.isSuccessful()) {
                    List<StockInfo> infos = null;
                    GetStockListByThemeRsp context = null;
                    // context is assigned inside the condition, so the null checks run in order
                    // before mData is read.
                    if (response.result != null && (context = response.result.rsp) != null && context.mData != null) {
                        StockInfo[] tmpInfos = response.result.rsp.mData.get(plateCode);
                        if (tmpInfos != null && tmpInfos.length > 0) {
                            // Arrays.asList returns a fixed-size list backed by the server array,
                            // so callers cannot add or remove entries.
                            infos = Arrays.asList(tmpInfos);
                        }
                    }
                    // A successful call with no matching or empty data still passes null here, not
                    // an empty list.
                    res.setThemeStockList(infos);
                } else {
                    res.setRetCode(-1);
                }
                callbackToMain(onRespone, res);
            }
        });
    }


}
