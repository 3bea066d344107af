/*
 * Builds request objects for five remote operations of one servant and turns each reply into a
 * small typed result. A caller creates the agent once with a context and a servant name, then
 * calls one of the newXxxRequest factories, which binds that shared context and name to a
 * TAFRequest subclass carrying a fixed operation string. Each request's buildRequest fills the
 * outgoing UniPacketAndroid, putting its argument struct under the key stReq when the operation
 * has one. Its parseResponse reads the integer return code and, where present, the stRsp struct
 * into an immutable holder. The agent itself sends nothing; it only holds the context and name.
 */
package com.velrodor.taf.protocol.HQExtend;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class ChipDistributionAgent {
	private final Context mContext;
	private final String mServantName;
	
	public ChipDistributionAgent(Context context, String name) {
		// The application context is stored instead of the one passed in, so an agent kept beyond
		// an Activity's life does not hold on to that Activity; every request built here receives
		// this same context.
		mContext = context.getApplicationContext();
		mServantName = name;
	}
	
	public GetCYQAllRequest newGetCYQAllRequest(CYQAllReq stReq) {
		return new GetCYQAllRequest(mContext, mServantName, stReq);
	}
	
	/**
	 * Immutable pair of the integer return code and the decoded result; the same shape repeats for
	 * each operation below.
	 */
	public static final class GetCYQAllResponse {
		public final int _ret;
		public final CYQAllRsp stRsp;
		
		public GetCYQAllResponse(int ret, CYQAllRsp stRsp) {
			this._ret = ret;
			this.stRsp = stRsp;
		}
	}
	
	public static final class GetCYQAllRequest extends TAFRequest<GetCYQAllResponse> {
		private final CYQAllReq stReq;
		
		public GetCYQAllRequest(Context context, String name, CYQAllReq stReq) {
			// The third argument is the operation string, fixed per request class; it selects
			// which remote call this request names, and the servant name comes from the agent.
			super(context, name, "getCYQAll");
			this.stReq = stReq;
		}
		
		public void buildRequest(UniPacketAndroid packet) {
			// The argument struct is stored under the fixed key stReq; each request class with an
			// argument uses this same key.
			packet.put("stReq", this.stReq);
		}
		
		public GetCYQAllResponse parseResponse(UniPacketAndroid packet) {
			// The return code is fetched with 0 as the second argument, and a new CYQAllRsp is
			// built on every parse rather than one shared static object being handed to get.
			return new GetCYQAllResponse(packet.get("", 0), packet.get("stRsp", new CYQAllRsp()));
		}
	}
	
	public GetCYQRequest newGetCYQRequest(CYQReq stReq) {
		return new GetCYQRequest(mContext, mServantName, stReq);
	}
	
	public static final class GetCYQResponse {
		public final int _ret;
		public final CYQRsp stRsp;
		
		public GetCYQResponse(int ret, CYQRsp stRsp) {
			this._ret = ret;
			this.stRsp = stRsp;
		}
	}
	
	public static final class GetCYQRequest extends TAFRequest<GetCYQResponse> {
		private final CYQReq stReq;
		
		public GetCYQRequest(Context context, String name, CYQReq stReq) {
			super(context, name, "getCYQ");
			this.stReq = stReq;
		}
		
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("stReq", this.stReq);
		}
		
		public GetCYQResponse parseResponse(UniPacketAndroid packet) {
			return new GetCYQResponse(packet.get("", 0), packet.get("stRsp", new CYQRsp()));
		}
	}
	
	public UpdateHistoryKcbRequest newUpdateHistoryKcbRequest() {
		return new UpdateHistoryKcbRequest(mContext, mServantName);
	}
	
	public static final class UpdateHistoryKcbResponse {
		public final int _ret;
		
		public UpdateHistoryKcbResponse(int ret) {
			this._ret = ret;
		}
	}
	
	public static final class UpdateHistoryKcbRequest extends TAFRequest<UpdateHistoryKcbResponse> {
		public UpdateHistoryKcbRequest(Context context, String name) {
			// This operation has no argument struct, so only the servant name and the operation
			// string updateHistoryKcb identify the call.
			super(context, name, "updateHistoryKcb");
		}

		public UpdateHistoryKcbResponse parseResponse(UniPacketAndroid packet) {
			// Only the return code is read here, because this operation's response holder has no
			// result struct.
			return new UpdateHistoryKcbResponse(packet.get("", 0));
		}

		/**
		 * Left empty on purpose, since there is no stReq to put into the packet.
		 */
		@Override
		public void buildRequest(UniPacketAndroid packet) {
		}
	}
	
	public UpdateStockChipRequest newUpdateStockChipRequest(StockChipReq stReq) {
		return new UpdateStockChipRequest(mContext, mServantName, stReq);
	}
	
	public static final class UpdateStockChipResponse {
		public final int _ret;
		public final StockChipRsp stRsp;
		
		public UpdateStockChipResponse(int ret, StockChipRsp stRsp) {
			this._ret = ret;
			this.stRsp = stRsp;
		}
	}
	
	public static final class UpdateStockChipRequest extends TAFRequest<UpdateStockChipResponse> {
		private final StockChipReq stReq;
		
		public UpdateStockChipRequest(Context context, String name, StockChipReq stReq) {
			super(context, name, "updateStockChip");
			this.stReq = stReq;
		}
		
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("stReq", this.stReq);
		}
		
		public UpdateStockChipResponse parseResponse(UniPacketAndroid packet) {
			// Same pattern as the other operations: the return code with 0 as the second argument,
			// and a newly built StockChipRsp for the stRsp key.
			return new UpdateStockChipResponse(packet.get("", 0), packet.get("stRsp", new StockChipRsp()));
		}
	}
	
	public UpdateTodayChipRequest newUpdateTodayChipRequest(TodayChipReq stReq) {
		return new UpdateTodayChipRequest(mContext, mServantName, stReq);
	}
	
	public static final class UpdateTodayChipResponse {
		public final int _ret;
		public final TodayChipRsp stRsp;
		
		public UpdateTodayChipResponse(int ret, TodayChipRsp stRsp) {
			this._ret = ret;
			this.stRsp = stRsp;
		}
	}
	
	public static final class UpdateTodayChipRequest extends TAFRequest<UpdateTodayChipResponse> {
		private final TodayChipReq stReq;
		
		public UpdateTodayChipRequest(Context context, String name, TodayChipReq stReq) {
			super(context, name, "updateTodayChip");
			this.stReq = stReq;
		}
		
		public void buildRequest(UniPacketAndroid packet) {
			packet.put("stReq", this.stReq);
		}
		
		public UpdateTodayChipResponse parseResponse(UniPacketAndroid packet) {
			// A new TodayChipRsp is passed on each parse, matching the other operations with a
			// result struct.
			return new UpdateTodayChipResponse(packet.get("", 0), packet.get("stRsp", new TodayChipRsp()));
		}
	}
}
