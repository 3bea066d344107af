/*
 * Wraps a single int array, sent under tag 0 and left out of the output when null.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FSHNHReq extends JceStruct{

    /**
     * Holds one element, set in the static block, so the reader knows to decode tag 0 as an array
     * of ints.
     */
    public static int cache_eVecMarketType[];
    static {
        cache_eVecMarketType = new int[1];
        cache_eVecMarketType[0] = 0;
    }
    public int[] eVecMarketType = null;

    public FSHNHReq() {
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
       
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        // The read is optional, so a packet without tag 0 does not fail here.
        eVecMarketType = jceInputStream.read(cache_eVecMarketType, 0, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();            
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (eVecMarketType != null) {
            jceOutputStream.write(eVecMarketType, 0);
        }
        jceOutputStream.resumePrecision();
    }

    public FSHNHReq(int[] eVecMarketType) {
        this.eVecMarketType = eVecMarketType;
    }
}
