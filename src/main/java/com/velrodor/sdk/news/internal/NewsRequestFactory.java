/*
 * Builds request objects for several remote news services. Each public method fills a protocol
 * request struct and passes it to one of the five service agents created in the constructor, then
 * returns the request wrapper that agent produces. Most methods start from buildUserInfo, which
 * fills in the device XUA and GUID from TAFManager, the caller's user id and a new exData map
 * holding EX_BUSS_ID "40". Apart from the context and the agents, the factory keeps no state
 * between calls. Its methods therefore need no call order and can be used in any sequence.
 */
package com.velrodor.sdk.news.internal;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.news.UPNewsRequest;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.protocol.DataCenter.GetHomePageLabsReq;
import com.velrodor.taf.protocol.DataCenter.GetNewsFlashByLabCodeArrayAppReq;
import com.velrodor.taf.protocol.DataCenter.NewsFlashAgent;
import com.velrodor.taf.protocol.News.BrokerAgent;
import com.velrodor.taf.protocol.News.ColumnData;
import com.velrodor.taf.protocol.News.ColumnInfoReq;
import com.velrodor.taf.protocol.News.ListReqBaseInfo;
import com.velrodor.taf.protocol.News.NewsBannerReq;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsListReq;
import com.velrodor.taf.protocol.News.NewsNotifyAgent;
import com.velrodor.taf.protocol.News.NotifyInfo;
import com.velrodor.taf.protocol.News.NotifyOpReq;
import com.velrodor.taf.protocol.News.StockInfo;
import com.velrodor.taf.protocol.News.UserBaseInfo;
import com.velrodor.taf.protocol.News.stocksNewsReq;
import com.velrodor.taf.protocol.NewsRecom.NewsAttr;
import com.velrodor.taf.protocol.NewsRecom.NotifyUserOpReq;
import com.velrodor.taf.protocol.NewsRecom.PullDynamicDataReq;
import com.velrodor.taf.protocol.NewsRecom.UserAddFocusReq;
import com.velrodor.taf.protocol.NewsRecom.UserFocusInterfaceAgent;
import com.velrodor.taf.protocol.NewsRecom.UserFocusReq;
import com.velrodor.taf.protocol.NewsRecom.UserInterfaceExAgent;
import com.velrodor.taf.protocol.NewsRecom.UserOpInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Package-private, so only classes in this internal package can build these requests.
 */
class NewsRequestFactory {

    /**
     * Kept only for TAFManager lookups of XUA and GUID, which run again on every request build.
     */
    private Context context;
    /**
     * Each agent is bound to a fixed service name at construction and is reused by every method
     * that targets that service.
     */
    private BrokerAgent brokerAgent;
    private UserInterfaceExAgent userInterfaceAgent;
    private NewsFlashAgent newsFlashAgent;
    private UserFocusInterfaceAgent userFocusAgent;
    private NewsNotifyAgent newsNotifyAgent;

    /**
     * Creates all five agents up front, even when the caller later uses only one of them.
     */
    public NewsRequestFactory(Context context) {
        this.context = context;
        brokerAgent = new BrokerAgent(context, "news_broker");
        userInterfaceAgent = new UserInterfaceExAgent(context, "news_recomEx");
        newsFlashAgent = new NewsFlashAgent(context, "news_flash");
        userFocusAgent = new UserFocusInterfaceAgent(context, "news_focus");
        newsNotifyAgent = new NewsNotifyAgent(context, "newsNotify");
    }

    /**
     * Returns a fresh UserBaseInfo with its own HashMap on each call. A caller that adds entries
     * to exData changes only its own request. upId is copied as given and may be null.
     */
    private UserBaseInfo buildUserInfo(String upId) {
        UserBaseInfo userInfo = new UserBaseInfo();
        userInfo.xua = TAFManager.getXUA(context);
        userInfo.guid = TAFManager.getGUIDString(context);
        userInfo.upId = upId;
        Map<String, String> exData = new HashMap<>();
        exData.put("EX_BUSS_ID", "40");
        userInfo.exData = exData;
        return userInfo;
    }

    public BrokerAgent.GetNewsListRequest createNewsListRequest(String userId, int newsType, String columnType, String[] columnArgs) {
        UserBaseInfo userInfo = buildUserInfo(userId);
        userInfo.exData.put("EX_BUSS_ID", "40");
        ListReqBaseInfo baseInfo = new ListReqBaseInfo(userInfo, columnArgs);
        NewsListReq req = new NewsListReq(baseInfo, newsType, columnType, null);
        return brokerAgent.newGetNewsListRequest(req);
    }

