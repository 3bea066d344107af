/*
 * Builds typed remote-call request objects for a group of market-data operations and turns reply
 * packets into small result holders. The agent keeps one application context and one servant name,
 * and every factory method hands both, plus the caller's request struct, to a matching nested
 * request class. Each request class binds a fixed operation name in its constructor, writes the
 * struct into the outgoing packet under the key "req" in buildRequest, and in parseResponse reads
 * an int under the empty key and a reply struct under "rsp". The result classes only pair those
 * two values in final fields.
 */
package com.velrodor.taf.protocol.DataCenter;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 代理工具类，对应DataCenter模块下的SSHKStockConnectLogicServer
 */
public final class SSHKStockConnectLogicServerAgent {
    /**
     * Holds the application context rather than the caller's context, so a short-lived component
     * such as an Activity is not kept alive by this agent or by the requests it creates.
     */
    private final Context mContext;
    private final String mServantName;

    /**
     * SSHKStockConnectLogicServer构造器
     *
     * @param context     Context
     * @param servantName Servant名称
     */
    public SSHKStockConnectLogicServerAgent(Context context, String servantName) {
        // The context must be non-null, because getApplicationContext is called on it at once and
        // would throw otherwise.
        this.mContext = context.getApplicationContext();
        // Every request made by this agent shares this servant name; it is not checked, so a null
        // or wrong name is passed through to every request.
        this.mServantName = servantName;
    }

    /**
     * 港股通每日余额查询
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKDailyBalanceRequest newGetSSHKDailyBalanceRequest(SSHKDailyBalanceReq req) {
        // Each call builds a new request object and keeps a reference to req rather than a copy,
        // so changes made to req before buildRequest runs end up in the packet.
        return new GetSSHKDailyBalanceRequest(mContext, mServantName, req);
    }

    /**
     * 沪股通/深港通资金流向
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKMoneyFlowHSRequest newGetSSHKMoneyFlowHSRequest(SSHKMoneyFlowHSReq req) {
        // Same pattern as the other factories: only the request class, and so the operation name,
        // changes.
        return new GetSSHKMoneyFlowHSRequest(mContext, mServantName, req);
    }

    /**
     * 港股通资金流向
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKMoneyFlowRequest newGetSSHKMoneyFlowRequest(SSHKMoneyFlowReq req) {
        return new GetSSHKMoneyFlowRequest(mContext, mServantName, req);
    }

    /**
     * 港股通涨跌幅分析(单只)
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKStockRiseByCodeRequest newGetSSHKStockRiseByCodeRequest(SSHKStockRiseByCodeReq req) {
        return new GetSSHKStockRiseByCodeRequest(mContext, mServantName, req);
    }

    /**
     * 港股通涨跌幅分析(板块)
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKStockRiseListRequest newGetSSHKStockRiseListRequest(SSHKStockRiseReq req) {
        return new GetSSHKStockRiseListRequest(mContext, mServantName, req);
    }

    /**
     * 港股通-单只个股十大成交
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKStockTOP10ByCodeRequest newGetSSHKStockTOP10ByCodeRequest(SSHKStockTOP10ByCodeReq req) {
        return new GetSSHKStockTOP10ByCodeRequest(mContext, mServantName, req);
    }

    /**
     * 港股通-十大成交
     *
     * @param req 请求参数
     * @return 请求对象
     */
    public GetSSHKStockTOP10Request newGetSSHKStockTOP10Request(SSHKStockTOP10Req req) {
        return new GetSSHKStockTOP10Request(mContext, mServantName, req);
    }

    /**
     * {@link GetSSHKStockTOP10ByCodeRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKStockTOP10ByCodeResponse {
        /**
         * Return code read from the reply packet under the empty key; parseResponse passes 0 as
         * the fallback for it.
         */
        public final int _ret;
        /**
         * Reply struct read from the "rsp" key; parseResponse passes a new empty struct as the
         * fallback value.
         */
        public final SSHKStockTOP10ByCodeRsp rsp;

