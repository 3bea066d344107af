/*
 * Builds typed remote calls for one service: a RegAgent keeps an application context and a servant
 * name, and each factory method wraps one payload in its own request class. Each request class
 * gives the context, servant name and a fixed function name to TAFRequest. Its buildRequest writes
 * the payload into an outgoing packet, and its parseResponse reads a reply packet into a small
 * response holder with a return code and a reply object. When those two methods run is decided by
 * TAFRequest. The agent's only state is its two final fields, so one agent can create any number
 * of requests.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Agent class for CRM.Reg
 */
public final class RegAgent {
    /**
     * Set from getApplicationContext in the constructor, so an Activity passed in is not held by
     * the agent or by any request it creates.
     */
    private final Context mContext;
    /**
     * Given unchanged to every request this agent creates and never checked, so a wrong or null
     * name reaches each request as is.
     */
    private final String mServantName;

    /**
     * The context must be non-null because getApplicationContext is called on it at once. The
     * servant string is only stored, so null is accepted here.
     */
    public RegAgent(Context context, String servant) {
        // Every request below receives this application context rather than the caller's, so
        // requests may outlive the screen that made them.
        mContext = context.getApplicationContext();
        mServantName = servant;
    }

    /**
     * Each factory returns a new request on every call, with no caching or reuse. The payload is
     * stored by reference and read only when buildRequest runs, so changes made to it before then
     * are what get sent.
     */
    public AddBindRequest newAddBindRequest(BindReq req) {
        return new AddBindRequest(mContext, mServantName, req);
    }
    public BindAcctRequest newBindAcctRequest(acctBindReq req) {
        return new BindAcctRequest(mContext, mServantName, req);
    }
    public BindMobileRequest newBindMobileRequest(BindMobileReq req) {
        return new BindMobileRequest(mContext, mServantName, req);
    }
    public BindMobileBySimRequest newBindMobileBySimRequest(BindMobileBySimReq req) {
        return new BindMobileBySimRequest(mContext, mServantName, req);
    }
    public BindOpenUserRequest newBindOpenUserRequest(BindUserReq req) {
        return new BindOpenUserRequest(mContext, mServantName, req);
    }
    public ConfirmCodeRequest newConfirmCodeRequest(ConfirmCodeReq req) {
        return new ConfirmCodeRequest(mContext, mServantName, req);
    }
    public GetBindListRequest newGetBindListRequest(UserClient req) {
        return new GetBindListRequest(mContext, mServantName, req);
    }
    public GetPayCallBackRequest newGetPayCallBackRequest(GetPayCallBackReq req) {
        return new GetPayCallBackRequest(mContext, mServantName, req);
    }
    public GetUserBindAcctRequest newGetUserBindAcctRequest(getUserAcctReq req) {
        return new GetUserBindAcctRequest(mContext, mServantName, req);
    }
    /**
     * Unlike its neighbours, this factory takes a plain String instead of a request struct; the
     * request class puts it under its own parameter name.
     */
    public GetUserNameByMobileRequest newGetUserNameByMobileRequest(String req) {
        return new GetUserNameByMobileRequest(mContext, mServantName, req);
    }
    public IsFollowWXRequest newIsFollowWXRequest(isFollowWXReq req) {
        return new IsFollowWXRequest(mContext, mServantName, req);
    }
    public ModPassWordRequest newModPassWordRequest(ModPassWordReq req) {
        return new ModPassWordRequest(mContext, mServantName, req);
    }
    public RegUserByMobileRequest newRegUserByMobileRequest(RegUserByMobileReq req) {
        return new RegUserByMobileRequest(mContext, mServantName, req);
    }
    public ResetPassWordRequest newResetPassWordRequest(ResetPassWordReq req) {
        return new ResetPassWordRequest(mContext, mServantName, req);
    }
    public SendCodeByTokenRequest newSendCodeByTokenRequest(SendCodeByTokenReq req) {
        return new SendCodeByTokenRequest(mContext, mServantName, req);
    }
    public SendCodeRequest newSendCodeRequest(SendByMobileReq req) {
        return new SendCodeRequest(mContext, mServantName, req);
    }
    public UnBindAcctRequest newUnBindAcctRequest(acctUnBindReq req) {
        return new UnBindAcctRequest(mContext, mServantName, req);
    }
    public UnbindMobileRequest newUnbindMobileRequest(UnbindMobileReq req) {
        return new UnbindMobileRequest(mContext, mServantName, req);
    }
    public UnbindOpenUserRequest newUnbindOpenUserRequest(UnbindUserReq req) {
        return new UnbindOpenUserRequest(mContext, mServantName, req);
    }
    public UpdateExInfoRequest newUpdateExInfoRequest(UpdateExInfoReq req) {
        return new UpdateExInfoRequest(mContext, mServantName, req);
    }
    public UpdateHeadUrlRequest newUpdateHeadUrlRequest(UpdateHeadUrlReq req) {
        return new UpdateHeadUrlRequest(mContext, mServantName, req);
    }
    public UpdateMobileRequest newUpdateMobileRequest(UpdateMobileReq req) {
        return new UpdateMobileRequest(mContext, mServantName, req);
    }
    public UpdateMobileByPassRequest newUpdateMobileByPassRequest(UpdateMobileByPassReq req) {
        return new UpdateMobileByPassRequest(mContext, mServantName, req);
    }
    public UpdateMobileBySimRequest newUpdateMobileBySimRequest(UpdateMobileBySimReq req) {
        return new UpdateMobileBySimRequest(mContext, mServantName, req);
    }

