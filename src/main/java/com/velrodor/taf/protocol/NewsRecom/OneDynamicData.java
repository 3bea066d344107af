/*
 * One dynamic data entry, written as tags 0 to 7: an id, a stock name and code, a market, a
 * message, a data name, a nested NewsTagInfo and a long creation time. The nested tag is read
 * using the static cache_tag sample and cast back to NewsTagInfo, so this struct depends on that
 * class's own layout.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class OneDynamicData extends JceStruct
{
	/** 动态数据id */
	public int id = 0;
	/** 股票名称 */
	public String stockName = "";
	/** 股票代码 */
	public String stockCode = "";
	/** 市场ID */
	public int market = 0;
	/** 动态数据内容 */
	public String message = "";
	/** 动数据画像命中 */
	public String dataName = "";
	/** 推荐标签类 */
	public static NewsTagInfo cache_tag;
	public NewsTagInfo tag = null;
	/** 创建时间 */
	public long createTime = 0L;
	static {
		cache_tag = new NewsTagInfo();
	}
	public OneDynamicData()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		_os.write(id, 0);
		if (null != stockName) {
			_os.write(stockName, 1);
		}
		if (null != stockCode) {
			_os.write(stockCode, 2);
		}
		_os.write(market, 3);
		if (null != message) {
			_os.write(message, 4);
		}
		if (null != dataName) {
			_os.write(dataName, 5);
		}
		// A null tag is left out of the output entirely, and the strings follow the same rule,
		// while id, market and createTime are always written.
		if (null != tag) {
			_os.write(tag, 6);
		}
		_os.write(createTime, 7);
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		id = _is.read(id, 0, false);
		stockName = _is.readString(1, false);
		stockCode = _is.readString(2, false);
		market = _is.read(market, 3, false);
		message = _is.readString(4, false);
		dataName = _is.readString(5, false);
		// The cast holds only while cache_tag stays a NewsTagInfo. That shared sample is created
		// in the static block above.
		tag = (NewsTagInfo) _is.read(cache_tag, 6, false);
		createTime = _is.read(createTime, 7, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public OneDynamicData(int id, String stockName, String stockCode, int market, String message, String dataName, NewsTagInfo tag, long createTime)
	{
		this.id = id;
		this.stockName = stockName;
		this.stockCode = stockCode;
		this.market = market;
		this.message = message;
		this.dataName = dataName;
		this.tag = tag;
		this.createTime = createTime;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
