/*
 * A notification request carrying a user info struct, a map of user operations keyed by string,
 * and an int notify type and channel, written as tags 0 to 3. The static cache_ objects are
 * shared, class-wide sample values that readFrom passes to read as the expected type at each tag.
 * The static blocks fill them at class load, before any instance can call readFrom.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NotifyUserOpReq extends JceStruct
{
	/** 用户信息 */
	public static com.velrodor.taf.protocol.News.UserBaseInfo cache_userInfo;
	public com.velrodor.taf.protocol.News.UserBaseInfo userInfo = null;
	/** 用户操作 */
	public static Map<String, UserOpInfo> cache_userOps;
	public Map<String, UserOpInfo> userOps = null;
	/** 通知类型 */
	public int notifyType = 0;
	/** 通知渠道 */
	public int notifyChannel = 0;
	static {
		cache_userInfo = new com.velrodor.taf.protocol.News.UserBaseInfo();
	}
	static {
		cache_userOps = new HashMap<String, UserOpInfo>();
		// The single entry, an empty key mapped to a blank UserOpInfo, gives the key and value
		// types of the map. It is shared by every instance, so changing it affects all later
		// reads.
		cache_userOps.put("", new UserOpInfo());
	}
	public NotifyUserOpReq()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		if (null != userInfo) {
			_os.write(userInfo, 0);
		}
		if (null != userOps) {
			_os.write(userOps, 1);
		}
		_os.write(notifyType, 2);
		_os.write(notifyChannel, 3);
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		userInfo = (com.velrodor.taf.protocol.News.UserBaseInfo) _is.read(cache_userInfo, 0, false);
		userOps = (Map<String, UserOpInfo>) _is.read(cache_userOps, 1, false);
		notifyType = _is.read(notifyType, 2, false);
		notifyChannel = _is.read(notifyChannel, 3, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public NotifyUserOpReq(com.velrodor.taf.protocol.News.UserBaseInfo userInfo, Map<String, UserOpInfo> userOps, int notifyType, int notifyChannel)
	{
		this.userInfo = userInfo;
		this.userOps = userOps;
		this.notifyType = notifyType;
		this.notifyChannel = notifyChannel;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
