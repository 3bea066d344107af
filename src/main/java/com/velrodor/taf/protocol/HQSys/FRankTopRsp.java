/*
 * Holds a ranking reply: the list of FRankTopInfo rows at tag 1, followed by a status byte, a
 * total size and two trade time values at tags 2 to 5. The list is written only when non-null and
 * every read is optional, so a reply with only some tags still decodes, with missing numeric
 * fields keeping their current values.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FRankTopRsp extends JceStruct{

	/**
	 * One-element array built in the static block; its element tells the reader to decode each
	 * entry as an FRankTopInfo.
	 */
	public static FRankTopInfo[] cache_vRankList;
	static {
		cache_vRankList = new FRankTopInfo[1];
		cache_vRankList[0] = new FRankTopInfo();
	}

    public FRankTopInfo[] vRankList = null;

    public byte bTransactionStatus = 0;

    /**
     * Travels under its own tag, and nothing in this class ties it to the length of vRankList.
     */
    public int iTotalSize = 0;

    public int iTradeTime = 0;

    public int iTradeDate = 0;

    public FRankTopRsp() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        vRankList = (FRankTopInfo[]) jceInputStream.read(cache_vRankList, 1, false);
        bTransactionStatus = jceInputStream.read(bTransactionStatus, 2, false);
        iTotalSize = jceInputStream.read(iTotalSize, 3, false);
        iTradeTime = jceInputStream.read(iTradeTime, 4, false);
        iTradeDate = jceInputStream.read(iTradeDate, 5, false);

        _jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(_jce_double_precision_);
        if (vRankList != null) {
            jceOutputStream.write(vRankList, 1);
        }
        jceOutputStream.write(bTransactionStatus, 2);
        jceOutputStream.write(iTotalSize, 3);
        jceOutputStream.write(iTradeTime, 4);
        jceOutputStream.write(iTradeDate, 5);
        jceOutputStream.resumePrecision();
    }

    public FRankTopRsp(FRankTopInfo[] vRankList, byte bTransactionStatus, int iTotalSize, int iTradeTime, int iTradeDate) {
        this.vRankList = vRankList;
        this.bTransactionStatus = bTransactionStatus;
        this.iTotalSize = iTotalSize;
        this.iTradeTime = iTradeTime;
        this.iTradeDate = iTradeDate;
    }

    @Override
    public void display(StringBuilder tmpSb, int level) {
    }
}
