/*
 * Runs news-service requests on background threads and hands the parsed results back on the
 * Android main thread. A lazily created singleton owns a fixed pool of three worker threads, a
 * main-looper Handler and a NewsRequestFactory. Each public method queues a task that builds a
 * request through the factory and executes it synchronously on a worker. The task then converts
 * the TAFResponse, through NewsResponseMapper or inline for the two id-list calls, and posts the
 * result to the main thread for a non-null callback. The two report methods only log the outcome,
 * and because up to three tasks run at once, callbacks can arrive in a different order from the
 * calls.
 */
package com.velrodor.sdk.news.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.news.UPNewsRequest;
import com.velrodor.sdk.news.callback.UPNewsFocusCallback;
import com.velrodor.sdk.news.callback.UPNewsIdListCallBack;
import com.velrodor.sdk.news.callback.UPNewsListCallback;
import com.velrodor.sdk.news.entity.UPNewsColumnInfo;
import com.velrodor.sdk.news.entity.UPNewsFocusRsp;
import com.velrodor.sdk.news.entity.UPNewsIdListRsp;
import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.News.BrokerAgent;
import com.velrodor.taf.protocol.News.NewsIdListRsp;
import com.velrodor.taf.protocol.News.NewsNotifyAgent;
import com.velrodor.taf.protocol.News.StockInfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Instances are made only through getInstance, and every field is fixed in the constructor, so all
 * callers share one pool, one handler and one factory.
 */
public class NewsManager {

    /**
     * Shared by every request; with three threads, a fourth call made while three are still
     * waiting on the network sits in the pool's queue until a thread frees up.
     */
    private final ExecutorService executor;
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread no
     * matter which worker produced the data.
     */
    private final Handler handler;
    private final NewsRequestFactory requestBuilder;
    /**
     * Obtained from UPAndroidUtil.getAppContext with the first caller's context, then shared by
     * the request factory and by the log calls in the report methods.
     */
    private final Context context;

    /**
     * Assigned once inside getInstance's locked block and never reset in this class.
     */
    private static NewsManager instance;

    private NewsManager(Context context) {
        this.context = UPAndroidUtil.getAppContext(context);
        this.executor = Executors.newFixedThreadPool(3);
        this.handler = new Handler(Looper.getMainLooper());
        this.requestBuilder = new NewsRequestFactory(this.context);
    }

