/*
 * Builds typed remote calls for a group of snapshot methods on one named servant. An HqSnapAgent
 * keeps the application context and the servant name and passes both to each request it creates.
 * Each nested request class fixes its method name string and writes its single argument under the
 * key "stReq" in buildRequest. In parseResponse it turns the reply packet into a matching
 * final-field response holding an integer return code and the "stRsp" struct. The agent keeps no
 * per-call state, so one instance can create any number of requests.
 */
package com.velrodor.taf.protocol.HQSys;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class HqSnapAgent {
  
  /**
   * Application context taken in the constructor, so the agent does not keep a reference to
   * whatever shorter-lived context the caller passed in.
   */
  private final Context mContext;
  /**
   * Servant name passed unchanged to every request this agent creates.
   */
  private final String mServantName;
  
  /**
   * A null context throws NullPointerException here, because getApplicationContext is called on it
   * directly.
   */
  public HqSnapAgent(Context context, String servantName) {
    mContext = context.getApplicationContext();
    mServantName = servantName;
  }
  
  /**
   * The historical map call and the plain map call take the same HMapSnapReq and return the same
   * HMapSnapRsp type, and only the method string given to TAFRequest differs. Calling the wrong
   * factory therefore compiles and sends the call to the other method.
   */
  public GetHisMapSnapRequest newGetHisMapSnapRequest(HMapSnapReq stReq) {
    return new GetHisMapSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetHqSnapRequest newGetHqSnapRequest(HHqSnapReq stReq) {
    return new GetHqSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetMapSnapRequest newGetMapSnapRequest(HMapSnapReq stReq) {
    return new GetMapSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetOrderRecSnapRequest newGetOrderRecSnapRequest(HOrderRecSnapReq stReq) {
    return new GetOrderRecSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetTickSnapRequest newGetTickSnapRequest(HTickSnapReq stReq) {
    return new GetTickSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetTimeSnapRequest newGetTimeSnapRequest(HTimeSnapReq stReq) {
    return new GetTimeSnapRequest(mContext, mServantName, stReq);
  }
  
  public GetTransSnapRequest newGetTransSnapRequest(HTransSnapReq stReq) {
    return new GetTransSnapRequest(mContext, mServantName, stReq);
  }
  
  /**
   * Request for "getHisMapSnap". The struct is stored as given and is only put into the packet
   * when buildRequest runs.
   */
  public static final class GetHisMapSnapRequest extends TAFRequest<GetHisMapSnapResponse> {
    private final HMapSnapReq stReq;
    
    public GetHisMapSnapRequest(Context context, String servantName, HMapSnapReq stReq) {
      // The third argument is the method name string. The seven request classes differ from one
      // another only in this string and in their struct types.
      super(context, servantName, "getHisMapSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      // All seven request classes put their single argument under this same key "stReq".
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetHisMapSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      // The return code is read with 0 as the second argument to get, and the payload with a
      // freshly built HMapSnapRsp. Each parse therefore uses its own instance, and none is shared
      // across responses.
      return new GetHisMapSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HMapSnapRsp()));
    }
  }

  /**
   * Final-field holder pairing the return code with the decoded payload. The other six response
   * classes have the same shape with their own payload type.
   */
  public static final class GetHisMapSnapResponse {
    public final int _ret;
    public final HMapSnapRsp stRsp;
    
    public GetHisMapSnapResponse(int ret, HMapSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  /**
   * Same pattern as the historical map request, but for "getHqSnap" with HHqSnapReq and
   * HHqSnapRsp.
   */
  public static final class GetHqSnapRequest extends TAFRequest<GetHqSnapResponse> {
    private final HHqSnapReq stReq;
    
    public GetHqSnapRequest(Context context, String servantName, HHqSnapReq stReq) {
      super(context, servantName, "getHqSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetHqSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetHqSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HHqSnapRsp()));
    }
  }

  public static final class GetHqSnapResponse {
    public final int _ret;
    public final HHqSnapRsp stRsp;
    
    public GetHqSnapResponse(int ret, HHqSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  /**
   * Same shape and struct types as the historical map request, with the method string
   * "getMapSnap".
   */
  public static final class GetMapSnapRequest extends TAFRequest<GetMapSnapResponse> {
    private final HMapSnapReq stReq;
    
    public GetMapSnapRequest(Context context, String servantName, HMapSnapReq stReq) {
      super(context, servantName, "getMapSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetMapSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetMapSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HMapSnapRsp()));
    }
  }

  public static final class GetMapSnapResponse {
    public final int _ret;
    public final HMapSnapRsp stRsp;
    
    public GetMapSnapResponse(int ret, HMapSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  /**
   * Order record snapshot request, sending HOrderRecSnapReq and returning HOrderRecSnapRsp under
   * the method string "getOrderRecSnap".
   */
  public static final class GetOrderRecSnapRequest extends TAFRequest<GetOrderRecSnapResponse> {
    private final HOrderRecSnapReq stReq;
    
    public GetOrderRecSnapRequest(Context context, String servantName, HOrderRecSnapReq stReq) {
      super(context, servantName, "getOrderRecSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetOrderRecSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetOrderRecSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HOrderRecSnapRsp()));
    }
  }

  public static final class GetOrderRecSnapResponse {
    public final int _ret;
    public final HOrderRecSnapRsp stRsp;
    
    public GetOrderRecSnapResponse(int ret, HOrderRecSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  /**
   * The tick, time and transaction snapshot requests below follow the same pattern, each with its
   * own request and response struct pair and its own method string.
   */
  public static final class GetTickSnapRequest extends TAFRequest<GetTickSnapResponse> {
    private final HTickSnapReq stReq;
    
    public GetTickSnapRequest(Context context, String servantName, HTickSnapReq stReq) {
      super(context, servantName, "getTickSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetTickSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetTickSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HTickSnapRsp()));
    }
  }

  public static final class GetTickSnapResponse {
    public final int _ret;
    public final HTickSnapRsp stRsp;
    
    public GetTickSnapResponse(int ret, HTickSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  public static final class GetTimeSnapRequest extends TAFRequest<GetTimeSnapResponse> {
    private final HTimeSnapReq stReq;
    
    public GetTimeSnapRequest(Context context, String servantName, HTimeSnapReq stReq) {
      super(context, servantName, "getTimeSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetTimeSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetTimeSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HTimeSnapRsp()));
    }
  }

  public static final class GetTimeSnapResponse {
    public final int _ret;
    public final HTimeSnapRsp stRsp;
    
    public GetTimeSnapResponse(int ret, HTimeSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

  public static final class GetTransSnapRequest extends TAFRequest<GetTransSnapResponse> {
    private final HTransSnapReq stReq;
    
    public GetTransSnapRequest(Context context, String servantName, HTransSnapReq stReq) {
      super(context, servantName, "getTransSnap");
      this.stReq = stReq;
    }

    @Override
    public void buildRequest(UniPacketAndroid uniPacket) {
      uniPacket.put("stReq", stReq);
    }

    @Override
    public GetTransSnapResponse parseResponse(UniPacketAndroid uniPacket) {
      return new GetTransSnapResponse(uniPacket.get("", 0), uniPacket.get("stRsp", new HTransSnapRsp()));
    }
  }

  public static final class GetTransSnapResponse {
    public final int _ret;
    public final HTransSnapRsp stRsp;
    
    public GetTransSnapResponse(int ret, HTransSnapRsp stRsp) {
      this._ret = ret;
      this.stRsp = stRsp;
    }
  }

}
