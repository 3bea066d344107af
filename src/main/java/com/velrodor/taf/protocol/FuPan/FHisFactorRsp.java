/*
 * Holds the same four ints as FHisFactorReq, namely data type, start date, end date and day count,
 * at tags 0 to 3, followed by an array of FHisFactorData records at tag 4. The ints are always
 * written; the array is written only when it is non-null. A null array therefore leaves tag 4 out,
 * while an empty array is still written.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorRsp extends JceStruct {
    public static int cache_eHisFactorType;

    public int eHisFactorType = 0;        /** 数据类型 */

    public int nStartDate = 0;        /** 开始日期 */

    public int nEndDate = 0;        /** 结束日期 */

    public int nDayNum = 0;        /** 请求查询的天数 */

    public static FHisFactorData[] cache_vecHisFactorData;

    /**
     * The array's length comes from the decoded data and is not checked against nDayNum anywhere
     * here.
     */
    public FHisFactorData[] vecHisFactorData = null;        /** 每日因子数据 */

    public FHisFactorRsp() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // The type is at tag 0 here, one lower than in FHisFactorReq, because this struct has no
        // header field.
        this.eHisFactorType = _is.read(this.eHisFactorType, 0, false);

        this.nStartDate = _is.read(this.nStartDate, 1, false);

        this.nEndDate = _is.read(this.nEndDate, 2, false);

        this.nDayNum = _is.read(this.nDayNum, 3, false);

        // The one-element cache array, whose slot holds a default FHisFactorData, is passed in as
        // the template for decoding the record array.
        this.vecHisFactorData = (FHisFactorData[]) _is.read(cache_vecHisFactorData, 4, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.eHisFactorType, 0);

        _os.write(this.nStartDate, 1);

        _os.write(this.nEndDate, 2);

        _os.write(this.nDayNum, 3);

        // Only a null array is skipped; a zero-length array is still written under tag 4.
        if (this.vecHisFactorData != null) { 
        	_os.write(this.vecHisFactorData, 4);
        }

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FHisFactorRsp(int eHisFactorType, int nStartDate, int nEndDate, int nDayNum, FHisFactorData[] vecHisFactorData) {
        this.eHisFactorType = eHisFactorType;
        this.nStartDate = nStartDate;
        this.nEndDate = nEndDate;
        this.nDayNum = nDayNum;
        this.vecHisFactorData = vecHisFactorData;
    }

    static {
        cache_eHisFactorType = 0;
    }

    static {
        cache_vecHisFactorData = new FHisFactorData[1];
        cache_vecHisFactorData[0] = new FHisFactorData();
    }
}
