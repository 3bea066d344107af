/*
 * Holds one chart entry of a report: a chart path under tag 0 and a title under tag 1, both
 * strings. readFrom reads both as optional. writeTo writes each only when it is not null, so a
 * null field leaves its tag out of the encoded output.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 报告分析数据
 */
public final class ReportChartsNode extends JceStruct{
    /**
     * 图表路径
     */
    public String chart_url = "";

    /**
     * 图表标题
     */
    public String chart_title = "";

    public ReportChartsNode()
    {
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

        this.chart_url = _is.readString(0, false);

        this.chart_title = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();

    }
    @Override
    public void writeTo(JceOutputStream _os)
    {
        // The precision is saved before any field and restored after the last one, even when both
        // fields are null and nothing else is written.
        _os.savePrecision(_jce_double_precision_);
        if (null != this.chart_url)
        {
            _os.write(this.chart_url, 0);
        }

        if (null != this.chart_title)
        {
            _os.write(this.chart_title, 1);
        }

        _os.resumePrecision();
    }

    public ReportChartsNode(String chart_url, String chart_title)
    {
        this.chart_url = chart_url;
        this.chart_title = chart_title;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
    }

}
