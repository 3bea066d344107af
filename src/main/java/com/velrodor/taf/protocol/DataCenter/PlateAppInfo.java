/*
 * Moves three plate strings and one market integer through a JCE stream. readFrom and writeTo use
 * the same tags, 0 to 3, in the same order. readFrom keeps the precision value the stream returns
 * in the inherited _jce_double_precision_ field, and writeTo passes that same field to
 * savePrecision, so a decoded object is encoded again with the setting it was read with.
 */
package com.velrodor.taf.protocol.DataCenter;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class PlateAppInfo extends JceStruct {

    public String sPlateUniCode = "";
    public String sPlateName = "";
    public String sPlateCode = "";
    public int iMktPar = 1;

    public PlateAppInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        sPlateUniCode = _is.readString(0, false);
        sPlateName = _is.readString(1, false);
        sPlateCode = _is.readString(2, false);
        iMktPar = _is.read(iMktPar, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // Each null string is skipped rather than written, so a field set to null simply has no
        // tag in the output; iMktPar is always written.
        if (null != sPlateUniCode) {
            _os.write(sPlateUniCode, 0);
        }
        if (null != sPlateName) {
            _os.write(sPlateName, 1);
        }
        if (null != sPlateCode) {
            _os.write(sPlateCode, 2);
        }
        _os.write(iMktPar, 3);
        _os.resumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    public PlateAppInfo(String sPlateUniCode, String sPlateName, String sPlateCode, int iMktPar) {
        this.sPlateUniCode = sPlateUniCode;
        this.sPlateName = sPlateName;
        this.sPlateCode = sPlateCode;
        this.iMktPar = iMktPar;
    }
}
