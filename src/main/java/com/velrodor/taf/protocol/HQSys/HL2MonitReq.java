/*
 * Request for monitoring rows: an optional header, an optional array of HStockUnique stock keys, a
 * start index and wanted count, and column and sort codes, under tags 0 to 5. The header and array
 * are decoded through static templates and skipped on write when null, while the four numbers are
 * always written.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HL2MonitReq extends JceStruct {
    public static HeaderInfo cache_stHeader = new HeaderInfo();
    public static HStockUnique[] cache_vStock = new HStockUnique[1];
    public static int cache_eColumn = 0;
    public static int cache_eSort = 0;
    public HeaderInfo stHeader = null;
    public HStockUnique[] vStock = null;
    public short shtStartxh = 0;
    /**
     * The default request starts at index 0 and asks for 100 rows, and readFrom passes these
     * current values into the reads for tags 2 and 3.
     */
    public short shtWantNum = 100;
    public int eColumn = 0;
    public int eSort = 0;

    static {
        cache_vStock[0] = new HStockUnique();
    }

    public HL2MonitReq() {
    }

    public HL2MonitReq(HeaderInfo stHeader, HStockUnique[] vStock, short shtStartxh, short shtWantNum, int eColumn, int eSort) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.shtStartxh = shtStartxh;
        this.shtWantNum = shtWantNum;
        this.eColumn = eColumn;
        this.eSort = eSort;
    }

    public void display(StringBuilder _os, int level) {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (HeaderInfo) _is.read(cache_stHeader, 0, false);
        // The result is cast to HStockUnique[]; cache_vStock, filled once in the static block, is
        // only the pattern passed in.
        this.vStock = (HStockUnique[]) _is.read(cache_vStock, 1, false);
        this.shtStartxh = _is.read(this.shtStartxh, 2, false);
        this.shtWantNum = _is.read(this.shtWantNum, 3, false);
        this.eColumn = _is.read(this.eColumn, 4, false);
        this.eSort = _is.read(this.eSort, 5, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(this._jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        _os.write(this.shtStartxh, 2);
        _os.write(this.shtWantNum, 3);
        _os.write(this.eColumn, 4);
        _os.write(this.eSort, 5);
        _os.resumePrecision();
    }
}
