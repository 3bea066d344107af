/*
 * Turns request structs into network request objects bound to one context and one account id. Each
 * build method wraps its argument in a TAFRequest subclass that names a remote function.
 * buildRequest puts the struct into the packet under "req", and parseResponse reads the reply
 * struct stored under "rsp" into a small response holder. The factory keeps no per-request state,
 * so one instance can build any number of requests.
 */
package com.velrodor.taf.protocol.PStock;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 请求工厂类
 */
public final class StockRequestFactory {
    private final Context context;
    private final String accountId;

    public StockRequestFactory(Context context, String accountId) {
        // Keeping the application context instead of the one passed in avoids holding a
        // shorter-lived context such as an Activity. A null context throws a NullPointerException
        // here.
        this.context = context.getApplicationContext();
        this.accountId = accountId;
    }

    /**
     * 构建获取自选股组分类个数上限请求
     *
     * @param req 自选股组分类上限请求请求参数
     */
    public GetGroupLimitRequest buildGroupLimitRequest(GroupLimitReq req) {
        // Each call creates a new request object. The req instance is held by reference, so
        // changing it before buildRequest runs changes what is sent.
        return new GetGroupLimitRequest(context, accountId, req);
    }

    /**
     * 构建获取自选股信息请求
     *
     * @param req 获取自选股信息请求参数
     */
    public GetMyStockRequest buildMyStockRequest(MyStockReq req) {
        return new GetMyStockRequest(context, accountId, req);
    }

    /**
     * 构建更新自选股信息请求
     *
     * @param req 更新自选股信息请求参数
     */
    public UpdateMyStockRequest buildUpdateMyStockRequest(UpdateMyStockReq req) {
        return new UpdateMyStockRequest(context, accountId, req);
    }

    /**
     * 自选股组分类个数上限请求回应
     */
    public static final class GetGroupLimitResponse {
        public final GroupLimitRsp data;

        public GetGroupLimitResponse(int code, GroupLimitRsp data) {
            this.data = data;
        }
    }

    /**
     * 获取自选股组分类个数上限请求
     */
    public static final class GetGroupLimitRequest extends TAFRequest<GetGroupLimitResponse> {
        private final GroupLimitReq req;

        public GetGroupLimitRequest(Context context, String accountId, GroupLimitReq req) {
            // The string passed to the superclass names the remote function this request calls.
            super(context, accountId, "getGroupLimit");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetGroupLimitResponse parseResponse(UniPacketAndroid packet) {
            // A fresh GroupLimitRsp is given as the default for "rsp", which also tells the packet
            // which struct type to decode into.
            return new GetGroupLimitResponse(packet.get("", 0), packet.get("rsp", new GroupLimitRsp()));
        }
    }

    /**
     * 获取自选股信息回应
     */
    public static final class GetMyStockResponse {
        public final MyStockRsp data;

        public GetMyStockResponse(int code, MyStockRsp data) {
            this.data = data;
        }
    }

    /**
     * 获取自选股信息请求
     */
    public static final class GetMyStockRequest extends TAFRequest<GetMyStockResponse> {
        private final MyStockReq req;

        public GetMyStockRequest(Context context, String accountId, MyStockReq req) {
            super(context, accountId, "getMyStock");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetMyStockResponse parseResponse(UniPacketAndroid packet) {
            // This follows the same pattern as the group-limit request: the new MyStockRsp is the
            // fallback and type template for the "rsp" entry.
            return new GetMyStockResponse(packet.get("", 0), packet.get("rsp", new MyStockRsp()));
        }
    }

    /**
     * 更新自选股信息回应
     */
    public static final class UpdateMyStockResponse {
        public final UpdateMyStockRsp data;

        public UpdateMyStockResponse(int code, UpdateMyStockRsp data) {
            this.data = data;
        }
    }

    /**
     * 更新自选股信息请求
     */
    public static final class UpdateMyStockRequest extends TAFRequest<UpdateMyStockResponse> {
        private final UpdateMyStockReq req;

        public UpdateMyStockRequest(Context context, String accountId, UpdateMyStockReq req) {
            super(context, accountId, "updateMyStock");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // All three requests use the same "req" and "rsp" keys; only the function name and the
            // struct types differ.
            packet.put("req", req);
        }

        @Override
        public UpdateMyStockResponse parseResponse(UniPacketAndroid packet) {
            return new UpdateMyStockResponse(packet.get("", 0), packet.get("rsp", new UpdateMyStockRsp()));
        }
    }
}
