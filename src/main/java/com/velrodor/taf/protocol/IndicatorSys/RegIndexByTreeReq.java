/*
 * Registers indexes under one node of a tree, given a parent id, a start date, an end date and a
 * push flag, plus the usual optional header. The fields use tags 0, 1, 2, 3 and 5, and tag 4 is
 * not used. readFrom and writeTo must agree on that gap, or the push flag would be lost.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexByTreeReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static int cache_ePushFlag = 0;
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 父节点ID,-1是根节点
     */
    public int pid = 0;
    /**
     * 查询传入日期
     */
    public int iStartDate = 0;
    /**
     * 查询传入日期
     */
    public int iEndDate = 0;
    public int ePushFlag = 0;

    public RegIndexByTreeReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.pid = _is.read(this.pid, 1, false);
        this.iStartDate = _is.read(this.iStartDate, 2, false);
        this.iEndDate = _is.read(this.iEndDate, 3, false);
        // Tag 5, which matches the number used in writeTo.
        this.ePushFlag = _is.read(this.ePushFlag, 5, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        // pid defaults to 0 here. Its comment gives -1 as the root node, so a caller that wants
        // the root has to set it explicitly.
        _os.write(this.pid, 1);
        _os.write(this.iStartDate, 2);
        _os.write(this.iEndDate, 3);
        _os.write(this.ePushFlag, 5);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public RegIndexByTreeReq(IndexHeaderInfo stHeader, int pid, int iStartDate, int iEndDate, int ePushFlag) {
        this.stHeader = stHeader;
        this.pid = pid;
        this.iStartDate = iStartDate;
        this.iEndDate = iEndDate;
        this.ePushFlag = ePushFlag;
    }
}
