/*
 * Builds typed remote-call objects for one servant: the agent keeps an application context and a
 * servant name, and each factory method wraps a caller-supplied request struct in a TAFRequest
 * subclass bound to a fixed function name. Each request class writes its struct under the key
 * "req" in buildRequest. In parseResponse it turns the reply packet into an immutable pair of an
 * int return code and a decoded result struct. Three calls are covered: getUserRecom,
 * getNewsContent and notifyUserOp.
 */
package com.velrodor.taf.protocol.NewsRecom;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.protocol.News.NewsContentReq;
import com.velrodor.taf.protocol.News.NewsContentRsp;
import com.velrodor.taf.protocol.News.NewsIdListReq;
import com.velrodor.taf.protocol.News.NewsListRsp;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 用户行为请求类
 *
 */
public final class UserInterfaceAgent {

    private final Context mContext;
    private final String mServantName;

    public UserInterfaceAgent(Context context, String servantName) {
        // Keeping the application context instead of the one passed in means a long-lived agent
        // does not retain an Activity or other short-lived context; a null context fails here with
        // a NullPointerException.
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
        // A new request is created on every call, and the struct is stored by reference rather
        // than copied.
        return new GetUserRecomRequest(mContext, mServantName, req);
    }

    /**
     * 创建获取推荐新闻列表的响应
     */
    public static final class GetUserRecomResponse {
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
            // The third argument is the remote function name, which must match the server method
            // exactly.
            super(context, servantName, "getUserRecom");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetUserRecomResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read from the entry with an empty name and the result from "res".
            // The second argument of each get gives the expected type, here an int and an empty
            // NewsListRsp. GetNewsContentRequest reads "rsp" instead, so each key must match the
            // name the server uses for that call.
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
            // Unlike getUserRecom, the result key here is "rsp", and it decodes into
            // NewsContentRsp.
            return new GetNewsContentResponse(packet.get("", 0), packet.get("rsp", new NewsContentRsp()));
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
            // notifyUserOp returns its result under "res", like getUserRecom, and it is decoded as
            // NotifyUserOpRes.
            return new NotifyUserOpResponse(packet.get("", 0), packet.get("res", new NotifyUserOpRes()));
        }
    }
}
