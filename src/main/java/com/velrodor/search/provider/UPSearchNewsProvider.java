/*
 * Runs news-type searches on a small background pool and converts the remote result into a
 * UPSearchResponse. search first drops queued tasks that have not started, then submits a
 * SearchNewsRequest task. That task builds the remote request from the UPSearchRequest and the
 * current user, calls the agent synchronously, and copies each result section it finds into the
 * response. It always finishes by posting the response to the callback on the main thread, even
 * when the call failed.
 */
package com.velrodor.search.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.search.manager.UPSearchCallback;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;
import com.velrodor.search.news.UPSearchAdviserModel;
import com.velrodor.search.news.UPSearchNewsModel;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.FCS.Announcement;
import com.velrodor.taf.protocol.FCS.AnnouncementRlt;
import com.velrodor.taf.protocol.FCS.InvestAdviser;
import com.velrodor.taf.protocol.FCS.InvestAdviserRlt;
import com.velrodor.taf.protocol.FCS.News;
import com.velrodor.taf.protocol.FCS.NewsRlt;
import com.velrodor.taf.protocol.FCS.Report;
import com.velrodor.taf.protocol.FCS.ReportRlt;
import com.velrodor.taf.protocol.FCS.SearchDataAgent;
import com.velrodor.taf.protocol.FCS.SearchRequest;
import com.velrodor.taf.protocol.FCS.UserBaseInfo;
import com.velrodor.taf.protocol.FCS.Viewpoint;
import com.velrodor.taf.protocol.FCS.ViewpointRlt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 资讯Provider。
 *
 */
public class UPSearchNewsProvider extends UPSearchDataProvider {

    /**
     * A single agent per provider instance is shared by every task this provider submits, and two
     * pool threads may use it at the same time.
     */
    private SearchDataAgent mAgent;

