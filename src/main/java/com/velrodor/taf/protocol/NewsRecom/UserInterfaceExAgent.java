/*
 * Follows the same agent pattern as UserInterfaceAgent but covers six calls: getUserRecom,
 * getNewsContent, getTGEditorNews, getResearchContent, pullDynamicData and notifyUserOp. Each
 * factory method pairs the stored application context and servant name with a caller's request
 * struct. The resulting request class sends that struct under "req" to its fixed function name,
 * and parseResponse produces a final response holding an int return code and one decoded struct.
 * The nested classes share simple names with those in UserInterfaceAgent but are distinct types,
 * so a response from one agent cannot be assigned to the other agent's type.
 */
package com.velrodor.taf.protocol.NewsRecom;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.protocol.News.NewsContentReq;
import com.velrodor.taf.protocol.News.NewsContentRsp;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.protocol.News.ResearchContentRsp;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 用户行为请求类（扩展）
 *
 */
public final class UserInterfaceExAgent {

    private final Context mContext;
    private final String mServantName;

    public UserInterfaceExAgent(Context context, String servantName) {
        // Holding the application context keeps a long-lived agent from retaining an Activity; a
        // null context throws here.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * 创建获取推荐新闻列表的请求
     *
     * @param req 获取推荐新闻列表的请求
     * @return 获取推荐新闻列表的请求对象
     */
    public GetUserRecomRequest newGetUserRecomRequest(NewsIdListReq req) {
        // A fresh request is returned on each call; the struct is kept by reference, not copied.
        return new GetUserRecomRequest(mContext, mServantName, req);
    }

    /**
     * 创建获取推荐新闻列表的响应
     */
    public static final class GetUserRecomResponse {
        /**
         * _ret carries the call's int return code and res carries the decoded list; both are set
         * once in parseResponse.
         */
        public final int _ret;
        public final NewsListRsp res;

        public GetUserRecomResponse(int ret, NewsListRsp res) {
            this._ret = ret;
            this.res = res;
        }
    }

    /**
     * 获取推荐新闻列表的请求
     */
    public static final class GetUserRecomRequest extends TAFRequest<GetUserRecomResponse> {
        private final NewsIdListReq req;

        public GetUserRecomRequest(Context context, String servantName, NewsIdListReq req) {
            // The function name matches the one in UserInterfaceAgent, so both agents built with
            // the same servant name issue the identical call.
            super(context, servantName, "getUserRecom");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetUserRecomResponse parseResponse(UniPacketAndroid packet) {
            // The return code comes from the entry with an empty name and the list from "res",
            // decoded into the type of the empty NewsListRsp passed alongside it.
            return new GetUserRecomResponse(packet.get("", 0), packet.get("res", new NewsListRsp()));
        }
    }

    /**
     * 创建新闻内容的请求对象
     *
     * @param req 获取新闻内容请求
     * @return 获取新闻内容的请求对象
     */
    public GetNewsContentRequest newGetNewsContentRequest(NewsContentReq req) {
        return new GetNewsContentRequest(mContext, mServantName, req);
    }

    /**
     * 创建新闻内容的响应
     */
    public static final class GetNewsContentResponse {
        public final int _ret;
        public final NewsContentRsp rsp;

        public GetNewsContentResponse(int ret, NewsContentRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 获取新闻内容的请求
     */
    public static final class GetNewsContentRequest extends TAFRequest<GetNewsContentResponse> {
        private final NewsContentReq req;

        public GetNewsContentRequest(Context context, String servantName, NewsContentReq req) {
            super(context, servantName, "getNewsContent");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetNewsContentResponse parseResponse(UniPacketAndroid packet) {
            // The content result is read under "rsp", not "res", so the key differs from the list
            // call above.
            return new GetNewsContentResponse(packet.get("", 0), packet.get("rsp", new NewsContentRsp()));
        }
    }

    /**
     * 创建获取TG编辑新闻列表的请求对象
     *
     * @param req 获取TG编辑新闻列表请求
     * @return 获取TG编辑新闻列表的请求对象
     */
    public GetTGEditorNewsRequest newGetTGEditorNewsRequest(NewsIdListReq req) {
        // Takes the same NewsIdListReq input as getUserRecom; only the function name and the
        // response key differ.
        return new GetTGEditorNewsRequest(mContext, mServantName, req);
    }

    /**
     * 获取TG编辑新闻列表的响应
     */
    public static final class GetTGEditorNewsResponse {
        public final int _ret;
        public final NewsListRsp rsp;

        public GetTGEditorNewsResponse(int ret, NewsListRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 获取TG编辑新闻列表的请求
     */
    public static final class GetTGEditorNewsRequest extends TAFRequest<GetTGEditorNewsResponse> {
        private final NewsIdListReq req;

        public GetTGEditorNewsRequest(Context context, String servantName, NewsIdListReq req) {
            // "getTGEditorNews" is the remote function name and must match the server method.
            super(context, servantName, "getTGEditorNews");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetTGEditorNewsResponse parseResponse(UniPacketAndroid packet) {
            // The list is read under "rsp", unlike getUserRecom's "res", even though both decode
            // into NewsListRsp; swapping the keys would read the wrong packet entry.
            return new GetTGEditorNewsResponse(packet.get("", 0), packet.get("rsp", new NewsListRsp()));
        }
    }

    /**
     * 创建研报内容的请求对象
     *
     * @param req 获取研报内容请求
     * @return 获取研报内容的请求对象
     */
    public GetResearchContentRequest newGetResearchContentRequest(NewsContentReq req) {
        // Reuses NewsContentReq, the same input type as getNewsContent, but the reply decodes into
        // ResearchContentRsp.
        return new GetResearchContentRequest(mContext, mServantName, req);
    }

    /**
     * 创建研报内容的响应
     */
    public static final class GetResearchContentResponse {
        public final int _ret;
        public final ResearchContentRsp rsp;

        public GetResearchContentResponse(int ret, ResearchContentRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 获取研报内容的请求
     */
    public static final class GetResearchContentRequest extends TAFRequest<GetResearchContentResponse> {
        private final NewsContentReq req;

        public GetResearchContentRequest(Context context, String servantName, NewsContentReq req) {
            super(context, servantName, "getResearchContent");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetResearchContentResponse parseResponse(UniPacketAndroid packet) {
            // The empty ResearchContentRsp gives the type the "rsp" entry is decoded into, and the
            // return code is read from the entry with an empty name as in every other call here.
            return new GetResearchContentResponse(packet.get("", 0), packet.get("rsp", new ResearchContentRsp()));
        }
    }

    /**
     * 创建拉取动态数据的请求对象
     *
     * @param req 拉取动态数据请求
     * @return 拉取动态数据的请求对象
     */
    public PullDynamicDataRequest newPullDynamicDataRequest(PullDynamicDataReq req) {
        // Like notifyUserOp, this call uses request and response types from this package rather
        // than imports from the News package.
        return new PullDynamicDataRequest(mContext, mServantName, req);
    }

    /**
     * 拉取动态数据的响应
     */
    public static final class PullDynamicDataResponse {
        public final int _ret;
        public final PullDynamicDataRsp rsp;

        public PullDynamicDataResponse(int ret, PullDynamicDataRsp rsp) {
            this._ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * 拉取动态数据的请求
     */
    public static final class PullDynamicDataRequest extends TAFRequest<PullDynamicDataResponse> {
        private final PullDynamicDataReq req;

        public PullDynamicDataRequest(Context context, String servantName, PullDynamicDataReq req) {
            super(context, servantName, "pullDynamicData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public PullDynamicDataResponse parseResponse(UniPacketAndroid packet) {
            // The result is read under "rsp" and decoded as PullDynamicDataRsp.
            return new PullDynamicDataResponse(packet.get("", 0), packet.get("rsp", new PullDynamicDataRsp()));
        }
    }

    /**
     * 创建上报新闻浏览行为请求对象
     *
     * @param req 上报新闻浏览行为请求
     * @return 上报新闻浏览行为请求对象
     */
    public NotifyUserOpRequest newNotifyUserOpRequest(NotifyUserOpReq req) {
        return new NotifyUserOpRequest(mContext, mServantName, req);
    }

    /**
     * 上报新闻浏览行为的响应
     */
    public static final class NotifyUserOpResponse {
        public final int _ret;
        public final NotifyUserOpRes res;

        public NotifyUserOpResponse(int ret, NotifyUserOpRes res) {
            this._ret = ret;
            this.res = res;
        }
    }

    /**
     * 上报新闻浏览行为的请求
     */
    public static final class NotifyUserOpRequest extends TAFRequest<NotifyUserOpResponse> {
        private final NotifyUserOpReq req;

        public NotifyUserOpRequest(Context context, String servantName, NotifyUserOpReq req) {
            super(context, servantName, "notifyUserOp");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public NotifyUserOpResponse parseResponse(UniPacketAndroid packet) {
            // notifyUserOp uses "res" as its result key, the same as in UserInterfaceAgent, and
            // decodes into NotifyUserOpRes.
            return new NotifyUserOpResponse(packet.get("", 0), packet.get("res", new NotifyUserOpRes()));
        }
    }
}
