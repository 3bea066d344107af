/*
 * Builds the client-side request objects for the news service's remote operations. A BrokerAgent
 * holds an application Context and a servant name and passes both into every request it creates,
 * one factory method per operation. Each request subclass of TAFRequest names its operation and
 * stores its request struct in the packet under "req". When a reply packet arrives, parseResponse
 * turns it into an immutable response holder that pairs the return code read under the empty name
 * with the body decoded from "rsp".
 */
package com.velrodor.taf.protocol.News;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Its only state is two final fields set in the constructor, so one agent can create any number of
 * requests.
 */
public final class BrokerAgent {
	private final Context mContext;
	/**
	 * Passed unchanged to the TAFRequest constructor of every request this agent creates.
	 */
	private final String mServantName;

	public BrokerAgent(Context context, String servantName) {
		// Keeps the application context instead of the caller's, so requests created later do not
		// keep an Activity or other short-lived context alive; a null context fails here.
		mContext = context.getApplicationContext();
		mServantName = servantName;
	}

	/**
	 * Each factory returns a new request object on every call and sends nothing itself.
	 */
	public GetAllListRequest newGetAllListRequest(NewsReq req) {
		return new GetAllListRequest(mContext, mServantName, req);
	}

	public GetBannerListRequest newGetBannerListRequest(NewsBannerReq req) {
		return new GetBannerListRequest(mContext, mServantName, req);
	}

	public GetBriefListRequest newGetBriefListRequest(NewsIdListReq req) {
		return new GetBriefListRequest(mContext, mServantName, req);
	}

	/**
	 * Takes the same NewsIdListReq as the brief-list, id-list and live-list factories; only the
	 * operation name and the response type differ.
	 */
	public GetColumnBriefListRequest newGetColumnBriefListRequest(NewsIdListReq req) {
		return new GetColumnBriefListRequest(mContext, mServantName, req);
	}

	public GetColumnInfoRequest newGetColumnInfoRequest(ColumnInfoReq req) {
		return new GetColumnInfoRequest(mContext, mServantName, req);
	}

	public GetIdListRequest newGetIdListRequest(NewsIdListReq req) {
		return new GetIdListRequest(mContext, mServantName, req);
	}

	public GetLiveListRequest newGetLiveListRequest(NewsIdListReq req) {
		return new GetLiveListRequest(mContext, mServantName, req);
	}

	public GetNewsContentRequest newGetNewsContentRequest(NewsContentReq req) {
		return new GetNewsContentRequest(mContext, mServantName, req);
	}

	public GetNewsListRequest newGetNewsListRequest(NewsListReq req) {
		return new GetNewsListRequest(mContext, mServantName, req);
	}

	public GetResearchNewsContentRequest newGetResearchNewsContentRequest(NewsContentReq req) {
		return new GetResearchNewsContentRequest(mContext, mServantName, req);
	}

	/**
	 * The request type is stocksNewsReq, but the reply decodes into NewsIdListRsp, the same body
	 * type as getIdList.
	 */
	public GetStocksNewsRequest newGetStocksNewsRequest(stocksNewsReq req) {
		return new GetStocksNewsRequest(mContext, mServantName, req);
	}

	/**
	 * 获取资讯列表
	 */
	public static final class GetAllListRequest extends TAFRequest<GetAllListResponse> {
		private final NewsReq req;

		public GetAllListRequest(Context context, String servantName, NewsReq req) {
			// The third argument is the remote operation name and must match the name the server
			// expects for this call.
			super(context, servantName, "getAllList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			// The request struct always goes under the name "req", the same key every request in
			// this class uses.
			packet.put("req", req);
		}

		@Override
		public GetAllListResponse parseResponse(UniPacketAndroid packet) {
			// The return code is taken from the entry with the empty name, with 0 as its default,
			// and a fresh NewsRsp is passed as the default for the "rsp" entry.
			return new GetAllListResponse(packet.get("", 0), packet.get("rsp", new NewsRsp()));
		}

	}

	/**
	 * Immutable holder whose two final fields are set once from parseResponse.
	 */
	public static final class GetAllListResponse {
		public final int _ret;
		public final NewsRsp rsp;

