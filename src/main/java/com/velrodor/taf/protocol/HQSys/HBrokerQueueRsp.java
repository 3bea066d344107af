/*
 * Response wrapper holding one HBrokerQueue at tag 0. readFrom decodes it through the shared
 * default instance cache_brokerQueue and casts it back. writeTo emits the tag only when
 * brokerQueue is non-null, so an empty response carries no fields.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HBrokerQueueRsp extends JceStruct {

    public HBrokerQueue brokerQueue = null;

    public HBrokerQueueRsp() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Optional read: a stream without tag 0 does not fail here.
        this.brokerQueue = (HBrokerQueue) _is.read(cache_brokerQueue, 0, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.brokerQueue != null) {
            _os.write(this.brokerQueue, 0);
        }
        _os.resumePrecision();
    }

    public HBrokerQueueRsp(HBrokerQueue brokerQueue) {
        this.brokerQueue = brokerQueue;
    }

    public static HBrokerQueue cache_brokerQueue = new HBrokerQueue();

    @Override
    public void display(StringBuilder _os, int _level) {
    }
}