        public GetSSHKStockTOP10ByCodeResponse(int _ret, SSHKStockTOP10ByCodeRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通-单只个股十大成交
     */
    public static final class GetSSHKStockTOP10ByCodeRequest extends TAFRequest<GetSSHKStockTOP10ByCodeResponse> {
        /**
         * The struct sent as the call's single argument; it is stored by reference, so sharing one
         * instance between requests shares its contents.
         */
        private final SSHKStockTOP10ByCodeReq req;

        public GetSSHKStockTOP10ByCodeRequest(Context context, String servantName, SSHKStockTOP10ByCodeReq req) {
            // The third argument is this class's operation name; it is the only per-call value
            // here besides the struct types, so each request class must pass its own string.
            super(context, servantName, "getSSHKStockTOP10ByCode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            // The key "req" is the argument name used by every request class in this agent;
            // parseResponse reads "" and "rsp" instead.
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKStockTOP10ByCodeResponse parseResponse(UniPacketAndroid uniPacket) {
            // Both get calls pass a fallback: 0 for the return code, and a newly built struct for
            // "rsp" so that parsed responses never share one reply object.
            return new GetSSHKStockTOP10ByCodeResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKStockTOP10ByCodeRsp()));
        }
    }

    /**
     * {@link GetSSHKStockTOP10Request#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKStockTOP10Response {
        public final int _ret;
        public final SSHKStockTOP10Rsp rsp;

        public GetSSHKStockTOP10Response(int _ret, SSHKStockTOP10Rsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通-十大成交
     */
    public static final class GetSSHKStockTOP10Request extends TAFRequest<GetSSHKStockTOP10Response> {
        /**
         * Request struct for the top-ten call that needs no single stock code in its type, unlike
         * the by-code variant above.
         */
        private final SSHKStockTOP10Req req;

        public GetSSHKStockTOP10Request(Context context, String servantName, SSHKStockTOP10Req req) {
            // Operation name "getSSHKStockTOP10"; changing it alone redirects this request to
            // another operation while keeping the same struct types.
            super(context, servantName, "getSSHKStockTOP10");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKStockTOP10Response parseResponse(UniPacketAndroid uniPacket) {
            // Reads the return code and the reply struct with the same keys and fallbacks as the
            // by-code variant.
            return new GetSSHKStockTOP10Response(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKStockTOP10Rsp()));
        }
    }

    /**
     * {@link GetSSHKStockRiseListRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKStockRiseListResponse {
        public final int _ret;
        public final SSHKStockRiseRsp rsp;

        public GetSSHKStockRiseListResponse(int _ret, SSHKStockRiseRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通涨跌幅分析(板块)
     */
    public static final class GetSSHKStockRiseListRequest extends TAFRequest<GetSSHKStockRiseListResponse> {
        /**
         * The request struct is SSHKStockRiseReq, which carries a business id and a plate code.
         */
        private final SSHKStockRiseReq req;

        public GetSSHKStockRiseListRequest(Context context, String servantName, SSHKStockRiseReq req) {
            super(context, servantName, "getSSHKStockRiseList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKStockRiseListResponse parseResponse(UniPacketAndroid uniPacket) {
            // A new empty SSHKStockRiseRsp is the fallback here, so its array field starts as null
            // if nothing is filled in.
            return new GetSSHKStockRiseListResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKStockRiseRsp()));
        }
    }

    /**
     * {@link GetSSHKStockRiseByCodeRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKStockRiseByCodeResponse {
        public final int _ret;
        public final SSHKStockRiseByCodeRsp rsp;

        public GetSSHKStockRiseByCodeResponse(int _ret, SSHKStockRiseByCodeRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通涨跌幅分析(单只)
     */
    public static final class GetSSHKStockRiseByCodeRequest extends TAFRequest<GetSSHKStockRiseByCodeResponse> {
        /**
         * Carries a business id, a market type and a security code in the SSHKStockRiseByCodeReq
         * struct.
         */
        private final SSHKStockRiseByCodeReq req;