    /**
     * Only the first call that actually constructs the instance uses its context argument; every
     * later call returns the existing instance and ignores the context it is given.
     */
    public static NewsManager getInstance(Context context) {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (NewsManager.class) {
                if (instance == null) {
                    instance = new NewsManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * These private accessors are what the anonymous Runnables below use to reach the factory,
     * handler and context.
     */
    private NewsRequestFactory getRequestBuilder() {
        return this.requestBuilder;
    }

    private Handler getHandler() {
        return this.handler;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Builds a brief-list request, runs it on a worker and parses it with parseBriefListResponse,
     * the same parser getNewsListByQuery uses for its paged variant.
     */
    public void getNewsListPage(final String uid, final int actionType, final String key, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createBriefListRequest(uid, actionType, key).execute();
                final UPNewsListData data = NewsResponseMapper.parseBriefListResponse(response);

                // Whatever the mapper returned is delivered unchanged on the main thread; a null
                // listener means the request still runs but its result is dropped.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Despite its name, this method issues the banner-list request and parses it with the banner
     * parser, not the brief-list path of getNewsListPage.
     */
    public void getNewsList(final String uid, final int actionType, final String key, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createBannerListRequest(uid, actionType, key).execute();
                final UPNewsListData data = NewsResponseMapper.parseBannerListResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Unlike the list methods, this one builds its UPNewsIdListRsp inline from the raw TAF result
     * instead of going through NewsResponseMapper.
     */
    public void getNewsIdList(final String uid, final int dataType, final String strategyId, final int pageSize,
                              final int newsType, final UPNewsColumnInfo columnInfo, final String key, final UPNewsIdListCallBack listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createIdListRequest(uid, dataType, strategyId, pageSize,
                        newsType, columnInfo, key).execute();
                // Starts empty, and only the branches below fill in the error code and data.
                final UPNewsIdListRsp rsp = new UPNewsIdListRsp();
                if (response != null && response.isSuccessful()) {
                    // The cast assumes the id-list request yields a BrokerAgent.GetIdListResponse.
                    // An outer _ret of 0 sets error code 0 even when the inner rsp is null or its
                    // ret is non-zero. For example, with _ret 0 and inner ret 5, the listener gets
                    // code 0 with the id list, stock list and version left at their defaults.
                    if (((BrokerAgent.GetIdListResponse) response.result)._ret == 0) {
                        rsp.setErrorCode(0);
                        NewsIdListRsp idListRsp = ((BrokerAgent.GetIdListResponse) response.result).rsp;
                        if (idListRsp != null && idListRsp.ret == 0) {
                            // The id list, the stock list and the version all come from the
                            // server's NewsIdListRsp.
                            rsp.setIdList(idListRsp.vList);
                            rsp.setStockList(idListRsp.vStockList);
                            rsp.setVersion(idListRsp.version);
                        }
                    } else {
                        // The same -20000 code covers a failed or missing response and a non-zero
                        // _ret, so the callback cannot tell a transport failure from a service
                        // refusal.
                        rsp.setErrorCode(-20000);
                    }
                } else {
                    // request failed or returned no usable response
                    rsp.setErrorCode(-20000);
                }

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsIdListResponse(rsp);
                        }
                    }
                });
            }
        });
    }

    /**
     * Follows the same decision path as getNewsIdList but casts to
     * BrokerAgent.GetStocksNewsResponse and sends the caller's stockInfos with the request.
     */
    public void getStocksNewsIdList(final String uid, final int dataType, final String strategyId, final int pageSize,
                              final int newsType, final UPNewsColumnInfo columnInfo, final String key, final StockInfo[] stockInfos, final UPNewsIdListCallBack listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createStocksNewsRequest(uid, dataType, strategyId, pageSize,
                        newsType, columnInfo, key, stockInfos).execute();
                final UPNewsIdListRsp rsp = new UPNewsIdListRsp();
                if (response != null && response.isSuccessful()) {
                    if (((BrokerAgent.GetStocksNewsResponse) response.result)._ret == 0) {
                        rsp.setErrorCode(0);
                        NewsIdListRsp idListRsp = ((BrokerAgent.GetStocksNewsResponse) response.result).rsp;
                        if (idListRsp != null && idListRsp.ret == 0) {
                            rsp.setIdList(idListRsp.vList);
                            // The stock list reported back is the stockInfos array the caller
                            // passed in, not a list read from the server response.
                            rsp.setStockList(stockInfos);
                            rsp.setVersion(idListRsp.version);
                        }
                    } else {
                        rsp.setErrorCode(-20000);
                    }
                } else {
                    // request failed or returned no usable response
                    rsp.setErrorCode(-20000);
                }

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsIdListResponse(rsp);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches full list entries for a set of ids; note that the factory takes sessionId before
     * idList, the reverse of this method's parameter order.
     */
    public void getNewsListByIds(final String uid, final int dataType, final String[] idList, final String sessionId, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createNewsListRequest(uid, dataType, sessionId, idList).execute();
                final UPNewsListData data = NewsResponseMapper.parseNewsListResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null)
                            listener.onGetNewsListResponse(data);
                    }
                });

            }
        });
    }

    /**
     * Paged brief-list lookup: maxId and count are passed straight to the factory with the query
     * text, and the result shares parseBriefListResponse with getNewsListPage.
     */
    public void getNewsListByQuery(final String uid, final int actionType, final String strategyId, final int maxId, final int count, final String query, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createPagedBriefListRequest(uid, actionType, strategyId, maxId, count, query).execute();
                final UPNewsListData data = NewsResponseMapper.parseBriefListResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * All request parameters travel inside the UPNewsRequest object, which the factory turns into
     * a user-recommendation request.
     */
    public void getNewsListByRequest(final UPNewsRequest request, final UPNewsListCallback listener) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createUserRecomRequest(request).execute();
                final UPNewsListData data = NewsResponseMapper.parseUserRecomResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget report of a user action on one news item; the result goes only to the debug
     * log, never to a callback.
     */
    public void reportUserOp(final String uid, final int aid, final String sessionId, final boolean isFocusType, final UPNewsListInfo info) {
        // A null info returns before any task is queued, so nothing is sent and nothing is logged.
        if (info == null) {
            return;
        }

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response;
                // isFocusType picks the focus notify request over the general notify request; both
                // receive the same recommType, srcType and timestamp taken from info.
                if (isFocusType) {
                    response = getRequestBuilder().createFocusNotifyOpRequest(uid, aid, sessionId, info.recommType, info.srcType, info.timestamp).execute();
                } else {
                    response = getRequestBuilder().createNotifyUserOpRequest(uid, aid, sessionId, info.recommType, info.srcType, info.timestamp).execute();
                }

                // Success means a non-null response whose isSuccessful is true; the log labels
                // sessionId as newsId and also records the title and recommType read from info.
                UPLog.d(getContext(), "UPNewsSDK", (response != null && response.isSuccessful() ? "reportUserOp success!" : "reportUserOp failed!") +
                        " newsId = " + sessionId + ", title = " + info.title + ", recommType = " + info.recommType + ", uid = " + uid + ", isFocusType = " + isFocusType);
            }
        });
    }

    /**
     * Takes no query parameters: issues the home-page labs request and parses it with
     * parseHomePageLabsResponse.
     */
    public void getRecommendNewsList(final UPNewsListCallback listener) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createHomePageLabsRequest().execute();
                final UPNewsListData data = NewsResponseMapper.parseHomePageLabsResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * The two levels, the market flag, the label codes and the key are forwarded unchanged to the
     * news-flash-by-label request, and the reply is parsed as a news-flash list.
     */
    public void getNewsListByOptions(final int techAnalyzeLev, final int avoidRiskLev, final boolean onlyCareMarket, final String[] labCodes,
                                     final String key, final UPNewsListCallback listener) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createNewsFlashByLabCodeRequest(techAnalyzeLev, avoidRiskLev, onlyCareMarket, labCodes, key).execute();
                final UPNewsListData data = NewsResponseMapper.parseNewsFlashListResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only dataType is sent; the reply is a column-info response, parsed with
     * parseColumnInfoResponse and delivered as a news list.
     */
    public void getNewsListByCategory(final int dataType, final UPNewsListCallback listener) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createColumnInfoRequest(dataType).execute();
                final UPNewsListData data = NewsResponseMapper.parseColumnInfoResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends the caller's columns array with uid, dataType and key, and parses the reply with the
     * column brief-list parser.
     */
    public void getNewsListByColumns(final String uid, final int dataType, final String key, final UPNewsColumnInfo[] columns, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createColumnBriefListRequest(uid, dataType, key, columns).execute();
                final UPNewsListData data = NewsResponseMapper.parseColumnBriefListResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * The key alone selects the editor news request, and parseEditorNewsResponse turns the reply
     * into list data.
     */
    public void getNewsListByKey(final String key, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createTGEditorNewsRequest(key).execute();
                final UPNewsListData data = NewsResponseMapper.parseEditorNewsResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Delivers a UPNewsFocusRsp through UPNewsFocusCallback instead of list data; count and
     * unionOutEnvir are passed through to the user-focus request.
     */
    public void getFocusNews(final String uid, final String key, final int count, final int unionOutEnvir, final UPNewsFocusCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createUserFocusRequest(uid, key, count, unionOutEnvir).execute();
                final UPNewsFocusRsp rsp = NewsResponseMapper.parseUserFocusResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsFocusResponse(rsp);
                        }
                    }
                });
            }
        });
    }

    /**
     * Despite the get prefix, this sends the add-focus-item request for the given ids and action,
     * then reports the parsed focus response.
     */
    public void getFocusNewsByIds(final String uid, final int action, final int unionOutEnvir, final String[] idList, final UPNewsFocusCallback listener) {

        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createAddFocusItemRequest(uid, action, unionOutEnvir, idList).execute();
                final UPNewsFocusRsp rsp = NewsResponseMapper.parseAddFocusResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsFocusResponse(rsp);
                        }
                    }
                });
            }
        });
    }

    /**
     * Pulls dynamic data for a dataType starting from maxId; the caller supplies maxId on each
     * call to page through results.
     */
    public void getNewsListByPage(final String uid, final int dataType, final int maxId, final UPNewsListCallback listener) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse response = getRequestBuilder().createPullDynamicDataRequest(uid, dataType, maxId).execute();
                final UPNewsListData data = NewsResponseMapper.parseDynamicDataResponse(response);

                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onGetNewsListResponse(data);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends a notify-op request for a searched stock code and only logs the outcome; the log
     * labels dataType as setCode.
     */
    public void reportSearchStock(final String uid, final int dataType, final String code) {
        this.executor.execute(new Runnable() {
            @Override
            public void run() {
                TAFResponse<NewsNotifyAgent.NotifyOpResponse> response = getRequestBuilder().createNotifyOpRequest(uid, dataType, code).execute();
                UPLog.d(getContext(), "UPNewsSDK", (response != null && response.isSuccessful() ? "requestSearchStockOp success!" : "requestSearchStockOp failed!") +
                        " setCode = " + dataType + ", code = " + code);
            }
        });
    }
}
