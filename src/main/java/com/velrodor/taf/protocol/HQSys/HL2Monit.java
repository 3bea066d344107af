/*
 * Flat record of one monitored stock row: a market short, code and name strings, a price and
 * change, a time and type, and twenty further numeric fields, twenty-seven fields in all. readFrom
 * and writeTo map the fields to tags 0 through 26 in declaration order, with the same tag on both
 * sides. Only the two strings are skipped on write when null. No nested structs or arrays are
 * involved, so no static template caches are needed.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2Monit extends JceStruct {
    public short shtSetcode;
    public String sCode;
    public String sName;
    /**
     * fPrice is declared double while fChg is float, and each field's Java type decides which read
     * and write overload is called, so changing a type changes which overload handles that tag.
     */
    public double fPrice;
    public float fChg;
    public int iTime;
    public int iType;
    /**
     * The doubles from djb to dbs come in pairs at tags 7 to 16; readFrom and writeTo must keep
     * the same number for each, so a new field takes the next free tag, 27, rather than
     * renumbering these.
     */
    public double djb;
    public double djs;
    public double tljb;
    public double tljs;
    public double dbcb;
    public double dbcs;
    public double cdb;
    public double cds;
    public double dbb;
    public double dbs;
    /**
     * fzt to dkdt are ints at tags 17 to 20, placed between the double runs at 7 to 16 and 21 to
     * 22.
     */
    public int fzt;
    public int dkzt;
    public int fdt;
    public int dkdt;
    public double ydb;
    public double yds;
    /**
     * The last four ints, hjfs to gtts, occupy tags 23 to 26, the highest tags in this struct.
     */
    public int hjfs;
    public int jsxd;
    public int ksft;
    public int gtts;

    public HL2Monit() {
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.fPrice = 0.0d;
        this.fChg = 0.0f;
        this.iTime = 0;
        this.iType = 0;
        this.djb = 0.0d;
        this.djs = 0.0d;
        this.tljb = 0.0d;
        this.tljs = 0.0d;
        this.dbcb = 0.0d;
        this.dbcs = 0.0d;
        this.cdb = 0.0d;
        this.cds = 0.0d;
        this.dbb = 0.0d;
        this.dbs = 0.0d;
        this.fzt = 0;
        this.dkzt = 0;
        this.fdt = 0;
        this.dkdt = 0;
        this.ydb = 0.0d;
        this.yds = 0.0d;
        this.hjfs = 0;
        this.jsxd = 0;
        this.ksft = 0;
        this.gtts = 0;
    }

    public HL2Monit(short shtSetcode, String sCode, String sName, double fPrice, float fChg, int iTime, int iType, double djb, double djs, double tljb, double tljs, double dbcb, double dbcs, double cdb, double cds, double dbb, double dbs, int fzt, int dkzt, int fdt, int dkdt, double ydb, double yds, int hjfs, int jsxd, int ksft, int gtts) {
        // Every field is first reset to its default and then assigned its argument, so the object
        // ends up holding exactly the twenty-seven arguments; the resets do not affect the result.
        this.shtSetcode = 0;
        this.sCode = "";
        this.sName = "";
        this.fPrice = 0.0d;
        this.fChg = 0.0f;
        this.iTime = 0;
        this.iType = 0;
        this.djb = 0.0d;
        this.djs = 0.0d;
        this.tljb = 0.0d;
        this.tljs = 0.0d;
        this.dbcb = 0.0d;
        this.dbcs = 0.0d;
        this.cdb = 0.0d;
        this.cds = 0.0d;
        this.dbb = 0.0d;
        this.dbs = 0.0d;
        this.fzt = 0;
        this.dkzt = 0;
        this.fdt = 0;
        this.dkdt = 0;
        this.ydb = 0.0d;
        this.yds = 0.0d;
        this.hjfs = 0;
        this.jsxd = 0;
        this.ksft = 0;
        this.gtts = 0;
        this.shtSetcode = shtSetcode;
        this.sCode = sCode;
        this.sName = sName;
        this.fPrice = fPrice;
        this.fChg = fChg;
        this.iTime = iTime;
        this.iType = iType;
        this.djb = djb;
        this.djs = djs;
        this.tljb = tljb;
        this.tljs = tljs;
        this.dbcb = dbcb;
        this.dbcs = dbcs;
        this.cdb = cdb;
        this.cds = cds;
        this.dbb = dbb;
        this.dbs = dbs;
        this.fzt = fzt;
        this.dkzt = dkzt;
        this.fdt = fdt;
        this.dkdt = dkdt;
        this.ydb = ydb;
        this.yds = yds;
        this.hjfs = hjfs;
        this.jsxd = jsxd;
        this.ksft = ksft;
        this.gtts = gtts;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        // Precision state is saved and reset before tag 0. The value from readResumePrecision is
        // stored after tag 26, for writeTo to hand back to savePrecision.
        _is.saveResetPrecision();
        this.shtSetcode = _is.read(this.shtSetcode, 0, false);
        // readString takes no current value, unlike the numeric reads, which pass the field in as
        // their first argument.
        this.sCode = _is.readString(1, false);
        this.sName = _is.readString(2, false);
        this.fPrice = _is.read(this.fPrice, 3, false);
        this.fChg = _is.read(this.fChg, 4, false);
        this.iTime = _is.read(this.iTime, 5, false);
        this.iType = _is.read(this.iType, 6, false);
        this.djb = _is.read(this.djb, 7, false);
        this.djs = _is.read(this.djs, 8, false);
        this.tljb = _is.read(this.tljb, 9, false);
        this.tljs = _is.read(this.tljs, 10, false);
        this.dbcb = _is.read(this.dbcb, 11, false);
        this.dbcs = _is.read(this.dbcs, 12, false);
        this.cdb = _is.read(this.cdb, 13, false);
        this.cds = _is.read(this.cds, 14, false);
        this.dbb = _is.read(this.dbb, 15, false);
        this.dbs = _is.read(this.dbs, 16, false);
        this.fzt = _is.read(this.fzt, 17, false);
        this.dkzt = _is.read(this.dkzt, 18, false);
        this.fdt = _is.read(this.fdt, 19, false);
        this.dkdt = _is.read(this.dkdt, 20, false);
        this.ydb = _is.read(this.ydb, 21, false);
        this.yds = _is.read(this.yds, 22, false);
        this.hjfs = _is.read(this.hjfs, 23, false);
        this.jsxd = _is.read(this.jsxd, 24, false);
        this.ksft = _is.read(this.ksft, 25, false);
        this.gtts = _is.read(this.gtts, 26, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        _os.write(this.shtSetcode, 0);
        // Only the two strings are guarded; tag 0 and every numeric tag from 3 through 26 is
        // written on each call.
        if (this.sCode != null) {
            _os.write(this.sCode, 1);
        }
        if (this.sName != null) {
            _os.write(this.sName, 2);
        }
        _os.write(this.fPrice, 3);
        _os.write(this.fChg, 4);
        _os.write(this.iTime, 5);
        _os.write(this.iType, 6);
        _os.write(this.djb, 7);
        _os.write(this.djs, 8);
        _os.write(this.tljb, 9);
        _os.write(this.tljs, 10);
        _os.write(this.dbcb, 11);
        _os.write(this.dbcs, 12);
        _os.write(this.cdb, 13);
        _os.write(this.cds, 14);
        _os.write(this.dbb, 15);
        _os.write(this.dbs, 16);
        _os.write(this.fzt, 17);
        _os.write(this.dkzt, 18);
        _os.write(this.fdt, 19);
        _os.write(this.dkdt, 20);
        _os.write(this.ydb, 21);
        _os.write(this.yds, 22);
        _os.write(this.hjfs, 23);
        _os.write(this.jsxd, 24);
        _os.write(this.ksft, 25);
        _os.write(this.gtts, 26);
        _os.resumePrecision();
    }
}