    /**
     * Builds a first-page brief list request. The column argument goes into extData under a key
     * picked by listType.
     */
    public BrokerAgent.GetBriefListRequest createBriefListRequest(String userId, int listType, String columnArg) {
        // The list type selects which extData key carries the argument
        Map<Integer, String> extData = new HashMap<>();
        // Types 40 to 44 map to keys 5 to 9 in order. For example, listType 42 stores columnArg
        // under key 7. Any other type, such as 7, falls through to key 3.
        if (listType == 40) extData.put(5, columnArg);
        else if (listType == 41) extData.put(6, columnArg);
        else if (listType == 42) extData.put(7, columnArg);
        else if (listType == 43) extData.put(8, columnArg);
        else if (listType == 44) extData.put(9, columnArg);
        else extData.put(3, columnArg);
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(userId);
        req.listType = listType;
        // Fixed first-page values: beginId "-1", direction 0, 20 items and version "-1".
        req.beginId = "-1";
        req.direction = 0;
        req.reqNum = 20;
        req.extData = extData;
        req.version = "-1";
        return brokerAgent.newGetBriefListRequest(req);
    }

    /**
     * Paged form of createBriefListRequest. The caller supplies the cursor (beginId, direction,
     * reqNum, version). extData is set to null, so no column argument is sent.
     */
    public BrokerAgent.GetBriefListRequest createPagedBriefListRequest(String userId,
            int listType, String beginId, int direction, int reqNum, String version) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(userId);
        req.listType = listType;
        req.beginId = beginId;
        req.direction = direction;
        req.reqNum = reqNum;
        req.extData = null;
        req.version = version;
        return brokerAgent.newGetBriefListRequest(req);
    }

    /**
     * Builds an id list request. The column description is optional.
     */
    public BrokerAgent.GetIdListRequest createIdListRequest(String uid,
            int listType, String beginId, int direction, int reqNum, UPNewsColumnInfo column, String version) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(uid);
        req.listType = listType;
        req.beginId = beginId;
        req.direction = direction;
        req.reqNum = reqNum;
        // A non-null column becomes a one-element vColumnData array, including its reqType. With a
        // null column, vColumnData stays at whatever NewsIdListReq gives it by default.
        if (column != null) {
            ColumnData columnData = new ColumnData();
            columnData.columnName = column.name;
            columnData.columnType = column.type;
            columnData.vColumnArgs = column.args;
            columnData.columnReqType = column.reqType;
            req.vColumnData = new ColumnData[]{columnData};
        }
        req.version = version;
        return brokerAgent.newGetIdListRequest(req);
    }

    /**
     * Fills the NewsIdListReq exactly as createIdListRequest does, then wraps it with the stock
     * array in a stocksNewsReq before passing it to the broker agent.
     */
    public BrokerAgent.GetStocksNewsRequest createStocksNewsRequest(String uid,
            int listType, String beginId, int direction, int reqNum, UPNewsColumnInfo column, String version,
            StockInfo[] stocks) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(uid);
        req.listType = listType;
        req.beginId = beginId;
        req.direction = direction;
        req.reqNum = reqNum;
        if (column != null) {
            ColumnData columnData = new ColumnData();
            columnData.columnName = column.name;
            columnData.columnType = column.type;
            columnData.vColumnArgs = column.args;
            columnData.columnReqType = column.reqType;
            req.vColumnData = new ColumnData[]{columnData};
        }
        req.version = version;
        return brokerAgent.newGetStocksNewsRequest(new stocksNewsReq(req, stocks));
    }

    /**
     * Copies paging and dynamic-data fields from the UPNewsRequest. listType and extData are not
     * set here. req must be non-null, or reading req.uid throws.
     */
    public UserInterfaceExAgent.GetUserRecomRequest createUserRecomRequest(UPNewsRequest req) {
        NewsIdListReq reqBody = new NewsIdListReq();
        reqBody.userInfo = buildUserInfo(req.uid);
        reqBody.beginId = req.beginId;
        reqBody.direction = req.direction;
        reqBody.reqNum = req.reqNum;
        reqBody.version = req.version;
        reqBody.dynamicDataId = req.dynamicDataId;
        reqBody.startId = req.startId;
        reqBody.pullDirection = req.pullDirection;
        reqBody.reqSeqId = req.reqSeqId;
        return userInterfaceAgent.newGetUserRecomRequest(reqBody);
    }

    /**
     * Builds a notify operation for one stock. The NotifyInfo is created with an empty first
     * argument and the StockInfo built above. notifyType is 0 and notifyChannel is 1.
     */
    public NewsNotifyAgent.NotifyOpRequest createNotifyOpRequest(String uid, int stockMarket, String stockCode) {
        StockInfo stockInfo = new StockInfo();
        stockInfo.market = stockMarket;
        stockInfo.stock_code = stockCode;
        NotifyInfo notifyInfo = new NotifyInfo("", stockInfo);
        UserBaseInfo userInfo = buildUserInfo(uid);
        NotifyOpReq req = new NotifyOpReq();
        req.notifyType = 0;
        req.notifyChannel = 1;
        req.userInfo = userInfo;
        req.notifyInfos = new NotifyInfo[]{notifyInfo};
        return newsNotifyAgent.newNotifyOpRequest(req);
    }

    /**
     * Same request body as createFocusNotifyOpRequest, but sent through the recommendation agent
     * instead of the focus agent.
     */
    public UserInterfaceExAgent.NotifyUserOpRequest createNotifyUserOpRequest(String uid, int opType, String easyKey, int attrKey, int attrVal, long articleId) {
        return userInterfaceAgent.newNotifyUserOpRequest(buildNotifyUserOpReq(uid, opType, easyKey, attrKey, attrVal, articleId));
    }

    /**
     * Shares buildNotifyUserOpReq with createNotifyUserOpRequest, so both services receive
     * identical payloads for the same arguments.
     */
    public UserFocusInterfaceAgent.NotifyUserOpRequest createFocusNotifyOpRequest(String uid, int opType, String easyKey, int attrKey, int attrVal, long articleId) {
        return userFocusAgent.newNotifyUserOpRequest(buildNotifyUserOpReq(uid, opType, easyKey, attrKey, attrVal, articleId));
    }

    /**
     * Assembles one user operation keyed by easyKey. The parameters cross over: attrVal becomes
     * NewsAttr.type, attrKey becomes subType, and articleId fills the timestamp field. opStamp is
     * the device clock in milliseconds at build time.
     */
    private NotifyUserOpReq buildNotifyUserOpReq(String uid, int opType, String easyKey, int attrKey, int attrVal, long articleId) {
        NotifyUserOpReq req = new NotifyUserOpReq();
        req.userInfo = buildUserInfo(uid);
        req.notifyType = 0;
        req.notifyChannel = 1;
        NewsAttr newsAttr = new NewsAttr();
        newsAttr.type = attrVal;
        newsAttr.subType = attrKey;
        newsAttr.timestamp = articleId;
        UserOpInfo opInfo = new UserOpInfo();
        opInfo.opType = opType;
        opInfo.attr = newsAttr;
        opInfo.opStamp = System.currentTimeMillis();
        Map<String, UserOpInfo> userOpMap = new HashMap<>(1);
        // A null or empty easyKey leaves userOps as an empty map, so the request carries no
        // operation at all.
        if (!TextUtils.isEmpty(easyKey)) userOpMap.put(easyKey, opInfo);
        req.userOps = userOpMap;
        return req;
    }

    /**
     * The third NewsBannerReq argument is passed as null. Only the user info, banner type and
     * version come from the caller.
     */
    public BrokerAgent.GetBannerListRequest createBannerListRequest(String uid, int bannerType, String version) {
        NewsBannerReq req = new NewsBannerReq(buildUserInfo(uid), bannerType, null, version);
        return brokerAgent.newGetBannerListRequest(req);
    }

    /**
     * Editor news request with fixed listType 89, 20 items and direction 0. beginId and version
     * are not assigned, so they keep the NewsIdListReq defaults.
     */
    public UserInterfaceExAgent.GetTGEditorNewsRequest createTGEditorNewsRequest(String uid) {
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(uid);
        req.userInfo.exData.put("EX_BUSS_ID", "40");
        req.listType = 89;
        req.reqNum = 20;
        req.direction = 0;
        return userInterfaceAgent.newGetTGEditorNewsRequest(req);
    }

    /**
     * Uses no user info. The request carries only the fixed business id "appgpt" and the device
     * XUA.
     */
    public NewsFlashAgent.GetHomePageLabsForAppRequest createHomePageLabsRequest() {
        GetHomePageLabsReq req = new GetHomePageLabsReq();
        req.sBusId = "appgpt";
        req.sXua = TAFManager.getXUA(context);
        return newsFlashAgent.newGetHomePageLabsForAppRequest(req);
    }

    /**
     * Copies each argument straight into the request. Unlike createHomePageLabsRequest, the
     * business id comes from the caller and no XUA is sent.
     */
    public NewsFlashAgent.GetNewsFlashByLabCodeArrayForAppRequest createNewsFlashByLabCodeRequest(
            int startDate, int pageSize, boolean isRefresh, String[] labCodes, String busId) {
        GetNewsFlashByLabCodeArrayAppReq req = new GetNewsFlashByLabCodeArrayAppReq();
        req.sBusId = busId;
        req.iStartDate = startDate;
        req.iPageSize = pageSize;
        req.bIsRefresh = isRefresh;
        req.vLabCode = labCodes;
        return newsFlashAgent.newGetNewsFlashByLabCodeArrayForAppRequest(req);
    }

    /**
     * Needs nothing but the column request type. No user info is attached.
     */
    public BrokerAgent.GetColumnInfoRequest createColumnInfoRequest(int columnType) {
        ColumnInfoReq req = new ColumnInfoReq();
        req.ColumnReqType = columnType;
        return brokerAgent.newGetColumnInfoRequest(req);
    }

    /**
     * Uses the same listType-to-key mapping and first-page defaults as createBriefListRequest,
     * plus an optional list of columns.
     */
    public BrokerAgent.GetColumnBriefListRequest createColumnBriefListRequest(String uid, int listType, String columnArg, UPNewsColumnInfo[] columns) {
        // The list type selects which extData key carries the argument
        Map<Integer, String> extData = new HashMap<>();
        if (listType == 40) extData.put(5, columnArg);
        else if (listType == 41) extData.put(6, columnArg);
        else if (listType == 42) extData.put(7, columnArg);
        else if (listType == 43) extData.put(8, columnArg);
        else if (listType == 44) extData.put(9, columnArg);
        else extData.put(3, columnArg);
        NewsIdListReq req = new NewsIdListReq();
        req.userInfo = buildUserInfo(uid);
        req.listType = listType;
        req.beginId = "-1";
        req.direction = 0;
        req.reqNum = 20;
        req.extData = extData;
        req.version = "-1";
        // Each column maps to one ColumnData in the same order. columnReqType is not copied here,
        // unlike in createIdListRequest. A null element in columns throws when its name is read.
        if (columns != null) {
            ColumnData[] vColumnData = new ColumnData[columns.length];
            for (int i = 0; i < columns.length; i++) {
                UPNewsColumnInfo column = columns[i];
                vColumnData[i] = new ColumnData();
                vColumnData[i].columnName = column.name;
                vColumnData[i].columnType = column.type;
                vColumnData[i].vColumnArgs = column.args;
            }
            req.vColumnData = vColumnData;
        }
        return brokerAgent.newGetColumnBriefListRequest(req);
    }

    /**
     * requestDir fills the request's direction field. baseId is the cursor the focus list is read
     * from.
     */
    public UserFocusInterfaceAgent.GetUserFocusRequest createUserFocusRequest(String uid, String baseId, int pullData, int requestDir) {
        UserFocusReq req = new UserFocusReq();
        req.userInfo = buildUserInfo(uid);
        req.baseId = baseId;
        req.direction = requestDir;
        req.pullData = pullData;
        return userFocusAgent.newGetUserFocusRequest(req);
    }

    /**
     * Sends a one-entry map from focusType to the label array. The operation code op is passed
     * through unchanged.
     */
    public UserFocusInterfaceAgent.AddFocusItemRequest createAddFocusItemRequest(String uid, int op, int focusType, String [] labels) {
        UserAddFocusReq req = new UserAddFocusReq();
        req.userInfo = buildUserInfo(uid);
        req.operation = op;
        Map<Integer, String[]> focusItem = new HashMap<>();
        focusItem.put(focusType, labels);
        req.focusItem = focusItem;
        return userFocusAgent.newAddFocusItemRequest(req);
    }

    /**
     * requestId is stored as dynamicDataId, and dataCount sets how many items to pull.
     */
    public UserInterfaceExAgent.PullDynamicDataRequest createPullDynamicDataRequest(String uid, int requestId, int dataCount) {
        PullDynamicDataReq req = new PullDynamicDataReq();
        req.userInfo = buildUserInfo(uid);
        req.dynamicDataId = requestId;
        req.pullDataCount = dataCount;
        return userInterfaceAgent.newPullDynamicDataRequest(req);
    }
}
