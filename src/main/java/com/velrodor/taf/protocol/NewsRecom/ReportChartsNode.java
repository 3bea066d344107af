/*
 * A chart link of a url and a title, written as tags 0 and 1 and read back from those same tags.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class ReportChartsNode extends JceStruct
{
	/** 图表跳转地址 */
	public String chart_url = "";
	/** 图表标题 */
	public String chart_title = "";
	public ReportChartsNode()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
_os.savePrecision(_jce_double_precision_);
		// Either string is skipped when null, so a node may reach the reader with only one of its
		// two tags.
		if (null != chart_url) {
			_os.write(chart_url, 0);
		}
		if (null != chart_title) {
			_os.write(chart_title, 1);
		}
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		chart_url = _is.readString(0, false);
		chart_title = _is.readString(1, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	public ReportChartsNode(String chart_url, String chart_title)
	{
		this.chart_url = chart_url;
		this.chart_title = chart_title;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
