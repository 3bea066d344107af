/*
 * Builds typed calls to the remote "getData" method of a named servant. The agent holds an
 * application context and a servant name, and newGetDataRequest wraps each SearchRequest in a
 * GetDataRequest bound to them. buildRequest packs the search under the key "req". parseResponse
 * unpacks the reply into a GetDataResponse that pairs the call's return code with a
 * SearchResponse.
 */
package com.velrodor.taf.protocol.FCS;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * FCS协议接口代理对象
 */
public final class SearchDataAgent {
    private final Context mContext;
    private final String mServantName;

    public SearchDataAgent(Context context, String the_ServantName) {
        // Keeps the application context rather than the passed one, so an agent stored for a long
        // time does not hold a short-lived context such as an activity.
        this.mContext = context.getApplicationContext();
        this.mServantName = the_ServantName;
    }
    public GetDataRequest newGetDataRequest(SearchRequest req) {
        return new GetDataRequest(this.mContext, this.mServantName, req);
    }

    public static final class GetDataResponse {

        public final int _ret;
        public final SearchResponse rsp;

        public GetDataResponse(int _ret, SearchResponse rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetDataRequest extends TAFRequest<GetDataResponse> {
        private final SearchRequest req;

        public GetDataRequest(Context context, String servantName, SearchRequest req) {
            super(context, servantName, "getData");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid pkt) {
            pkt.put("req", req);
        }

        @Override
        public GetDataResponse parseResponse(UniPacketAndroid pkt) {
            // Each get is passed a value of the expected type: 0 for the return code stored under
            // the empty key, and a new SearchResponse for "rsp".
            return new GetDataResponse(pkt.get("", 0), pkt.get("rsp", new SearchResponse()));
        }
    }
}
