/*
 * Serializes a request made of a header struct at tag 0 followed by four ints at tags 1 to 4: the
 * data type, the start date, the end date and a day count. writeTo omits the header when it is
 * null but always writes the four ints. A request built with the no-argument constructor therefore
 * goes out with type 3, both dates 0 and a day count of 1.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 历史因子数据请求
 */
public final class FHisFactorReq extends JceStruct {
    public static com.velrodor.taf.protocol.HQSys.HeaderInfo cache_stHeader;

    public com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader = null;        /** 协议头 */

    public static int cache_eHisFactorType;

    /**
     * This default of 3 differs from FHisFactorRsp, whose type field defaults to 0.
     */
    public int eHisFactorType = 3;        /** 数据类型 */

    public int nStartDate = 0;        /** 开始日期 */

    public int nEndDate = 0;        /** 结束日期 */

    /**
     * The default of 1 is what gets written unless the caller sets a different count.
     */
    public int nDayNum = 1;        /** 查询天数 */

    public FHisFactorReq() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // The type sits at tag 1 here because the header takes tag 0, whereas FHisFactorRsp puts
        // its type at tag 0, so the two layouts cannot be decoded as each other.
        this.stHeader = (com.velrodor.taf.protocol.HQSys.HeaderInfo) _is.read(cache_stHeader, 0, false);

        this.eHisFactorType = _is.read(this.eHisFactorType, 1, false);

        this.nStartDate = _is.read(this.nStartDate, 2, false);

        this.nEndDate = _is.read(this.nEndDate, 3, false);

        this.nDayNum = _is.read(this.nDayNum, 4, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
        	_os.write(this.stHeader, 0);
        }

        _os.write(this.eHisFactorType, 1);

        _os.write(this.nStartDate, 2);

        _os.write(this.nEndDate, 3);

        _os.write(this.nDayNum, 4);

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FHisFactorReq(com.velrodor.taf.protocol.HQSys.HeaderInfo stHeader, int eHisFactorType, int nStartDate, int nEndDate, int nDayNum) {
        this.stHeader = stHeader;
        this.eHisFactorType = eHisFactorType;
        this.nStartDate = nStartDate;
        this.nEndDate = nEndDate;
        this.nDayNum = nDayNum;
    }

    static {
        // The header template is built once at class load and shared by every readFrom call on
        // this class.
        cache_stHeader = new com.velrodor.taf.protocol.HQSys.HeaderInfo();
    }

    static {
        cache_eHisFactorType = 0;
    }
}
