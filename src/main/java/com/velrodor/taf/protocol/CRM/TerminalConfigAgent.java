/*
 * Builds typed remote calls against one servant using a shared application context and servant
 * name. Each new...Request method wraps a request struct in a TAFRequest subclass that names the
 * remote operation. buildRequest stores the struct in the packet under "req". parseResponse reads
 * an int return code and an "rsp" struct, and pairs them in a matching immutable Response holder.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class TerminalConfigAgent {

    private final Context mContext;
    private final String mServantName;

    public TerminalConfigAgent(final Context context, final String servantName) {
        // Keeps only the application context, so agents and the requests they create do not keep
        // the caller's context, such as an Activity, reachable.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Every factory method passes the same context and servant name, so requests differ only in
     * operation name and payload.
     */
    public GetAppIconMoreRequest newGetAppIconMoreRequest(final getAppIconMoreReq req) {
        return new GetAppIconMoreRequest(mContext, mServantName, req);
    }
    public GetAppIndexIconRequest newGetAppIndexIconRequest() {
        return new GetAppIndexIconRequest(mContext, mServantName);
    }
    public GetBasicIconInfoRequest newGetBasicIconInfoRequest(final IconInfoReq req) {
        return new GetBasicIconInfoRequest(mContext, mServantName, req);
    }
    public GetModuleICONRequest newGetModuleICONRequest(final GetModuleICONReq req) {
        return new GetModuleICONRequest(mContext, mServantName, req);
    }
    public GetPriorityIconInfoRequest newGetPriorityIconInfoRequest(final IconInfoReq req) {
        return new GetPriorityIconInfoRequest(mContext, mServantName, req);
    }
    public SendModuleICONRequest newSendModuleICONRequest(final SendModuleICONReq req) {
        return new SendModuleICONRequest(mContext, mServantName, req);
    }

    /**
     * Holds the decoded result: _ret is the return code and rsp is the reply struct from the
     * packet.
     */
    public static final class SendModuleICONResponse {
        public final int _ret;
        public final SendModuleICONRsp rsp;

        public SendModuleICONResponse(final int ret, final SendModuleICONRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class SendModuleICONRequest extends TAFRequest<SendModuleICONResponse> {

        private final SendModuleICONReq req;

        public SendModuleICONRequest(final Context context, final String servantName, final SendModuleICONReq req) {
            // The third argument is the remote operation name; it must match the server's method
            // name exactly.
            super(context, servantName, "sendModuleICON");
            this.req = req;
        }

        @Override
        public void buildRequest(final UniPacketAndroid packet) {
            // The key "req" is the name under which the struct is stored in the packet.
            packet.put("req", req);
        }

        @Override
        public SendModuleICONResponse parseResponse(final UniPacketAndroid packet) {
            // The return code is read under the "" key with 0 as the default. The new
            // SendModuleICONRsp gives get the type to decode for "rsp".
            return new SendModuleICONResponse(packet.get("", 0), packet.get("rsp", new SendModuleICONRsp()));
        }
    }

    public static final class GetPriorityIconInfoResponse {
        public final int _ret;
        public final SendModuleICONRsp rsp;

        public GetPriorityIconInfoResponse(final int ret, final SendModuleICONRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * GetPriorityIconInfo and GetModuleICON also decode into SendModuleICONRsp, so a change to
     * that type affects all three calls.
     */
    public static final class GetPriorityIconInfoRequest extends TAFRequest<GetPriorityIconInfoResponse> {

        private final IconInfoReq req;

        public GetPriorityIconInfoRequest(final Context context, final String servantName, final IconInfoReq req) {
            super(context, servantName, "getPriorityIconInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(final UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetPriorityIconInfoResponse parseResponse(final UniPacketAndroid packet) {
            // Takes an IconInfoReq like GetBasicIconInfo, but decodes the reply as
            // SendModuleICONRsp rather than AppIndexIconRsp.
            return new GetPriorityIconInfoResponse(packet.get("", 0), packet.get("rsp", new SendModuleICONRsp()));
        }
    }

    public static final class GetModuleICONResponse {
        public final int _ret;
        public final SendModuleICONRsp rsp;

        public GetModuleICONResponse(final int ret, final SendModuleICONRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetModuleICONRequest extends TAFRequest<GetModuleICONResponse> {

        private final GetModuleICONReq req;

        public GetModuleICONRequest(final Context context, final String servantName, final GetModuleICONReq req) {
            super(context, servantName, "getModuleICON");
            this.req = req;
        }

        @Override
        public void buildRequest(final UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetModuleICONResponse parseResponse(final UniPacketAndroid packet) {
            return new GetModuleICONResponse(packet.get("", 0), packet.get("rsp", new SendModuleICONRsp()));
        }
    }

    /**
     * GetBasicIconInfo, GetAppIndexIcon and GetAppIconMore all decode their reply into
     * AppIndexIconRsp.
     */
    public static final class GetBasicIconInfoResponse {
        public final int _ret;
        public final AppIndexIconRsp rsp;

        public GetBasicIconInfoResponse(final int ret, final AppIndexIconRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetBasicIconInfoRequest extends TAFRequest<GetBasicIconInfoResponse> {

        private final IconInfoReq req;

        public GetBasicIconInfoRequest(final Context context, final String servantName, final IconInfoReq req) {
            super(context, servantName, "getBasicIconInfo");
            this.req = req;
        }

        @Override
        public void buildRequest(final UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetBasicIconInfoResponse parseResponse(final UniPacketAndroid packet) {
            return new GetBasicIconInfoResponse(packet.get("", 0), packet.get("rsp", new AppIndexIconRsp()));
        }
    }

    public static final class GetAppIndexIconResponse {
        public final int _ret;
        public final AppIndexIconRsp rsp;

        public GetAppIndexIconResponse(final int ret, final AppIndexIconRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    /**
     * Has no request struct; the factory method takes no argument and the constructor sets only
     * the operation name.
     */
    public static final class GetAppIndexIconRequest extends TAFRequest<GetAppIndexIconResponse> {

        public GetAppIndexIconRequest(final Context context, final String servantName) {
            super(context, servantName, "getAppIndexIcon");
        }

        @Override
        public GetAppIndexIconResponse parseResponse(final UniPacketAndroid packet) {
            return new GetAppIndexIconResponse(packet.get("", 0), packet.get("rsp", new AppIndexIconRsp()));
        }

        /**
         * Puts nothing into the packet, because this operation sends no "req" entry.
         */
        @Override
        public void buildRequest(final UniPacketAndroid packet) {
        }
    }

    public static final class GetAppIconMoreResponse {
        public final int _ret;
        public final AppIndexIconRsp rsp;

        public GetAppIconMoreResponse(final int ret, final AppIndexIconRsp rsp) {
            _ret = ret;
            this.rsp = rsp;
        }
    }

    public static final class GetAppIconMoreRequest extends TAFRequest<GetAppIconMoreResponse> {

        /**
         * Its type getAppIconMoreReq starts with a lower-case letter, unlike the other request
         * structs, and is used under that exact name.
         */
        private final getAppIconMoreReq req;

        public GetAppIconMoreRequest(final Context context, final String servantName, final getAppIconMoreReq req) {
            super(context, servantName, "getAppIconMore");
            this.req = req;
        }

        @Override
        public void buildRequest(final UniPacketAndroid packet) {
            packet.put("req", req);
        }

        @Override
        public GetAppIconMoreResponse parseResponse(final UniPacketAndroid packet) {
            return new GetAppIconMoreResponse(packet.get("", 0), packet.get("rsp", new AppIndexIconRsp()));
        }
    }
}
