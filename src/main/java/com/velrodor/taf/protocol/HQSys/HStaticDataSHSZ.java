/*
 * Shanghai and Shenzhen static flags: margin and securities-lending marks, first-day and
 * early-listing marks, S, P and T marks, loss-making, differential voting rights, CDR, GDR and
 * protocol control. These are twelve booleans at JCE tags 0 to 11. Each one defaults to false, and
 * writeTo emits all twelve every time.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

// 沪深静态数据
public final class HStaticDataSHSZ extends JceStruct {

    /**
     * Tags are assigned in declaration order, from this field at tag 0 to bProControl at tag 11.
     */
    public boolean bMarginMark = false;    // 融资标签
    public boolean bSecuritiesMark = false;// 融券标签
    public boolean bIpoFlag = false;       // 首日标签
    public boolean bIpoCFlag = false;      // 上市初期标签
    public boolean bSFlag = false;         // S标签
    public boolean bPFlag = false;         // P标签
    public boolean bTFlag = false;         // T标签
    public boolean bDeficit = false;       // 是否亏损股票
    public boolean bDiffRight = false;     // 是否差异化表决权安排
    public boolean bCDR = false;           // 是否CDR
    public boolean bGDR = false;           // 是否GDR
    public boolean bProControl = false;    // 是否协议控制

    @Override
    public void readFrom(JceInputStream inputstream) {
        inputstream.saveResetPrecision();
        // Each flag is read as optional, in the same order writeTo writes them.
        bMarginMark = inputstream.read(bMarginMark, 0, false);
        bSecuritiesMark = inputstream.read(bSecuritiesMark, 1, false);
        bIpoFlag = inputstream.read(bIpoFlag, 2, false);
        bIpoCFlag = inputstream.read(bIpoCFlag, 3, false);
        bSFlag = inputstream.read(bSFlag, 4, false);
        bPFlag = inputstream.read(bPFlag, 5, false);
        bTFlag = inputstream.read(bTFlag, 6, false);
        bDeficit = inputstream.read(bDeficit, 7, false);
        bDiffRight = inputstream.read(bDiffRight, 8, false);
        bCDR = inputstream.read(bCDR, 9, false);
        bGDR = inputstream.read(bGDR, 10, false);
        // Tag 11 is the last one read before the precision state is resumed and stored.
        bProControl = inputstream.read(bProControl, 11, false);
        _jce_double_precision_ = inputstream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.savePrecision(_jce_double_precision_);
        // Booleans have no null case, so tags 0 to 11 are always present in the output.
        jceoutputstream.write(bMarginMark, 0);
        jceoutputstream.write(bSecuritiesMark, 1);
        jceoutputstream.write(bIpoFlag, 2);
        jceoutputstream.write(bIpoCFlag, 3);
        jceoutputstream.write(bSFlag, 4);
        jceoutputstream.write(bPFlag, 5);
        jceoutputstream.write(bTFlag, 6);
        jceoutputstream.write(bDeficit, 7);
        jceoutputstream.write(bDiffRight, 8);
        jceoutputstream.write(bCDR, 9);
        jceoutputstream.write(bGDR, 10);
        jceoutputstream.write(bProControl, 11);
        jceoutputstream.resumePrecision();
    }

    @Override
    public void display(StringBuilder stringbuilder, int i) {}

    /**
     * Twelve positional booleans in tag order 0 to 11. A swapped pair compiles without complaint
     * and sends the flags under the wrong tags.
     */
    public HStaticDataSHSZ(boolean bMarginMark, boolean bSecuritiesMark, boolean bIpoFlag, boolean bIpoCFlag, boolean bSFlag, boolean bPFlag, boolean bTFlag, boolean bDeficit, boolean bDiffRight, boolean bCDR, boolean bGDR, boolean bProControl) {
        this.bMarginMark = bMarginMark;
        this.bSecuritiesMark = bSecuritiesMark;
        this.bIpoFlag = bIpoFlag;
        this.bIpoCFlag = bIpoCFlag;
        this.bSFlag = bSFlag;
        this.bPFlag = bPFlag;
        this.bTFlag = bTFlag;
        this.bDeficit = bDeficit;
        this.bDiffRight = bDiffRight;
        this.bCDR = bCDR;
        this.bGDR = bGDR;
        this.bProControl = bProControl;
    }

    public HStaticDataSHSZ() {
    }

}
