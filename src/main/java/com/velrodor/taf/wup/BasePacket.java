/*
 * Holds one request or response envelope and serializes it with the Jce streams, where each field
 * has a fixed tag from 1 to 12 that readFrom and writeTo must keep in step. writeTo leaves out the
 * strings, the buffer and the two maps when they are null, and readFrom passes false for every
 * tag. The static cache_ values are handed to the stream in readFrom as templates for the byte
 * array and the two string maps. equals compares all twelve fields, and display prints them in tag
 * order.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceDisplayer;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;
import com.velrodor.taf.wup.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据打包的格式
 */
public final class BasePacket extends JceStruct implements Cloneable {

    /**
     * Tag 1; this and the other numeric fields, at tags 2 to 5 and 9, are written even when zero.
     */
    public short iVersion = 0;
    
    public byte cPacketType = 0;

    public int iMessageType = 0;

    public int iRequestId = 0;

    public int iRet = 0;
    
    /**
     * Tag 6; a null here is skipped by writeTo rather than written.
     */
    public String sServantName = "";
    
    public String sFuncName = "";

    /**
     * Payload bytes, tag 8, read back with cache_sBuffer as the template and skipped on write when
     * null.
     */
    public byte[] sBuffer = null;

    public int iTimeout = 0;
    
    public String sResultDesc = "";

    /**
     * Tag 11; null means the map is not written at all.
     */
    public Map<String, String> context = null;
    
    /**
     * Tag 12, handled the same way as context.
     */
    public Map<String, String> status = null;

    public BasePacket() {
    }
    
