/*
 * Registers a set of fields for a list of stocks, together with an optional header, a mode and a
 * push flag. vStock and vField travel as string arrays on tags 1 and 2, each read with the help of
 * a one-element static template, and are left out on write when null. mode and ePushFlag are
 * always written, on tags 3 and 4.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class RegIndexFieldReq extends JceStruct {
    public static IndexHeaderInfo cache_stHeader = new IndexHeaderInfo();
    public static String[] cache_vStock;
    public static String[] cache_vField;
    public static int cache_mode = 0;
    public static int cache_ePushFlag = 0;
    /**
     * 请求头信息
     */
    public IndexHeaderInfo stHeader = null;
    /**
     * 股票列表
     */
    public String[] vStock = null;
    /**
     * 字段列表
     */
    public String[] vField = null;
    /**
     * 0增量 1全量
     */
    public int mode = 1;
    public int ePushFlag = 0;

    static {
        // Each template holds one empty string so the reader treats tags 1 and 2 as string arrays;
        // both are set up once when the class loads.
        cache_vStock = new String[1];
        cache_vStock[0] = "";
        cache_vField = new String[1];
        cache_vField[0] = "";
    }

    public RegIndexFieldReq() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.stHeader = (IndexHeaderInfo) _is.read(cache_stHeader, 0, false);
        this.vStock = _is.read(cache_vStock, 1, false);
        this.vField = _is.read(cache_vField, 2, false);
        // The current value is passed as the fallback for tag 3. That value is 1 for an object
        // built with the no-argument constructor, so such an object keeps full mode unless the
        // stream says otherwise.
        this.mode = _is.read(this.mode, 3, false);
        this.ePushFlag = _is.read(this.ePushFlag, 4, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        if (this.stHeader != null) {
            _os.write(this.stHeader, 0);
        }
        if (this.vStock != null) {
            _os.write(this.vStock, 1);
        }
        if (this.vField != null) {
            _os.write(this.vField, 2);
        }
        _os.write(this.mode, 3);
        _os.write(this.ePushFlag, 4);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int i) {
    }

    public RegIndexFieldReq(IndexHeaderInfo stHeader, String[] vStock, String[] vField, int mode, int ePushFlag) {
        this.stHeader = stHeader;
        this.vStock = vStock;
        this.vField = vField;
        this.mode = mode;
        this.ePushFlag = ePushFlag;
    }
}
