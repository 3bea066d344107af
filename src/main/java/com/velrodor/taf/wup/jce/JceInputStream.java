/*
 * Decodes JCE data, a sequence of tagged fields, from a ByteBuffer. Each field starts with a head
 * byte: the low four bits are the type and the high four bits are the tag, and a tag of 15 means
 * the real tag is in the next byte. A typed read first calls skipToTag, which peeks at heads and
 * skips fields with smaller tags, and then consumes the head and the value. Lists, maps and
 * structs recurse through the same reads, with elements at tag 0 and map values at tag 1.
 * read(Object, ...) picks the overload from the runtime type of a sample value. A precision stack
 * records how doubles were encoded at each level of struct nesting.
 */
package com.velrodor.taf.wup.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * JCE解码输入流。字段按tag升序排列；读某个tag时跳过它前面不认识的字段，
 * 遇到更大的tag或结构体结束时认为该字段不存在。
 *
 * 不存在且非必需的字段：数值和String返回传入的值，readString、数组、Map和结构体返回null。
 */
public final class JceInputStream {
    /**
     * The buffer position is the read cursor and is never moved back. Fields must therefore be
     * read in ascending tag order, because reading a smaller tag after a larger one reports it as
     * missing.
     */
    private ByteBuffer bs;
    /**
     * Used only by readString. If the charset name is not supported, the platform default charset
     * is used instead.
     */
    private String sServerEncoding = "UTF-8";

    /**
     * 当前结构体里double出现过的最宽编码(见{@link JceStruct#_jce_double_precision_})，以及外层结构体的。
     */
    private int precision = JceStruct.PRECISION_NONE;
    /**
     * Starts with 8 slots and doubles when full, so nesting depth is not limited by the starting
     * size.
     */
    private int[] precisionStack = new int[8];
    private int precisionDepth = 0;

    /**
     * Mutable holder so one readHead call can produce both the type and the tag; skipToTag reuses
     * one instance for every field it passes.
     */
    private static final class HeadData {
        byte type;
        int tag;
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    /**
     * pos lets the caller skip a prefix, such as the 4-byte length header in
     * UniPacketAndroid.parse.
     */
    public JceInputStream(byte[] bs, int pos) {
        this.bs = ByteBuffer.wrap(bs);
        this.bs.position(pos);
    }

    public void setServerEncoding(String se) {
        sServerEncoding = se;
    }

    /**
     * 读结构体前调用：保存外层结构体的精度并清零；与{@link #readResumePrecision()}成对。
     */
    public void saveResetPrecision() {
        // A push at depth 8 first grows the stack to 16 slots and copies the saved values across.
        if (precisionDepth == precisionStack.length) {
            int[] n = new int[precisionStack.length * 2];
            System.arraycopy(precisionStack, 0, n, 0, precisionDepth);
            precisionStack = n;
        }
        precisionStack[precisionDepth++] = precision;
        precision = JceStruct.PRECISION_NONE;
    }

    /**
     * 恢复外层结构体的精度，返回本结构体读到的精度。
     */
    public int readResumePrecision() {
        int p = precision;
        // A resume without a matching save returns the current value and resets to PRECISION_NONE
        // instead of reading below index 0.
        precision = precisionDepth > 0 ? precisionStack[--precisionDepth] : JceStruct.PRECISION_NONE;
        return p;
    }

    /**
     * Takes the buffer as a parameter so skipToTag can run it on a duplicate. Head byte 0x32 gives
     * type 2 and tag 3. Byte 0xF2 followed by 0x14 gives type 2 and tag 20, and 2 is returned as
     * the head length.
     */
    private static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 0x0F);
        // The byte is sign-extended when promoted to int, but masking with 0xF0 before the shift
        // drops those bits, so the tag is always 0 to 15.
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    private HeadData readHead() {
        HeadData hd = new HeadData();
        readHead(hd, bs);
        return hd;
    }

