/*
 * Encodes values into a growing ByteBuffer in JCE's tagged format: each write puts a head holding
 * the caller's tag and a type code from JceStruct, then the payload. The integer overloads narrow
 * step by step from long down to byte, so a value takes the fewest bytes that hold it, and zero is
 * a bare ZERO_TAG head. Containers write their size at tag 0 and then their elements through the
 * same methods, with write(Object, int) choosing the overload by runtime type. A precision stack,
 * pushed and popped around structs, decides whether doubles take 4 or 8 bytes.
 */
package com.velrodor.taf.wup.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Map;

/**
 * JCE编码输出流。数值按能容纳它的最小类型写出，0写成ZERO_TAG。
 */
public class JceOutputStream {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer bs;

    /**
     * 当前结构体的double精度，以及外层结构体被保存起来的精度。
     */
    private int precision = JceStruct.PRECISION_NONE;
    /**
     * Saved precisions of the enclosing structs; it starts with room for 8 levels and doubles its
     * length when full.
     */
    private int[] precisionStack = new int[8];
    private int precisionDepth = 0;

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(capacity);
    }

    public JceOutputStream() {
        this(128);
    }

    /**
     * 当前缓冲区，position即已写出的字节数。缓冲区不够时会换成更大的一个，所以每次都要重新获取。
     */
    public ByteBuffer getByteBuffer() {
        return bs;
    }

    public byte[] toByteArray() {
        byte[] newBytes = new byte[bs.position()];
        System.arraycopy(bs.array(), 0, newBytes, 0, bs.position());
        return newBytes;
    }

    /**
     * Grows to twice the old capacity plus the need, e.g. capacity 128 with 4 bytes left and 10
     * needed gives 276, copying only the written bytes; every put below comes after a reserve, so
     * it cannot overflow.
     */
    private void reserve(int len) {
        if (bs.remaining() < len) {
            ByteBuffer n = ByteBuffer.allocate((bs.capacity() + len) * 2);
            n.put(bs.array(), 0, bs.position());
            bs = n;
        }
    }

    private void writeHead(byte type, int tag) {
        // Tags 0 to 14 share one byte with the type, e.g. tag 3 with INT gives 0x32; tags 15 to
        // 255 take an 0xF0|type byte and then the tag byte, e.g. tag 20 with BYTE gives 0xF0 0x14.
        if (tag < 15) {
            reserve(1);
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            reserve(2);
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            throw new JceEncodeException("tag is too large: " + tag);
        }
    }

    /**
     * 写结构体前调用，precision为结构体读入时记下的double精度；与{@link #resumePrecision()}成对。
     */
    public void savePrecision(int precision) {
        if (precisionDepth == precisionStack.length) {
            int[] n = new int[precisionStack.length * 2];
            System.arraycopy(precisionStack, 0, n, 0, precisionDepth);
            precisionStack = n;
        }
        precisionStack[precisionDepth++] = this.precision;
        this.precision = precision;
    }

    public void resumePrecision() {
        // With nothing saved it falls back to PRECISION_NONE, so doubles go out as 8 bytes.
        precision = precisionDepth > 0 ? precisionStack[--precisionDepth] : JceStruct.PRECISION_NONE;
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            reserve(1);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        // A short 300 at tag 1 is outside byte range, so it becomes head 0x11 then 0x01 0x2C,
        // big-endian as ByteBuffer writes by default; -5 falls through to a one-byte BYTE field.
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            writeHead(JceStruct.SHORT, tag);
            reserve(2);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            writeHead(JceStruct.INT, tag);
            reserve(4);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            writeHead(JceStruct.LONG, tag);
            reserve(8);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        writeHead(JceStruct.FLOAT, tag);
        reserve(4);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        // Under PRECISION_FLOAT only values a float holds exactly shrink to 4 bytes: 0.5 does,
        // while 0.1 does not and stays an 8-byte DOUBLE, so the value read back is unchanged.
        if (precision == JceStruct.PRECISION_FLOAT && (double) (float) n == n) {
            write((float) n, tag);
        } else {
            writeHead(JceStruct.DOUBLE, tag);
            reserve(8);
            bs.putDouble(n);
        }
    }

    public void write(String s, int tag) {
        // Length counts UTF-8 bytes, not chars: 100 Chinese characters make 300 bytes and need
        // STRING4 with a 4-byte length, while up to 255 bytes fit STRING1's one-byte length.
        byte[] by = s.getBytes(UTF8);
        if (by.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            reserve(4 + by.length);
            bs.putInt(by.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            reserve(1 + by.length);
            bs.put((byte) by.length);
        }
        bs.put(by);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(JceStruct.MAP, tag);
        // A null map is written as an empty one, its size 0 a ZERO_TAG head at tag 0.
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            // Keys go at tag 0 and values at tag 1, each dispatched on its runtime type.
            for (Map.Entry<K, V> en : m.entrySet()) {
                write(en.getKey(), 0);
                write(en.getValue(), 1);
            }
        }
    }

    public void write(byte[] l, int tag) {
        writeHead(JceStruct.SIMPLE_LIST, tag);
        // Byte arrays are raw bytes after an inner BYTE head at tag 0 and the length, rather than
        // one head per element as in the LIST overloads.
        writeHead(JceStruct.BYTE, 0);
        write(l.length, 0);
        reserve(l.length);
        bs.put(l);
    }

    public void write(boolean[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (boolean e : l) {
            write(e, 0);
        }
    }

    public void write(short[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (short e : l) {
            write(e, 0);
        }
    }

    public void write(int[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (int e : l) {
            write(e, 0);
        }
    }

    public void write(long[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (long e : l) {
            write(e, 0);
        }
    }

    public void write(float[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (float e : l) {
            write(e, 0);
        }
    }

    public void write(double[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (double e : l) {
            write(e, 0);
        }
    }

    public <T> void write(T[] l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l.length, 0);
        for (T e : l) {
            // Elements have static type T, so this resolves to write(Object, int) and dispatches
            // on each element's class.
            write(e, 0);
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeHead(JceStruct.LIST, tag);
        write(l == null ? 0 : l.size(), 0);
        if (l != null) {
            for (T e : l) {
                write(e, 0);
            }
        }
    }

    public void write(JceStruct o, int tag) {
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    /**
     * 按对象的实际类型写出，用于Map、List、数组的元素以及UniPacket的参数。
     */
    public void write(Object o, int tag) {
        // Checks run in order and the first match wins, so an object that is both a Map and a
        // Collection is written as a map; Object[] catches String[], nested arrays and struct
        // arrays, and null throws.
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else if (o instanceof boolean[]) {
            write((boolean[]) o, tag);
        } else if (o instanceof short[]) {
            write((short[]) o, tag);
        } else if (o instanceof int[]) {
            write((int[]) o, tag);
        } else if (o instanceof long[]) {
            write((long[]) o, tag);
        } else if (o instanceof float[]) {
            write((float[]) o, tag);
        } else if (o instanceof double[]) {
            write((double[]) o, tag);
        } else if (o instanceof Object[]) {
            write((Object[]) o, tag);
        } else {
            throw new JceEncodeException("write object error: unsupported type " + (o == null ? "null" : o.getClass().getName()));
        }
    }
}
