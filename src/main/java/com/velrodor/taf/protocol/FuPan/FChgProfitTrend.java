/*
 * Carries an int array at tag 0 and an array of FChgProfitCurrent values at tag 1. readFrom
 * decodes each array against a static one-element cache array, which is built once when the class
 * loads. writeTo leaves out any array that is null, so a reader may find either tag absent.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 涨停赚钱效应走势
 */
public final class FChgProfitTrend extends JceStruct {
    public static int[] cache_vecTime;

    public int[] vecTime = null;        /** 分钟列表 */

    public static FChgProfitCurrent[] cache_vecData;

    public FChgProfitCurrent[] vecData = null;        /** 赚钱效应指标列表 */

    public FChgProfitTrend() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();

        // The two arrays are decoded independently, and nothing here ties the length of vecTime to
        // the length of vecData.
        this.vecTime = _is.read(cache_vecTime, 0, false);

        this.vecData = (FChgProfitCurrent[]) _is.read(cache_vecData, 1, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null array is skipped entirely, while an empty non-null array still gets written under
        // its tag.
        if (this.vecTime != null) { 
        	_os.write(this.vecTime, 0);
        }

        if (this.vecData != null) {
        	_os.write(this.vecData, 1);
        }

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    public FChgProfitTrend(int[] vecTime, FChgProfitCurrent[] vecData) {
        this.vecTime = vecTime;
        this.vecData = vecData;
    }

    static {
        cache_vecTime = new int[1];
        cache_vecTime[0] = 0;
    }

    static {
        // Slot 0 holds a default instance so the template array passed for tag 1 has a concrete
        // element of the right type.
        cache_vecData = new FChgProfitCurrent[1];
        cache_vecData[0] = new FChgProfitCurrent();
    }
}