    private void skip(int len) {
        // Lengths come from the data itself. A negative or overlong one becomes JceDecodeException
        // instead of an invalid buffer position.
        if (len < 0 || len > bs.remaining()) {
            throw new JceDecodeException("bad length: " + len);
        }
        bs.position(bs.position() + len);
    }

    private boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (bs.hasRemaining()) {
                // Peeking on a duplicate leaves the real position on the head, so after a match
                // the caller's readHead consumes it. Only skipped fields move the real position:
                // first past the head length len, then past the value.
                int len = readHead(hd, bs.duplicate());
                // STRUCT_END closes the current struct, so a tag not found before it is absent.
                // The end marker is left in place for skipToStructEnd.
                if (hd.type == JceStruct.STRUCT_END) {
                    return false;
                }
                // Tags ascend, so meeting a larger tag proves the wanted one is absent. The cursor
                // stays on that larger field for the next read.
                if (tag <= hd.tag) {
                    return tag == hd.tag;
                }
                // A corrupt length inside a skipped field throws JceDecodeException out of this
                // method. Only running off the end of the buffer counts as absent.
                skip(len);
                skipField(hd.type);
            }
        } catch (BufferUnderflowException e) {
            // 数据不完整，当作字段不存在
        }
        return false;
    }

    private void skipToStructEnd() {
        HeadData hd;
        do {
            // Also consumes the STRUCT_END marker itself. Nested structs are skipped whole through
            // skipField's STRUCT_BEGIN case, so their end markers never stop the outer loop.
            hd = readHead();
            skipField(hd.type);
        } while (hd.type != JceStruct.STRUCT_END);
    }

    private void skipField() {
        skipField(readHead().type);
    }

    private void skipField(byte type) {
        // Fixed sizes: BYTE takes 1 byte, SHORT 2, INT and FLOAT 4, LONG and DOUBLE 8. Strings
        // carry a 1-byte or 4-byte length before their bytes.
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                // The mask makes a length byte of 0xC8 count as 200, not -56.
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP: {
                int size = readSize();
                // Each map entry is a key field followed by a value field, so a map of size 3
                // skips six fields.
                for (int i = 0; i < size * 2; ++i) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = readSize();
                for (int i = 0; i < size; ++i) {
                    skipField();
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                // A SIMPLE_LIST holds a BYTE element head, a size and then the raw bytes. Any
                // other element type is rejected.
                HeadData hd = readHead();
                if (hd.type != JceStruct.BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                skip(readSize());
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            // These types have no value bytes after the head; ZERO_TAG stands for the number zero.
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type: " + type);
        }
    }

    /**
     * 列表和Map的元素个数；每个元素至少占一个字节，超过剩余字节数的必是坏数据。
     */
    private int readSize() {
        // The size is itself an int field at tag 0, so it may be stored in 1, 2 or 4 bytes, or as
        // ZERO_TAG. With 10 bytes left, a size of 11 throws before any array of that size is
        // allocated.
        int size = read(0, 0, true);
        if (size < 0 || size > bs.remaining()) {
            throw new JceDecodeException("bad size: " + size);
        }
        return size;
    }

    private static JceDecodeException typeMismatch(int tag, byte type) {
        return new JceDecodeException("type mismatch, tag: " + tag + ", type: " + type);
    }

    private static JceDecodeException requireMissing(int tag) {
        return new JceDecodeException("require field not exist, tag: " + tag);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        // Booleans travel as a byte, and any nonzero byte reads as true. When the field is absent,
        // the default b comes back through its 1 or 0 form.
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    c = 0;
                    break;
                case JceStruct.BYTE:
                    c = bs.get();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return c;
    }

    public short read(short n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    n = 0;
                    break;
                case JceStruct.BYTE:
                    // Narrower encodings are widened with their sign, so a BYTE field holding 0xFF
                    // reads as -1.
                    n = bs.get();
                    break;
                case JceStruct.SHORT:
                    n = bs.getShort();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return n;
    }

    public int read(int n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            // A writer may store an int in the smallest form that fits. A LONG-typed field is a
            // mismatch here even if its value would fit in an int.
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    n = 0;
                    break;
                case JceStruct.BYTE:
                    n = bs.get();
                    break;
                case JceStruct.SHORT:
                    n = bs.getShort();
                    break;
                case JceStruct.INT:
                    n = bs.getInt();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return n;
    }

    public long read(long n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    n = 0;
                    break;
                case JceStruct.BYTE:
                    n = bs.get();
                    break;
                case JceStruct.SHORT:
                    n = bs.getShort();
                    break;
                case JceStruct.INT:
                    n = bs.getInt();
                    break;
                case JceStruct.LONG:
                    n = bs.getLong();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return n;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    n = 0;
                    break;
                case JceStruct.FLOAT:
                    n = bs.getFloat();
                    break;
                case JceStruct.DOUBLE:
                    // Narrowing a double may lose digits, and a value outside the float range
                    // becomes infinity.
                    n = (float) bs.getDouble();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return n;
    }

    public double read(double n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                case JceStruct.ZERO_TAG:
                    n = 0;
                    break;
                case JceStruct.FLOAT:
                    n = bs.getFloat();
                    // The recorded precision is kept at the larger of its current value and the
                    // float precision. readResumePrecision hands it to the struct being read.
                    precision = Math.max(precision, JceStruct.PRECISION_FLOAT);
                    break;
                case JceStruct.DOUBLE:
                    n = bs.getDouble();
                    precision = JceStruct.PRECISION_DOUBLE;
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return n;
    }

    public String readString(int tag, boolean isRequire) {
        String s = null;
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            int len;
            switch (hd.type) {
                case JceStruct.STRING1:
                    len = bs.get() & 0xFF;
                    break;
                case JceStruct.STRING4:
                    len = bs.getInt();
                    break;
                default:
                    throw typeMismatch(tag, hd.type);
            }
            // The length is checked before allocating, so a corrupt 4-byte length cannot force a
            // huge array or read past the data.
            if (len < 0 || len > bs.remaining()) {
                throw new JceDecodeException("bad string length: " + len);
            }
            byte[] ss = new byte[len];
            bs.get(ss);
            try {
                // A zero length gives "", not null. Only an absent field makes readString return
                // null.
                s = new String(ss, sServerEncoding);
            } catch (UnsupportedEncodingException e) {
                s = new String(ss);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return s;
    }

    public String read(String s, int tag, boolean isRequire) {
        // The sample s is used only when the field is absent; a present empty string still
        // replaces it.
        String r = readString(tag, isRequire);
        return r == null ? s : r;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            switch (hd.type) {
                // The packed form: all element bytes are copied with a single get.
                case JceStruct.SIMPLE_LIST: {
                    HeadData hh = readHead();
                    if (hh.type != JceStruct.BYTE) {
                        throw typeMismatch(tag, hh.type);
                    }
                    byte[] lr = new byte[readSize()];
                    bs.get(lr);
                    return lr;
                }
                case JceStruct.LIST: {
                    byte[] lr = new byte[readSize()];
                    for (int i = 0; i < lr.length; ++i) {
                        // lr[0] only selects the byte overload; since each element is required,
                        // that default is never returned. With size 0 the loop does not run and
                        // lr[0] is never touched.
                        lr[i] = read(lr[0], 0, true);
                    }
                    return lr;
                }
                default:
                    throw typeMismatch(tag, hd.type);
            }
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return null;
    }

    /**
     * 读出LIST头并返回元素个数，字段不存在时返回-1。
     */
    private int readListHead(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            if (hd.type != JceStruct.LIST) {
                throw typeMismatch(tag, hd.type);
            }
            // A size of 0 is valid and gives an empty array; -1 means only that the field is
            // absent.
            return readSize();
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return -1;
    }

    public boolean[] read(boolean[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        boolean[] lr = new boolean[size];
        for (int i = 0; i < size; ++i) {
            // Each element is a required tag-0 field, so a list shorter than its size throws
            // instead of being padded.
            lr[i] = read(false, 0, true);
        }
        return lr;
    }

    public short[] read(short[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        short[] lr = new short[size];
        for (int i = 0; i < size; ++i) {
            lr[i] = read((short) 0, 0, true);
        }
        return lr;
    }

    public int[] read(int[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        int[] lr = new int[size];
        for (int i = 0; i < size; ++i) {
            lr[i] = read(0, 0, true);
        }
        return lr;
    }

    public long[] read(long[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        long[] lr = new long[size];
        for (int i = 0; i < size; ++i) {
            lr[i] = read(0L, 0, true);
        }
        return lr;
    }

    public float[] read(float[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        float[] lr = new float[size];
        for (int i = 0; i < size; ++i) {
            lr[i] = read(0f, 0, true);
        }
        return lr;
    }

    public double[] read(double[] l, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        double[] lr = new double[size];
        for (int i = 0; i < size; ++i) {
            lr[i] = read(0d, 0, true);
        }
        return lr;
    }

    /**
     * 元素类型取自数组的类型，元素的样本取自l[0]；l[0]为空时，结构体元素按数组的元素类新建。
     */
    public <T> T[] read(T[] l, int tag, boolean isRequire) {
        return readArray(l, tag, isRequire);
    }

    @SuppressWarnings("unchecked")
    public <T> T[] readArray(T[] l, int tag, boolean isRequire) {
        if (l == null) {
            throw new JceDecodeException("unable to get type of list, tag: " + tag);
        }
        // The array supplies the element class even when it is empty. new SomeStruct[0] can read a
        // present list, while new String[0] throws in readArrayImpl because strings need a sample
        // element.
        return (T[]) readArrayImpl(l.getClass().getComponentType(), l.length > 0 ? l[0] : null, tag, isRequire);
    }

    /**
     * 元素的样本取自l的第一个元素。
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> readArray(List<T> l, int tag, boolean isRequire) {
        // For a List, the element class can only come from a sample element. An empty or null list
        // falls back to Object, which throws once the field is present, while an absent field
        // still returns null.
        Object proto = (l == null || l.isEmpty()) ? null : l.get(0);
        Object[] arr = readArrayImpl(proto == null ? Object.class : proto.getClass(), proto, tag, isRequire);
        if (arr == null) {
            return null;
        }
        List<T> lr = new ArrayList<T>(arr.length);
        Collections.addAll(lr, (T[]) arr);
        return lr;
    }

    private Object[] readArrayImpl(Class<?> type, Object proto, int tag, boolean isRequire) {
        int size = readListHead(tag, isRequire);
        if (size < 0) {
            return null;
        }
        // The check comes after readListHead, so a missing sample matters only when the list is
        // present. Only struct types can be built without a sample, through their no-argument
        // constructor.
        if (proto == null && !JceStruct.class.isAssignableFrom(type)) {
            throw new JceDecodeException("unable to get type of list, tag: " + tag);
        }
        Object[] lr = (Object[]) Array.newInstance(type, size);
        for (int i = 0; i < size; ++i) {
            // A struct sample goes through read(JceStruct, ...), which builds a new object for
            // each element, so the sample itself is never filled. Without a sample, direct reads
            // fill each newly created struct.
            lr[i] = proto != null ? read(proto, 0, true) : read(newStruct(type), 0, true, true);
        }
        return lr;
    }

    /**
     * 键和值的样本取自m的第一项。
     */
    @SuppressWarnings("unchecked")
    public <K, V> HashMap<K, V> read(Map<K, V> m, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            if (hd.type != JceStruct.MAP) {
                throw typeMismatch(tag, hd.type);
            }
            // The sample is needed only when the field is present. An empty map as the sample
            // throws at that point, because it gives no key or value type.
            if (m == null || m.isEmpty()) {
                throw new JceDecodeException("unable to get type of key and value, tag: " + tag);
            }
            Map.Entry<K, V> en = m.entrySet().iterator().next();
            int size = readSize();
            // The result is always a HashMap, whatever class the sample map has. A repeated key
            // keeps the value read last.
            HashMap<K, V> mr = new HashMap<K, V>();
            for (int i = 0; i < size; ++i) {
                // Within each entry the key is read at tag 0 before the value at tag 1. Both are
                // required, so a truncated entry throws.
                K k = (K) read(en.getKey(), 0, true);
                V v = (V) read(en.getValue(), 1, true);
                mr.put(k, v);
            }
            return mr;
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return null;
    }

    /**
     * 读出一个o同类的新结构体。
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        return read(o, tag, isRequire, false);
    }

    /**
     * @param direct 为true时直接读进o，否则读进一个o同类的新对象。
     */
    public JceStruct read(JceStruct o, int tag, boolean isRequire, boolean direct) {
        JceStruct ref = null;
        if (skipToTag(tag)) {
            HeadData hd = readHead();
            if (hd.type != JceStruct.STRUCT_BEGIN) {
                throw typeMismatch(tag, hd.type);
            }
            // When direct is false, o only supplies the class, which needs a no-argument
            // constructor; o itself is left untouched.
            ref = direct ? o : newStruct(o.getClass());
            // After readFrom returns, skipToStructEnd consumes everything up to and including
            // STRUCT_END. Fields the struct did not read are passed over, and the next read starts
            // after this struct.
            ref.readFrom(this);
            skipToStructEnd();
        } else if (isRequire) {
            throw requireMissing(tag);
        }
        return ref;
    }

    private static JceStruct newStruct(Class<?> type) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            // setAccessible lets non-public no-argument constructors be used. Any failure,
            // including a missing constructor, is rethrown as JceDecodeException.
            ctor.setAccessible(true);
            return (JceStruct) ctor.newInstance();
        } catch (Exception e) {
            throw new JceDecodeException("can not create " + type.getName() + ": " + e);
        }
    }

    /**
     * 按样本o的类型读出一个值，用于Map、List、数组的元素以及UniPacket的参数。
     */
    @SuppressWarnings("unchecked")
    public <T> Object read(T o, int tag, boolean isRequire) {
        // Boxed samples call the primitive overloads with the unboxed value as the default, and
        // the result comes back boxed. A Boolean therefore decodes from a byte field.
        if (o instanceof Byte) {
            return read(((Byte) o).byteValue(), tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(((Boolean) o).booleanValue(), tag, isRequire);
        } else if (o instanceof Short) {
            return read(((Short) o).shortValue(), tag, isRequire);
        } else if (o instanceof Integer) {
            return read(((Integer) o).intValue(), tag, isRequire);
        } else if (o instanceof Long) {
            return read(((Long) o).longValue(), tag, isRequire);
        } else if (o instanceof Float) {
            return read(((Float) o).floatValue(), tag, isRequire);
        } else if (o instanceof Double) {
            return read(((Double) o).doubleValue(), tag, isRequire);
        } else if (o instanceof String) {
            return read((String) o, tag, isRequire);
        } else if (o instanceof Map) {
            return read((Map<Object, Object>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readArray((List<Object>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof boolean[]) {
            return read((boolean[]) o, tag, isRequire);
        } else if (o instanceof short[]) {
            return read((short[]) o, tag, isRequire);
        } else if (o instanceof int[]) {
            return read((int[]) o, tag, isRequire);
        } else if (o instanceof long[]) {
            return read((long[]) o, tag, isRequire);
        } else if (o instanceof float[]) {
            return read((float[]) o, tag, isRequire);
        } else if (o instanceof double[]) {
            return read((double[]) o, tag, isRequire);
        } else if (o instanceof Object[]) {
            return readArray((Object[]) o, tag, isRequire);
        }
        // A null sample or any type not listed above cannot be decoded, because the sample is the
        // only source of the expected type.
        throw new JceDecodeException("read object error: unsupported type " + (o == null ? "null" : o.getClass().getName()));
    }
}
