/*
 * Builds typed remote calls for one order servant. Each factory method combines a request struct
 * with the shared application context and servant name, and returns a TAFRequest subclass. Each
 * subclass hands TAFRequest a fixed operation string and writes its struct under the key "req" in
 * buildRequest. In parseResponse it reads an int under the empty-string key and a result struct
 * under "rsp", and wraps both in an immutable response holder. The agent keeps no per-call state,
 * so one instance can create any number of requests. Nothing here sends a packet or calls
 * buildRequest or parseResponse; those are overrides for TAFRequest to use.
 */
package com.velrodor.taf.protocol.Order;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Final, and holding only final fields set once in the constructor, so an agent stays bound to one
 * servant name for its whole life; a different servant needs a second agent.
 */
public final class OrderServerAgent {

    /**
     * The application context rather than the caller's, so requests built later do not keep an
     * Activity or Service alive; the same object goes to every request this agent creates.
     */
    private final Context mContext;
    /**
     * Stored as given, with no check, and passed unchanged to every request constructor below.
     */
    private final String mServantName;

    public OrderServerAgent(Context ctx, String servantName) {
        // getApplicationContext is called at once, so a null ctx throws NullPointerException here
        // rather than inside a later request.
        mContext = ctx.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Every factory returns a new request that holds a reference to req, not a copy, so changing
     * req before buildRequest runs changes what gets written.
     */
    public CreateOrderRequest newCreateOrderRequest(CreateOrderReq req) {
        return new CreateOrderRequest(mContext, mServantName, req);
    }

    /**
     * Takes the same CreateOrderReq type as newCreateOrderRequest and newCreateAndOpenFreeRequest;
     * only the operation string in the request class differs, so one struct instance fits any of
     * the three.
     */
    public EtgCreateOrderRequest newEtgCreateOrderRequest(CreateOrderReq req) {
        return new EtgCreateOrderRequest(mContext, mServantName, req);
    }

    public EtgRefundOrderRequest newEtgRefundOrderRequest(ETGRefundReq req) {
        return new EtgRefundOrderRequest(mContext, mServantName, req);
    }

    public GetOrderRequest newGetOrderRequest(GetOrderReq req) {
        return new GetOrderRequest(mContext, mServantName, req);
    }

    public GetOrderBatchRequest newGetOrderBatchRequest(GetOrderBatchReq req) {
        return new GetOrderBatchRequest(mContext, mServantName, req);
    }

    public GetUserOrderRequest newGetUserOrderRequest(GetUserOrderReq req) {
        return new GetUserOrderRequest(mContext, mServantName, req);
    }

    public GetUserOrderCountRequest newGetUserOrderCountRequest(GetUserOrderCountReq req) {
        return new GetUserOrderCountRequest(mContext, mServantName, req);
    }

    public GetUserOrderV2Request newGetUserOrderV2Request(GetUserOrderV2Req req) {
        return new GetUserOrderV2Request(mContext, mServantName, req);
    }

    public ModifyOrderInfoRequest newModifyOrderInfoRequest(ModifyOrderInfoReq req) {
        return new ModifyOrderInfoRequest(mContext, mServantName, req);
    }

    public MultiQueryByProductRequest newMultiQueryByProductRequest(MultiQueryByProductReq req) {
        return new MultiQueryByProductRequest(mContext, mServantName, req);
    }

    public RefundOrderRequest newRefundOrderRequest(RefundOrderReq req) {
        return new RefundOrderRequest(mContext, mServantName, req);
    }

    public OpenOrderRequest newOpenOrderRequest(OpenOrderReq req) {
        return new OpenOrderRequest(mContext, mServantName, req);
    }

    /**
     * Third user of CreateOrderReq; its response also carries a CreateOrderRsp, like createOrder
     * and etgCreateOrder.
     */
    public CreateAndOpenFreeRequest newCreateAndOpenFreeRequest(CreateOrderReq req) {
        return new CreateAndOpenFreeRequest(mContext, mServantName, req);
    }

    /**
     * Unlike the other operations, the matching response carries a CommonRsp rather than an
     * operation-specific struct.
     */
    public CloseOrderRequest newCloseOrderRequest(CloseOrderReq req) {
        return new CloseOrderRequest(mContext, mServantName, req);
    }

    public AdvancedQueryUserOrderRequest newAdvancedQueryUserOrderRequest(AdvancedQueryUserOrderReq req) {
        return new AdvancedQueryUserOrderRequest(mContext, mServantName, req);
    }

    /**
     * Immutable result pair; every response holder in this class has this same two-field shape and
     * differs only in the type of rsp.
     */
    public static final class CreateOrderResponse {
        /**
         * The int that parseResponse reads under the empty-string key, or the 0 given to get as
         * its typed argument.
         */
        public final int _ret;
        /**
         * The struct that parseResponse decodes from the "rsp" entry.
         */
        public final CreateOrderRsp rsp;

        public CreateOrderResponse(int _ret, CreateOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * All request classes follow one pattern: the constructor fixes the operation string,
     * buildRequest writes the struct and parseResponse decodes the reply. A new operation needs a
     * new response and request pair plus a factory method above.
     */
    public static final class CreateOrderRequest extends TAFRequest<CreateOrderResponse> {

        /**
         * Kept by reference until buildRequest writes it into the packet.
         */
        private final CreateOrderReq req;

        public CreateOrderRequest(Context context, String servantName, CreateOrderReq req) {
            // "createOrder" is the operation name handed to TAFRequest. Each request class uses
            // its own literal, and a typo here is not caught at compile time.
            super(context, servantName, "createOrder");
            this.req = req;
        }

        /**
         * Writes the whole struct under the single key "req". The key is a plain string, so
         * renaming it here changes the packet layout without any compile error.
         */
        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        /**
         * Reads two keys from the same packet and builds a new holder on every call; it keeps
         * nothing on the request object.
         */
        @Override
        public CreateOrderResponse parseResponse(UniPacketAndroid data) {
            // The arguments 0 and new CreateOrderRsp() give get a value of the expected type for
            // each key. A fresh struct is made on every call, so no two calls share one template
            // object.
            return new CreateOrderResponse(data.get("", 0), data.get("rsp", new CreateOrderRsp()));
        }
    }

    public static final class EtgCreateOrderResponse {
        public final int _ret;
        public final CreateOrderRsp rsp;

        public EtgCreateOrderResponse(int _ret, CreateOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class EtgCreateOrderRequest extends TAFRequest<EtgCreateOrderResponse> {

        private final CreateOrderReq req;

        public EtgCreateOrderRequest(Context context, String servantName, CreateOrderReq req) {
            super(context, servantName, "etgCreateOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public EtgCreateOrderResponse parseResponse(UniPacketAndroid data) {
            // Decodes the same way as createOrder: the result type is CreateOrderRsp even though
            // the operation string differs.
            return new EtgCreateOrderResponse(data.get("", 0), data.get("rsp", new CreateOrderRsp()));
        }
    }

    public static final class EtgRefundOrderResponse {
        public final int _ret;
        public final ETGRefundRsp rsp;

        public EtgRefundOrderResponse(int _ret, ETGRefundRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class EtgRefundOrderRequest extends TAFRequest<EtgRefundOrderResponse> {

        private final ETGRefundReq req;

        public EtgRefundOrderRequest(Context context, String servantName, ETGRefundReq req) {
            // Uses ETGRefundReq and ETGRefundRsp, not the RefundOrderReq and RefundOrderRsp pair
            // used by refundOrder.
            super(context, servantName, "etgRefundOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public EtgRefundOrderResponse parseResponse(UniPacketAndroid data) {
            return new EtgRefundOrderResponse(data.get("", 0), data.get("rsp", new ETGRefundRsp()));
        }
    }

    public static final class GetOrderResponse {
        public final int _ret;
        public final GetOrderRsp rsp;

        public GetOrderResponse(int _ret, GetOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetOrderRequest extends TAFRequest<GetOrderResponse> {

        private final GetOrderReq req;

        public GetOrderRequest(Context context, String servantName, GetOrderReq req) {
            super(context, servantName, "getOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public GetOrderResponse parseResponse(UniPacketAndroid data) {
            return new GetOrderResponse(data.get("", 0), data.get("rsp", new GetOrderRsp()));
        }
    }

    public static final class GetOrderBatchResponse {
        public final int _ret;
        public final GetOrderBatchRsp rsp;

        public GetOrderBatchResponse(int _ret, GetOrderBatchRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetOrderBatchRequest extends TAFRequest<GetOrderBatchResponse> {

        private final GetOrderBatchReq req;

        public GetOrderBatchRequest(Context context, String servantName, GetOrderBatchReq req) {
            super(context, servantName, "getOrderBatch");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public GetOrderBatchResponse parseResponse(UniPacketAndroid data) {
            return new GetOrderBatchResponse(data.get("", 0), data.get("rsp", new GetOrderBatchRsp()));
        }
    }

    public static final class GetUserOrderResponse {
        public final int _ret;
        public final GetUserOrderRsp rsp;

        public GetUserOrderResponse(int _ret, GetUserOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetUserOrderRequest extends TAFRequest<GetUserOrderResponse> {

        private final GetUserOrderReq req;

        public GetUserOrderRequest(Context context, String servantName, GetUserOrderReq req) {
            super(context, servantName, "getUserOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public GetUserOrderResponse parseResponse(UniPacketAndroid data) {
            return new GetUserOrderResponse(data.get("", 0), data.get("rsp", new GetUserOrderRsp()));
        }
    }

    public static final class GetUserOrderCountResponse {
        public final int _ret;
        public final GetUserOrderCountRsp rsp;

        public GetUserOrderCountResponse(int _ret, GetUserOrderCountRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetUserOrderCountRequest extends TAFRequest<GetUserOrderCountResponse> {

        private final GetUserOrderCountReq req;

        public GetUserOrderCountRequest(Context context, String servantName, GetUserOrderCountReq req) {
            super(context, servantName, "getUserOrderCount");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public GetUserOrderCountResponse parseResponse(UniPacketAndroid data) {
            return new GetUserOrderCountResponse(data.get("", 0), data.get("rsp", new GetUserOrderCountRsp()));
        }
    }

    public static final class GetUserOrderV2Response {
        public final int _ret;
        public final GetUserOrderV2Rsp rsp;

        public GetUserOrderV2Response(int _ret, GetUserOrderV2Rsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetUserOrderV2Request extends TAFRequest<GetUserOrderV2Response> {

        private final GetUserOrderV2Req req;

        public GetUserOrderV2Request(Context context, String servantName, GetUserOrderV2Req req) {
            // The V2 variant has its own request, response and operation string, separate from
            // getUserOrder, so a change to one leaves the other untouched.
            super(context, servantName, "getUserOrderV2");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public GetUserOrderV2Response parseResponse(UniPacketAndroid data) {
            return new GetUserOrderV2Response(data.get("", 0), data.get("rsp", new GetUserOrderV2Rsp()));
        }
    }

    public static final class ModifyOrderInfoResponse {
        public final int _ret;
        public final ModifyOrderInfoRsp rsp;

        public ModifyOrderInfoResponse(int _ret, ModifyOrderInfoRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class ModifyOrderInfoRequest extends TAFRequest<ModifyOrderInfoResponse> {

        private final ModifyOrderInfoReq req;

        public ModifyOrderInfoRequest(Context context, String servantName, ModifyOrderInfoReq req) {
            super(context, servantName, "modifyOrderInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public ModifyOrderInfoResponse parseResponse(UniPacketAndroid data) {
            return new ModifyOrderInfoResponse(data.get("", 0), data.get("rsp", new ModifyOrderInfoRsp()));
        }
    }

    public static final class MultiQueryByProductResponse {
        public final int _ret;
        public final MultiQueryByProductRsp rsp;

        public MultiQueryByProductResponse(int _ret, MultiQueryByProductRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class MultiQueryByProductRequest extends TAFRequest<MultiQueryByProductResponse> {

        private final MultiQueryByProductReq req;

        public MultiQueryByProductRequest(Context context, String servantName, MultiQueryByProductReq req) {
            super(context, servantName, "multiQueryByProduct");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public MultiQueryByProductResponse parseResponse(UniPacketAndroid data) {
            return new MultiQueryByProductResponse(data.get("", 0), data.get("rsp", new MultiQueryByProductRsp()));
        }
    }

    public static final class RefundOrderResponse {
        public final int _ret;
        public final RefundOrderRsp rsp;

        public RefundOrderResponse(int _ret, RefundOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class RefundOrderRequest extends TAFRequest<RefundOrderResponse> {

        private final RefundOrderReq req;

        public RefundOrderRequest(Context context, String servantName, RefundOrderReq req) {
            // Pairs with RefundOrderReq and RefundOrderRsp, whose field tags are fixed in their
            // own classes.
            super(context, servantName, "refundOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public RefundOrderResponse parseResponse(UniPacketAndroid data) {
            // The template passed here is a RefundOrderRsp, whose readFrom marks both retCode and
            // retMsg as required.
            return new RefundOrderResponse(data.get("", 0), data.get("rsp", new RefundOrderRsp()));
        }
    }

    public static final class OpenOrderResponse {
        public final int _ret;
        public final OpenOrderRsp rsp;

        public OpenOrderResponse(int _ret, OpenOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class OpenOrderRequest extends TAFRequest<OpenOrderResponse> {

        private final OpenOrderReq req;

        public OpenOrderRequest(Context context, String servantName, OpenOrderReq req) {
            super(context, servantName, "openOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public OpenOrderResponse parseResponse(UniPacketAndroid data) {
            return new OpenOrderResponse(data.get("", 0), data.get("rsp", new OpenOrderRsp()));
        }
    }

    /**
     * Holds a CreateOrderRsp, the same result type as the two create operations above.
     */
    public static final class CreateAndOpenFreeResponse {
        public final int _ret;
        public final CreateOrderRsp rsp;

        public CreateAndOpenFreeResponse(int _ret, CreateOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class CreateAndOpenFreeRequest extends TAFRequest<CreateAndOpenFreeResponse> {

        private final CreateOrderReq req;

        public CreateAndOpenFreeRequest(Context context, String servantName, CreateOrderReq req) {
            super(context, servantName, "createAndOpenFree");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public CreateAndOpenFreeResponse parseResponse(UniPacketAndroid data) {
            // Decodes "rsp" with a CreateOrderRsp template, so callers can handle this result like
            // a createOrder result.
            return new CreateAndOpenFreeResponse(data.get("", 0), data.get("rsp", new CreateOrderRsp()));
        }
    }

    /**
     * Its rsp is typed CommonRsp, the only holder here that does not use an operation-specific
     * struct.
     */
    public static final class CloseOrderResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public CloseOrderResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class CloseOrderRequest extends TAFRequest<CloseOrderResponse> {

        private final CloseOrderReq req;

        public CloseOrderRequest(Context context, String servantName, CloseOrderReq req) {
            super(context, servantName, "closeOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public CloseOrderResponse parseResponse(UniPacketAndroid data) {
            // Decodes the "rsp" entry as CommonRsp, so callers read closeOrder results through a
            // different type from the other operations.
            return new CloseOrderResponse(data.get("", 0), data.get("rsp", new CommonRsp()));
        }
    }

    public static final class AdvancedQueryUserOrderResponse {
        public final int _ret;
        public final AdvancedQueryUserOrderRsp rsp;

        public AdvancedQueryUserOrderResponse(int _ret, AdvancedQueryUserOrderRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Last request class; it follows the same build and parse pattern, with
     * AdvancedQueryUserOrderReq and AdvancedQueryUserOrderRsp.
     */
    public static final class AdvancedQueryUserOrderRequest extends TAFRequest<AdvancedQueryUserOrderResponse> {

        private final AdvancedQueryUserOrderReq req;

        public AdvancedQueryUserOrderRequest(Context context, String servantName, AdvancedQueryUserOrderReq req) {
            super(context, servantName, "advancedQueryUserOrder");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid data) {
            data.put("req", req);
        }

        @Override
        public AdvancedQueryUserOrderResponse parseResponse(UniPacketAndroid data) {
            return new AdvancedQueryUserOrderResponse(data.get("", 0), data.get("rsp", new AdvancedQueryUserOrderRsp()));
        }
    }
}
