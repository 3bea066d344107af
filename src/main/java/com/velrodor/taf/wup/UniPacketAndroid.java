/*
 * Builds and reads length-framed WUP packets on top of BasePacket. A request is created with
 * servant and function names, filled with put, and turned into bytes with encode. A reply comes
 * through parse, and get decodes single entries on demand, using a sample value for the type. put,
 * get and encode share the name-to-bytes table mData. The table is decoded again from sBuffer
 * whenever it is null, so parse and setPacketBuffer only need to leave it null.
 */
package com.velrodor.taf.wup;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * WUP请求/返回包。
 *
 * 线上格式：4字节大端长度(含这4字节本身) + {@link BasePacket}的各字段。BasePacket.sBuffer里是
 * tag 0的Map&lt;String, byte[]&gt;：参数名到参数值的编码(值写在tag 0)。返回值的参数名为""。
 * 参数表在第一次get时才从sBuffer解出，所以setPacketBuffer(解压后的数据)之后get读到的是新数据。
 */
public final class UniPacketAndroid {
    private static final int PACKET_HEAD_SIZE = 4;
    private static final short PACKET_VERSION = 3;
    /**
     * Every packet in the process shares this counter, so the first request gets id 1, and
     * incrementAndGet keeps ids distinct across threads until the int wraps.
     */
    private static final AtomicInteger sRequestId = new AtomicInteger(0);

    private final BasePacket mPacket;
    /**
     * Null means the table has not yet been decoded from sBuffer. Only the request constructor
     * starts with an empty map.
     */
    private Map<String, byte[]> mData;

    public UniPacketAndroid(String servantName, String funcName) {
        this(new BasePacket());
        mPacket.iVersion = PACKET_VERSION;
        mPacket.iRequestId = sRequestId.incrementAndGet();
        mPacket.sServantName = servantName;
        mPacket.sFuncName = funcName;
        mData = new HashMap<String, byte[]>();
    }

    private UniPacketAndroid(BasePacket packet) {
        mPacket = packet;
    }

    /**
     * 解码一个完整的包(含4字节长度头)。参数表要到get时才解。
     */
    public static UniPacketAndroid parse(byte[] data) {
        if (data == null || data.length < PACKET_HEAD_SIZE) {
            throw new IllegalArgumentException("bad packet");
        }
        // ByteBuffer reads big-endian by default, which matches the header. Bytes 00 00 00 20 give
        // 32, and a 40-byte array then decodes only its first 32 bytes.
        int length = ByteBuffer.wrap(data).getInt();
        if (length < PACKET_HEAD_SIZE || length > data.length) {
            throw new IllegalArgumentException("bad packet length: " + length);
        }
        // The copy is cut to the declared length, so the decoder cannot run into trailing bytes.
        // Decoding starts just after the 4-byte header.
        JceInputStream is = new JceInputStream(Arrays.copyOf(data, length), PACKET_HEAD_SIZE);
        BasePacket packet = new BasePacket();
        packet.readFrom(is);
        return new UniPacketAndroid(packet);
    }

    /**
     * 用os编码整个包，返回含长度头的字节；os在编码前后都会被清空重用。
     */
    public byte[] encode(JceOutputStream os) {
        os.getByteBuffer().clear();
        // A parsed packet whose table was never read keeps its buffer as it came.
        if (mData != null) {
            // The table has to be serialized into sBuffer before the BasePacket is written. The
            // stream is cleared between the two steps so the body does not begin with the table
            // bytes.
            os.write(mData, 0);
            mPacket.sBuffer = os.toByteArray();
            os.getByteBuffer().clear();
        }
        mPacket.writeTo(os);
        byte[] body = os.toByteArray();
        os.getByteBuffer().clear();

        // The header counts itself. A 60-byte body is written as the int 64 followed by the body,
        // giving a 64-byte array, which is what parse checks against.
        ByteBuffer buf = ByteBuffer.allocate(PACKET_HEAD_SIZE + body.length);
        buf.putInt(PACKET_HEAD_SIZE + body.length).put(body);
        return buf.array();
    }

    public <T> void put(String name, T value) {
        if (name == null) {
            throw new IllegalArgumentException("put key can not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("put value can not be null, key: " + name);
        }
        JceOutputStream os = new JceOutputStream();
        // Each value is encoded on its own at tag 0, which is the tag get reads it back from.
        os.write(value, 0);
        // On a parsed packet the existing table is decoded first, so the other entries are kept
        // and an entry with the same name is replaced.
        data().put(name, os.toByteArray());
    }

    /**
     * 按样本proto的类型解出参数name；包里没有这个参数时返回proto本身。
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String name, T proto) {
        byte[] value = data().get(name);
        if (value == null) {
            return proto;
        }
        JceInputStream is = new JceInputStream(value);
        // The value is required at tag 0, so a present but malformed entry throws
        // JceDecodeException instead of returning proto.
        return (T) is.read(proto, 0, true);
    }

    private Map<String, byte[]> data() {
        if (mData == null) {
            mData = decodeData();
        }
        return mData;
    }

    private Map<String, byte[]> decodeData() {
        Map<String, byte[]> data = null;
        if (mPacket.sBuffer != null && mPacket.sBuffer.length > 0) {
            Map<String, byte[]> proto = new HashMap<String, byte[]>();
            // This sample entry only tells the map reader that keys are String and values are
            // byte[]; it is not part of the result. Because the read is not required, a buffer
            // with no tag 0 gives null, which becomes an empty map.
            proto.put("", new byte[0]);
            data = new JceInputStream(mPacket.sBuffer).read(proto, 0, false);
        }
        return data != null ? data : new HashMap<String, byte[]>();
    }

    public void setContextValue(String key, String value) {
        if (mPacket.context == null) {
            mPacket.context = new HashMap<String, String>();
        }
        mPacket.context.put(key, value);
    }

    public String getServantName() {
        return mPacket.sServantName;
    }

    public String getFuncName() {
        return mPacket.sFuncName;
    }

    /**
     * 服务端的返回码，0为成功。
     */
    public int getRet() {
        return mPacket.iRet;
    }

    /**
     * 包类型：101为LZ4压缩、103为LZMA压缩的参数表。
     */
    public int getPacketType() {
        return mPacket.cPacketType;
    }

    public byte[] getPacketBuffer() {
        return mPacket.sBuffer;
    }

    /**
     * 换掉参数表的编码(例如解压后的数据)，之后的get从新数据解出。
     */
    public void setPacketBuffer(byte[] buffer) {
        mPacket.sBuffer = buffer;
        // Clearing mData makes the next get, put or encode use the new buffer instead of a table
        // decoded from the old one.
        mData = null;
    }
}
