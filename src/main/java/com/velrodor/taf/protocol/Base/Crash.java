/*
 * Jce record of one crash, tags 0 to 8, all read as optional, used as the element type of
 * CrashList.vtCrashs. Unlike BaseInfo, its readFrom and writeTo do no precision save or resume.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Crash extends JceStruct {
    /**
     * Template handed to read for the dump bytes at tag 7, shared by all instances.
     */
    public static byte[] cache_vtDump;

    static {
        cache_vtDump = new byte[1];
        cache_vtDump[0] = 0;
    }

    /**
     * 线程标识
     */
    public int iTid = 0;
    /**
     * 线程名称
     */
    public String sTname = "";
    /**
     * 总内存，可不传
     */
    public long lTotalMemory = 0L;
    /**
     * 可用内存，可不传
     */
    public long lAvailableMemory = 0L;
    /**
     * 客户端崩溃错误类型,比如 java.lang.Exception
     */
    public String sType = "";
    /**
     * 客户端崩溃栈
     */
    public String stack = "";
    /**
     * 客户端描述该crash的信息
     */
    public String sMessage = "";
    /**
     * 客户端抓取crash的堆栈信息
     */
    public byte[] vtDump = null;
    /**
     * 次数
     */
    public int iCount = 0;

    public Crash() {
    }

    public Crash(int iTid, String sTname, long lTotalMemory, long lAvailableMemory, String sType, String stack, String sMessage, byte[] vtDump, int iCount) {
        this.iTid = iTid;
        this.sTname = sTname;
        this.lTotalMemory = lTotalMemory;
        this.lAvailableMemory = lAvailableMemory;
        this.sType = sType;
        this.stack = stack;
        this.sMessage = sMessage;
        this.vtDump = vtDump;
        this.iCount = iCount;
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Every field is read as optional; tag numbers must match those in writeTo for data to
        // round-trip.
        this.iTid = is.read(iTid, 0, false);
        this.sTname = is.readString(1, false);
        this.lTotalMemory = is.read(lTotalMemory, 2, false);
        this.lAvailableMemory = is.read(lAvailableMemory, 3, false);
        this.sType = is.readString(4, false);
        this.stack = is.readString(5, false);
        this.sMessage = is.readString(6, false);
        this.vtDump = (byte[]) (is.read(cache_vtDump, 7, false));
        this.iCount = is.read(iCount, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // The int and long fields are always written, even when 0, while the five nullable fields,
        // tags 1 and 4 to 7, are skipped when null.
        os.write(iTid, 0);
        if (null != sTname) {
            os.write(sTname, 1);
        }
        // The memory values default to 0L and are written anyway, so callers may leave them unset
        // as the field comments allow.
        os.write(lTotalMemory, 2);
        os.write(lAvailableMemory, 3);
        if (null != sType) {
            os.write(sType, 4);
        }
        if (null != stack) {
            os.write(stack, 5);
        }
        if (null != sMessage) {
            os.write(sMessage, 6);
        }
        if (null != vtDump) {
            os.write(vtDump, 7);
        }
        os.write(iCount, 8);
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

}