        public GetSSHKStockRiseByCodeRequest(Context context, String servantName, SSHKStockRiseByCodeReq req) {
            super(context, servantName, "getSSHKStockRiseByCode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKStockRiseByCodeResponse parseResponse(UniPacketAndroid uniPacket) {
            // The fallback SSHKStockRiseByCodeRsp starts with iRet 0, an empty message and a null
            // array.
            return new GetSSHKStockRiseByCodeResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKStockRiseByCodeRsp()));
        }
    }

    /**
     * {@link GetSSHKMoneyFlowHSRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKMoneyFlowHSResponse {
        public final int _ret;
        public final SSHKMoneyFlowHSRsp rsp;

        public GetSSHKMoneyFlowHSResponse(int _ret, SSHKMoneyFlowHSRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 沪股通/深港通资金流向
     */
    public static final class GetSSHKMoneyFlowHSRequest extends TAFRequest<GetSSHKMoneyFlowHSResponse> {
        private final SSHKMoneyFlowHSReq req;

        public GetSSHKMoneyFlowHSRequest(Context context, String servantName, SSHKMoneyFlowHSReq req) {
            // Operation name "getSSHKMoneyFlowHS", which differs from the plain money-flow call
            // below only by the suffix.
            super(context, servantName, "getSSHKMoneyFlowHS");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKMoneyFlowHSResponse parseResponse(UniPacketAndroid uniPacket) {
            // Same read order as the other request classes: return code first, then the "rsp"
            // struct.
            return new GetSSHKMoneyFlowHSResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKMoneyFlowHSRsp()));
        }
    }

    /**
     * {@link GetSSHKMoneyFlowRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKMoneyFlowResponse {
        public final int _ret;
        public final SSHKMoneyFlowRsp rsp;

        public GetSSHKMoneyFlowResponse(int _ret, SSHKMoneyFlowRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通资金流向
     */
    public static final class GetSSHKMoneyFlowRequest extends TAFRequest<GetSSHKMoneyFlowResponse> {
        private final SSHKMoneyFlowReq req;

        public GetSSHKMoneyFlowRequest(Context context, String servantName, SSHKMoneyFlowReq req) {
            // Operation name "getSSHKMoneyFlow"; its struct types differ from the HS variant, so
            // the two are not interchangeable.
            super(context, servantName, "getSSHKMoneyFlow");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKMoneyFlowResponse parseResponse(UniPacketAndroid uniPacket) {
            // Reads the return code under "" and the reply under "rsp", each with a fallback
            // value.
            return new GetSSHKMoneyFlowResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKMoneyFlowRsp()));
        }
    }

    /**
     * {@link GetSSHKDailyBalanceRequest#parseResponse(UniPacketAndroid)}的返回值
     */
    public static final class GetSSHKDailyBalanceResponse {
        public final int _ret;
        public final SSHKDailyBalanceRsp rsp;

        public GetSSHKDailyBalanceResponse(int _ret, SSHKDailyBalanceRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * 港股通每日余额查询
     */
    public static final class GetSSHKDailyBalanceRequest extends TAFRequest<GetSSHKDailyBalanceResponse> {
        private final SSHKDailyBalanceReq req;

        public GetSSHKDailyBalanceRequest(Context context, String servantName, SSHKDailyBalanceReq req) {
            // Operation name "getSSHKDailyBalance", bound once at construction and not changeable
            // afterwards.
            super(context, servantName, "getSSHKDailyBalance");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uniPacket) {
            uniPacket.put("req", this.req);
        }

        @Override
        public GetSSHKDailyBalanceResponse parseResponse(UniPacketAndroid uniPacket) {
            // Same parse as the other request classes, with a fresh SSHKDailyBalanceRsp as the
            // fallback value.
            return new GetSSHKDailyBalanceResponse(uniPacket.get("", 0), uniPacket.get("rsp", new SSHKDailyBalanceRsp()));
        }
    }

}
