/*
 * Response pairing a map from short keys to HTradePeriodTime entries with a long lCurTime.
 * readFrom decodes tag 1 into vTime and tag 2 into lCurTime. writeTo writes both under the same
 * tags, leaving out vTime when it is null but always writing lCurTime. No field uses tag 0.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求数据周期应答
 */
public final class HPeriodRsp extends JceStruct
{
    public Map<Short,HTradePeriodTime> vTime = null;
    public long lCurTime = 0L;

    public HPeriodRsp()
    {
    }

    public void display(StringBuilder _os, int _level) {
    }

    public HPeriodRsp(Map<Short,HTradePeriodTime> vTime, long lCurTime)
    {
        this.vTime = vTime;
        this.lCurTime = lCurTime;
    }

    public static Map<Short,HTradePeriodTime> cache_vTime;

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();
        vTime = (Map<Short,HTradePeriodTime>)_is.read(cache_vTime, 1, false);
        lCurTime = _is.read(lCurTime, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
        if(vTime != null)
            _os.write(vTime, 1);
        _os.write(lCurTime, 2);
        _os.resumePrecision();
    }

    /**
     * A one-entry map, with key 0 and an empty HTradePeriodTime, gives the stream the key and
     * value template for decoding vTime.
     */
    static 
    {
        cache_vTime = new HashMap<Short,HTradePeriodTime>();
        Short _k0 = (short)0;
        cache_vTime.put(_k0, new HTradePeriodTime());
    }
}
