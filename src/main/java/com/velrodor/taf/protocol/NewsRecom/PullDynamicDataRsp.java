/*
 * A pull response holding a return code, an error message and a NewsListInfo of dynamic data,
 * written as tags 0 to 2. readFrom uses the static cache_dynamicData as the sample of the nested
 * type at tag 2.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PullDynamicDataRsp extends JceStruct
{
	/** 返回值 */
	public int ret = 0;
	/** 错误描述 */
	public String errMsg = "";
	/** 动态数据 */
	public static com.velrodor.taf.protocol.News.NewsListInfo cache_dynamicData;
	public com.velrodor.taf.protocol.News.NewsListInfo dynamicData = null;
	static {
		cache_dynamicData = new com.velrodor.taf.protocol.News.NewsListInfo();
	}
	public PullDynamicDataRsp()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		// ret is always written, but errMsg and dynamicData are dropped from the output when null.
		// A reader can therefore receive a code with no message or list.
		_os.write(ret, 0);
		if (null != errMsg) {
			_os.write(errMsg, 1);
		}
		if (null != dynamicData) {
			_os.write(dynamicData, 2);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		ret = _is.read(ret, 0, false);
		errMsg = _is.readString(1, false);
		dynamicData = (com.velrodor.taf.protocol.News.NewsListInfo) _is.read(cache_dynamicData, 2, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public PullDynamicDataRsp(int ret, String errMsg, com.velrodor.taf.protocol.News.NewsListInfo dynamicData)
	{
		this.ret = ret;
		this.errMsg = errMsg;
		this.dynamicData = dynamicData;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