		public GetAllListResponse(int ret, NewsRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯banner列表
	 */
	public static final class GetBannerListRequest extends TAFRequest<GetBannerListResponse> {
		private final NewsBannerReq req;

		public GetBannerListRequest(Context context, String servantName, NewsBannerReq req) {
			// Follows the same pattern as GetAllListRequest; only the operation name, request type
			// and response type change.
			super(context, servantName, "getBannerList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetBannerListResponse parseResponse(UniPacketAndroid packet) {
			// The banner reply decodes into NewsBannerRsp, a type no other operation here uses.
			return new GetBannerListResponse(packet.get("", 0), packet.get("rsp", new NewsBannerRsp()));
		}

	}

	public static final class GetBannerListResponse {
		public final int _ret;
		public final NewsBannerRsp rsp;

		public GetBannerListResponse(int ret, NewsBannerRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯简洁列表
	 */
	public static final class GetBriefListRequest extends TAFRequest<GetBriefListResponse> {
		private final NewsIdListReq req;

		public GetBriefListRequest(Context context, String servantName, NewsIdListReq req) {
			super(context, servantName, "getBriefList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetBriefListResponse parseResponse(UniPacketAndroid packet) {
			// getBriefList, getColumnBriefList and getNewsList all decode into NewsListRsp, so one
			// parser can handle their bodies.
			return new GetBriefListResponse(packet.get("", 0), packet.get("rsp", new NewsListRsp()));
		}

	}

	public static final class GetBriefListResponse {
		public final int _ret;
		public final NewsListRsp rsp;

		public GetBriefListResponse(int ret, NewsListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯简洁列表 (根据栏目获取)
	 */
	public static final class GetColumnBriefListRequest extends TAFRequest<GetColumnBriefListResponse> {
		private final NewsIdListReq req;

		public GetColumnBriefListRequest(Context context, String servantName, NewsIdListReq req) {
			// Differs from GetBriefListRequest only in the operation name, since the request and
			// response types are the same.
			super(context, servantName, "getColumnBriefList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetColumnBriefListResponse parseResponse(UniPacketAndroid packet) {
			return new GetColumnBriefListResponse(packet.get("", 0), packet.get("rsp", new NewsListRsp()));
		}

	}

	public static final class GetColumnBriefListResponse {
		public final int _ret;
		public final NewsListRsp rsp;

		public GetColumnBriefListResponse(int ret, NewsListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取栏目信息
	 */
	public static final class GetColumnInfoRequest extends TAFRequest<GetColumnInfoResponse> {
		private final ColumnInfoReq req;

		public GetColumnInfoRequest(Context context, String servantName, ColumnInfoReq req) {
			super(context, servantName, "getColumnInfo");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetColumnInfoResponse parseResponse(UniPacketAndroid packet) {
			// ColumnInfoRsp is used by this operation alone.
			return new GetColumnInfoResponse(packet.get("", 0), packet.get("rsp", new ColumnInfoRsp()));
		}

	}

	public static final class GetColumnInfoResponse {
		public final int _ret;
		public final ColumnInfoRsp rsp;

		public GetColumnInfoResponse(int ret, ColumnInfoRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯id列表
	 */
	public static final class GetIdListRequest extends TAFRequest<GetIdListResponse> {
		private final NewsIdListReq req;

		public GetIdListRequest(Context context, String servantName, NewsIdListReq req) {
			super(context, servantName, "getIdList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetIdListResponse parseResponse(UniPacketAndroid packet) {
			// The id list and stock news operations share NewsIdListRsp as their body type.
			return new GetIdListResponse(packet.get("", 0), packet.get("rsp", new NewsIdListRsp()));
		}

	}

	public static final class GetIdListResponse {
		public final int _ret;
		public final NewsIdListRsp rsp;

		public GetIdListResponse(int ret, NewsIdListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯直播列表
	 */
	public static final class GetLiveListRequest extends TAFRequest<GetLiveListResponse> {
		private final NewsIdListReq req;

		public GetLiveListRequest(Context context, String servantName, NewsIdListReq req) {
			super(context, servantName, "getLiveList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetLiveListResponse parseResponse(UniPacketAndroid packet) {
			// Live list replies decode into LiveListRsp, while their requests use the shared
			// NewsIdListReq.
			return new GetLiveListResponse(packet.get("", 0), packet.get("rsp", new LiveListRsp()));
		}

	}

	public static final class GetLiveListResponse {
		public final int _ret;
		public final LiveListRsp rsp;

		public GetLiveListResponse(int ret, LiveListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯news内容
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
			// Takes the same NewsContentReq as getResearchNewsContent but decodes into
			// NewsContentRsp.
			return new GetNewsContentResponse(packet.get("", 0), packet.get("rsp", new NewsContentRsp()));
		}

	}

	public static final class GetNewsContentResponse {
		public final int _ret;
		public final NewsContentRsp rsp;

		public GetNewsContentResponse(int ret, NewsContentRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取资讯列表
	 */
	public static final class GetNewsListRequest extends TAFRequest<GetNewsListResponse> {
		private final NewsListReq req;

		public GetNewsListRequest(Context context, String servantName, NewsListReq req) {
			super(context, servantName, "getNewsList");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetNewsListResponse parseResponse(UniPacketAndroid packet) {
			return new GetNewsListResponse(packet.get("", 0), packet.get("rsp", new NewsListRsp()));
		}

	}

	public static final class GetNewsListResponse {
		public final int _ret;
		public final NewsListRsp rsp;

		public GetNewsListResponse(int ret, NewsListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取研报news内容
	 */
	public static final class GetResearchNewsContentRequest extends TAFRequest<GetResearchNewsContentResponse> {
		private final NewsContentReq req;

		public GetResearchNewsContentRequest(Context context, String servantName, NewsContentReq req) {
			super(context, servantName, "getResearchNewsContent");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetResearchNewsContentResponse parseResponse(UniPacketAndroid packet) {
			// Research content is decoded into ResearchContentRsp rather than NewsContentRsp, even
			// though the request type is the same.
			return new GetResearchNewsContentResponse(packet.get("", 0), packet.get("rsp", new ResearchContentRsp()));
		}

	}

	public static final class GetResearchNewsContentResponse {
		public final int _ret;
		public final ResearchContentRsp rsp;

		public GetResearchNewsContentResponse(int ret, ResearchContentRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

	/**
	 * 获取个股资讯列表
	 */
	public static final class GetStocksNewsRequest extends TAFRequest<GetStocksNewsResponse> {
		private final stocksNewsReq req;

		public GetStocksNewsRequest(Context context, String servantName, stocksNewsReq req) {
			super(context, servantName, "getStocksNews");
			this.req = req;
		}

		@Override
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("req", req);
		}

		@Override
		public GetStocksNewsResponse parseResponse(UniPacketAndroid packet) {
			// A stock news reply is a NewsIdListRsp, the same shape getIdList returns.
			return new GetStocksNewsResponse(packet.get("", 0), packet.get("rsp", new NewsIdListRsp()));
		}

	}

	public static final class GetStocksNewsResponse {
		public final int _ret;
		public final NewsIdListRsp rsp;

		public GetStocksNewsResponse(int ret, NewsIdListRsp rsp) {
			_ret = ret;
			this.rsp = rsp;
		}
	}

}
