/*
 * Response with two optional lists on tags 1 and 2, HOrderClassify entries and OrderClassifyBasic
 * entries, and no tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HOrderClassifyRsp extends JceStruct {

    // 个股代码分类大单委比委差信息列表
    public HOrderClassify[] vOrder = null;
    // 个股委托买卖盘分类大单基本信息列表
    public OrderClassifyBasic[] vBasic = null;

    public HOrderClassifyRsp() {
    }

    public HOrderClassifyRsp(HOrderClassify[] vOrder, OrderClassifyBasic[] vBasic) {
        this.vOrder = vOrder;
        this.vBasic = vBasic;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The lists are read in tag order 1 then 2, matching writeTo; either may be missing from
        // the stream.
        this.vOrder = (HOrderClassify[]) _is.read(cache_vOrder, 1, false);
        this.vBasic = (OrderClassifyBasic[]) _is.read(cache_vBasic, 2, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Each list is written only when non-null, so a response may carry one, both or neither.
        if (this.vOrder != null) {
            _os.write(this.vOrder, 1);
        }
        if (this.vBasic != null) {
            _os.write(this.vBasic, 2);
        }
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _ds, int _level) {
    }

    public static HOrderClassify[] cache_vOrder = new HOrderClassify[1];
    public static OrderClassifyBasic[] cache_vBasic;

    static {
        // Each prototype array holds one default element so the decoder knows the element struct
        // for its tag.
        cache_vOrder[0] = new HOrderClassify();
        cache_vBasic = new OrderClassifyBasic[1];
        cache_vBasic[0] = new OrderClassifyBasic();
    }
}
