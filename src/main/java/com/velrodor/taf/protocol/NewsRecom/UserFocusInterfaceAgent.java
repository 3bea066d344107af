/*
 * Builds remote-call requests for the focus service. The agent keeps an application context and a
 * servant name and passes both to each request it creates. Each request class names one remote
 * function, puts its request struct in the packet under "req" in buildRequest, and in
 * parseResponse wraps an int and a reply struct from the packet into a small immutable response
 * holder.
 */
package com.velrodor.taf.protocol.NewsRecom;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

public final class UserFocusInterfaceAgent
{

private final Context mContext;
private final String mServantName;

public UserFocusInterfaceAgent(Context context, String servantName) {

	// Keeping the application context rather than the given one avoids holding on to a
	// shorter-lived context such as an Activity; a null context throws here.
	mContext = context.getApplicationContext();
	mServantName = servantName;
}

public AddFocusItemRequest newAddFocusItemRequest(UserAddFocusReq req) {
	return new AddFocusItemRequest(mContext, mServantName, req);
}
public GetUserFocusRequest newGetUserFocusRequest(UserFocusReq req) {
	return new GetUserFocusRequest(mContext, mServantName, req);
}
public NotifyUserOpRequest newNotifyUserOpRequest(NotifyUserOpReq req) {
	return new NotifyUserOpRequest(mContext, mServantName, req);
}
public static final class AddFocusItemResponse
{
    /**
     * _ret holds the int taken from the packet in parseResponse, kept apart from the reply struct.
     */
    public final int _ret;
	public final UserAddFocusRsp rsp;

	public AddFocusItemResponse(int ret, UserAddFocusRsp rsp) {
		_ret = ret;
		this.rsp = rsp;
	}
}

public static final class AddFocusItemRequest extends TAFRequest<AddFocusItemResponse>
{
	private final UserAddFocusReq req;

	public AddFocusItemRequest(Context context, String servantName, UserAddFocusReq req) {
		super(context, servantName, "addFocusItem");
		this.req = req;
	}

    @Override
    public void buildRequest(UniPacketAndroid packet) {
        packet.put("req", req);
    }

    @Override
    public AddFocusItemResponse parseResponse(UniPacketAndroid packet) {
        // The reply struct is fetched under the name "rsp" here, whereas the other two calls use
        // "res"; each name has to match the one the reply is stored under.
        return new AddFocusItemResponse(
            packet.get("", 0),
			packet.get("rsp", new UserAddFocusRsp())
        );
    }
}

public static final class GetUserFocusResponse
{
    public final int _ret;
	public final UserFocusRsp res;

	public GetUserFocusResponse(int ret, UserFocusRsp res) {
		_ret = ret;
		this.res = res;
	}
}

public static final class GetUserFocusRequest extends TAFRequest<GetUserFocusResponse>
{
	private final UserFocusReq req;

	public GetUserFocusRequest(Context context, String servantName, UserFocusReq req) {
		super(context, servantName, "getUserFocus");
		this.req = req;
	}

    @Override
    public void buildRequest(UniPacketAndroid packet) {
        packet.put("req", req);
    }

    @Override
    public GetUserFocusResponse parseResponse(UniPacketAndroid packet) {
        // Same pattern as addFocusItem, but the reply is a UserFocusRsp fetched under "res".
        return new GetUserFocusResponse(
            packet.get("", 0),
			packet.get("res", new UserFocusRsp())
        );
    }
}

public static final class NotifyUserOpResponse
{
    public final int _ret;
	public final NotifyUserOpRes res;

	public NotifyUserOpResponse(int ret, NotifyUserOpRes res) {
		_ret = ret;
		this.res = res;
	}
}

public static final class NotifyUserOpRequest extends TAFRequest<NotifyUserOpResponse>
{
	private final NotifyUserOpReq req;

	public NotifyUserOpRequest(Context context, String servantName, NotifyUserOpReq req) {
		super(context, servantName, "notifyUserOp");
		this.req = req;
	}

    @Override
    public void buildRequest(UniPacketAndroid packet) {
        packet.put("req", req);
    }

    @Override
    public NotifyUserOpResponse parseResponse(UniPacketAndroid packet) {
        // Same pattern again, with the reply a NotifyUserOpRes fetched under "res".
        return new NotifyUserOpResponse(
            packet.get("", 0),
			packet.get("res", new NotifyUserOpRes())
        );
    }
}
}
