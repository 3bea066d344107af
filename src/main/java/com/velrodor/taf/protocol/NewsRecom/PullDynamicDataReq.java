/*
 * A pull request for dynamic data, written as tags 0 to 2 and read back the same way: a user info
 * struct, the id of the last pulled item, and how many items to pull.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullDynamicDataReq extends JceStruct
{
	/** 用户信息 */
	public static com.velrodor.taf.protocol.News.UserBaseInfo cache_userInfo;
	public com.velrodor.taf.protocol.News.UserBaseInfo userInfo = null;
	/** 上次拉取的數據篩選id */
	public int dynamicDataId = -1;
	/** 拉取数据条数 */
	public int pullDataCount = 0;
	static {
		cache_userInfo = new com.velrodor.taf.protocol.News.UserBaseInfo();
	}
	public PullDynamicDataReq()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		// Only userInfo can be skipped. The two ints are always written, so a default request
		// still sends -1 and 0.
		if (null != userInfo) {
			_os.write(userInfo, 0);
		}
		_os.write(dynamicDataId, 1);
		_os.write(pullDataCount, 2);
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		userInfo = (com.velrodor.taf.protocol.News.UserBaseInfo) _is.read(cache_userInfo, 0, false);
		dynamicDataId = _is.read(dynamicDataId, 1, false);
		pullDataCount = _is.read(pullDataCount, 2, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public PullDynamicDataReq(com.velrodor.taf.protocol.News.UserBaseInfo userInfo, int dynamicDataId, int pullDataCount)
	{
		this.userInfo = userInfo;
		this.dynamicDataId = dynamicDataId;
		this.pullDataCount = pullDataCount;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
