/*
 * Builds typed remote-call objects: the agent keeps an application Context and a servant name, and
 * each newXxxRequest method wraps a caller-built request struct in the matching nested TAFRequest
 * subclass bound to both. Each subclass passes its own fixed operation string to the TAFRequest
 * constructor. Its buildRequest writes the struct into a UniPacketAndroid under "stReq", and its
 * parseResponse reads back an int return code plus, for all but the heartbeat, a typed struct
 * under "stRsp". Results come back in small holders with public final fields. When the two
 * overrides run, and how the packet travels, is left to TAFRequest.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * A final, stateless-after-construction factory; its two fields are set once and reused by every
 * request it creates, so one agent can serve many calls to the same servant.
 */
public final class BasicHqAgent {

    /**
     * Application-level context taken in the constructor and passed unchanged into every request
     * this agent builds.
     */
    private final Context mContext;
    /**
     * Servant name given to every request's TAFRequest constructor; nothing here checks it, so an
     * empty or null value is forwarded as is.
     */
    private final String mServantName;

    /**
     * Calls getApplicationContext on the given context, so a null context throws
     * NullPointerException here rather than later, and holding the agent does not keep an Activity
     * reference alive.
     */
    public BasicHqAgent(Context context, String servantName) {
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Wraps an HAllOrderPerspReq in a request for operation "allOrderPersp"; the struct is passed
     * by reference, so later edits to it reach the packet.
     */
    public AllOrderPerspRequest newAllOrderPerspRequest(HAllOrderPerspReq stReq) {
        return new AllOrderPerspRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "bkLed" call around the given HBKLedReq, tied to this agent's context and servant
     * name.
     */
    public BkLedRequest newBkLedRequest(HBKLedReq stReq) {
        return new BkLedRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "block2Stock" call; the same HBlock2StockReq type also feeds newBlockListRequest,
     * so one struct can serve either operation.
     */
    public Block2StockRequest newBlock2StockRequest(HBlock2StockReq stReq) {
        return new Block2StockRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "blockList" call from an HBlock2StockReq, the request type shared with
     * newBlock2StockRequest; both parse an HBlock2StockRsp.
     */
    public BlockListRequest newBlockListRequest(HBlock2StockReq stReq) {
        return new BlockListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "brokerQueue" call around an HBrokerQueueReq.
     */
    public BrokerQueueRequest newBrokerQueueRequest(HBrokerQueueReq stReq) {
        return new BrokerQueueRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "busList" call; it takes the HType2StockSimpleReq type also used by
     * newType2StockSimpleRequest, and answers with HType2StockRsp.
     */
    public BusListRequest newBusListRequest(HType2StockSimpleReq stReq) {
        return new BusListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "checkUserPermission" call around an HUserPermissionReq.
     */
    public CheckUserPermissionRequest newCheckUserPermissionRequest(HUserPermissionReq stReq) {
        return new CheckUserPermissionRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "customType2Stock" call from an HCustomType2StockReq; its answer is parsed into
     * the shared HType2StockRsp type.
     */
    public CustomType2StockRequest newCustomType2StockRequest(HCustomType2StockReq stReq) {
        return new CustomType2StockRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "dxjl" call around an HDxjlReq.
     */
    public DxjlRequest newDxjlRequest(HDxjlReq stReq) {
        return new DxjlRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "etfInfo" call around an HEtfInfoReq.
     */
    public EtfInfoRequest newEtfInfoRequest(HEtfInfoReq stReq) {
        return new EtfInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "finBatch" call around an HFinBatchReq.
     */
    public FinBatchRequest newFinBatchRequest(HFinBatchReq stReq) {
        return new FinBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getCQCXInfo" call; distinct from newGetCQCXRequest, it takes HCQCXInfoReq and
     * parses HCQCXInfoRsp.
     */
    public GetCQCXInfoRequest newGetCQCXInfoRequest(HCQCXInfoReq stReq) {
        return new GetCQCXInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getCQCX" call around an HCQCXReq.
     */
    public GetCQCXRequest newGetCQCXRequest(HCQCXReq stReq) {
        return new GetCQCXRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getCWData" call around an HCWDataReq.
     */
    public GetCWDataRequest newGetCWDataRequest(HCWDataReq stReq) {
        return new GetCWDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getCWVer" call around an HCWVerReq.
     */
    public GetCWVerRequest newGetCWVerRequest(HCWVerReq stReq) {
        return new GetCWVerRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getFXData" call around an HFXDataReq.
     */
    public GetFXDataRequest newGetFXDataRequest(HFXDataReq stReq) {
        return new GetFXDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getFileBatch" call around an HFileBatchReq, separate from the single-file
     * newGetFileRequest.
     */
    public GetFileBatchRequest newGetFileBatchRequest(HFileBatchReq stReq) {
        return new GetFileBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getFile" call around an HFileReq.
     */
    public GetFileRequest newGetFileRequest(HFileReq stReq) {
        return new GetFileRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getFinData" call around an HFinDataReq.
     */
    public GetFinDataRequest newGetFinDataRequest(HFinDataReq stReq) {
        return new GetFinDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getFutureNameList" call around an HFutureNameListReq.
     */
    public GetFutureNameListRequest newGetFutureNameListRequest(HFutureNameListReq stReq) {
        return new GetFutureNameListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getGGTQXData" call; the struct type is HGGTQXReq, without the Data suffix the
     * method name carries.
     */
    public GetGGTQXDataRequest newGetGGTQXDataRequest(HGGTQXReq stReq) {
        return new GetGGTQXDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getGGTRate" call around an HGGTRateReq.
     */
    public GetGGTRateRequest newGetGGTRateRequest(HGGTRateReq stReq) {
        return new GetGGTRateRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getInterval" call around an HIntervalReq.
     */
    public GetIntervalRequest newGetIntervalRequest(HIntervalReq stReq) {
        return new GetIntervalRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getLTGChg" call around an HLTGChgReq.
     */
    public GetLTGChgRequest newGetLTGChgRequest(HLTGChgReq stReq) {
        return new GetLTGChgRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getMarketTradeCale" call; its request and response types are named
     * GetMarketTradeCaleReq and GetMarketTradeCaleRsp, without the H prefix most structs here use.
     */
    public GetMarketTradeCaleRequest newGetMarketTradeCaleRequest(GetMarketTradeCaleReq stReq) {
        return new GetMarketTradeCaleRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getMonitorInfo" call around a GetMonitorInfoReq, another struct without the H
     * prefix.
     */
    public GetMonitorInfoRequest newGetMonitorInfoRequest(GetMonitorInfoReq stReq) {
        return new GetMonitorInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getNewStockPerform" call around an HNewStockPerformReq.
     */
    public GetNewStockPerformRequest newGetNewStockPerformRequest(HNewStockPerformReq stReq) {
        return new GetNewStockPerformRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getPeriod" call around an HPeriodReq.
     */
    public GetPeriodRequest newGetPeriodRequest(HPeriodReq stReq) {
        return new GetPeriodRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getQXInfo" call around an HQXInfoReq.
     */
    public GetQXInfoRequest newGetQXInfoRequest(HQXInfoReq stReq) {
        return new GetQXInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getSouthMoneyFlow" call around a GetSouthMoneyFlowReq.
     */
    public GetSouthMoneyFlowRequest newGetSouthMoneyFlowRequest(GetSouthMoneyFlowReq stReq) {
        return new GetSouthMoneyFlowRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getSysMonitorInfo" call; the struct type is HSysMonitorReq, and the operation
     * string carries the longer name.
     */
    public GetSysMonitorInfoRequest newGetSysMonitorInfoRequest(HSysMonitorReq stReq) {
        return new GetSysMonitorInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getTradePeriod" call around an HTradePeriodReq.
     */
    public GetTradePeriodRequest newGetTradePeriodRequest(HTradePeriodReq stReq) {
        return new GetTradePeriodRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "getYYData" call around an HYYDataReq.
     */
    public GetYYDataRequest newGetYYDataRequest(HYYDataReq stReq) {
        return new GetYYDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "heartBeat" call from an HProxyHeartReq; unlike every other call here, its result
     * carries only a return code.
     */
    public HeartBeatRequest newHeartBeatRequest(HProxyHeartReq stReq) {
        return new HeartBeatRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "hisMinBatch" call around an HHisMinBatchReq.
     */
    public HisMinBatchRequest newHisMinBatchRequest(HHisMinBatchReq stReq) {
        return new HisMinBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "hisRtMinute" call; the struct type is HHisMinuteReq, without the Rt the operation
     * name has.
     */
    public HisRtMinuteRequest newHisRtMinuteRequest(HHisMinuteReq stReq) {
        return new HisRtMinuteRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "hisTick" call around an HHisTickReq.
     */
    public HisTickRequest newHisTickRequest(HHisTickReq stReq) {
        return new HisTickRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "hkWarrant" call around an HHkWarrantReq; newWarrantHkRequest is a separate
     * operation with its own HWarrantHkReq type.
     */
    public HkWarrantRequest newHkWarrantRequest(HHkWarrantReq stReq) {
        return new HkWarrantRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "hotPlateHq" call around an HHotPlateReq.
     */
    public HotPlateHqRequest newHotPlateHqRequest(HHotPlateReq stReq) {
        return new HotPlateHqRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "kLineDataByPeriod" call around an HKLineDataByPeriodReq.
     */
    public KLineDataByPeriodRequest newKLineDataByPeriodRequest(HKLineDataByPeriodReq stReq) {
        return new KLineDataByPeriodRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "kLineData" call around an HKLineDataReq; compare newStockKLineDataRequest, which
     * uses HStockKLineReq.
     */
    public KLineDataRequest newKLineDataRequest(HKLineDataReq stReq) {
        return new KLineDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "l2Monit" call around an HL2MonitReq.
     */
    public L2MonitRequest newL2MonitRequest(HL2MonitReq stReq) {
        return new L2MonitRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "l2PankouRadio" call; the struct type is HPankouRadioReq, without the L2 prefix.
     */
    public L2PankouRadioRequest newL2PankouRadioRequest(HPankouRadioReq stReq) {
        return new L2PankouRadioRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a call whose operation string is "L2Synt", the only one here starting with an
     * upper-case letter; the struct is an HSyntReq.
     */
    public L2SyntRequest newL2SyntRequest(HSyntReq stReq) {
        return new L2SyntRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "l2SzfyCom" call around an HSZFYComReq.
     */
    public L2SzfyComRequest newL2SzfyComRequest(HSZFYComReq stReq) {
        return new L2SzfyComRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "l2Szfy" call around an HLV2SZFYReq.
     */
    public L2SzfyRequest newL2SzfyRequest(HLV2SZFYReq stReq) {
        return new L2SzfyRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "mfByTrade" call around an HMFByTradeReq.
     */
    public MfByTradeRequest newMfByTradeRequest(HMFByTradeReq stReq) {
        return new MfByTradeRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "mfRank" call around an HMFlowRankReq.
     */
    public MfRankRequest newMfRankRequest(HMFlowRankReq stReq) {
        return new MfRankRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "mfRankSimp" call; the request type is spelled HMFRankSimReq while its response
     * type is HMFRankSimpRsp.
     */
    public MfRankSimpRequest newMfRankSimpRequest(HMFRankSimReq stReq) {
        return new MfRankSimpRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "optStockHqEx" call around an OptStockHqExReq; it shares no struct types with
     * newOptStockHqRequest.
     */
    public OptStockHqExRequest newOptStockHqExRequest(OptStockHqExReq stReq) {
        return new OptStockHqExRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "optStockHq" call around an HOptStockHqReq.
     */
    public OptStockHqRequest newOptStockHqRequest(HOptStockHqReq stReq) {
        return new OptStockHqRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "optionBaseInfo" call around an HOptionBaseInfoReq.
     */
    public OptionBaseInfoRequest newOptionBaseInfoRequest(HOptionBaseInfoReq stReq) {
        return new OptionBaseInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "optionStock" call around an HOptionStockReq.
     */
    public OptionStockRequest newOptionStockRequest(HOptionStockReq stReq) {
        return new OptionStockRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "optionUnderlyingDict" call around an HOptionUnderlyingDictReq.
     */
    public OptionUnderlyingDictRequest newOptionUnderlyingDictRequest(HOptionUnderlyingDictReq stReq) {
        return new OptionUnderlyingDictRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "orderClassify" call around an HOrderClassifyReq.
     */
    public OrderClassifyRequest newOrderClassifyRequest(HOrderClassifyReq stReq) {
        return new OrderClassifyRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "orderQueue" call around an HOrderQueueReq.
     */
    public OrderQueueRequest newOrderQueueRequest(HOrderQueueReq stReq) {
        return new OrderQueueRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "orderRec" call around an HOrderRecReq.
     */
    public OrderRecRequest newOrderRecRequest(HOrderRecReq stReq) {
        return new OrderRecRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "priceAmount" call around an HPriceAmountReq.
     */
    public PriceAmountRequest newPriceAmountRequest(HPriceAmountReq stReq) {
        return new PriceAmountRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "priceOrder" call around an HPriceOrderReq.
     */
    public PriceOrderRequest newPriceOrderRequest(HPriceOrderReq stReq) {
        return new PriceOrderRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "qt" call; it uses the same HStockHqReq and HStockHqRsp types as newStockHqRequest
     * but a different operation string.
     */
    public QtRequest newQtRequest(HStockHqReq stReq) {
        return new QtRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "radarChg" call around an HRadarChgReq.
     */
    public RadarChgRequest newRadarChgRequest(HRadarChgReq stReq) {
        return new RadarChgRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "radarQt" call around an HRadarQtReq.
     */
    public RadarQtRequest newRadarQtRequest(HRadarQtReq stReq) {
        return new RadarQtRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "regCPTMin" call around an HRegCPTMinReq.
     */
    public RegCPTMinRequest newRegCPTMinRequest(HRegCPTMinReq stReq) {
        return new RegCPTMinRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "regCodes" call around an HRegCodesReq.
     */
    public RegCodesRequest newRegCodesRequest(HRegCodesReq stReq) {
        return new RegCodesRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "regKLine" call around an HRegKLineReq.
     */
    public RegKLineRequest newRegKLineRequest(HRegKLineReq stReq) {
        return new RegKLineRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "regMarketInit" call around an HRegMarketInitReq.
     */
    public RegMarketInitRequest newRegMarketInitRequest(HRegMarketInitReq stReq) {
        return new RegMarketInitRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "regStatus" call around an HRegStatusReq.
     */
    public RegStatusRequest newRegStatusRequest(HRegStatusReq stReq) {
        return new RegStatusRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates an "rtMinData" call around an HRTMinDataReq.
     */
    public RtMinDataRequest newRtMinDataRequest(HRTMinDataReq stReq) {
        return new RtMinDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "serverInfo" call around an HServerInfoReq.
     */
    public ServerInfoRequest newServerInfoRequest(HServerInfoReq stReq) {
        return new ServerInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "setCltInfo" call around an HCltInfoReq.
     */
    public SetCltInfoRequest newSetCltInfoRequest(HCltInfoReq stReq) {
        return new SetCltInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "sortList" call around an HSortListReq.
     */
    public SortListRequest newSortListRequest(HSortListReq stReq) {
        return new SortListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stock2Block" call around an HStock2BlockReq.
     */
    public Stock2BlockRequest newStock2BlockRequest(HStock2BlockReq stReq) {
        return new Stock2BlockRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stock2Industry" call around an HStock2IndustryReq.
     */
    public Stock2IndustryRequest newStock2IndustryRequest(HStock2IndustryReq stReq) {
        return new Stock2IndustryRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockAHList" call around an HStockAHListReq.
     */
    public StockAHListRequest newStockAHListRequest(HStockAHListReq stReq) {
        return new StockAHListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockAH" call around an HStockAHReq.
     */
    public StockAHRequest newStockAHRequest(HStockAHReq stReq) {
        return new StockAHRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockBaseBatch" call around an HStockBaseBatchReq.
     */
    public StockBaseBatchRequest newStockBaseBatchRequest(HStockBaseBatchReq stReq) {
        return new StockBaseBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockBaseInfo" call; its HStockBaseInfoReq type is also the input of
     * newStockStaticInfoRequest.
     */
    public StockBaseInfoRequest newStockBaseInfoRequest(HStockBaseInfoReq stReq) {
        return new StockBaseInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockBatchMFlowData" call around an HStockBatchMFlowDataReq.
     */
    public StockBatchMFlowDataRequest newStockBatchMFlowDataRequest(HStockBatchMFlowDataReq stReq) {
        return new StockBatchMFlowDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockDDEBatch" call around an HStockDDEBatchReq.
     */
    public StockDDEBatchRequest newStockDDEBatchRequest(HStockDDEBatchReq stReq) {
        return new StockDDEBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockDDERank" call; the struct type is HDDERankReq, without the Stock prefix.
     */
    public StockDDERankRequest newStockDDERankRequest(HDDERankReq stReq) {
        return new StockDDERankRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockDDZ" call around an HStockDDZReq.
     */
    public StockDDZRequest newStockDDZRequest(HStockDDZReq stReq) {
        return new StockDDZRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockDict" call around an HStockDictReq.
     */
    public StockDictRequest newStockDictRequest(HStockDictReq stReq) {
        return new StockDictRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockHq" call around an HStockHqReq; the same struct type drives newQtRequest.
     */
    public StockHqRequest newStockHqRequest(HStockHqReq stReq) {
        return new StockHqRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockKLineData" call around an HStockKLineReq.
     */
    public StockKLineDataRequest newStockKLineDataRequest(HStockKLineReq stReq) {
        return new StockKLineDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockMFlowBatch" call around an HStockMFlowBatchReq.
     */
    public StockMFlowBatchRequest newStockMFlowBatchRequest(HStockMFlowBatchReq stReq) {
        return new StockMFlowBatchRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockMFlowByDay" call; the struct type is HMFlowByDayReq.
     */
    public StockMFlowByDayRequest newStockMFlowByDayRequest(HMFlowByDayReq stReq) {
        return new StockMFlowByDayRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockMFlowData" call around an HStockMFlowDataReq.
     */
    public StockMFlowDataRequest newStockMFlowDataRequest(HStockMFlowDataReq stReq) {
        return new StockMFlowDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockMFlow" call around an HStockMFlowReq.
     */
    public StockMFlowRequest newStockMFlowRequest(HStockMFlowReq stReq) {
        return new StockMFlowRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "stockStaticInfo" call; it takes an HStockBaseInfoReq, as newStockBaseInfoRequest
     * does, but parses a different HStockStaticInfoRsp.
     */
    public StockStaticInfoRequest newStockStaticInfoRequest(HStockBaseInfoReq stReq) {
        return new StockStaticInfoRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "tickData" call around an HTickDataReq.
     */
    public TickDataRequest newTickDataRequest(HTickDataReq stReq) {
        return new TickDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "transData" call around an HTransDataReq.
     */
    public TransDataRequest newTransDataRequest(HTransDataReq stReq) {
        return new TransDataRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "type2Stock" call; HType2StockReq is also the input of newTypeListRequest.
     */
    public Type2StockRequest newType2StockRequest(HType2StockReq stReq) {
        return new Type2StockRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "type2StockSimple" call from an HType2StockSimpleReq, the type newBusListRequest
     * also takes.
     */
    public Type2StockSimpleRequest newType2StockSimpleRequest(HType2StockSimpleReq stReq) {
        return new Type2StockSimpleRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "typeList" call from an HType2StockReq, sharing both request and response types
     * with newType2StockRequest.
     */
    public TypeListRequest newTypeListRequest(HType2StockReq stReq) {
        return new TypeListRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "userLogin" call around an HUserLoginReq.
     */
    public UserLoginRequest newUserLoginRequest(HUserLoginReq stReq) {
        return new UserLoginRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "volPrice" call around an HVolPriceReq.
     */
    public VolPriceRequest newVolPriceRequest(HVolPriceReq stReq) {
        return new VolPriceRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "warrantHk" call around an HWarrantHkReq.
     */
    public WarrantHkRequest newWarrantHkRequest(HWarrantHkReq stReq) {
        return new WarrantHkRequest(mContext, mServantName, stReq);
    }

    /**
     * Creates a "zhRank" call around an HZHRankReq.
     */
    public ZhRankRequest newZhRankRequest(HZHRankReq stReq) {
        return new ZhRankRequest(mContext, mServantName, stReq);
    }

    /**
     * Result holder for the "L2Synt" call: _ret is the int return code read from the packet, and
     * stRsp is the HSyntRsp read under "stRsp". Both references are final, but the HSyntRsp object
     * itself stays mutable.
     */
    public static final class L2SyntResponse {
        public final int _ret;
        public final HSyntRsp stRsp;

        public L2SyntResponse(int ret, HSyntRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Binds the operation string "L2Synt" and one HSyntReq. The subclasses below follow the same
     * shape and differ only in the operation string and the struct types.
     */
    public static final class L2SyntRequest extends TAFRequest<L2SyntResponse> {

        /**
         * Kept by reference rather than copied, so whatever state the struct has when buildRequest
         * runs is what goes into the packet.
         */
        private final HSyntReq stReq;

        public L2SyntRequest(Context context, String servantName, HSyntReq stReq) {
            // Context and servant name are forwarded unchanged; the third argument is this class's
            // fixed operation string.
            super(context, servantName, "L2Synt");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Stores the struct under the key "stReq"; every request class in this agent uses this
            // same key.
            packet.put("stReq", stReq);
        }

        @Override
        public L2SyntResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read first, with 0 given as the default argument to get.
            int ret = packet.get("", 0);
            // A fresh HSyntRsp is allocated on every parse and handed to get along with the key,
            // so each parse yields a struct distinct from earlier calls.
            HSyntRsp stRsp = packet.get("stRsp", new HSyntRsp());
            return new L2SyntResponse(ret, stRsp);
        }
    }

    /**
     * Result of "allOrderPersp": the int return code and the HAllOrderPerspRsp decoded from
     * "stRsp".
     */
    public static final class AllOrderPerspResponse {
        public final int _ret;
        public final HAllOrderPerspRsp stRsp;

        public AllOrderPerspResponse(int ret, HAllOrderPerspRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends one HAllOrderPerspReq as "stReq" under operation "allOrderPersp", and parses the code
     * and an HAllOrderPerspRsp back.
     */
    public static final class AllOrderPerspRequest extends TAFRequest<AllOrderPerspResponse> {

        private final HAllOrderPerspReq stReq;

        public AllOrderPerspRequest(Context context, String servantName, HAllOrderPerspReq stReq) {
            super(context, servantName, "allOrderPersp");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public AllOrderPerspResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HAllOrderPerspRsp stRsp = packet.get("stRsp", new HAllOrderPerspRsp());
            return new AllOrderPerspResponse(ret, stRsp);
        }
    }

    /**
     * Result of "bkLed": return code plus the HBKLedRsp read from the packet.
     */
    public static final class BkLedResponse {
        public final int _ret;
        public final HBKLedRsp stRsp;

        public BkLedResponse(int ret, HBKLedRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HBKLedReq under "bkLed"; parseResponse builds a new HBKLedRsp template each time it
     * runs.
     */
    public static final class BkLedRequest extends TAFRequest<BkLedResponse> {

        private final HBKLedReq stReq;

        public BkLedRequest(Context context, String servantName, HBKLedReq stReq) {
            super(context, servantName, "bkLed");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BkLedResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HBKLedRsp stRsp = packet.get("stRsp", new HBKLedRsp());
            return new BkLedResponse(ret, stRsp);
        }
    }

    /**
     * Result of "block2Stock"; it has the same field types as BlockListResponse, but the two are
     * distinct classes and cannot be swapped.
     */
    public static final class Block2StockResponse {
        public final int _ret;
        public final HBlock2StockRsp stRsp;

        public Block2StockResponse(int ret, HBlock2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HBlock2StockReq under "block2Stock" and decodes an HBlock2StockRsp.
     */
    public static final class Block2StockRequest extends TAFRequest<Block2StockResponse> {

        private final HBlock2StockReq stReq;

        public Block2StockRequest(Context context, String servantName, HBlock2StockReq stReq) {
            super(context, servantName, "block2Stock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public Block2StockResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HBlock2StockRsp stRsp = packet.get("stRsp", new HBlock2StockRsp());
            return new Block2StockResponse(ret, stRsp);
        }
    }

    /**
     * Result of "blockList": holds an HBlock2StockRsp, the response type shared with the
     * block2Stock call.
     */
    public static final class BlockListResponse {
        public final int _ret;
        public final HBlock2StockRsp stRsp;

        public BlockListResponse(int ret, HBlock2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Reuses the HBlock2StockReq type with the different operation string "blockList"; the struct
     * is written as "stReq" exactly as in Block2StockRequest.
     */
    public static final class BlockListRequest extends TAFRequest<BlockListResponse> {

        private final HBlock2StockReq stReq;

        public BlockListRequest(Context context, String servantName, HBlock2StockReq stReq) {
            super(context, servantName, "blockList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BlockListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HBlock2StockRsp stRsp = packet.get("stRsp", new HBlock2StockRsp());
            return new BlockListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "brokerQueue": return code and HBrokerQueueRsp.
     */
    public static final class BrokerQueueResponse {
        public final int _ret;
        public final HBrokerQueueRsp stRsp;

        public BrokerQueueResponse(int ret, HBrokerQueueRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HBrokerQueueReq under "brokerQueue" and reads back an HBrokerQueueRsp.
     */
    public static final class BrokerQueueRequest extends TAFRequest<BrokerQueueResponse> {

        private final HBrokerQueueReq stReq;

        public BrokerQueueRequest(Context context, String servantName, HBrokerQueueReq stReq) {
            super(context, servantName, "brokerQueue");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BrokerQueueResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HBrokerQueueRsp stRsp = packet.get("stRsp", new HBrokerQueueRsp());
            return new BrokerQueueResponse(ret, stRsp);
        }
    }

    /**
     * Result of "busList"; stRsp is typed HType2StockRsp, the same as the type2Stock,
     * type2StockSimple, typeList and customType2Stock results.
     */
    public static final class BusListResponse {
        public final int _ret;
        public final HType2StockRsp stRsp;

        public BusListResponse(int ret, HType2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HType2StockSimpleReq under "busList", yet parses the response as HType2StockRsp,
     * not as a Simple-specific type.
     */
    public static final class BusListRequest extends TAFRequest<BusListResponse> {

        private final HType2StockSimpleReq stReq;

        public BusListRequest(Context context, String servantName, HType2StockSimpleReq stReq) {
            super(context, servantName, "busList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public BusListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HType2StockRsp stRsp = packet.get("stRsp", new HType2StockRsp());
            return new BusListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "checkUserPermission": the int code and an HUserPermissionRsp.
     */
    public static final class CheckUserPermissionResponse {
        public final int _ret;
        public final HUserPermissionRsp stRsp;

        public CheckUserPermissionResponse(int ret, HUserPermissionRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HUserPermissionReq under "checkUserPermission" and parses an HUserPermissionRsp.
     */
    public static final class CheckUserPermissionRequest extends TAFRequest<CheckUserPermissionResponse> {

        private final HUserPermissionReq stReq;

        public CheckUserPermissionRequest(Context context, String servantName, HUserPermissionReq stReq) {
            super(context, servantName, "checkUserPermission");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public CheckUserPermissionResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HUserPermissionRsp stRsp = packet.get("stRsp", new HUserPermissionRsp());
            return new CheckUserPermissionResponse(ret, stRsp);
        }
    }

    /**
     * Result of "customType2Stock", carrying the shared HType2StockRsp type.
     */
    public static final class CustomType2StockResponse {
        public final int _ret;
        public final HType2StockRsp stRsp;

        public CustomType2StockResponse(int ret, HType2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * The request type here is the distinct HCustomType2StockReq, while the response is decoded
     * into the shared HType2StockRsp.
     */
    public static final class CustomType2StockRequest extends TAFRequest<CustomType2StockResponse> {

        private final HCustomType2StockReq stReq;

        public CustomType2StockRequest(Context context, String servantName, HCustomType2StockReq stReq) {
            super(context, servantName, "customType2Stock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public CustomType2StockResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HType2StockRsp stRsp = packet.get("stRsp", new HType2StockRsp());
            return new CustomType2StockResponse(ret, stRsp);
        }
    }

    /**
     * Result of "dxjl": return code and HDxjlRsp.
     */
    public static final class DxjlResponse {
        public final int _ret;
        public final HDxjlRsp stRsp;

        public DxjlResponse(int ret, HDxjlRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HDxjlReq under "dxjl" and reads an HDxjlRsp back.
     */
    public static final class DxjlRequest extends TAFRequest<DxjlResponse> {

        private final HDxjlReq stReq;

        public DxjlRequest(Context context, String servantName, HDxjlReq stReq) {
            super(context, servantName, "dxjl");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public DxjlResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HDxjlRsp stRsp = packet.get("stRsp", new HDxjlRsp());
            return new DxjlResponse(ret, stRsp);
        }
    }

    /**
     * Result of "etfInfo": return code and HEtfInfoRsp.
     */
    public static final class EtfInfoResponse {
        public final int _ret;
        public final HEtfInfoRsp stRsp;

        public EtfInfoResponse(int ret, HEtfInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HEtfInfoReq under "etfInfo" and parses an HEtfInfoRsp.
     */
    public static final class EtfInfoRequest extends TAFRequest<EtfInfoResponse> {

        private final HEtfInfoReq stReq;

        public EtfInfoRequest(Context context, String servantName, HEtfInfoReq stReq) {
            super(context, servantName, "etfInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public EtfInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HEtfInfoRsp stRsp = packet.get("stRsp", new HEtfInfoRsp());
            return new EtfInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "finBatch": return code and HFinBatchRsp.
     */
    public static final class FinBatchResponse {
        public final int _ret;
        public final HFinBatchRsp stRsp;

        public FinBatchResponse(int ret, HFinBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFinBatchReq under "finBatch"; compare GetFinDataRequest, which uses separate
     * HFinData types.
     */
    public static final class FinBatchRequest extends TAFRequest<FinBatchResponse> {

        private final HFinBatchReq stReq;

        public FinBatchRequest(Context context, String servantName, HFinBatchReq stReq) {
            super(context, servantName, "finBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public FinBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFinBatchRsp stRsp = packet.get("stRsp", new HFinBatchRsp());
            return new FinBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getCQCX": return code and HCQCXRsp.
     */
    public static final class GetCQCXResponse {
        public final int _ret;
        public final HCQCXRsp stRsp;

        public GetCQCXResponse(int ret, HCQCXRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HCQCXReq under "getCQCX" and parses an HCQCXRsp.
     */
    public static final class GetCQCXRequest extends TAFRequest<GetCQCXResponse> {

        private final HCQCXReq stReq;

        public GetCQCXRequest(Context context, String servantName, HCQCXReq stReq) {
            super(context, servantName, "getCQCX");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetCQCXResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HCQCXRsp stRsp = packet.get("stRsp", new HCQCXRsp());
            return new GetCQCXResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getCQCXInfo": return code and HCQCXInfoRsp, distinct from the HCQCXRsp of
     * getCQCX.
     */
    public static final class GetCQCXInfoResponse {
        public final int _ret;
        public final HCQCXInfoRsp stRsp;

        public GetCQCXInfoResponse(int ret, HCQCXInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HCQCXInfoReq under "getCQCXInfo" and parses an HCQCXInfoRsp.
     */
    public static final class GetCQCXInfoRequest extends TAFRequest<GetCQCXInfoResponse> {

        private final HCQCXInfoReq stReq;

        public GetCQCXInfoRequest(Context context, String servantName, HCQCXInfoReq stReq) {
            super(context, servantName, "getCQCXInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetCQCXInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HCQCXInfoRsp stRsp = packet.get("stRsp", new HCQCXInfoRsp());
            return new GetCQCXInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getCWData": return code and HCWDataRsp.
     */
    public static final class GetCWDataResponse {
        public final int _ret;
        public final HCWDataRsp stRsp;

        public GetCWDataResponse(int ret, HCWDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HCWDataReq under "getCWData" and parses an HCWDataRsp.
     */
    public static final class GetCWDataRequest extends TAFRequest<GetCWDataResponse> {

        private final HCWDataReq stReq;

        public GetCWDataRequest(Context context, String servantName, HCWDataReq stReq) {
            super(context, servantName, "getCWData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetCWDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HCWDataRsp stRsp = packet.get("stRsp", new HCWDataRsp());
            return new GetCWDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getCWVer": return code and HCWVerRsp.
     */
    public static final class GetCWVerResponse {
        public final int _ret;
        public final HCWVerRsp stRsp;

        public GetCWVerResponse(int ret, HCWVerRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HCWVerReq under "getCWVer" and parses an HCWVerRsp.
     */
    public static final class GetCWVerRequest extends TAFRequest<GetCWVerResponse> {

        private final HCWVerReq stReq;

        public GetCWVerRequest(Context context, String servantName, HCWVerReq stReq) {
            super(context, servantName, "getCWVer");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetCWVerResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HCWVerRsp stRsp = packet.get("stRsp", new HCWVerRsp());
            return new GetCWVerResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getFXData": return code and HFXDataRsp.
     */
    public static final class GetFXDataResponse {
        public final int _ret;
        public final HFXDataRsp stRsp;

        public GetFXDataResponse(int ret, HFXDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFXDataReq under "getFXData" and parses an HFXDataRsp.
     */
    public static final class GetFXDataRequest extends TAFRequest<GetFXDataResponse> {

        private final HFXDataReq stReq;

        public GetFXDataRequest(Context context, String servantName, HFXDataReq stReq) {
            super(context, servantName, "getFXData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetFXDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFXDataRsp stRsp = packet.get("stRsp", new HFXDataRsp());
            return new GetFXDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getFile": return code and HFileRsp.
     */
    public static final class GetFileResponse {
        public final int _ret;
        public final HFileRsp stRsp;

        public GetFileResponse(int ret, HFileRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFileReq under "getFile"; batch fetching goes through GetFileBatchRequest instead.
     */
    public static final class GetFileRequest extends TAFRequest<GetFileResponse> {

        private final HFileReq stReq;

        public GetFileRequest(Context context, String servantName, HFileReq stReq) {
            super(context, servantName, "getFile");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetFileResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFileRsp stRsp = packet.get("stRsp", new HFileRsp());
            return new GetFileResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getFileBatch": return code and HFileBatchRsp.
     */
    public static final class GetFileBatchResponse {
        public final int _ret;
        public final HFileBatchRsp stRsp;

        public GetFileBatchResponse(int ret, HFileBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFileBatchReq under "getFileBatch" and parses an HFileBatchRsp.
     */
    public static final class GetFileBatchRequest extends TAFRequest<GetFileBatchResponse> {

        private final HFileBatchReq stReq;

        public GetFileBatchRequest(Context context, String servantName, HFileBatchReq stReq) {
            super(context, servantName, "getFileBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetFileBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFileBatchRsp stRsp = packet.get("stRsp", new HFileBatchRsp());
            return new GetFileBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getFinData": return code and HFinDataRsp.
     */
    public static final class GetFinDataResponse {
        public final int _ret;
        public final HFinDataRsp stRsp;

        public GetFinDataResponse(int ret, HFinDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFinDataReq under "getFinData" and parses an HFinDataRsp.
     */
    public static final class GetFinDataRequest extends TAFRequest<GetFinDataResponse> {

        private final HFinDataReq stReq;

        public GetFinDataRequest(Context context, String servantName, HFinDataReq stReq) {
            super(context, servantName, "getFinData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetFinDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFinDataRsp stRsp = packet.get("stRsp", new HFinDataRsp());
            return new GetFinDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getFutureNameList": return code and HFutureNameListRsp.
     */
    public static final class GetFutureNameListResponse {
        public final int _ret;
        public final HFutureNameListRsp stRsp;

        public GetFutureNameListResponse(int ret, HFutureNameListRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HFutureNameListReq under "getFutureNameList" and parses an HFutureNameListRsp.
     */
    public static final class GetFutureNameListRequest extends TAFRequest<GetFutureNameListResponse> {

        private final HFutureNameListReq stReq;

        public GetFutureNameListRequest(Context context, String servantName, HFutureNameListReq stReq) {
            super(context, servantName, "getFutureNameList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetFutureNameListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HFutureNameListRsp stRsp = packet.get("stRsp", new HFutureNameListRsp());
            return new GetFutureNameListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getGGTQXData"; stRsp is an HGGTQXRsp.
     */
    public static final class GetGGTQXDataResponse {
        public final int _ret;
        public final HGGTQXRsp stRsp;

        public GetGGTQXDataResponse(int ret, HGGTQXRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HGGTQXReq under "getGGTQXData" and parses an HGGTQXRsp.
     */
    public static final class GetGGTQXDataRequest extends TAFRequest<GetGGTQXDataResponse> {

        private final HGGTQXReq stReq;

        public GetGGTQXDataRequest(Context context, String servantName, HGGTQXReq stReq) {
            super(context, servantName, "getGGTQXData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetGGTQXDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HGGTQXRsp stRsp = packet.get("stRsp", new HGGTQXRsp());
            return new GetGGTQXDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getGGTRate": return code and HGGTRateRsp.
     */
    public static final class GetGGTRateResponse {
        public final int _ret;
        public final HGGTRateRsp stRsp;

        public GetGGTRateResponse(int ret, HGGTRateRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HGGTRateReq under "getGGTRate" and parses an HGGTRateRsp.
     */
    public static final class GetGGTRateRequest extends TAFRequest<GetGGTRateResponse> {

        private final HGGTRateReq stReq;

        public GetGGTRateRequest(Context context, String servantName, HGGTRateReq stReq) {
            super(context, servantName, "getGGTRate");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetGGTRateResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HGGTRateRsp stRsp = packet.get("stRsp", new HGGTRateRsp());
            return new GetGGTRateResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getInterval": return code and HIntervalRsp.
     */
    public static final class GetIntervalResponse {
        public final int _ret;
        public final HIntervalRsp stRsp;

        public GetIntervalResponse(int ret, HIntervalRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HIntervalReq under "getInterval" and parses an HIntervalRsp.
     */
    public static final class GetIntervalRequest extends TAFRequest<GetIntervalResponse> {

        private final HIntervalReq stReq;

        public GetIntervalRequest(Context context, String servantName, HIntervalReq stReq) {
            super(context, servantName, "getInterval");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetIntervalResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HIntervalRsp stRsp = packet.get("stRsp", new HIntervalRsp());
            return new GetIntervalResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getLTGChg": return code and HLTGChgRsp.
     */
    public static final class GetLTGChgResponse {
        public final int _ret;
        public final HLTGChgRsp stRsp;

        public GetLTGChgResponse(int ret, HLTGChgRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HLTGChgReq under "getLTGChg" and parses an HLTGChgRsp.
     */
    public static final class GetLTGChgRequest extends TAFRequest<GetLTGChgResponse> {

        private final HLTGChgReq stReq;

        public GetLTGChgRequest(Context context, String servantName, HLTGChgReq stReq) {
            super(context, servantName, "getLTGChg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetLTGChgResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HLTGChgRsp stRsp = packet.get("stRsp", new HLTGChgRsp());
            return new GetLTGChgResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getMarketTradeCale"; stRsp is a GetMarketTradeCaleRsp, a type without the H
     * prefix.
     */
    public static final class GetMarketTradeCaleResponse {
        public final int _ret;
        public final GetMarketTradeCaleRsp stRsp;

        public GetMarketTradeCaleResponse(int ret, GetMarketTradeCaleRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends a GetMarketTradeCaleReq under "getMarketTradeCale"; the holder class and the struct
     * share the GetMarketTradeCale stem but are separate types.
     */
    public static final class GetMarketTradeCaleRequest extends TAFRequest<GetMarketTradeCaleResponse> {

        private final GetMarketTradeCaleReq stReq;

        public GetMarketTradeCaleRequest(Context context, String servantName, GetMarketTradeCaleReq stReq) {
            super(context, servantName, "getMarketTradeCale");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetMarketTradeCaleResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            GetMarketTradeCaleRsp stRsp = packet.get("stRsp", new GetMarketTradeCaleRsp());
            return new GetMarketTradeCaleResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getMonitorInfo": return code and GetMonitorInfoRsp, not the HSysMonitorRsp of
     * getSysMonitorInfo.
     */
    public static final class GetMonitorInfoResponse {
        public final int _ret;
        public final GetMonitorInfoRsp stRsp;

        public GetMonitorInfoResponse(int ret, GetMonitorInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends a GetMonitorInfoReq under "getMonitorInfo" and parses a GetMonitorInfoRsp.
     */
    public static final class GetMonitorInfoRequest extends TAFRequest<GetMonitorInfoResponse> {

        private final GetMonitorInfoReq stReq;

        public GetMonitorInfoRequest(Context context, String servantName, GetMonitorInfoReq stReq) {
            super(context, servantName, "getMonitorInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetMonitorInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            GetMonitorInfoRsp stRsp = packet.get("stRsp", new GetMonitorInfoRsp());
            return new GetMonitorInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getNewStockPerform": return code and HNewStockPerformRsp.
     */
    public static final class GetNewStockPerformResponse {
        public final int _ret;
        public final HNewStockPerformRsp stRsp;

        public GetNewStockPerformResponse(int ret, HNewStockPerformRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HNewStockPerformReq under "getNewStockPerform" and parses an HNewStockPerformRsp.
     */
    public static final class GetNewStockPerformRequest extends TAFRequest<GetNewStockPerformResponse> {

        private final HNewStockPerformReq stReq;

        public GetNewStockPerformRequest(Context context, String servantName, HNewStockPerformReq stReq) {
            super(context, servantName, "getNewStockPerform");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetNewStockPerformResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HNewStockPerformRsp stRsp = packet.get("stRsp", new HNewStockPerformRsp());
            return new GetNewStockPerformResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getPeriod": return code and HPeriodRsp.
     */
    public static final class GetPeriodResponse {
        public final int _ret;
        public final HPeriodRsp stRsp;

        public GetPeriodResponse(int ret, HPeriodRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HPeriodReq under "getPeriod"; GetTradePeriodRequest uses separate HTradePeriod
     * types.
     */
    public static final class GetPeriodRequest extends TAFRequest<GetPeriodResponse> {

        private final HPeriodReq stReq;

        public GetPeriodRequest(Context context, String servantName, HPeriodReq stReq) {
            super(context, servantName, "getPeriod");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetPeriodResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HPeriodRsp stRsp = packet.get("stRsp", new HPeriodRsp());
            return new GetPeriodResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getQXInfo": return code and HQXInfoRsp.
     */
    public static final class GetQXInfoResponse {
        public final int _ret;
        public final HQXInfoRsp stRsp;

        public GetQXInfoResponse(int ret, HQXInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HQXInfoReq under "getQXInfo" and parses an HQXInfoRsp.
     */
    public static final class GetQXInfoRequest extends TAFRequest<GetQXInfoResponse> {

        private final HQXInfoReq stReq;

        public GetQXInfoRequest(Context context, String servantName, HQXInfoReq stReq) {
            super(context, servantName, "getQXInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetQXInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HQXInfoRsp stRsp = packet.get("stRsp", new HQXInfoRsp());
            return new GetQXInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getSouthMoneyFlow": return code and GetSouthMoneyFlowRsp.
     */
    public static final class GetSouthMoneyFlowResponse {
        public final int _ret;
        public final GetSouthMoneyFlowRsp stRsp;

        public GetSouthMoneyFlowResponse(int ret, GetSouthMoneyFlowRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends a GetSouthMoneyFlowReq under "getSouthMoneyFlow" and parses a GetSouthMoneyFlowRsp.
     */
    public static final class GetSouthMoneyFlowRequest extends TAFRequest<GetSouthMoneyFlowResponse> {

        private final GetSouthMoneyFlowReq stReq;

        public GetSouthMoneyFlowRequest(Context context, String servantName, GetSouthMoneyFlowReq stReq) {
            super(context, servantName, "getSouthMoneyFlow");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetSouthMoneyFlowResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            GetSouthMoneyFlowRsp stRsp = packet.get("stRsp", new GetSouthMoneyFlowRsp());
            return new GetSouthMoneyFlowResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getSysMonitorInfo"; stRsp is an HSysMonitorRsp.
     */
    public static final class GetSysMonitorInfoResponse {
        public final int _ret;
        public final HSysMonitorRsp stRsp;

        public GetSysMonitorInfoResponse(int ret, HSysMonitorRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HSysMonitorReq under "getSysMonitorInfo" and parses an HSysMonitorRsp.
     */
    public static final class GetSysMonitorInfoRequest extends TAFRequest<GetSysMonitorInfoResponse> {

        private final HSysMonitorReq stReq;

        public GetSysMonitorInfoRequest(Context context, String servantName, HSysMonitorReq stReq) {
            super(context, servantName, "getSysMonitorInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetSysMonitorInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HSysMonitorRsp stRsp = packet.get("stRsp", new HSysMonitorRsp());
            return new GetSysMonitorInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getTradePeriod": return code and HTradePeriodRsp.
     */
    public static final class GetTradePeriodResponse {
        public final int _ret;
        public final HTradePeriodRsp stRsp;

        public GetTradePeriodResponse(int ret, HTradePeriodRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HTradePeriodReq under "getTradePeriod" and parses an HTradePeriodRsp.
     */
    public static final class GetTradePeriodRequest extends TAFRequest<GetTradePeriodResponse> {

        private final HTradePeriodReq stReq;

        public GetTradePeriodRequest(Context context, String servantName, HTradePeriodReq stReq) {
            super(context, servantName, "getTradePeriod");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetTradePeriodResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HTradePeriodRsp stRsp = packet.get("stRsp", new HTradePeriodRsp());
            return new GetTradePeriodResponse(ret, stRsp);
        }
    }

    /**
     * Result of "getYYData": return code and HYYDataRsp.
     */
    public static final class GetYYDataResponse {
        public final int _ret;
        public final HYYDataRsp stRsp;

        public GetYYDataResponse(int ret, HYYDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HYYDataReq under "getYYData" and parses an HYYDataRsp.
     */
    public static final class GetYYDataRequest extends TAFRequest<GetYYDataResponse> {

        private final HYYDataReq stReq;

        public GetYYDataRequest(Context context, String servantName, HYYDataReq stReq) {
            super(context, servantName, "getYYData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public GetYYDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HYYDataRsp stRsp = packet.get("stRsp", new HYYDataRsp());
            return new GetYYDataResponse(ret, stRsp);
        }
    }

    /**
     * The only holder here with a single field: a heartbeat result exposes just the int return
     * code and no stRsp.
     */
    public static final class HeartBeatResponse {
        public final int _ret;

        public HeartBeatResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Sends an HProxyHeartReq under "heartBeat". Like the others it still writes "stReq", but it
     * reads no "stRsp" back.
     */
    public static final class HeartBeatRequest extends TAFRequest<HeartBeatResponse> {

        private final HProxyHeartReq stReq;

        public HeartBeatRequest(Context context, String servantName, HProxyHeartReq stReq) {
            super(context, servantName, "heartBeat");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HeartBeatResponse parseResponse(UniPacketAndroid packet) {
            // Only the return code is taken from the packet; any other content in the reply is
            // ignored.
            int ret = packet.get("", 0);
            return new HeartBeatResponse(ret);
        }
    }

    /**
     * Result of "hisMinBatch": return code and HHisMinBatchRsp.
     */
    public static final class HisMinBatchResponse {
        public final int _ret;
        public final HHisMinBatchRsp stRsp;

        public HisMinBatchResponse(int ret, HHisMinBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HHisMinBatchReq under "hisMinBatch" and parses an HHisMinBatchRsp.
     */
    public static final class HisMinBatchRequest extends TAFRequest<HisMinBatchResponse> {

        private final HHisMinBatchReq stReq;

        public HisMinBatchRequest(Context context, String servantName, HHisMinBatchReq stReq) {
            super(context, servantName, "hisMinBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HisMinBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HHisMinBatchRsp stRsp = packet.get("stRsp", new HHisMinBatchRsp());
            return new HisMinBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "hisRtMinute"; stRsp is an HHisMinuteRsp.
     */
    public static final class HisRtMinuteResponse {
        public final int _ret;
        public final HHisMinuteRsp stRsp;

        public HisRtMinuteResponse(int ret, HHisMinuteRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HHisMinuteReq under "hisRtMinute" and parses an HHisMinuteRsp.
     */
    public static final class HisRtMinuteRequest extends TAFRequest<HisRtMinuteResponse> {

        private final HHisMinuteReq stReq;

        public HisRtMinuteRequest(Context context, String servantName, HHisMinuteReq stReq) {
            super(context, servantName, "hisRtMinute");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HisRtMinuteResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HHisMinuteRsp stRsp = packet.get("stRsp", new HHisMinuteRsp());
            return new HisRtMinuteResponse(ret, stRsp);
        }
    }

    /**
     * Result of "hisTick": return code and HHisTickRsp.
     */
    public static final class HisTickResponse {
        public final int _ret;
        public final HHisTickRsp stRsp;

        public HisTickResponse(int ret, HHisTickRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HHisTickReq under "hisTick"; TickDataRequest is a separate operation with HTickData
     * types.
     */
    public static final class HisTickRequest extends TAFRequest<HisTickResponse> {

        private final HHisTickReq stReq;

        public HisTickRequest(Context context, String servantName, HHisTickReq stReq) {
            super(context, servantName, "hisTick");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HisTickResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HHisTickRsp stRsp = packet.get("stRsp", new HHisTickRsp());
            return new HisTickResponse(ret, stRsp);
        }
    }

    /**
     * Result of "hkWarrant": return code and HHkWarrantRsp, not the HWarrantHkRsp of warrantHk.
     */
    public static final class HkWarrantResponse {
        public final int _ret;
        public final HHkWarrantRsp stRsp;

        public HkWarrantResponse(int ret, HHkWarrantRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HHkWarrantReq under "hkWarrant" and parses an HHkWarrantRsp.
     */
    public static final class HkWarrantRequest extends TAFRequest<HkWarrantResponse> {

        private final HHkWarrantReq stReq;

        public HkWarrantRequest(Context context, String servantName, HHkWarrantReq stReq) {
            super(context, servantName, "hkWarrant");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HkWarrantResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HHkWarrantRsp stRsp = packet.get("stRsp", new HHkWarrantRsp());
            return new HkWarrantResponse(ret, stRsp);
        }
    }

    /**
     * Result of "hotPlateHq"; stRsp is an HHotPlateRsp.
     */
    public static final class HotPlateHqResponse {
        public final int _ret;
        public final HHotPlateRsp stRsp;

        public HotPlateHqResponse(int ret, HHotPlateRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HHotPlateReq under "hotPlateHq" and parses an HHotPlateRsp.
     */
    public static final class HotPlateHqRequest extends TAFRequest<HotPlateHqResponse> {

        private final HHotPlateReq stReq;

        public HotPlateHqRequest(Context context, String servantName, HHotPlateReq stReq) {
            super(context, servantName, "hotPlateHq");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public HotPlateHqResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HHotPlateRsp stRsp = packet.get("stRsp", new HHotPlateRsp());
            return new HotPlateHqResponse(ret, stRsp);
        }
    }

    /**
     * Result of "kLineData": return code and HKLineDataRsp.
     */
    public static final class KLineDataResponse {
        public final int _ret;
        public final HKLineDataRsp stRsp;

        public KLineDataResponse(int ret, HKLineDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HKLineDataReq under "kLineData" and parses an HKLineDataRsp.
     */
    public static final class KLineDataRequest extends TAFRequest<KLineDataResponse> {

        private final HKLineDataReq stReq;

        public KLineDataRequest(Context context, String servantName, HKLineDataReq stReq) {
            super(context, servantName, "kLineData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public KLineDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HKLineDataRsp stRsp = packet.get("stRsp", new HKLineDataRsp());
            return new KLineDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "kLineDataByPeriod": return code and HKLineDataByPeriodRsp.
     */
    public static final class KLineDataByPeriodResponse {
        public final int _ret;
        public final HKLineDataByPeriodRsp stRsp;

        public KLineDataByPeriodResponse(int ret, HKLineDataByPeriodRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HKLineDataByPeriodReq under "kLineDataByPeriod"; it shares no types with
     * KLineDataRequest.
     */
    public static final class KLineDataByPeriodRequest extends TAFRequest<KLineDataByPeriodResponse> {

        private final HKLineDataByPeriodReq stReq;

        public KLineDataByPeriodRequest(Context context, String servantName, HKLineDataByPeriodReq stReq) {
            super(context, servantName, "kLineDataByPeriod");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public KLineDataByPeriodResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HKLineDataByPeriodRsp stRsp = packet.get("stRsp", new HKLineDataByPeriodRsp());
            return new KLineDataByPeriodResponse(ret, stRsp);
        }
    }

    /**
     * Result of "l2Monit": return code and HL2MonitRsp.
     */
    public static final class L2MonitResponse {
        public final int _ret;
        public final HL2MonitRsp stRsp;

        public L2MonitResponse(int ret, HL2MonitRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HL2MonitReq under "l2Monit"; this operation string starts with a lower-case l,
     * unlike "L2Synt".
     */
    public static final class L2MonitRequest extends TAFRequest<L2MonitResponse> {

        private final HL2MonitReq stReq;

        public L2MonitRequest(Context context, String servantName, HL2MonitReq stReq) {
            super(context, servantName, "l2Monit");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public L2MonitResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HL2MonitRsp stRsp = packet.get("stRsp", new HL2MonitRsp());
            return new L2MonitResponse(ret, stRsp);
        }
    }

    /**
     * Result of "l2PankouRadio"; stRsp is an HPankouRadioRsp.
     */
    public static final class L2PankouRadioResponse {
        public final int _ret;
        public final HPankouRadioRsp stRsp;

        public L2PankouRadioResponse(int ret, HPankouRadioRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HPankouRadioReq under "l2PankouRadio" and parses an HPankouRadioRsp.
     */
    public static final class L2PankouRadioRequest extends TAFRequest<L2PankouRadioResponse> {

        private final HPankouRadioReq stReq;

        public L2PankouRadioRequest(Context context, String servantName, HPankouRadioReq stReq) {
            super(context, servantName, "l2PankouRadio");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public L2PankouRadioResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HPankouRadioRsp stRsp = packet.get("stRsp", new HPankouRadioRsp());
            return new L2PankouRadioResponse(ret, stRsp);
        }
    }

    /**
     * Result of "l2Szfy"; stRsp is an HLV2SZFYRsp.
     */
    public static final class L2SzfyResponse {
        public final int _ret;
        public final HLV2SZFYRsp stRsp;

        public L2SzfyResponse(int ret, HLV2SZFYRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HLV2SZFYReq under "l2Szfy"; the related "l2SzfyCom" call uses the separate HSZFYCom
     * types.
     */
    public static final class L2SzfyRequest extends TAFRequest<L2SzfyResponse> {

        private final HLV2SZFYReq stReq;

        public L2SzfyRequest(Context context, String servantName, HLV2SZFYReq stReq) {
            super(context, servantName, "l2Szfy");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public L2SzfyResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HLV2SZFYRsp stRsp = packet.get("stRsp", new HLV2SZFYRsp());
            return new L2SzfyResponse(ret, stRsp);
        }
    }

    /**
     * Result of "l2SzfyCom"; stRsp is an HSZFYComRsp.
     */
    public static final class L2SzfyComResponse {
        public final int _ret;
        public final HSZFYComRsp stRsp;

        public L2SzfyComResponse(int ret, HSZFYComRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HSZFYComReq under "l2SzfyCom" and parses an HSZFYComRsp.
     */
    public static final class L2SzfyComRequest extends TAFRequest<L2SzfyComResponse> {

        private final HSZFYComReq stReq;

        public L2SzfyComRequest(Context context, String servantName, HSZFYComReq stReq) {
            super(context, servantName, "l2SzfyCom");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public L2SzfyComResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HSZFYComRsp stRsp = packet.get("stRsp", new HSZFYComRsp());
            return new L2SzfyComResponse(ret, stRsp);
        }
    }

    /**
     * Result of "mfByTrade": return code and HMFByTradeRsp.
     */
    public static final class MfByTradeResponse {
        public final int _ret;
        public final HMFByTradeRsp stRsp;

        public MfByTradeResponse(int ret, HMFByTradeRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HMFByTradeReq under "mfByTrade" and parses an HMFByTradeRsp.
     */
    public static final class MfByTradeRequest extends TAFRequest<MfByTradeResponse> {

        private final HMFByTradeReq stReq;

        public MfByTradeRequest(Context context, String servantName, HMFByTradeReq stReq) {
            super(context, servantName, "mfByTrade");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MfByTradeResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HMFByTradeRsp stRsp = packet.get("stRsp", new HMFByTradeRsp());
            return new MfByTradeResponse(ret, stRsp);
        }
    }

    /**
     * Result of "mfRank"; stRsp is an HMFlowRankRsp.
     */
    public static final class MfRankResponse {
        public final int _ret;
        public final HMFlowRankRsp stRsp;

        public MfRankResponse(int ret, HMFlowRankRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HMFlowRankReq under "mfRank" and parses an HMFlowRankRsp.
     */
    public static final class MfRankRequest extends TAFRequest<MfRankResponse> {

        private final HMFlowRankReq stReq;

        public MfRankRequest(Context context, String servantName, HMFlowRankReq stReq) {
            super(context, servantName, "mfRank");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MfRankResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HMFlowRankRsp stRsp = packet.get("stRsp", new HMFlowRankRsp());
            return new MfRankResponse(ret, stRsp);
        }
    }

    /**
     * Result of "mfRankSimp"; stRsp is an HMFRankSimpRsp, spelled with a p that the request type
     * lacks.
     */
    public static final class MfRankSimpResponse {
        public final int _ret;
        public final HMFRankSimpRsp stRsp;

        public MfRankSimpResponse(int ret, HMFRankSimpRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HMFRankSimReq under "mfRankSimp" and parses an HMFRankSimpRsp; match both spellings
     * exactly when editing.
     */
    public static final class MfRankSimpRequest extends TAFRequest<MfRankSimpResponse> {

        private final HMFRankSimReq stReq;

        public MfRankSimpRequest(Context context, String servantName, HMFRankSimReq stReq) {
            super(context, servantName, "mfRankSimp");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public MfRankSimpResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HMFRankSimpRsp stRsp = packet.get("stRsp", new HMFRankSimpRsp());
            return new MfRankSimpResponse(ret, stRsp);
        }
    }

    /**
     * Result of "optStockHq": return code and HOptStockHqRsp.
     */
    public static final class OptStockHqResponse {
        public final int _ret;
        public final HOptStockHqRsp stRsp;

        public OptStockHqResponse(int ret, HOptStockHqRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOptStockHqReq under "optStockHq" and parses an HOptStockHqRsp.
     */
    public static final class OptStockHqRequest extends TAFRequest<OptStockHqResponse> {

        private final HOptStockHqReq stReq;

        public OptStockHqRequest(Context context, String servantName, HOptStockHqReq stReq) {
            super(context, servantName, "optStockHq");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OptStockHqResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOptStockHqRsp stRsp = packet.get("stRsp", new HOptStockHqRsp());
            return new OptStockHqResponse(ret, stRsp);
        }
    }

    /**
     * Result of "optStockHqEx"; stRsp is an OptStockHqExRsp, with no H prefix.
     */
    public static final class OptStockHqExResponse {
        public final int _ret;
        public final OptStockHqExRsp stRsp;

        public OptStockHqExResponse(int ret, OptStockHqExRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an OptStockHqExReq under "optStockHqEx"; it shares no struct types with
     * OptStockHqRequest.
     */
    public static final class OptStockHqExRequest extends TAFRequest<OptStockHqExResponse> {

        private final OptStockHqExReq stReq;

        public OptStockHqExRequest(Context context, String servantName, OptStockHqExReq stReq) {
            super(context, servantName, "optStockHqEx");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OptStockHqExResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            OptStockHqExRsp stRsp = packet.get("stRsp", new OptStockHqExRsp());
            return new OptStockHqExResponse(ret, stRsp);
        }
    }

    /**
     * Result of "optionBaseInfo": return code and HOptionBaseInfoRsp.
     */
    public static final class OptionBaseInfoResponse {
        public final int _ret;
        public final HOptionBaseInfoRsp stRsp;

        public OptionBaseInfoResponse(int ret, HOptionBaseInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOptionBaseInfoReq under "optionBaseInfo" and parses an HOptionBaseInfoRsp.
     */
    public static final class OptionBaseInfoRequest extends TAFRequest<OptionBaseInfoResponse> {

        private final HOptionBaseInfoReq stReq;

        public OptionBaseInfoRequest(Context context, String servantName, HOptionBaseInfoReq stReq) {
            super(context, servantName, "optionBaseInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OptionBaseInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOptionBaseInfoRsp stRsp = packet.get("stRsp", new HOptionBaseInfoRsp());
            return new OptionBaseInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "optionStock": return code and HOptionStockRsp.
     */
    public static final class OptionStockResponse {
        public final int _ret;
        public final HOptionStockRsp stRsp;

        public OptionStockResponse(int ret, HOptionStockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOptionStockReq under "optionStock" and parses an HOptionStockRsp.
     */
    public static final class OptionStockRequest extends TAFRequest<OptionStockResponse> {

        private final HOptionStockReq stReq;

        public OptionStockRequest(Context context, String servantName, HOptionStockReq stReq) {
            super(context, servantName, "optionStock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OptionStockResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOptionStockRsp stRsp = packet.get("stRsp", new HOptionStockRsp());
            return new OptionStockResponse(ret, stRsp);
        }
    }

    /**
     * Result of "optionUnderlyingDict": return code and HOptionUnderlyingDictRsp.
     */
    public static final class OptionUnderlyingDictResponse {
        public final int _ret;
        public final HOptionUnderlyingDictRsp stRsp;

        public OptionUnderlyingDictResponse(int ret, HOptionUnderlyingDictRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOptionUnderlyingDictReq under "optionUnderlyingDict" and parses an
     * HOptionUnderlyingDictRsp.
     */
    public static final class OptionUnderlyingDictRequest extends TAFRequest<OptionUnderlyingDictResponse> {

        private final HOptionUnderlyingDictReq stReq;

        public OptionUnderlyingDictRequest(Context context, String servantName, HOptionUnderlyingDictReq stReq) {
            super(context, servantName, "optionUnderlyingDict");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OptionUnderlyingDictResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOptionUnderlyingDictRsp stRsp = packet.get("stRsp", new HOptionUnderlyingDictRsp());
            return new OptionUnderlyingDictResponse(ret, stRsp);
        }
    }

    /**
     * Result of "orderClassify": return code and HOrderClassifyRsp.
     */
    public static final class OrderClassifyResponse {
        public final int _ret;
        public final HOrderClassifyRsp stRsp;

        public OrderClassifyResponse(int ret, HOrderClassifyRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOrderClassifyReq under "orderClassify" and parses an HOrderClassifyRsp.
     */
    public static final class OrderClassifyRequest extends TAFRequest<OrderClassifyResponse> {

        private final HOrderClassifyReq stReq;

        public OrderClassifyRequest(Context context, String servantName, HOrderClassifyReq stReq) {
            super(context, servantName, "orderClassify");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OrderClassifyResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOrderClassifyRsp stRsp = packet.get("stRsp", new HOrderClassifyRsp());
            return new OrderClassifyResponse(ret, stRsp);
        }
    }

    /**
     * Result of "orderQueue": return code and HOrderQueueRsp.
     */
    public static final class OrderQueueResponse {
        public final int _ret;
        public final HOrderQueueRsp stRsp;

        public OrderQueueResponse(int ret, HOrderQueueRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOrderQueueReq under "orderQueue" and parses an HOrderQueueRsp.
     */
    public static final class OrderQueueRequest extends TAFRequest<OrderQueueResponse> {

        private final HOrderQueueReq stReq;

        public OrderQueueRequest(Context context, String servantName, HOrderQueueReq stReq) {
            super(context, servantName, "orderQueue");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OrderQueueResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOrderQueueRsp stRsp = packet.get("stRsp", new HOrderQueueRsp());
            return new OrderQueueResponse(ret, stRsp);
        }
    }

    /**
     * Result of "orderRec": return code and HOrderRecRsp.
     */
    public static final class OrderRecResponse {
        public final int _ret;
        public final HOrderRecRsp stRsp;

        public OrderRecResponse(int ret, HOrderRecRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HOrderRecReq under "orderRec" and parses an HOrderRecRsp.
     */
    public static final class OrderRecRequest extends TAFRequest<OrderRecResponse> {

        private final HOrderRecReq stReq;

        public OrderRecRequest(Context context, String servantName, HOrderRecReq stReq) {
            super(context, servantName, "orderRec");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public OrderRecResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HOrderRecRsp stRsp = packet.get("stRsp", new HOrderRecRsp());
            return new OrderRecResponse(ret, stRsp);
        }
    }

    /**
     * Result of "priceAmount": return code and HPriceAmountRsp.
     */
    public static final class PriceAmountResponse {
        public final int _ret;
        public final HPriceAmountRsp stRsp;

        public PriceAmountResponse(int ret, HPriceAmountRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HPriceAmountReq under "priceAmount" and parses an HPriceAmountRsp.
     */
    public static final class PriceAmountRequest extends TAFRequest<PriceAmountResponse> {

        private final HPriceAmountReq stReq;

        public PriceAmountRequest(Context context, String servantName, HPriceAmountReq stReq) {
            super(context, servantName, "priceAmount");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public PriceAmountResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HPriceAmountRsp stRsp = packet.get("stRsp", new HPriceAmountRsp());
            return new PriceAmountResponse(ret, stRsp);
        }
    }

    /**
     * Result of "priceOrder": return code and HPriceOrderRsp.
     */
    public static final class PriceOrderResponse {
        public final int _ret;
        public final HPriceOrderRsp stRsp;

        public PriceOrderResponse(int ret, HPriceOrderRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HPriceOrderReq under "priceOrder" and parses an HPriceOrderRsp.
     */
    public static final class PriceOrderRequest extends TAFRequest<PriceOrderResponse> {

        private final HPriceOrderReq stReq;

        public PriceOrderRequest(Context context, String servantName, HPriceOrderReq stReq) {
            super(context, servantName, "priceOrder");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public PriceOrderResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HPriceOrderRsp stRsp = packet.get("stRsp", new HPriceOrderRsp());
            return new PriceOrderResponse(ret, stRsp);
        }
    }

    /**
     * Result of "qt"; it holds the same HStockHqRsp type as StockHqResponse, but the two classes
     * are not interchangeable.
     */
    public static final class QtResponse {
        public final int _ret;
        public final HStockHqRsp stRsp;

        public QtResponse(int ret, HStockHqRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockHqReq under the short operation string "qt". Apart from that string and the
     * holder class, it is identical to StockHqRequest.
     */
    public static final class QtRequest extends TAFRequest<QtResponse> {

        private final HStockHqReq stReq;

        public QtRequest(Context context, String servantName, HStockHqReq stReq) {
            super(context, servantName, "qt");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public QtResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockHqRsp stRsp = packet.get("stRsp", new HStockHqRsp());
            return new QtResponse(ret, stRsp);
        }
    }

    /**
     * Result of "radarChg": return code and HRadarChgRsp.
     */
    public static final class RadarChgResponse {
        public final int _ret;
        public final HRadarChgRsp stRsp;

        public RadarChgResponse(int ret, HRadarChgRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRadarChgReq under "radarChg" and parses an HRadarChgRsp.
     */
    public static final class RadarChgRequest extends TAFRequest<RadarChgResponse> {

        private final HRadarChgReq stReq;

        public RadarChgRequest(Context context, String servantName, HRadarChgReq stReq) {
            super(context, servantName, "radarChg");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RadarChgResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRadarChgRsp stRsp = packet.get("stRsp", new HRadarChgRsp());
            return new RadarChgResponse(ret, stRsp);
        }
    }

    /**
     * Result of "radarQt": return code and HRadarQtRsp.
     */
    public static final class RadarQtResponse {
        public final int _ret;
        public final HRadarQtRsp stRsp;

        public RadarQtResponse(int ret, HRadarQtRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRadarQtReq under "radarQt" and parses an HRadarQtRsp.
     */
    public static final class RadarQtRequest extends TAFRequest<RadarQtResponse> {

        private final HRadarQtReq stReq;

        public RadarQtRequest(Context context, String servantName, HRadarQtReq stReq) {
            super(context, servantName, "radarQt");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RadarQtResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRadarQtRsp stRsp = packet.get("stRsp", new HRadarQtRsp());
            return new RadarQtResponse(ret, stRsp);
        }
    }

    /**
     * Result of "regCPTMin": return code and HRegCPTMinRsp.
     */
    public static final class RegCPTMinResponse {
        public final int _ret;
        public final HRegCPTMinRsp stRsp;

        public RegCPTMinResponse(int ret, HRegCPTMinRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRegCPTMinReq under "regCPTMin" and parses an HRegCPTMinRsp.
     */
    public static final class RegCPTMinRequest extends TAFRequest<RegCPTMinResponse> {

        private final HRegCPTMinReq stReq;

        public RegCPTMinRequest(Context context, String servantName, HRegCPTMinReq stReq) {
            super(context, servantName, "regCPTMin");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegCPTMinResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRegCPTMinRsp stRsp = packet.get("stRsp", new HRegCPTMinRsp());
            return new RegCPTMinResponse(ret, stRsp);
        }
    }

    /**
     * Result of "regCodes": return code and HRegCodesRsp.
     */
    public static final class RegCodesResponse {
        public final int _ret;
        public final HRegCodesRsp stRsp;

        public RegCodesResponse(int ret, HRegCodesRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRegCodesReq under "regCodes" and parses an HRegCodesRsp.
     */
    public static final class RegCodesRequest extends TAFRequest<RegCodesResponse> {

        private final HRegCodesReq stReq;

        public RegCodesRequest(Context context, String servantName, HRegCodesReq stReq) {
            super(context, servantName, "regCodes");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegCodesResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRegCodesRsp stRsp = packet.get("stRsp", new HRegCodesRsp());
            return new RegCodesResponse(ret, stRsp);
        }
    }

    /**
     * Result of "regKLine": return code and HRegKLineRsp.
     */
    public static final class RegKLineResponse {
        public final int _ret;
        public final HRegKLineRsp stRsp;

        public RegKLineResponse(int ret, HRegKLineRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRegKLineReq under "regKLine" and parses an HRegKLineRsp.
     */
    public static final class RegKLineRequest extends TAFRequest<RegKLineResponse> {

        private final HRegKLineReq stReq;

        public RegKLineRequest(Context context, String servantName, HRegKLineReq stReq) {
            super(context, servantName, "regKLine");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegKLineResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRegKLineRsp stRsp = packet.get("stRsp", new HRegKLineRsp());
            return new RegKLineResponse(ret, stRsp);
        }
    }

    /**
     * Result of "regMarketInit": return code and HRegMarketInitRsp.
     */
    public static final class RegMarketInitResponse {
        public final int _ret;
        public final HRegMarketInitRsp stRsp;

        public RegMarketInitResponse(int ret, HRegMarketInitRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRegMarketInitReq under "regMarketInit" and parses an HRegMarketInitRsp.
     */
    public static final class RegMarketInitRequest extends TAFRequest<RegMarketInitResponse> {

        private final HRegMarketInitReq stReq;

        public RegMarketInitRequest(Context context, String servantName, HRegMarketInitReq stReq) {
            super(context, servantName, "regMarketInit");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegMarketInitResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRegMarketInitRsp stRsp = packet.get("stRsp", new HRegMarketInitRsp());
            return new RegMarketInitResponse(ret, stRsp);
        }
    }

    /**
     * Result of "regStatus": return code and HRegStatusRsp.
     */
    public static final class RegStatusResponse {
        public final int _ret;
        public final HRegStatusRsp stRsp;

        public RegStatusResponse(int ret, HRegStatusRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRegStatusReq under "regStatus" and parses an HRegStatusRsp.
     */
    public static final class RegStatusRequest extends TAFRequest<RegStatusResponse> {

        private final HRegStatusReq stReq;

        public RegStatusRequest(Context context, String servantName, HRegStatusReq stReq) {
            super(context, servantName, "regStatus");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RegStatusResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRegStatusRsp stRsp = packet.get("stRsp", new HRegStatusRsp());
            return new RegStatusResponse(ret, stRsp);
        }
    }

    /**
     * Result of "rtMinData"; stRsp is an HRTMinDataRsp.
     */
    public static final class RtMinDataResponse {
        public final int _ret;
        public final HRTMinDataRsp stRsp;

        public RtMinDataResponse(int ret, HRTMinDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HRTMinDataReq under "rtMinData" and parses an HRTMinDataRsp.
     */
    public static final class RtMinDataRequest extends TAFRequest<RtMinDataResponse> {

        private final HRTMinDataReq stReq;

        public RtMinDataRequest(Context context, String servantName, HRTMinDataReq stReq) {
            super(context, servantName, "rtMinData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public RtMinDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HRTMinDataRsp stRsp = packet.get("stRsp", new HRTMinDataRsp());
            return new RtMinDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "serverInfo": return code and HServerInfoRsp.
     */
    public static final class ServerInfoResponse {
        public final int _ret;
        public final HServerInfoRsp stRsp;

        public ServerInfoResponse(int ret, HServerInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HServerInfoReq under "serverInfo" and parses an HServerInfoRsp.
     */
    public static final class ServerInfoRequest extends TAFRequest<ServerInfoResponse> {

        private final HServerInfoReq stReq;

        public ServerInfoRequest(Context context, String servantName, HServerInfoReq stReq) {
            super(context, servantName, "serverInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public ServerInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HServerInfoRsp stRsp = packet.get("stRsp", new HServerInfoRsp());
            return new ServerInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "setCltInfo"; stRsp is an HCltInfoRsp.
     */
    public static final class SetCltInfoResponse {
        public final int _ret;
        public final HCltInfoRsp stRsp;

        public SetCltInfoResponse(int ret, HCltInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HCltInfoReq under "setCltInfo" and parses an HCltInfoRsp.
     */
    public static final class SetCltInfoRequest extends TAFRequest<SetCltInfoResponse> {

        private final HCltInfoReq stReq;

        public SetCltInfoRequest(Context context, String servantName, HCltInfoReq stReq) {
            super(context, servantName, "setCltInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public SetCltInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HCltInfoRsp stRsp = packet.get("stRsp", new HCltInfoRsp());
            return new SetCltInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "sortList": return code and HSortListRsp.
     */
    public static final class SortListResponse {
        public final int _ret;
        public final HSortListRsp stRsp;

        public SortListResponse(int ret, HSortListRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HSortListReq under "sortList" and parses an HSortListRsp.
     */
    public static final class SortListRequest extends TAFRequest<SortListResponse> {

        private final HSortListReq stReq;

        public SortListRequest(Context context, String servantName, HSortListReq stReq) {
            super(context, servantName, "sortList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public SortListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HSortListRsp stRsp = packet.get("stRsp", new HSortListRsp());
            return new SortListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stock2Block": return code and HStock2BlockRsp, not the HBlock2StockRsp of
     * block2Stock.
     */
    public static final class Stock2BlockResponse {
        public final int _ret;
        public final HStock2BlockRsp stRsp;

        public Stock2BlockResponse(int ret, HStock2BlockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStock2BlockReq under "stock2Block" and parses an HStock2BlockRsp.
     */
    public static final class Stock2BlockRequest extends TAFRequest<Stock2BlockResponse> {

        private final HStock2BlockReq stReq;

        public Stock2BlockRequest(Context context, String servantName, HStock2BlockReq stReq) {
            super(context, servantName, "stock2Block");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public Stock2BlockResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStock2BlockRsp stRsp = packet.get("stRsp", new HStock2BlockRsp());
            return new Stock2BlockResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stock2Industry": return code and HStock2IndustryRsp.
     */
    public static final class Stock2IndustryResponse {
        public final int _ret;
        public final HStock2IndustryRsp stRsp;

        public Stock2IndustryResponse(int ret, HStock2IndustryRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStock2IndustryReq under "stock2Industry" and parses an HStock2IndustryRsp.
     */
    public static final class Stock2IndustryRequest extends TAFRequest<Stock2IndustryResponse> {

        private final HStock2IndustryReq stReq;

        public Stock2IndustryRequest(Context context, String servantName, HStock2IndustryReq stReq) {
            super(context, servantName, "stock2Industry");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public Stock2IndustryResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStock2IndustryRsp stRsp = packet.get("stRsp", new HStock2IndustryRsp());
            return new Stock2IndustryResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockAH": return code and HStockAHRsp.
     */
    public static final class StockAHResponse {
        public final int _ret;
        public final HStockAHRsp stRsp;

        public StockAHResponse(int ret, HStockAHRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockAHReq under "stockAH"; the list variant is StockAHListRequest, with its own
     * types.
     */
    public static final class StockAHRequest extends TAFRequest<StockAHResponse> {

        private final HStockAHReq stReq;

        public StockAHRequest(Context context, String servantName, HStockAHReq stReq) {
            super(context, servantName, "stockAH");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockAHResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockAHRsp stRsp = packet.get("stRsp", new HStockAHRsp());
            return new StockAHResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockAHList": return code and HStockAHListRsp.
     */
    public static final class StockAHListResponse {
        public final int _ret;
        public final HStockAHListRsp stRsp;

        public StockAHListResponse(int ret, HStockAHListRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockAHListReq under "stockAHList" and parses an HStockAHListRsp.
     */
    public static final class StockAHListRequest extends TAFRequest<StockAHListResponse> {

        private final HStockAHListReq stReq;

        public StockAHListRequest(Context context, String servantName, HStockAHListReq stReq) {
            super(context, servantName, "stockAHList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockAHListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockAHListRsp stRsp = packet.get("stRsp", new HStockAHListRsp());
            return new StockAHListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockBaseBatch": return code and HStockBaseBatchRsp.
     */
    public static final class StockBaseBatchResponse {
        public final int _ret;
        public final HStockBaseBatchRsp stRsp;

        public StockBaseBatchResponse(int ret, HStockBaseBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockBaseBatchReq under "stockBaseBatch" and parses an HStockBaseBatchRsp.
     */
    public static final class StockBaseBatchRequest extends TAFRequest<StockBaseBatchResponse> {

        private final HStockBaseBatchReq stReq;

        public StockBaseBatchRequest(Context context, String servantName, HStockBaseBatchReq stReq) {
            super(context, servantName, "stockBaseBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockBaseBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockBaseBatchRsp stRsp = packet.get("stRsp", new HStockBaseBatchRsp());
            return new StockBaseBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockBaseInfo": return code and HStockBaseInfoRsp.
     */
    public static final class StockBaseInfoResponse {
        public final int _ret;
        public final HStockBaseInfoRsp stRsp;

        public StockBaseInfoResponse(int ret, HStockBaseInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockBaseInfoReq under "stockBaseInfo"; StockStaticInfoRequest accepts the same
     * struct type but decodes another response type.
     */
    public static final class StockBaseInfoRequest extends TAFRequest<StockBaseInfoResponse> {

        private final HStockBaseInfoReq stReq;

        public StockBaseInfoRequest(Context context, String servantName, HStockBaseInfoReq stReq) {
            super(context, servantName, "stockBaseInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockBaseInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockBaseInfoRsp stRsp = packet.get("stRsp", new HStockBaseInfoRsp());
            return new StockBaseInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockBatchMFlowData": return code and HStockBatchMFlowDataRsp.
     */
    public static final class StockBatchMFlowDataResponse {
        public final int _ret;
        public final HStockBatchMFlowDataRsp stRsp;

        public StockBatchMFlowDataResponse(int ret, HStockBatchMFlowDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockBatchMFlowDataReq under "stockBatchMFlowData" and parses an
     * HStockBatchMFlowDataRsp.
     */
    public static final class StockBatchMFlowDataRequest extends TAFRequest<StockBatchMFlowDataResponse> {

        private final HStockBatchMFlowDataReq stReq;

        public StockBatchMFlowDataRequest(Context context, String servantName, HStockBatchMFlowDataReq stReq) {
            super(context, servantName, "stockBatchMFlowData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockBatchMFlowDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockBatchMFlowDataRsp stRsp = packet.get("stRsp", new HStockBatchMFlowDataRsp());
            return new StockBatchMFlowDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockDDEBatch": return code and HStockDDEBatchRsp.
     */
    public static final class StockDDEBatchResponse {
        public final int _ret;
        public final HStockDDEBatchRsp stRsp;

        public StockDDEBatchResponse(int ret, HStockDDEBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockDDEBatchReq under "stockDDEBatch" and parses an HStockDDEBatchRsp.
     */
    public static final class StockDDEBatchRequest extends TAFRequest<StockDDEBatchResponse> {

        private final HStockDDEBatchReq stReq;

        public StockDDEBatchRequest(Context context, String servantName, HStockDDEBatchReq stReq) {
            super(context, servantName, "stockDDEBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockDDEBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockDDEBatchRsp stRsp = packet.get("stRsp", new HStockDDEBatchRsp());
            return new StockDDEBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockDDERank"; stRsp is an HDDERankRsp.
     */
    public static final class StockDDERankResponse {
        public final int _ret;
        public final HDDERankRsp stRsp;

        public StockDDERankResponse(int ret, HDDERankRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HDDERankReq under "stockDDERank" and parses an HDDERankRsp.
     */
    public static final class StockDDERankRequest extends TAFRequest<StockDDERankResponse> {

        private final HDDERankReq stReq;

        public StockDDERankRequest(Context context, String servantName, HDDERankReq stReq) {
            super(context, servantName, "stockDDERank");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockDDERankResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HDDERankRsp stRsp = packet.get("stRsp", new HDDERankRsp());
            return new StockDDERankResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockDDZ": return code and HStockDDZRsp.
     */
    public static final class StockDDZResponse {
        public final int _ret;
        public final HStockDDZRsp stRsp;

        public StockDDZResponse(int ret, HStockDDZRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockDDZReq under "stockDDZ" and parses an HStockDDZRsp.
     */
    public static final class StockDDZRequest extends TAFRequest<StockDDZResponse> {

        private final HStockDDZReq stReq;

        public StockDDZRequest(Context context, String servantName, HStockDDZReq stReq) {
            super(context, servantName, "stockDDZ");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockDDZResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockDDZRsp stRsp = packet.get("stRsp", new HStockDDZRsp());
            return new StockDDZResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockDict": return code and HStockDictRsp.
     */
    public static final class StockDictResponse {
        public final int _ret;
        public final HStockDictRsp stRsp;

        public StockDictResponse(int ret, HStockDictRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockDictReq under "stockDict" and parses an HStockDictRsp.
     */
    public static final class StockDictRequest extends TAFRequest<StockDictResponse> {

        private final HStockDictReq stReq;

        public StockDictRequest(Context context, String servantName, HStockDictReq stReq) {
            super(context, servantName, "stockDict");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockDictResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockDictRsp stRsp = packet.get("stRsp", new HStockDictRsp());
            return new StockDictResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockHq": same field types as QtResponse, returned only from StockHqRequest.
     */
    public static final class StockHqResponse {
        public final int _ret;
        public final HStockHqRsp stRsp;

        public StockHqResponse(int ret, HStockHqRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockHqReq under "stockHq"; QtRequest sends the same struct type under "qt".
     */
    public static final class StockHqRequest extends TAFRequest<StockHqResponse> {

        private final HStockHqReq stReq;

        public StockHqRequest(Context context, String servantName, HStockHqReq stReq) {
            super(context, servantName, "stockHq");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockHqResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockHqRsp stRsp = packet.get("stRsp", new HStockHqRsp());
            return new StockHqResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockKLineData"; stRsp is an HStockKLineRsp.
     */
    public static final class StockKLineDataResponse {
        public final int _ret;
        public final HStockKLineRsp stRsp;

        public StockKLineDataResponse(int ret, HStockKLineRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockKLineReq under "stockKLineData" and parses an HStockKLineRsp.
     */
    public static final class StockKLineDataRequest extends TAFRequest<StockKLineDataResponse> {

        private final HStockKLineReq stReq;

        public StockKLineDataRequest(Context context, String servantName, HStockKLineReq stReq) {
            super(context, servantName, "stockKLineData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockKLineDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockKLineRsp stRsp = packet.get("stRsp", new HStockKLineRsp());
            return new StockKLineDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockMFlow": return code and HStockMFlowRsp.
     */
    public static final class StockMFlowResponse {
        public final int _ret;
        public final HStockMFlowRsp stRsp;

        public StockMFlowResponse(int ret, HStockMFlowRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockMFlowReq under "stockMFlow" and parses an HStockMFlowRsp.
     */
    public static final class StockMFlowRequest extends TAFRequest<StockMFlowResponse> {

        private final HStockMFlowReq stReq;

        public StockMFlowRequest(Context context, String servantName, HStockMFlowReq stReq) {
            super(context, servantName, "stockMFlow");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockMFlowResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockMFlowRsp stRsp = packet.get("stRsp", new HStockMFlowRsp());
            return new StockMFlowResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockMFlowBatch": return code and HStockMFlowBatchRsp.
     */
    public static final class StockMFlowBatchResponse {
        public final int _ret;
        public final HStockMFlowBatchRsp stRsp;

        public StockMFlowBatchResponse(int ret, HStockMFlowBatchRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockMFlowBatchReq under "stockMFlowBatch"; it is separate from
     * "stockBatchMFlowData", which uses other types.
     */
    public static final class StockMFlowBatchRequest extends TAFRequest<StockMFlowBatchResponse> {

        private final HStockMFlowBatchReq stReq;

        public StockMFlowBatchRequest(Context context, String servantName, HStockMFlowBatchReq stReq) {
            super(context, servantName, "stockMFlowBatch");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockMFlowBatchResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockMFlowBatchRsp stRsp = packet.get("stRsp", new HStockMFlowBatchRsp());
            return new StockMFlowBatchResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockMFlowByDay"; stRsp is an HMFlowByDayRsp.
     */
    public static final class StockMFlowByDayResponse {
        public final int _ret;
        public final HMFlowByDayRsp stRsp;

        public StockMFlowByDayResponse(int ret, HMFlowByDayRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HMFlowByDayReq under "stockMFlowByDay" and parses an HMFlowByDayRsp.
     */
    public static final class StockMFlowByDayRequest extends TAFRequest<StockMFlowByDayResponse> {

        private final HMFlowByDayReq stReq;

        public StockMFlowByDayRequest(Context context, String servantName, HMFlowByDayReq stReq) {
            super(context, servantName, "stockMFlowByDay");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockMFlowByDayResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HMFlowByDayRsp stRsp = packet.get("stRsp", new HMFlowByDayRsp());
            return new StockMFlowByDayResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockMFlowData": return code and HStockMFlowDataRsp.
     */
    public static final class StockMFlowDataResponse {
        public final int _ret;
        public final HStockMFlowDataRsp stRsp;

        public StockMFlowDataResponse(int ret, HStockMFlowDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockMFlowDataReq under "stockMFlowData" and parses an HStockMFlowDataRsp.
     */
    public static final class StockMFlowDataRequest extends TAFRequest<StockMFlowDataResponse> {

        private final HStockMFlowDataReq stReq;

        public StockMFlowDataRequest(Context context, String servantName, HStockMFlowDataReq stReq) {
            super(context, servantName, "stockMFlowData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockMFlowDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockMFlowDataRsp stRsp = packet.get("stRsp", new HStockMFlowDataRsp());
            return new StockMFlowDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "stockStaticInfo"; stRsp is an HStockStaticInfoRsp even though the request type is
     * HStockBaseInfoReq.
     */
    public static final class StockStaticInfoResponse {
        public final int _ret;
        public final HStockStaticInfoRsp stRsp;

        public StockStaticInfoResponse(int ret, HStockStaticInfoRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HStockBaseInfoReq under "stockStaticInfo"; only the operation string and the parsed
     * HStockStaticInfoRsp tell it apart from StockBaseInfoRequest.
     */
    public static final class StockStaticInfoRequest extends TAFRequest<StockStaticInfoResponse> {

        private final HStockBaseInfoReq stReq;

        public StockStaticInfoRequest(Context context, String servantName, HStockBaseInfoReq stReq) {
            super(context, servantName, "stockStaticInfo");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public StockStaticInfoResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HStockStaticInfoRsp stRsp = packet.get("stRsp", new HStockStaticInfoRsp());
            return new StockStaticInfoResponse(ret, stRsp);
        }
    }

    /**
     * Result of "tickData": return code and HTickDataRsp.
     */
    public static final class TickDataResponse {
        public final int _ret;
        public final HTickDataRsp stRsp;

        public TickDataResponse(int ret, HTickDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HTickDataReq under "tickData" and parses an HTickDataRsp.
     */
    public static final class TickDataRequest extends TAFRequest<TickDataResponse> {

        private final HTickDataReq stReq;

        public TickDataRequest(Context context, String servantName, HTickDataReq stReq) {
            super(context, servantName, "tickData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public TickDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HTickDataRsp stRsp = packet.get("stRsp", new HTickDataRsp());
            return new TickDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "transData": return code and HTransDataRsp.
     */
    public static final class TransDataResponse {
        public final int _ret;
        public final HTransDataRsp stRsp;

        public TransDataResponse(int ret, HTransDataRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HTransDataReq under "transData" and parses an HTransDataRsp.
     */
    public static final class TransDataRequest extends TAFRequest<TransDataResponse> {

        private final HTransDataReq stReq;

        public TransDataRequest(Context context, String servantName, HTransDataReq stReq) {
            super(context, servantName, "transData");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public TransDataResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HTransDataRsp stRsp = packet.get("stRsp", new HTransDataRsp());
            return new TransDataResponse(ret, stRsp);
        }
    }

    /**
     * Result of "type2Stock", holding the HType2StockRsp type that several other holders in this
     * agent also use.
     */
    public static final class Type2StockResponse {
        public final int _ret;
        public final HType2StockRsp stRsp;

        public Type2StockResponse(int ret, HType2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HType2StockReq under "type2Stock" and parses an HType2StockRsp.
     */
    public static final class Type2StockRequest extends TAFRequest<Type2StockResponse> {

        private final HType2StockReq stReq;

        public Type2StockRequest(Context context, String servantName, HType2StockReq stReq) {
            super(context, servantName, "type2Stock");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public Type2StockResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HType2StockRsp stRsp = packet.get("stRsp", new HType2StockRsp());
            return new Type2StockResponse(ret, stRsp);
        }
    }

    /**
     * Result of "type2StockSimple"; its stRsp is the full HType2StockRsp, not a Simple variant.
     */
    public static final class Type2StockSimpleResponse {
        public final int _ret;
        public final HType2StockRsp stRsp;

        public Type2StockSimpleResponse(int ret, HType2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HType2StockSimpleReq under "type2StockSimple" and decodes the reply into
     * HType2StockRsp.
     */
    public static final class Type2StockSimpleRequest extends TAFRequest<Type2StockSimpleResponse> {

        private final HType2StockSimpleReq stReq;

        public Type2StockSimpleRequest(Context context, String servantName, HType2StockSimpleReq stReq) {
            super(context, servantName, "type2StockSimple");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public Type2StockSimpleResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HType2StockRsp stRsp = packet.get("stRsp", new HType2StockRsp());
            return new Type2StockSimpleResponse(ret, stRsp);
        }
    }

    /**
     * Result of "typeList", again typed HType2StockRsp.
     */
    public static final class TypeListResponse {
        public final int _ret;
        public final HType2StockRsp stRsp;

        public TypeListResponse(int ret, HType2StockRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HType2StockReq under "typeList"; only the operation string and the holder class
     * differ from Type2StockRequest.
     */
    public static final class TypeListRequest extends TAFRequest<TypeListResponse> {

        private final HType2StockReq stReq;

        public TypeListRequest(Context context, String servantName, HType2StockReq stReq) {
            super(context, servantName, "typeList");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public TypeListResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HType2StockRsp stRsp = packet.get("stRsp", new HType2StockRsp());
            return new TypeListResponse(ret, stRsp);
        }
    }

    /**
     * Result of "userLogin": return code and HUserLoginRsp.
     */
    public static final class UserLoginResponse {
        public final int _ret;
        public final HUserLoginRsp stRsp;

        public UserLoginResponse(int ret, HUserLoginRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HUserLoginReq under "userLogin" and parses an HUserLoginRsp.
     */
    public static final class UserLoginRequest extends TAFRequest<UserLoginResponse> {

        private final HUserLoginReq stReq;

        public UserLoginRequest(Context context, String servantName, HUserLoginReq stReq) {
            super(context, servantName, "userLogin");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public UserLoginResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HUserLoginRsp stRsp = packet.get("stRsp", new HUserLoginRsp());
            return new UserLoginResponse(ret, stRsp);
        }
    }

    /**
     * Result of "volPrice": return code and HVolPriceRsp.
     */
    public static final class VolPriceResponse {
        public final int _ret;
        public final HVolPriceRsp stRsp;

        public VolPriceResponse(int ret, HVolPriceRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HVolPriceReq under "volPrice" and parses an HVolPriceRsp.
     */
    public static final class VolPriceRequest extends TAFRequest<VolPriceResponse> {

        private final HVolPriceReq stReq;

        public VolPriceRequest(Context context, String servantName, HVolPriceReq stReq) {
            super(context, servantName, "volPrice");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public VolPriceResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HVolPriceRsp stRsp = packet.get("stRsp", new HVolPriceRsp());
            return new VolPriceResponse(ret, stRsp);
        }
    }

    /**
     * Result of "warrantHk": return code and HWarrantHkRsp, distinct from the HHkWarrantRsp of
     * hkWarrant.
     */
    public static final class WarrantHkResponse {
        public final int _ret;
        public final HWarrantHkRsp stRsp;

        public WarrantHkResponse(int ret, HWarrantHkRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HWarrantHkReq under "warrantHk" and parses an HWarrantHkRsp.
     */
    public static final class WarrantHkRequest extends TAFRequest<WarrantHkResponse> {

        private final HWarrantHkReq stReq;

        public WarrantHkRequest(Context context, String servantName, HWarrantHkReq stReq) {
            super(context, servantName, "warrantHk");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public WarrantHkResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HWarrantHkRsp stRsp = packet.get("stRsp", new HWarrantHkRsp());
            return new WarrantHkResponse(ret, stRsp);
        }
    }

    /**
     * Result of "zhRank"; stRsp is an HZHRankRsp.
     */
    public static final class ZhRankResponse {
        public final int _ret;
        public final HZHRankRsp stRsp;

        public ZhRankResponse(int ret, HZHRankRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * Sends an HZHRankReq under "zhRank" and parses an HZHRankRsp.
     */
    public static final class ZhRankRequest extends TAFRequest<ZhRankResponse> {

        private final HZHRankReq stReq;

        public ZhRankRequest(Context context, String servantName, HZHRankReq stReq) {
            super(context, servantName, "zhRank");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("stReq", stReq);
        }

        @Override
        public ZhRankResponse parseResponse(UniPacketAndroid packet) {
            int ret = packet.get("", 0);
            HZHRankRsp stRsp = packet.get("stRsp", new HZHRankRsp());
            return new ZhRankResponse(ret, stRsp);
        }
    }
}
