/*
 * Wire struct for one factor entry: two strings, a width and height pair and a raw byte buffer at
 * tags 1 to 5. readFrom decodes the fields in tag order, and writeTo encodes them in the same
 * order. writeTo leaves out the strings and the buffer when they are null but always writes both
 * ints.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FactorInfo extends JceStruct {
    /**
     * One-byte template array for the byte-array read at tag 5, shared by all instances of this
     * struct.
     */
    public static byte[] cache_vJceBuf;
    static {
        cache_vJceBuf = new byte[1];
        cache_vJceBuf[0] = 0;
    }

    public String strJceBuf = "";
    public String strUrl = "";
    public int intWidth = 0;
    public int intHeight = 0;
    public byte[] vJceBuf = null;

    public FactorInfo() {
    }

    public FactorInfo(String strJceBuf, String strUrl, int intWidth, int intHeight, byte[] vJceBuf) {
        this.strJceBuf = strJceBuf;
        this.strUrl = strUrl;
        this.intWidth = intWidth;
        this.intHeight = intHeight;
        this.vJceBuf = vJceBuf;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.strJceBuf = _is.readString(1, false);

        this.strUrl = _is.readString(2, false);

        this.intWidth = _is.read(this.intWidth, 3, false);

        this.intHeight = _is.read(this.intHeight, 4, false);

        this.vJceBuf = _is.read(cache_vJceBuf, 5, false);
        // Stores the precision the stream reports once all fields are read; writeTo later passes
        // it back to the output stream through savePrecision.
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (null != this.strJceBuf) {
            _os.write(this.strJceBuf, 1);
        }
        if (null != this.strUrl) {
            _os.write(this.strUrl, 2);
        }

        // The ints have no null state, so tags 3 and 4 are sent every time, even when still 0.
        _os.write(this.intWidth, 3);

        _os.write(this.intHeight, 4);
        if (null != this.vJceBuf) {
            _os.write(this.vJceBuf, 5);
        }
        _os.resumePrecision();
    }
}
