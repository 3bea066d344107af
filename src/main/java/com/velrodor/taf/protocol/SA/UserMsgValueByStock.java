/*
 * Holds a two-level array of MsgDetailInfo, an array of arrays, under tag 1 only. readFrom and
 * writeTo both use tag 1, so any change to the tag must be made in both places at once.
 */
package com.velrodor.taf.protocol.SA;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserMsgValueByStock extends JceStruct {
    public MsgDetailInfo vMsgDetails[][] = null;

    public UserMsgValueByStock() {
    }

    public void display(StringBuilder builder, int level) {
    }

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        jceinputstream.saveResetPrecision();
        vMsgDetails = (MsgDetailInfo[][]) jceinputstream.read(cache_vMsgDetails, 1, false);
        _jce_double_precision_ = jceinputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        if (null != vMsgDetails) {
            jceoutputstream.write(vMsgDetails, 1);
        }
        jceoutputstream.resumePrecision();
    }

    public UserMsgValueByStock(MsgDetailInfo vMsgDetails[][]) {
        this.vMsgDetails = vMsgDetails;
    }

    public static MsgDetailInfo cache_vMsgDetails[][];

    static {
        // The outer one-by-one array has its row replaced by a fresh one-element array holding a
        // default MsgDetailInfo, which gives the stream samples for both nesting levels.
        cache_vMsgDetails = (new MsgDetailInfo[1][1]);
        MsgDetailInfo infos[] = {
                new MsgDetailInfo()
        };
        cache_vMsgDetails[0] = infos;
    }
}
