/*
 * Creates request objects for six push operations on one remote servant. The agent keeps an
 * application context and a servant name, and each new...Request factory passes both, with the
 * caller's payload, to a nested TAFRequest subclass. Each subclass names its operation in the
 * super call and, in buildRequest, puts its single argument into the outgoing UniPacketAndroid
 * under a fixed key. In parseResponse it wraps one int taken from the reply in a matching Response
 * holder. The agent keeps no per-request state, so one instance can create any number of requests.
 */
package com.velrodor.taf.protocol.IC;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class PushHqDataAgent {

    private final String mServantName;

    private final Context mContext;

    /**
     * context must be non-null because getApplicationContext is called on it; holding the
     * application context means the agent keeps no reference to a shorter-lived caller context
     * such as an Activity.
     */
    public PushHqDataAgent(Context context, String servantName) {
        this.mContext = context.getApplicationContext();
        this.mServantName = servantName;
    }

    /**
     * The factories only construct a request bound to this agent's context and servant name;
     * sending it is left to the caller.
     */
    public PushStockQtRecRequest newPushStockQtRecRequest(SPushQtRec sPushQtRec) {
        return new PushStockQtRecRequest(mContext, mServantName, sPushQtRec);
    }

    public PushShortLineDataRequest newPushShortLineDataRequest(SPushShortLineData sPushShortLineData) {
        return new PushShortLineDataRequest(mContext, mServantName, sPushShortLineData);
    }

    /**
     * The new trade date is a plain int, passed through without a struct wrapper.
     */
    public PushNewTradeDateRequest newPushNewTradeDateRequest(int iNewDate) {
        return new PushNewTradeDateRequest(mContext, mServantName, iNewDate);
    }

    public PushLeadBlkInfoRequest newPushLeadBlkInfoRequest(SPushLeadBlkInfo sPushLeadBlkInfo) {
        return new PushLeadBlkInfoRequest(mContext, mServantName, sPushLeadBlkInfo);
    }

    public PushBlockChangeDataRequest newPushBlockChangeDataRequest(SPushBlockChangeData sPushBlockChangeData) {
        return new PushBlockChangeDataRequest(mContext, mServantName, sPushBlockChangeData);
    }

    public PushBlockChangeDataNewRequest newPushBlockChangeDataNewRequest(SPushBlockChangeDataNew sPushBlockChangeDataNew) {
        return new PushBlockChangeDataNewRequest(mContext, mServantName, sPushBlockChangeDataNew);
    }



    /**
     * Immutable holder for the int result of pushStockQtRec; the five other Response classes below
     * have the same shape.
     */
    public static final class PushStockQtRecResponse {
        public final int _ret;

        public PushStockQtRecResponse(int ret) {
            this._ret = ret;
        }
    }

    /**
     * Each Request class binds one payload type to one operation name and one packet key, which
     * must stay aligned: here SPushQtRec goes with "pushStockQtRec" and the key "sPushQtRec".
     */
    public static final class PushStockQtRecRequest extends TAFRequest<PushStockQtRecResponse> {
        private final SPushQtRec sPushQtRec;

        public PushStockQtRecRequest(Context context, String servantName, SPushQtRec sPushQtRec) {
            // The third argument names the servant operation this request targets; it is the only
            // thing distinguishing these six classes apart from the payload and its key.
            super(context, servantName, "pushStockQtRec");
            this.sPushQtRec = sPushQtRec;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The payload goes into the packet under its own field name as the key; a null payload
            // reaches put unchanged.
            packet.put("sPushQtRec", sPushQtRec);
        }

        @Override
        public PushStockQtRecResponse parseResponse(UniPacketAndroid packet) {
            // Only one value is taken from the reply: the int that packet.get returns for the
            // empty-string key with 0 as the second argument, kept as _ret.
            return new PushStockQtRecResponse(packet.get("", 0));
        }
    }

    public static final class PushShortLineDataResponse {
        public final int _ret;

        public PushShortLineDataResponse(int ret) {
            this._ret = ret;
        }
    }

    public static final class PushShortLineDataRequest extends TAFRequest<PushShortLineDataResponse> {
        private final SPushShortLineData sPushShortLineData;

        public PushShortLineDataRequest(Context context, String servantName, SPushShortLineData sPushShortLineData) {
            // Targets "pushShortLineData"; the same servant name is shared with every other
            // request from this agent.
            super(context, servantName, "pushShortLineData");
            this.sPushShortLineData = sPushShortLineData;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Keyed as "sPushShortLineData", following the same field-name convention as the other
            // requests.
            packet.put("sPushShortLineData", sPushShortLineData);
        }

        @Override
        public PushShortLineDataResponse parseResponse(UniPacketAndroid packet) {
            // Reply handling is the same as for pushStockQtRec: one int into _ret.
            return new PushShortLineDataResponse(packet.get("", 0));
        }
    }

    public static final class PushNewTradeDateResponse {
        public final int _ret;

        public PushNewTradeDateResponse(int ret) {
            this._ret = ret;
        }
    }

    public static final class PushNewTradeDateRequest extends TAFRequest<PushNewTradeDateResponse> {
        private final int iNewDate;

        public PushNewTradeDateRequest(Context context, String servantName, int iNewDate) {
            // Targets "pushNewTradeDate" with a primitive argument, so there is no null payload
            // case.
            super(context, servantName, "pushNewTradeDate");
            this.iNewDate = iNewDate;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // The int is put directly under "iNewDate".
            packet.put("iNewDate", iNewDate);
        }

        @Override
        public PushNewTradeDateResponse parseResponse(UniPacketAndroid packet) {
            return new PushNewTradeDateResponse(packet.get("", 0));
        }
    }

    public static final class PushLeadBlkInfoResponse {
        public final int _ret;

        public PushLeadBlkInfoResponse(int ret) {
            this._ret = ret;
        }
    }

    public static final class PushLeadBlkInfoRequest extends TAFRequest<PushLeadBlkInfoResponse> {
        private final SPushLeadBlkInfo sPushLeadBlkInfo;

        public PushLeadBlkInfoRequest(Context context, String servantName, SPushLeadBlkInfo sPushLeadBlkInfo) {
            // Targets "pushLeadBlkInfo" with an SPushLeadBlkInfo payload.
            super(context, servantName, "pushLeadBlkInfo");
            this.sPushLeadBlkInfo = sPushLeadBlkInfo;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Keyed as "sPushLeadBlkInfo"; the key and the operation name change together if
            // either is renamed.
            packet.put("sPushLeadBlkInfo", sPushLeadBlkInfo);
        }

        @Override
        public PushLeadBlkInfoResponse parseResponse(UniPacketAndroid packet) {
            return new PushLeadBlkInfoResponse(packet.get("", 0));
        }
    }

    public static final class PushBlockChangeDataResponse {
        public final int _ret;

        public PushBlockChangeDataResponse(int ret) {
            this._ret = ret;
        }
    }

    public static final class PushBlockChangeDataRequest extends TAFRequest<PushBlockChangeDataResponse> {
        private final SPushBlockChangeData sPushBlockChangeData;

        public PushBlockChangeDataRequest(Context context, String servantName, SPushBlockChangeData sPushBlockChangeData) {
            // Targets "pushBlockChangeData", the older of the two block-change operations defined
            // here.
            super(context, servantName, "pushBlockChangeData");
            this.sPushBlockChangeData = sPushBlockChangeData;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Keyed as "sPushBlockChangeData", distinct from the key the New variant below uses.
            packet.put("sPushBlockChangeData", sPushBlockChangeData);
        }

        @Override
        public PushBlockChangeDataResponse parseResponse(UniPacketAndroid packet) {
            return new PushBlockChangeDataResponse(packet.get("", 0));
        }
    }

    public static final class PushBlockChangeDataNewResponse {
        public final int _ret;

        public PushBlockChangeDataNewResponse(int ret) {
            this._ret = ret;
        }
    }

    public static final class PushBlockChangeDataNewRequest extends TAFRequest<PushBlockChangeDataNewResponse> {
        private final SPushBlockChangeDataNew sPushBlockChangeDataNew;

        public PushBlockChangeDataNewRequest(Context context, String servantName, SPushBlockChangeDataNew sPushBlockChangeDataNew) {
            // Targets "pushBlockChangeDataNew" with its own payload type, SPushBlockChangeDataNew.
            super(context, servantName, "pushBlockChangeDataNew");
            this.sPushBlockChangeDataNew = sPushBlockChangeDataNew;
        }

        @Override
        public void buildRequest(UniPacketAndroid packet) {
            // Keyed as "sPushBlockChangeDataNew", so the two block-change payloads never share a
            // packet key.
            packet.put("sPushBlockChangeDataNew", sPushBlockChangeDataNew);
        }

        @Override
        public PushBlockChangeDataNewResponse parseResponse(UniPacketAndroid packet) {
            // The same one-int reply handling as the other five requests.
            return new PushBlockChangeDataNewResponse(packet.get("", 0));
        }
    }

}