    /**
     * Stores each argument as given, so the buffer and both maps are held by reference and later
     * changes by the caller show in this packet.
     */
    public BasePacket(short iVersion, byte cPacketType, int iMessageType, int iRequestId, int iRet, String sServantName, String sFuncName, byte[] sBuffer, int iTimeout, String sResultDesc, Map<String, String> context, Map<String, String> status) {
        this.iVersion = iVersion;
        this.cPacketType = cPacketType;
        this.iMessageType = iMessageType;
        this.iRequestId = iRequestId;
        this.iRet = iRet;
        this.sServantName = sServantName;
        this.sFuncName = sFuncName;
        this.sBuffer = sBuffer;
        this.iTimeout = iTimeout;
        this.sResultDesc = sResultDesc;
        this.context = context;
        this.status = status;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof BasePacket)) {
            return false;
        }

        BasePacket other = (BasePacket) object;
        // The instanceof test also returns false for null; any one of the twelve fields differing
        // makes the packets unequal.
        return JceUtil.equals(this.iVersion, other.iVersion)
                && JceUtil.equals(this.cPacketType, other.cPacketType)
                && JceUtil.equals(this.iMessageType, other.iMessageType)
                && JceUtil.equals(this.iRequestId, other.iRequestId)
                && JceUtil.equals(this.iRet, other.iRet)
                && JceUtil.equals(this.sServantName, other.sServantName)
                && JceUtil.equals(this.sFuncName, other.sFuncName)
                && JceUtil.equals(this.sBuffer, other.sBuffer)
                && JceUtil.equals(this.iTimeout, other.iTimeout)
                && JceUtil.equals(this.sResultDesc, other.sResultDesc)
                && JceUtil.equals(this.context, other.context)
                && JceUtil.equals(this.status, other.status);
    }

    
    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // If super.clone throws CloneNotSupportedException, the exception is dropped and null
            // is returned.
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Prints each field with its name at the given indent level, in the same order as the
        // tags.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(iVersion, "iVersion");
        _ds.display(cPacketType, "cPacketType");
        _ds.display(iMessageType, "iMessageType");
        _ds.display(iRequestId, "iRequestId");
        _ds.display(iRet, "iRet");
        _ds.display(sServantName, "sServantName");
        _ds.display(sFuncName, "sFuncName");
        _ds.display(sBuffer, "sBuffer");
        _ds.display(iTimeout, "iTimeout");
        _ds.display(sResultDesc, "sResultDesc");
        _ds.display(context, "context");
        _ds.display(status, "status");
    }

    public byte getCPacketType() {
        return cPacketType;
    }

    public Map<String, String> getContext() {
        return context;
    }

    public int getIMessageType() {
        return iMessageType;
    }

    public int getIRequestId() {
        return iRequestId;
    }

    public int getIRet() {
        return iRet;
    }

    public int getITimeout() {
        return iTimeout;
    }

    public short getIVersion() {
        return iVersion;
    }

    public byte[] getSBuffer() {
        return sBuffer;
    }

    public String getSFuncName() {
        return sFuncName;
    }

    public String getSResultDesc() {
        return sResultDesc;
    }

    public String getSServantName() {
        return sServantName;
    }

    public Map<String, String> getStatus() {
        return status;
    }

    public void setCPacketType(byte cPacketType) {
        this.cPacketType = cPacketType;
    }

    public void setContext(Map<String, String> context) {
        this.context = context;
    }

    public void setIMessageType(int iMessageType) {
        this.iMessageType = iMessageType;
    }

    public void setIRequestId(int iRequestId) {
        this.iRequestId = iRequestId;
    }

    public void setIRet(int iRet) {
        this.iRet = iRet;
    }

    public void setITimeout(int iTimeout) {
        this.iTimeout = iTimeout;
    }

    public void setIVersion(short iVersion) {
        this.iVersion = iVersion;
    }

    public void setSBuffer(byte[] sBuffer) {
        this.sBuffer = sBuffer;
    }

    public void setSFuncName(String sFuncName) {
        this.sFuncName = sFuncName;
    }

    public void setSResultDesc(String sResultDesc) {
        this.sResultDesc = sResultDesc;
    }

    public void setSServantName(String sServantName) {
        this.sServantName = sServantName;
    }

    public void setStatus(Map<String, String> status) {
        this.status = status;
    }
    
    @Override
    public void readFrom(JceInputStream _is) {
        // Primitive fields pass their current value into read, and the three container fields pass
        // a cache_ template; every tag number must match the one used in writeTo.
        this.iVersion = _is.read(this.iVersion, 1, false);
        this.cPacketType = _is.read(this.cPacketType, 2, false);
        this.iMessageType = _is.read(this.iMessageType, 3, false);
        this.iRequestId = _is.read(this.iRequestId, 4, false);
        this.iRet = _is.read(this.iRet, 5, false);
        this.sServantName = _is.readString(6, false);
        this.sFuncName = _is.readString(7, false);
        this.sBuffer = _is.read(cache_sBuffer, 8, false);
        this.iTimeout = _is.read(this.iTimeout, 9, false);
        this.sResultDesc = _is.readString(10, false);
        // The stream returns an Object, so the cast relies on tag 11 holding a string-to-string
        // map of the shape cache_context gives.
        this.context = (Map<String, String>)(_is.read(cache_context, 11, false));
        this.status = (Map<String, String>)(_is.read(cache_status, 12, false));
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(iVersion, 1);
        _os.write(cPacketType, 2);
        _os.write(iMessageType, 3);
        _os.write(iRequestId, 4);
        _os.write(iRet, 5);
        // Reference fields are written only when non-null, so a reader sees the tag as absent
        // rather than empty.
        if (null != this.sServantName) {
            _os.write(sServantName, 6);
        }
        if (null != this.sFuncName) {
            _os.write(sFuncName, 7);
        }
        if (null != this.sBuffer) {
            _os.write(sBuffer, 8);
        }
        _os.write(iTimeout, 9);
        if (null != this.sResultDesc) {
            _os.write(sResultDesc, 10);
        }
        if (null != this.context) {
            _os.write(context, 11);
        }
        if (null != this.status) {
            _os.write(status, 12);
        }
    }

    /**
     * Template for tag 8 holding one zero byte; it is public and shared, so changing it would
     * affect every later readFrom.
     */
    public static byte[] cache_sBuffer;
    static {
        cache_sBuffer = new byte[1];
        cache_sBuffer[0] = (byte) 0;
    }
    /**
     * Template for tag 11; its one entry gives the stream a String key and a String value.
     */
    public static Map<String, String> cache_context;
    static {
        cache_context = new HashMap<String, String>();
        cache_context.put("", "");
    }
    /**
     * Template for tag 12, built the same way as cache_context.
     */
    public static Map<String, String> cache_status;
    static {
        cache_status = new HashMap<String, String>();
        cache_status.put("", "");
    }
    
    /**
     * Returns a fixed string rather than one taken from getClass; fullClassName adds the package.
     */
    public String className() {
        return "BasePacket";
    }

    public String fullClassName() {
        return "com.velrodor.taf.wup.BasePacket";
    }
}
