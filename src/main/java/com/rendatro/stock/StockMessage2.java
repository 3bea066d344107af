/*
 * Fetches per-stock news, research reports and notices through UPNewsManager in two steps. A
 * query*Id method sends the stocks to getStocksNews and returns a StockMsgId holding the id list
 * and the stocks named in the response. A matching query* method then fetches list items for
 * chosen ids and wraps them as StockMessage entities, attaching each item's Stock through
 * StockMsgId.getStock. Both steps use getRequestType, so a kind (0 news, 1 research, 2 notice)
 * sends the same request type in each. A callback is skipped once its LifecycleOwner is destroyed,
 * and gets null when the response is null or unsuccessful.
 */
package com.rendatro.stock;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.velrodor.sdk.news.UPNewsManager;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsIdListRsp;
import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.sdk.news.entity.UPNewsPriceInfo;
import com.velrodor.sdk.news.entity.UPNewsStockInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股资讯辅助类2
 *
 * <p>内部包含API访问接口</p>
 *
 */
public class StockMessage2 {

    /**
     * Receives a StockMsgId from a query*Id call, or null when the response was null or
     * unsuccessful.
     */
    public interface OnIdCallbackListener {
        void onIdCallback(StockMsgId stockMsgId);
    }

    /**
     * Pairs the ids from one id query with the stocks that response named; pass it on to
     * queryNews, queryResearch or queryNotice so each item can be matched to its stock.
     */
    public static class StockMsgId {

        public List<String> ids;
        public List<Stock> stocks;
        /**
         * Built by getStock on first use and then reused, keyed as code + ":" + setCode; later
         * changes to stocks are not reflected in it.
         */
        private Map<String, Stock> stockMap;

        public StockMsgId(List<String> ids, List<Stock> stocks) {
            this.ids = ids;
            this.stocks = stocks;
        }

        /**
         * Returns null for a null list, otherwise the first item in stockList whose stockCode +
         * ":" + market key is in the map, e.g. a stock with code "600000" and setCode 1 gives
         * "600000:1" and is matched by an item with stockCode "600000" and market 1; returns null
         * when nothing matches, so an entity's stock can be null.
         */
        public Stock getStock(List<UPNewsStockInfo> stockList) {
            if (stockList == null) {
                return null;
            }
            if (stockMap == null) {
                stockMap = new HashMap<>();
                for (Stock stock : stocks) {
                    stockMap.put(stock.code + ":" + stock.setCode, stock);
                }
            }
            for (UPNewsStockInfo stockInfo : stockList) {
                Stock stock = stockMap.get(stockInfo.stockCode + ":" + stockInfo.market);
                if (stock != null) {
                    return stock;
                }
            }
            return null;
        }

    }


    /**
     * 查询新闻id列表
     *
     * @param context  Context
     * @param stocks   股票列表
     * @param callback 结果回调
     */
    public static void queryNewsId(Context context, LifecycleOwner owner, @NonNull List<Stock> stocks, OnIdCallbackListener callback) {
        // Kind 0 with no column info; getRequestType turns it into request type 19.
        queryId(context, owner, 0, null, stocks, callback);
    }

    /**
     * 查询研报id列表
     *
     * @param context  Context
     * @param stocks   股票列表
     * @param callback 结果回调
     */
    public static void queryResearchId(Context context, LifecycleOwner owner, @NonNull List<Stock> stocks, OnIdCallbackListener callback) {
        // Kind 1 with no column info, sent as request type 21.
        queryId(context, owner, 1, null, stocks, callback);
    }

