package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * module DataCenter
 * {
 * struct StockLabel
 * {
 * 0 optional int         iMktTypePar      = 0;    //品种类型
 * 1 optional string    sSecCode        = "";    //股票代码
 * 2 optional string    sSecShortName    = "";    //股票名称
 * 3 optional string    sStockLabel     = "";    //股票标签
 * 4 optional string    sRelateDesc     = "";    //标签内容
 * 5 optional string    sUrl            = "";    //标签跳转url
 * 6 optional int        iLabelPara       = 0;    //索引
 * };
 * //获取单个股票的个股标签接口
 * struct StockLabelReq
 * {
 * 0 optional string         sBusId          = "";    //业务TAG
 * 1 optional int         iMktTypePar         = 0;
 * 2 optional string         sSecCode        = "";
 * };
 * struct StockLabelRsp
 * {
 * 0 optional int              iRet                =0;
 * 1 optional string         sMsg                ="";
 * 2 optional vector<StockLabel>     vStockLabel          = null;
 * };
 * //批量获取标签接口
 * struct StockList
 * {
 * 0 optional int         iMktTypePar     = 0;
 * 1 optional string     sSecCode        = "";
 * };
 * struct StockLabelBatchReq
 * {
 * 0 optional string         sBusId          = "";    //业务TAG
 * 1 optional vector<StockList> vStockList       = null;
 * };
 * struct StockLabelBatchRsp
 * {
 * 0 optional int              iRet                =0;
 * 1 optional string         sMsg                ="";
 * 2 optional vector<StockLabel> vStockLabel           = null;
 * };
 * interface StockLabelLogicServer
 * {
 * int getStockLabel(StockLabelReq req,out StockLabelRsp rsp);
 * int getStockLabelBatch(StockLabelBatchReq req,out StockLabelBatchRsp rsp);
 * };
 * };
 */
public final class StockLabelLogicServerAgent {

    /**
     * Holds only the application context, so this agent never keeps an Activity alive.
     */
    private final Context mContext;
    private final String mServantName;

    /**
     * context must not be null. servantName is passed unchanged to every request built here.
     */
    public StockLabelLogicServerAgent(final Context context, final String servantName) {
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * 异步协议调用
     * 接口：int getStockLabel(StockLabelReq req,out StockLabelRsp rsp)
     *
     * @return TAFRequest 返回 TAF 异步请求，你必须调用 enqueue 使请求入队列执行，或调用 execute 直接执行
     */
    public final GetStockLabelRequest newGetStockLabelRequest(StockLabelReq req) {
        // Each call builds a new request, and nothing is sent until enqueue or execute is called
        // on it.
        return new GetStockLabelRequest(mContext, mServantName, req);
    }

    /**
     * 异步协议调用
     * 接口：int getStockLabelBatch(StockLabelBatchReq req,out StockLabelBatchRsp rsp)
     *
     * @return TAFRequest 返回 TAF 异步请求，你必须调用 enqueue 使请求入队列执行，或调用 execute 直接执行
     */
    public final GetStockLabelBatchRequest newGetStockLabelBatchRequest(StockLabelBatchReq req) {
        return new GetStockLabelBatchRequest(mContext, mServantName, req);
    }

    /**
     * GetStockLabelRequest 的执行返回对象
     *
     */
    public static final class GetStockLabelResponse {
        /**
         * _ret is the interface's int return value and rsp is its out parameter.
         */
        public final int _ret;
        public final StockLabelRsp rsp;

        public GetStockLabelResponse(int _ret, StockLabelRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }

    }

    /**
     * 异步请求类，你可以调用 enqueue 使请求入队列执行，或调用 execute 直接执行
     *
     */
    public static final class GetStockLabelRequest extends TAFRequest<GetStockLabelResponse> {

        private final StockLabelReq req;

        public GetStockLabelRequest(Context context, String servantName, StockLabelReq req) {
            // The operation name must match getStockLabel in the interface definition exactly.
            super(context, servantName, "getStockLabel");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key "req" must match the parameter name in the interface definition.
            packet.put("req", req);
        }

        @Override
        public GetStockLabelResponse parseResponse(UniPacketAndroid packet) {
            // 0 is the default for the return value, and a fresh StockLabelRsp is the default for
            // the "rsp" out parameter.
            return new GetStockLabelResponse(
                packet.get("", 0), packet.get("rsp", new StockLabelRsp()));

        }
    }

    /**
     * GetStockLabelBatchRequest 的执行返回对象
     *
     */
    public static final class GetStockLabelBatchResponse {
        /**
         * _ret is the interface's int return value and rsp is its out parameter.
         */
        public final int _ret;
        public final StockLabelBatchRsp rsp;

        public GetStockLabelBatchResponse(int _ret, StockLabelBatchRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }

    }

    /**
     * 异步请求类，你可以调用 enqueue 使请求入队列执行，或调用 execute 直接执行
     *
     */
    public static final class GetStockLabelBatchRequest extends TAFRequest<GetStockLabelBatchResponse> {

        private final StockLabelBatchReq req;

        public GetStockLabelBatchRequest(Context context, String servantName, StockLabelBatchReq req) {
            // The operation name must match getStockLabelBatch in the interface definition
            // exactly.
            super(context, servantName, "getStockLabelBatch");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The key "req" must match the parameter name in the interface definition.
            packet.put("req", req);
        }

        @Override
        public GetStockLabelBatchResponse parseResponse(UniPacketAndroid packet) {
            // 0 is the default for the return value, and a fresh StockLabelBatchRsp is the default
            // for "rsp".
            return new GetStockLabelBatchResponse(
                packet.get("", 0), packet.get("rsp", new StockLabelBatchRsp()));

        }
    }
}
