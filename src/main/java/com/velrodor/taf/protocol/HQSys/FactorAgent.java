/*
 * Builds requests for the stock factor call. The agent keeps a context and a service name, and
 * newGetStockFactorRequest wraps an HStockFactorReq in a GetStockFactorRequest bound to the remote
 * function "getStockFactor". The request puts its input into the packet under "stReq" and, on
 * reply, builds a GetStockFactorResponse from the return code and the "stRsp" entry.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Factor Agent的类。该类封装了因子服务的调用。
 */
public final class FactorAgent {

    private final Context mContext;
    private final String mServantName;

    /**
     * 构建Factor Agent对象
     *
     * @param context    上下文对象
     * @param servantName 服务名
     */
    public FactorAgent(Context context, String servantName) {
        // The application context is kept instead of the given one, so the agent does not keep an
        // activity alive; a null context throws here.
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    /**
     * 创建获取单只股票因子数据请求
     *
     * @param req 请求参数
     * @return 获取指定股票因子数据的请求
     */
    public GetStockFactorRequest newGetStockFactorRequest(HStockFactorReq req) {
        // A new request is built on each call, sharing only the context and service name.
        return new GetStockFactorRequest(mContext, mServantName, req);
    }

    /**
     * 返回获取单只股票因子数据请求的响应类
     */
    public static final class GetStockFactorResponse {
        /**
         * 错误码
         */
        public final int _ret;
        /**
         * 响应对象。具体的含义视业务而定
         */
        public final HStockFactorRsp stRsp;

        /**
         * 构造获取单只股票因子数据请求的响应对象
         *
         * @param ret 错误码
         * @param stRsp 响应对象。具体的含义视业务而定
         */
        public GetStockFactorResponse(int ret, HStockFactorRsp stRsp) {
            this._ret = ret;
            this.stRsp = stRsp;
        }
    }

    /**
     * 获取单只股票因子数据的请求
     */
    public static final class GetStockFactorRequest extends TAFRequest<GetStockFactorResponse> {

        private final HStockFactorReq stReq;

        /**
         * 构造获取单只股票因子数据的请求
         *
         * @param context    上下文对象
         * @param servantName 服务名
         * @param stReq 请求参数
         */
        public GetStockFactorRequest(Context context, String servantName, HStockFactorReq stReq) {
            super(context, servantName, "getStockFactor");
            this.stReq = stReq;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Packet entries are looked up by name, so this key must match the parameter name the
            // service reads.
            packet.put("stReq", stReq);
        }

        @Override
        public GetStockFactorResponse parseResponse(UniPacketAndroid packet) {
            // The return code is read with an empty key and a default of 0, and stRsp uses a new
            // HStockFactorRsp as its type template and default.
            return new GetStockFactorResponse(packet.get("",0), packet.get("stRsp", new HStockFactorRsp()));
        }
    }
}