    /**
     * 查询公告id列表
     *
     * @param context   Context
     * @param noticeTag 公告类型，0：全部，1：利好，2：利空
     * @param stocks    股票列表
     * @param callback  结果回调
     */
    public static void queryNoticeId(Context context, LifecycleOwner owner, int noticeTag, @NonNull List<Stock> stocks, OnIdCallbackListener callback) {
        // noticeTag 1 and 2 become column types 1 and 2; any other value, 0 included, falls to
        // type 3 named "全部". All three use reqType 2 and null args.
        UPNewsColumnInfo columnInfo = null;
        if (noticeTag == 1) {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "利好";
            columnInfo.type = 1;
            columnInfo.reqType = 2;
            columnInfo.args = null;
        } else if (noticeTag == 2) {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "利空";
            columnInfo.type = 2;
            columnInfo.reqType = 2;
            columnInfo.args = null;
        } else {
            columnInfo = new UPNewsColumnInfo();
            columnInfo.name = "全部";
            columnInfo.type = 3;
            columnInfo.reqType = 2;
            columnInfo.args = null;
        }
        // Kind 2, sent as request type 20.
        queryId(context, owner, 2, columnInfo, stocks, callback);
    }


    private static void queryId(Context context, LifecycleOwner owner, int type, UPNewsColumnInfo columnInfo, @NonNull List<Stock> stocks, OnIdCallbackListener callback) {
        // Copies each Stock's code, name and setCode into the protocol array, keeping list order.
        com.velrodor.taf.protocol.News.StockInfo[] stockInfos = new com.velrodor.taf.protocol.News.StockInfo[stocks.size()];
        for (int i = 0; i < stocks.size(); i++) {
            Stock stock = stocks.get(i);
            com.velrodor.taf.protocol.News.StockInfo info = new com.velrodor.taf.protocol.News.StockInfo();
            info.stock_code = stock.code;
            info.stock_name = stock.name;
            info.market = stock.setCode;

            stockInfos[i] = info;
        }

        UPNewsManager.getStocksNews(context, "", getRequestType(type), "-1",
                0, 500, columnInfo, "-1", stockInfos, (newsIdListRsp) -> {
                    // Once the owner is destroyed the callback is never invoked, not even with
                    // null, so callers must not wait on it.
                    if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                        return;
                    }
                    if (newsIdListRsp == null || !newsIdListRsp.isSuccessful()) {
                        callback.onIdCallback(null);
                        return;
                    }
                    // Response stocks carry only code and market, which is exactly the key
                    // getStock matches on.
                    List<Stock> stockList = new ArrayList<Stock>();
                    if (newsIdListRsp.getStockList() != null) {
                        for (UPNewsStockInfo stockInfo : newsIdListRsp.getStockList()) {
                            stockList.add(new Stock(stockInfo.stockCode, stockInfo.market));
                        }
                    }
                    // A missing id list becomes an empty list, so a StockMsgId built here always
                    // has non-null ids and stocks, and null reaching the callback means only
                    // failure.
                    List<String> idList = newsIdListRsp.getIdList();
                    if (idList == null) {
                        idList = new ArrayList<String>();
                    }
                    callback.onIdCallback(new StockMsgId(idList, stockList));
                });
    }

    /**
     * 查询新闻资讯列表
     *
     * @param context     Context
     * @param newsIdList  新闻id列表
     * @param stockMsgId  id信息
     * @param msgCallback 结果回调
     */
    public static void queryNews(Context context, LifecycleOwner owner, @NonNull List<String> newsIdList, @NonNull StockMsgId stockMsgId, StockMessage.OnCallbackListener msgCallback) {
        // Copies the ids into an array in the same order.
        String idList[] = new String[newsIdList.size()];
        for (int i = 0; i < newsIdList.size(); i++) {
            idList[i] = newsIdList.get(i);
        }
        // getRequestType(0) gives 19, the same type queryNewsId used, so ids from that call fit
        // here.
        UPNewsManager.getNewsList(context, "", getRequestType(0), idList, "-1", (upNewsListData) -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (upNewsListData == null || !upNewsListData.isSuccessful()) {
                msgCallback.onCallback(null);
                return;
            }
            List<StockMessage.News> newsList = new ArrayList<>();
            if (upNewsListData.getNewsList() != null) {
                for (UPNewsListInfo newsListInfo : upNewsListData.getNewsList()) {
                    // Each item becomes a News with its id, title, timestamp, link and the stock
                    // matched from its own stock list.
                    newsList.add(new StockMessage.News(newsListInfo.newsId, newsListInfo.title, newsListInfo.timestamp, newsListInfo.toUrl, stockMsgId.getStock(newsListInfo.stockList)));
                }
            }
            // A successful response without a list yields an empty list, not null.
            msgCallback.onCallback(newsList);
        });
    }

    /**
     * 查询研报资讯列表
     *
     * @param context     Context
     * @param researchIdList  研报id列表
     * @param stockMsgId  id信息
     * @param msgCallback 结果回调
     */
    public static void queryResearch(Context context, LifecycleOwner owner, @NonNull List<String> researchIdList, @NonNull StockMsgId stockMsgId, StockMessage.OnCallbackListener msgCallback) {
        String idList[] = new String[researchIdList.size()];
        for (int i = 0; i < researchIdList.size(); i++) {
            idList[i] = researchIdList.get(i);
        }
        // Request type 21, matching queryResearchId.
        UPNewsManager.getNewsList(context, "", getRequestType(1), idList, "-1", (upNewsListData) -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (upNewsListData == null || !upNewsListData.isSuccessful()) {
                msgCallback.onCallback(null);
                return;
            }
            List<StockMessage.Research> researches = new ArrayList<>();
            if (upNewsListData.getNewsList() != null) {
                for (UPNewsListInfo newsListInfo : upNewsListData.getNewsList()) {
                    // Also reads priceInfo.low and priceInfo.high from every item; an item without
                    // price info uses an empty UPNewsPriceInfo.
                    UPNewsPriceInfo priceInfo = newsListInfo.priceInfo != null ? newsListInfo.priceInfo : new UPNewsPriceInfo(null);
                    // Research items add source, the low/high price pair and two tag infos built
                    // by StockMessage helpers from the same item.
                    researches.add(new StockMessage.Research(newsListInfo.newsId, newsListInfo.timestamp, newsListInfo.title, newsListInfo.toUrl, newsListInfo.source, priceInfo.low, priceInfo.high, StockMessage.makeTitleTagInfo(context, newsListInfo), StockMessage.makeTagInfo(context, newsListInfo), stockMsgId.getStock(newsListInfo.stockList)));
                }
            }
            msgCallback.onCallback(researches);
        });
    }

    /**
     * 查询公告资讯列表
     *
     * @param context     Context
     * @param noticeIdList  公告id列表
     * @param stockMsgId  id信息
     * @param msgCallback 结果回调
     */
    public static void queryNotice(Context context, LifecycleOwner owner, @NonNull List<String> noticeIdList, @NonNull StockMsgId stockMsgId, StockMessage.OnCallbackListener msgCallback) {
        String idList[] = new String[noticeIdList.size()];
        for (int i = 0; i < noticeIdList.size(); i++) {
            idList[i] = noticeIdList.get(i);
        }
        // Request type 20, matching queryNoticeId.
        UPNewsManager.getNewsList(context, "", getRequestType(2), idList, "-1", (upNewsListData) -> {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            if (upNewsListData == null || !upNewsListData.isSuccessful()) {
                msgCallback.onCallback(null);
                return;
            }
            List<StockMessage.Notice> notices = new ArrayList<>();
            if (upNewsListData.getNewsList() != null) {
                for (UPNewsListInfo newsListInfo : upNewsListData.getNewsList()) {
                    // Notices carry the summary and use makeNoticeTagInfo for the second tag,
                    // unlike research items.
                    notices.add(new StockMessage.Notice(newsListInfo.newsId, newsListInfo.timestamp, newsListInfo.title, newsListInfo.summary, newsListInfo.toUrl, StockMessage.makeTitleTagInfo(context, newsListInfo), StockMessage.makeNoticeTagInfo(context, newsListInfo), stockMsgId.getStock(newsListInfo.stockList)));
                }
            }
            msgCallback.onCallback(notices);
        });
    }

    /**
     * Maps kind 2 to 20 and 1 to 21; any other value, including 0, gives 19.
     */
    private static int getRequestType(int messageType) {
        if (messageType == 2) {
            return 20;
        } else if (messageType == 1) {
            return 21;
        } else {
            return 19;
        }
    }

}