    /**
     * Every nested request class follows this shape: a constructor that fixes the function name,
     * buildRequest that puts the payload, and parseResponse that builds the matching response
     * holder.
     */
    public static final class UpdateMobileBySimRequest extends TAFRequest<UpdateMobileBySimResponse> {
        /**
         * Payload kept unchanged from construction until buildRequest puts it into the packet; it
         * is not checked for null here.
         */
        private final UpdateMobileBySimReq req;

        public UpdateMobileBySimRequest(Context context, String servantName, UpdateMobileBySimReq req) {
            // The third argument is the remote function name. It is a literal set apart from the
            // class name, so renaming the class leaves the call target the same, and the two must
            // be edited together.
            super(context, servantName, "updateMobileBySim");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The payload goes under the parameter name "req". The key must be spelled exactly so
            // for the call to carry its argument under that name.
            packet.put("req", req);
        }

        @Override
        public UpdateMobileBySimResponse parseResponse(UniPacketAndroid packet) {
            // Two values are read: an int, with 0 given as the second argument of get, and a reply
            // object, with a newly built CommonRsp given as the second argument. A fresh instance
            // is made on each parse, so two responses never share a default object.
            return new UpdateMobileBySimResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Holder handed back by parseResponse. Both fields are public and final, so the references
     * cannot be reassigned after construction.
     */
    public static final class UpdateMobileBySimResponse {
        /**
         * Int read from the packet in parseResponse with 0 as the value passed alongside its key.
         */
        public final int _ret;
        /**
         * Reply struct read under "rsp"; its class, CommonRsp, is shared by several of the calls
         * below.
         */
        public final CommonRsp rsp;

        /**
         * Public, so callers can build a holder by hand, for example in tests, without a packet.
         */
        public UpdateMobileBySimResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Same shape as the class above, aimed at a different remote function.
     */
    public static final class UpdateMobileByPassRequest extends TAFRequest<UpdateMobileByPassResponse> {
        private final UpdateMobileByPassReq req;

        public UpdateMobileByPassRequest(Context context, String servantName, UpdateMobileByPassReq req) {
            // Function name for this call; the payload class UpdateMobileByPassReq is its only
            // other difference from the call above.
            super(context, servantName, "updateMobileByPass");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UpdateMobileByPassResponse parseResponse(UniPacketAndroid packet) {
            // Reply uses CommonRsp, the same as updateMobileBySim, so callers can handle both
            // replies with one code path.
            return new UpdateMobileByPassResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class UpdateMobileByPassResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public UpdateMobileByPassResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "updateMobile"; it also replies with CommonRsp.
     */
    public static final class UpdateMobileRequest extends TAFRequest<UpdateMobileResponse> {
        private final UpdateMobileReq req;

        public UpdateMobileRequest(Context context, String servantName, UpdateMobileReq req) {
            super(context, servantName, "updateMobile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UpdateMobileResponse parseResponse(UniPacketAndroid packet) {
            // The return code and a CommonRsp are read the same way as in the two mobile-update
            // calls above.
            return new UpdateMobileResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class UpdateMobileResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public UpdateMobileResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * One of the calls whose reply has its own class rather than a shared one.
     */
    public static final class UpdateHeadUrlRequest extends TAFRequest<UpdateHeadUrlResponse> {
        private final UpdateHeadUrlReq req;

        public UpdateHeadUrlRequest(Context context, String servantName, UpdateHeadUrlReq req) {
            // Remote function "updateHeadUrl"; the payload is an UpdateHeadUrlReq.
            super(context, servantName, "updateHeadUrl");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UpdateHeadUrlResponse parseResponse(UniPacketAndroid packet) {
            // A new UpdateHeadUrlRsp is passed to get, so rsp in the holder is typed to this
            // call's own reply class.
            return new UpdateHeadUrlResponse(packet.get("", 0), packet.get("rsp", new UpdateHeadUrlRsp()));
        }
    }

    public static final class UpdateHeadUrlResponse {
        public final int _ret;
        /**
         * Typed as UpdateHeadUrlRsp, unlike the CommonRsp fields of the mobile-update holders.
         */
        public final UpdateHeadUrlRsp rsp;

        public UpdateHeadUrlResponse(int _ret, UpdateHeadUrlRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "updateExInfo", built from an UpdateExInfoReq.
     */
    public static final class UpdateExInfoRequest extends TAFRequest<UpdateExInfoResponse> {
        private final UpdateExInfoReq req;

        public UpdateExInfoRequest(Context context, String servantName, UpdateExInfoReq req) {
            super(context, servantName, "updateExInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UpdateExInfoResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp, like most update and bind calls in this agent.
            return new UpdateExInfoResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class UpdateExInfoResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public UpdateExInfoResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "unbindOpenUser". Its payload class, UnbindUserReq, differs in name from the
     * function.
     */
    public static final class UnbindOpenUserRequest extends TAFRequest<UnbindOpenUserResponse> {
        private final UnbindUserReq req;

        public UnbindOpenUserRequest(Context context, String servantName, UnbindUserReq req) {
            super(context, servantName, "unbindOpenUser");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UnbindOpenUserResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as ResultRsp, which is also used by bindOpenUser and
            // getUserNameByMobile.
            return new UnbindOpenUserResponse(packet.get("", 0), packet.get("rsp", new ResultRsp()));
        }
    }

    public static final class UnbindOpenUserResponse {
        public final int _ret;
        /**
         * ResultRsp here, so this holder is not interchangeable with the CommonRsp holders even
         * though both have the same shape.
         */
        public final ResultRsp rsp;

        public UnbindOpenUserResponse(int _ret, ResultRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "unbindMobile"; the lowercase "b" in this function name differs from
     * "unBindAcct" further down.
     */
    public static final class UnbindMobileRequest extends TAFRequest<UnbindMobileResponse> {
        private final UnbindMobileReq req;

        public UnbindMobileRequest(Context context, String servantName, UnbindMobileReq req) {
            super(context, servantName, "unbindMobile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UnbindMobileResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp.
            return new UnbindMobileResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class UnbindMobileResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public UnbindMobileResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * The class name is UnBindAcct and its payload type, acctUnBindReq, starts in lower case; both
     * are used as they stand.
     */
    public static final class UnBindAcctRequest extends TAFRequest<UnBindAcctResponse> {
        private final acctUnBindReq req;

        public UnBindAcctRequest(Context context, String servantName, acctUnBindReq req) {
            // Note the capital B in "unBindAcct". The spelling must match the remote function
            // exactly, and it differs from "unbindMobile" above.
            super(context, servantName, "unBindAcct");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public UnBindAcctResponse parseResponse(UniPacketAndroid packet) {
            // Reply has its own class, acctUnBindRsp, passed to get as a new instance.
            return new UnBindAcctResponse(packet.get("", 0), packet.get("rsp", new acctUnBindRsp()));
        }
    }

    public static final class UnBindAcctResponse {
        public final int _ret;
        public final acctUnBindRsp rsp;

        public UnBindAcctResponse(int _ret, acctUnBindRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "sendCodeByToken", built from a SendCodeByTokenReq.
     */
    public static final class SendCodeByTokenRequest extends TAFRequest<SendCodeByTokenResponse> {
        private final SendCodeByTokenReq req;

        public SendCodeByTokenRequest(Context context, String servantName, SendCodeByTokenReq req) {
            super(context, servantName, "sendCodeByToken");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public SendCodeByTokenResponse parseResponse(UniPacketAndroid packet) {
            // Reply uses SendCodeRsp, the same class as sendCode below, so both code-sending calls
            // yield the same reply type.
            return new SendCodeByTokenResponse(packet.get("", 0), packet.get("rsp", new SendCodeRsp()));
        }
    }

    public static final class SendCodeByTokenResponse {
        public final int _ret;
        public final SendCodeRsp rsp;

        public SendCodeByTokenResponse(int _ret, SendCodeRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "sendCode". The payload class is SendByMobileReq, not a class named after the
     * function.
     */
    public static final class SendCodeRequest extends TAFRequest<SendCodeResponse> {
        private final SendByMobileReq req;

        public SendCodeRequest(Context context, String servantName, SendByMobileReq req) {
            super(context, servantName, "sendCode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public SendCodeResponse parseResponse(UniPacketAndroid packet) {
            // The return code and a SendCodeRsp are read exactly as in sendCodeByToken.
            return new SendCodeResponse(packet.get("", 0), packet.get("rsp", new SendCodeRsp()));
        }
    }

    public static final class SendCodeResponse {
        public final int _ret;
        public final SendCodeRsp rsp;

        public SendCodeResponse(int _ret, SendCodeRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "resetPassWord", with the capital W kept in the function name.
     */
    public static final class ResetPassWordRequest extends TAFRequest<ResetPassWordResponse> {
        private final ResetPassWordReq req;

        public ResetPassWordRequest(Context context, String servantName, ResetPassWordReq req) {
            super(context, servantName, "resetPassWord");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public ResetPassWordResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp.
            return new ResetPassWordResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class ResetPassWordResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public ResetPassWordResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "regUserByMobile", whose reply has its own class.
     */
    public static final class RegUserByMobileRequest extends TAFRequest<RegUserByMobileResponse> {
        private final RegUserByMobileReq req;

        public RegUserByMobileRequest(Context context, String servantName, RegUserByMobileReq req) {
            super(context, servantName, "regUserByMobile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public RegUserByMobileResponse parseResponse(UniPacketAndroid packet) {
            // A new RegUserByMobileRsp is passed to get; the holder exposes it as rsp.
            return new RegUserByMobileResponse(packet.get("", 0), packet.get("rsp", new RegUserByMobileRsp()));
        }
    }

    public static final class RegUserByMobileResponse {
        public final int _ret;
        public final RegUserByMobileRsp rsp;

        public RegUserByMobileResponse(int _ret, RegUserByMobileRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "modPassWord", with the same capital W spelling as resetPassWord.
     */
    public static final class ModPassWordRequest extends TAFRequest<ModPassWordResponse> {
        private final ModPassWordReq req;

        public ModPassWordRequest(Context context, String servantName, ModPassWordReq req) {
            super(context, servantName, "modPassWord");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public ModPassWordResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp.
            return new ModPassWordResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class ModPassWordResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public ModPassWordResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "isFollowWX"; its payload and reply classes, isFollowWXReq and isFollowWXRsp,
     * start in lower case.
     */
    public static final class IsFollowWXRequest extends TAFRequest<IsFollowWXResponse> {
        private final isFollowWXReq req;

        public IsFollowWXRequest(Context context, String servantName, isFollowWXReq req) {
            super(context, servantName, "isFollowWX");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public IsFollowWXResponse parseResponse(UniPacketAndroid packet) {
            // The return code and an isFollowWXRsp are read from the reply packet.
            return new IsFollowWXResponse(packet.get("", 0), packet.get("rsp", new isFollowWXRsp()));
        }
    }

    public static final class IsFollowWXResponse {
        public final int _ret;
        public final isFollowWXRsp rsp;

        public IsFollowWXResponse(int _ret, isFollowWXRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * The only request here whose payload is a bare String rather than a struct.
     */
    public static final class GetUserNameByMobileRequest extends TAFRequest<GetUserNameByMobileResponse> {
        /**
         * The value is stored as given; no format check or trimming is done before it is sent.
         */
        private final String sMobile;

        /**
         * Created by the agent's factory, which passes its String argument in as sMobile.
         */
        public GetUserNameByMobileRequest(Context context, String servantName, String sMobile) {
            super(context, servantName, "getUserNameByMobile");
            this.sMobile = sMobile;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The String goes under the parameter name "sMobile", not "req" as in every other
            // request here, so the key must stay in step with the remote function.
            packet.put("sMobile", sMobile);
        }

        @Override
        public GetUserNameByMobileResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as ResultRsp, the same class as the open-user bind and unbind calls.
            return new GetUserNameByMobileResponse(packet.get("", 0), packet.get("rsp", new ResultRsp()));
        }
    }

    public static final class GetUserNameByMobileResponse {
        public final int _ret;
        public final ResultRsp rsp;

        public GetUserNameByMobileResponse(int _ret, ResultRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "getUserBindAcct". The class is named GetUserBindAcct, while its payload and
     * reply classes are getUserAcctReq and getUserAcctRsp.
     */
    public static final class GetUserBindAcctRequest extends TAFRequest<GetUserBindAcctResponse> {
        private final getUserAcctReq req;

        public GetUserBindAcctRequest(Context context, String servantName, getUserAcctReq req) {
            super(context, servantName, "getUserBindAcct");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetUserBindAcctResponse parseResponse(UniPacketAndroid packet) {
            // A new getUserAcctRsp is passed to get for the rsp entry.
            return new GetUserBindAcctResponse(packet.get("", 0), packet.get("rsp", new getUserAcctRsp()));
        }
    }

    public static final class GetUserBindAcctResponse {
        public final int _ret;
        public final getUserAcctRsp rsp;

        public GetUserBindAcctResponse(int _ret, getUserAcctRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "getPayCallBack", built from a GetPayCallBackReq.
     */
    public static final class GetPayCallBackRequest extends TAFRequest<GetPayCallBackResponse> {
        private final GetPayCallBackReq req;

        public GetPayCallBackRequest(Context context, String servantName, GetPayCallBackReq req) {
            super(context, servantName, "getPayCallBack");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetPayCallBackResponse parseResponse(UniPacketAndroid packet) {
            // Reply has its own class, GetPayCallBackRsp.
            return new GetPayCallBackResponse(packet.get("", 0), packet.get("rsp", new GetPayCallBackRsp()));
        }
    }

    public static final class GetPayCallBackResponse {
        public final int _ret;
        public final GetPayCallBackRsp rsp;

        public GetPayCallBackResponse(int _ret, GetPayCallBackRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "getBindList". Its payload is a UserClient rather than a class ending in Req.
     */
    public static final class GetBindListRequest extends TAFRequest<GetBindListResponse> {
        private final UserClient req;

        public GetBindListRequest(Context context, String servantName, UserClient req) {
            super(context, servantName, "getBindList");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The UserClient still goes under "req", the same key used by all struct payloads in
            // this agent.
            packet.put("req", req);
        }

        @Override
        public GetBindListResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as GetBindListRsp.
            return new GetBindListResponse(packet.get("", 0), packet.get("rsp", new GetBindListRsp()));
        }
    }

    public static final class GetBindListResponse {
        public final int _ret;
        public final GetBindListRsp rsp;

        public GetBindListResponse(int _ret, GetBindListRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "confirmCode", built from a ConfirmCodeReq.
     */
    public static final class ConfirmCodeRequest extends TAFRequest<ConfirmCodeResponse> {
        private final ConfirmCodeReq req;

        public ConfirmCodeRequest(Context context, String servantName, ConfirmCodeReq req) {
            super(context, servantName, "confirmCode");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public ConfirmCodeResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp, unlike the two code-sending calls, which use SendCodeRsp.
            return new ConfirmCodeResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class ConfirmCodeResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public ConfirmCodeResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "bindOpenUser"; its payload is a BindUserReq.
     */
    public static final class BindOpenUserRequest extends TAFRequest<BindOpenUserResponse> {
        private final BindUserReq req;

        public BindOpenUserRequest(Context context, String servantName, BindUserReq req) {
            super(context, servantName, "bindOpenUser");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public BindOpenUserResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as ResultRsp, the same as unbindOpenUser, so the bind and unbind
            // replies share one type.
            return new BindOpenUserResponse(packet.get("", 0), packet.get("rsp", new ResultRsp()));
        }
    }

    public static final class BindOpenUserResponse {
        public final int _ret;
        public final ResultRsp rsp;

        public BindOpenUserResponse(int _ret, ResultRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "bindMobileBySim", built from a BindMobileBySimReq.
     */
    public static final class BindMobileBySimRequest extends TAFRequest<BindMobileBySimResponse> {
        private final BindMobileBySimReq req;

        public BindMobileBySimRequest(Context context, String servantName, BindMobileBySimReq req) {
            super(context, servantName, "bindMobileBySim");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public BindMobileBySimResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp, the same as updateMobileBySim.
            return new BindMobileBySimResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class BindMobileBySimResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public BindMobileBySimResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "bindMobile", built from a BindMobileReq.
     */
    public static final class BindMobileRequest extends TAFRequest<BindMobileResponse> {
        private final BindMobileReq req;

        public BindMobileRequest(Context context, String servantName, BindMobileReq req) {
            super(context, servantName, "bindMobile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public BindMobileResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp.
            return new BindMobileResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    public static final class BindMobileResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public BindMobileResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "bindAcct"; its payload class, acctBindReq, starts in lower case.
     */
    public static final class BindAcctRequest extends TAFRequest<BindAcctResponse> {
        private final acctBindReq req;

        public BindAcctRequest(Context context, String servantName, acctBindReq req) {
            super(context, servantName, "bindAcct");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public BindAcctResponse parseResponse(UniPacketAndroid packet) {
            // Reply has its own class, acctBindRsp, which is separate from the acctUnBindRsp used
            // by unBindAcct.
            return new BindAcctResponse(packet.get("", 0), packet.get("rsp", new acctBindRsp()));
        }
    }

    public static final class BindAcctResponse {
        public final int _ret;
        public final acctBindRsp rsp;

        public BindAcctResponse(int _ret, acctBindRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    /**
     * Request for "addBind", built from a BindReq.
     */
    public static final class AddBindRequest extends TAFRequest<AddBindResponse> {
        private final BindReq req;

        public AddBindRequest(Context context, String servantName, BindReq req) {
            super(context, servantName, "addBind");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public AddBindResponse parseResponse(UniPacketAndroid packet) {
            // Reply parsed as CommonRsp, the same as the other bind calls that have no reply class
            // of their own.
            return new AddBindResponse(packet.get("", 0), packet.get("rsp", new CommonRsp()));
        }
    }

    /**
     * Holder for addBind, shaped like every other response class here: a return code and a
     * CommonRsp.
     */
    public static final class AddBindResponse {
        public final int _ret;
        public final CommonRsp rsp;

        public AddBindResponse(int _ret, CommonRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

}
