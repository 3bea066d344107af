/*
 * Jce envelope for a crash report: device GUID, XUA and token at tags 0 to 2, all read as
 * required, plus an optional Crash array at tag 3. AppCrashAgent puts it into the packet under the
 * key "list".
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 崩溃日志的列表,带用户信息
 */
public final class CrashList extends JceStruct {
    public static byte[] cache_vGuid;

    static {
        cache_vGuid = new byte[1];
        cache_vGuid[0] = 0;
    }

    /**
     * Its single default Crash is the element template handed to read for tag 3, shared by all
     * instances.
     */
    public static Crash[] cache_vtCrashs;

    static {
        cache_vtCrashs = new Crash[1];
        cache_vtCrashs[0] = new Crash();
    }

    /**
     * 设备唯一标识
     */
    public byte[] vGuid = null;
    /**
     * 客户端XUA
     */
    public String sXua = "";
    /**
     * 用户令牌
     */
    public String sToken = "";
    /**
     * 崩溃日志列表
     */
    public Crash[] vtCrashs = null;

    public CrashList() {
    }

    public CrashList(byte[] vGuid, String sXua, String sToken, Crash[] vtCrashs) {
        this.vGuid = vGuid;
        this.sXua = sXua;
        this.sToken = sToken;
        this.vtCrashs = vtCrashs;
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.vGuid = (byte[]) (is.read(cache_vGuid, 0, true));
        this.sXua = is.readString(1, true);
        this.sToken = is.readString(2, true);
        this.vtCrashs = (Crash[]) (is.read(cache_vtCrashs, 3, false));
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Tags 0 to 2 are written without null checks, matching their required reads; the crash
        // array is omitted when null.
        os.write(this.vGuid, 0);
        os.write(this.sXua, 1);
        os.write(this.sToken, 2);
        if (null != this.vtCrashs) {
            os.write(this.vtCrashs, 3);
        }
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }
}
