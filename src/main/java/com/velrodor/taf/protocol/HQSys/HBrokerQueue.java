/*
 * Pairs a short at tag 0 and a code string at tag 1 with two maps at tags 2 and 3, each from an
 * Integer key to an array of HBrokerData. readFrom decodes each map by passing a shared static
 * template map to the stream and casting the result. writeTo emits the same tags, always writing
 * tag 0 and skipping a null code or a null map. HBrokerQueueRsp wraps one of these.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class HBrokerQueue extends JceStruct {

    public short shtSetcode = 0;

    public String sCode = "";

    /**
     * Null until set or read; writeTo omits tag 2 while it is null, and sellSide is handled the
     * same way with tag 3.
     */
    public Map<Integer, HBrokerData[]> buySide = null;

    public Map<Integer, HBrokerData[]> sellSide = null;

    public HBrokerQueue() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // The current value is passed as the default for tag 0, so if the tag is missing the field
        // keeps that value, 0 on a new instance.
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        this.sCode = _is.readString(1, false);
        this.buySide = (Map<Integer, HBrokerData[]>) _is.read(cache_buySide, 2, false);
        this.sellSide = (Map<Integer, HBrokerData[]>) _is.read(cache_sellSide, 3, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.buySide != null) {
            _os.write(this.buySide, 2);
        }
        if (this.sellSide != null) {
            _os.write(this.sellSide, 3);
        }
        _os.resumePrecision();
    }

    public HBrokerQueue(short shtSetcode, String sCode, Map<Integer, HBrokerData[]> buySide, Map<Integer, HBrokerData[]> sellSide) {
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.buySide = buySide;
        this.sellSide = sellSide;
    }

    /**
     * Template for decoding tag 2: key 0 mapped to a one-element array holding a default
     * HBrokerData, which gives read an example of the key and element types. It is static and
     * shared by every instance, and cache_sellSide plays the same part for tag 3.
     */
    public static Map<Integer, HBrokerData[]> cache_buySide = new HashMap<Integer, HBrokerData[]>();
    static {
        Integer key = 0;
        HBrokerData[] brokers = { new HBrokerData() };
        cache_buySide.put(key, brokers);
    }

    public static Map<Integer, HBrokerData[]> cache_sellSide = new HashMap<Integer, HBrokerData[]>();
    static {
        Integer key = 0;
        HBrokerData[] brokers = { new HBrokerData() };
        cache_sellSide.put(key, brokers);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