    // 每次搜索前清理队列中尚未执行的请求
    private static ThreadPoolExecutor sExecutorService = new ThreadPoolExecutor(2, 2,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * The agent is created once here and reused for every search made through this instance.
     */
    public UPSearchNewsProvider(Context context) {
        super(context);
        mAgent = new SearchDataAgent(context, "infomation_search");
    }

    @Override
    public UPSearchRequest.ReqType getReqType() {
        return UPSearchRequest.ReqType.NEWS;
    }

    @Override
    public void search(@NonNull UPSearchRequest request, @NonNull UPSearchCallback callback) {
        // Clearing the queue only discards tasks that are still waiting. Up to two tasks already
        // running on the static pool keep going and still deliver their callbacks, so a caller may
        // receive results for an earlier query after a newer one.
        sExecutorService.getQueue().clear();
        // The pool is static, so news searches from every provider instance share the same two
        // threads and the same queue.
        sExecutorService.execute(new SearchNewsRequest(request, callback));
    }

    /**
     * 资讯网络请求
     */
    public class SearchNewsRequest implements Runnable {

        private UPSearchRequest req;
        private UPSearchCallback callback;

        private SearchNewsRequest(UPSearchRequest req, UPSearchCallback callback) {
            this.req = req;
            this.callback = callback;
        }
        /**
         * Copies the query, data types, page size and start offset straight from the caller's
         * request. It also attaches the signed-in user's uid when there is one, or null when no
         * one is signed in, and always attaches the device GUID.
         */
        private SearchRequest build() {
            SearchRequest request = new SearchRequest();
            request.sQueryString = req.query;
            request.vDataType = req.newsDataTypes;
            request.pageSize = req.pageSize;
            request.startNum = req.startNum;

            UserBaseInfo info = new UserBaseInfo();
            UPUser user = UPUserManager.getUser(mContext);
            info.uid = user != null ? user.uid : null;
            info.guid = TAFManager.getGUIDString(mContext);
            request.userInfo = info;
            return request;
        }

        @Override
        public void run() {
            // The start time is taken before the network call, so the logged time covers both the
            // blocking request and the result conversion.
            long startTime = System.currentTimeMillis();
            UPSearchResponse searchResponse = new UPSearchResponse();
            // execute() blocks this pool thread until the remote call returns; this is why search
            // hands the work to the executor.
            TAFResponse<SearchDataAgent.GetDataResponse> response = mAgent.newGetDataRequest(build()).execute();
            // The success flag is copied even on failure, so a failed call still produces a
            // non-null response with no lists set and the flag false.
            searchResponse.isSuccessful = response.isSuccessful();
            // All result sections are skipped unless both the result and its inner rsp are
            // present; a successful but empty reply yields a response that is marked successful
            // but carries no lists.
            if (response.isSuccessful() && response.result != null && response.result.rsp != null) {
                // 投顾
                InvestAdviserRlt investAdviserRlt = response.result.rsp.adviser;
                // A missing section or a null vResults array leaves that part of the response
                // unset; the total count is taken from the server rather than from the array
                // length.
                if (investAdviserRlt != null && investAdviserRlt.vResults != null) {
                    // adviserCount is the server's total, which can be larger than the number of
                    // items actually returned on this page.
                    searchResponse.adviserCount = investAdviserRlt.count;
                    searchResponse.adviserList = new ArrayList<>(investAdviserRlt.vResults.length);
                    for (InvestAdviser item : investAdviserRlt.vResults) {
                        searchResponse.adviserList.add(new UPSearchAdviserModel(item));
                    }
                }

                // 观点
                ViewpointRlt vpRlt = response.result.rsp.viewpoint;
                if (vpRlt != null && vpRlt.vResults != null) {
                    List<UPSearchNewsModel> newsModelList = new ArrayList<>(vpRlt.vResults.length);
                    for (Viewpoint item : vpRlt.vResults) {
                        newsModelList.add(new UPSearchNewsModel(item));
                    }
                    // Each news-like section is stored with setNewsList under its own integer
                    // code, together with its model list and server-side count; viewpoints use
                    // code 3.
                    searchResponse.setNewsList(3, newsModelList, vpRlt.count);
                }
                // 资讯
                NewsRlt newsRlt = response.result.rsp.news;
                if (newsRlt != null && newsRlt.vResults != null) {
                    List<UPSearchNewsModel> newsModelList = new ArrayList<>(newsRlt.vResults.length);
                    for (News item : newsRlt.vResults) {
                        newsModelList.add(new UPSearchNewsModel(item));
                    }
                    // News items are stored under code 2.
                    searchResponse.setNewsList(2, newsModelList, newsRlt.count);
                }

                // 公告
                AnnouncementRlt announcementRlt = response.result.rsp.announcement;
                if (announcementRlt != null && announcementRlt.vResults != null) {
                    List<UPSearchNewsModel> newsModelList = new ArrayList<>(announcementRlt.vResults.length);
                    for (Announcement item : announcementRlt.vResults) {
                        newsModelList.add(new UPSearchNewsModel(item));
                    }
                    // Announcements are stored under code 1.
                    searchResponse.setNewsList(1, newsModelList, announcementRlt.count);
                }
                // 研报
                ReportRlt reportRlt = response.result.rsp.report;
                if (reportRlt != null && reportRlt.vResults != null) {
                    List<UPSearchNewsModel> newsModelList = new ArrayList<>(reportRlt.vResults.length);
                    for (Report item : reportRlt.vResults) {
                        newsModelList.add(new UPSearchNewsModel(item));
                    }
                    // Reports are stored under code 5.
                    searchResponse.setNewsList(5, newsModelList, reportRlt.count);
                }

            }

            UPLog.d(mContext, "UPSearch", "search news query : " + req.query + " take time : " + (System.currentTimeMillis() - startTime) + "ms");
            // Every path through run ends here, so the caller always receives exactly one callback
            // per task that starts.
            callbackToMain(callback, req, searchResponse);

        }
    }
}
