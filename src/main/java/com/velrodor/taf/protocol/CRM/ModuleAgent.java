/*
 * Builds client calls for four module operations: cancel, read, write by ID and write. An agent is
 * made once with a context and servant name, and each factory method wraps a caller's struct in a
 * TAFRequest subclass bound to those two values and an operation name. buildRequest puts the
 * struct into the outgoing UniPacketAndroid under "req". parseResponse turns the reply into a
 * holder with an int _ret and a typed rsp.
 */
package com.velrodor.taf.protocol.CRM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class ModuleAgent {
    private final Context mContext;
    private final String mServantName;

    /**
     * context must not be null, because getApplicationContext is called on it at once. servantName
     * is stored as given and reused by every request this agent creates.
     */
    public ModuleAgent(Context context, String servantName) {
        // Keeping the application context rather than the one passed in means a long-lived agent
        // does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * Each call returns a new request object. The agent keeps no record of it, so one agent can
     * create any number of requests.
     */
    public CancelModuleRequest newCancelModuleRequest(final CanncelModuleReq req) {
        return new CancelModuleRequest(mContext, mServantName, req);
    }

    public ReadModuleRequest newReadModuleRequest(final ReadModuleReq req) {
        return new ReadModuleRequest(mContext, mServantName, req);
    }

    public WriteModuleByIDRequest newWriteModuleByIDRequest(final WriteModuleByIDReq req) {
        return new WriteModuleByIDRequest(mContext, mServantName, req);
    }

    public WriteModuleRequest newWriteModuleRequest(final WriteModuleReq req) {
        return new WriteModuleRequest(mContext, mServantName, req);
    }

    public static final class CancelModuleRequest extends TAFRequest<CancelModuleResponse> {
        private final CanncelModuleReq req;

        public CancelModuleRequest(Context context, String servantName, final CanncelModuleReq req) {
            // Apart from their types, this operation name string is the only difference among the
            // four request classes.
            super(context, servantName, "cancelModule");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid requestMessage) {
            // The struct is held by reference from construction until this call, and the key "req"
            // is the same for all four operations.
            requestMessage.put("req", req);
        }

        @Override
        public CancelModuleResponse parseResponse(UniPacketAndroid responseMessage) {
            // _ret is read with an empty key and 0 as the second argument, and rsp is read from
            // "rsp" with a new CancelsModuleRsp. A fresh object is built on each parse, unlike the
            // static cache_ fields the structs use when reading.
            return new CancelModuleResponse(responseMessage.get("", 0)
                    , responseMessage.get("rsp", new CancelsModuleRsp()));
        }
    }

    public static final class CancelModuleResponse {
        /**
         * Both references are final and set only by the constructor, so they never change after
         * parseResponse builds the holder.
         */
        public final int _ret;
        public final CancelsModuleRsp rsp;

        public CancelModuleResponse(int _ret, CancelsModuleRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class ReadModuleRequest extends TAFRequest<ReadModuleResponse> {
        private final ReadModuleReq req;

        public ReadModuleRequest(Context context, String servantName, final ReadModuleReq req) {
            super(context, servantName, "readModule");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid requestMessage) {
            requestMessage.put("req", req);
        }

        @Override
        public ReadModuleResponse parseResponse(UniPacketAndroid responseMessage) {
            return new ReadModuleResponse(responseMessage.get("", 0)
                    , responseMessage.get("rsp", new ReadModuleRsp()));
        }
    }

    public static final class ReadModuleResponse {
        public final int _ret;
        public final ReadModuleRsp rsp;

        public ReadModuleResponse(int _ret, ReadModuleRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class WriteModuleByIDRequest extends TAFRequest<WriteModuleByIDResponse> {
        private final WriteModuleByIDReq req;

        public WriteModuleByIDRequest(Context context, String servantName, final WriteModuleByIDReq req) {
            super(context, servantName, "writeModuleByID");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid requestMessage) {
            requestMessage.put("req", req);
        }

        @Override
        public WriteModuleByIDResponse parseResponse(UniPacketAndroid responseMessage) {
            return new WriteModuleByIDResponse(responseMessage.get("", 0)
                    , responseMessage.get("rsp", new WriteModuleByIDRsp()));
        }
    }

    public static final class WriteModuleByIDResponse {
        public final int _ret;
        public final WriteModuleByIDRsp rsp;

        public WriteModuleByIDResponse(int _ret, WriteModuleByIDRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class WriteModuleRequest extends TAFRequest<WriteModuleResponse> {
        private final WriteModuleReq req;

        public WriteModuleRequest(Context context, String servantName, final WriteModuleReq req) {
            super(context, servantName, "writeModule");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid requestMessage) {
            requestMessage.put("req", req);
        }

        @Override
        public WriteModuleResponse parseResponse(UniPacketAndroid responseMessage) {
            return new WriteModuleResponse(responseMessage.get("", 0)
                    , responseMessage.get("rsp", new WriteModuleRsp()));
        }
    }

    public static final class WriteModuleResponse {
        public final int _ret;
        public final WriteModuleRsp rsp;

        public WriteModuleResponse(int _ret, WriteModuleRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }
}
