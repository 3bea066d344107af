/*
 * Base of every encoded struct: subclasses write and read their own fields through JceOutputStream
 * and JceInputStream, and the helpers here run those on a bare byte array. The type codes below
 * sit in the low four bits of each field head, so each must stay below 16.
 */
package com.velrodor.taf.wup.jce;

import java.io.Serializable;

/**
 * JCE结构体基类。
 *
 * 每个字段以一个头开始：高4位是tag，低4位是类型；tag大于等于15时，头字节的高4位为15，
 * 真正的tag放在随后的一个字节里。
 */
public abstract class JceStruct implements Serializable {
    public static final byte BYTE = 0;
    public static final byte SHORT = 1;
    public static final byte INT = 2;
    public static final byte LONG = 3;
    public static final byte FLOAT = 4;
    public static final byte DOUBLE = 5;
    public static final byte STRING1 = 6;
    public static final byte STRING4 = 7;
    public static final byte MAP = 8;
    public static final byte LIST = 9;
    public static final byte STRUCT_BEGIN = 10;
    public static final byte STRUCT_END = 11;
    public static final byte ZERO_TAG = 12;
    public static final byte SIMPLE_LIST = 13;

    /**
     * double精度：读入时记录本结构体的double在流里是按4字节(float)还是8字节(double)编码的，
     * 写出时按同样的宽度写回。0表示未知，此时按8字节写出。
     * 只有能被float精确表示的值才会按4字节写出，所以写出后再读回的值不变。
     */
    public static final int PRECISION_NONE = 0;
    public static final int PRECISION_FLOAT = 4;
    public static final int PRECISION_DOUBLE = 8;

    /**
     * The value JceOutputStream.savePrecision takes before this struct's fields are written, so
     * doubles keep their width on a round trip.
     */
    protected int _jce_double_precision_ = PRECISION_NONE;

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    /**
     * 把字段直接编码(不带结构体头)，与{@link #readFromBytes(byte[])}对应。
     */
    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public void readFromBytes(byte[] bytes) {
        readFrom(new JceInputStream(bytes));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // display adds nothing here, so toString gives an empty string unless a subclass overrides
        // display.
        display(sb, 0);
        return sb.toString();
    }
}
