/*
 * Computes a 32-bit MurmurHash3 over bytes collected in an internal buffer. putInt and putString
 * append to the buffer in call order. hash() runs the block loop, the tail step and the
 * finalization over everything appended since the last reset. reset() empties the buffer for the
 * next input.
 */
package com.velrodor.taf.hash;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * MurmurHash3 (x86, 32位, 种子0). 先用 putInt/putString 输入数据, 再用 hash() 取结果; reset() 清空输入.
 * 一个实例同一时间只能被一个线程使用.
 */
public final class Murmur3Hash {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private final int mSeed;
    /**
     * The buffer grows as input is appended, and hash() reads it without clearing, so two hash()
     * calls in a row give the same value.
     */
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream(64);

    private Murmur3Hash(int seed) {
        mSeed = seed;
    }

    /**
     * 32位MurmurHash3, 种子为0
     */
    public static Murmur3Hash hash32() {
        return new Murmur3Hash(0);
    }

    public Murmur3Hash reset() {
        mBuffer.reset();
        return this;
    }

    /**
     * 输入一个int(小端序4字节)
     */
    public Murmur3Hash putInt(int value) {
        // write(int) keeps only the low 8 bits, so these four calls emit the bytes lowest first.
        mBuffer.write(value);
        mBuffer.write(value >>> 8);
        mBuffer.write(value >>> 16);
        mBuffer.write(value >>> 24);
        return this;
    }

    /**
     * 输入字符串的UTF-8字节; null不输入任何内容
     */
    public Murmur3Hash putString(String value) {
        if (value != null) {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            mBuffer.write(bytes, 0, bytes.length);
        }
        return this;
    }

    /**
     * 计算当前输入的哈希值
     */
    public HashCode hash() {
        byte[] data = mBuffer.toByteArray();
        int h1 = mSeed;
        int len = data.length;
        int blocks = len / 4;
        // Each full 4-byte block is read little-endian, mixed with C1, a 15-bit rotation and C2,
        // and then folded into h1.
        for (int i = 0; i < blocks; i++) {
            int k1 = (data[i * 4] & 0xff) | ((data[i * 4 + 1] & 0xff) << 8)
                    | ((data[i * 4 + 2] & 0xff) << 16) | ((data[i * 4 + 3] & 0xff) << 24);
            k1 *= C1;
            k1 = Integer.rotateLeft(k1, 15);
            k1 *= C2;
            h1 ^= k1;
            h1 = Integer.rotateLeft(h1, 13);
            h1 = h1 * 5 + 0xe6546b64;
        }
        int k1 = 0;
        int tail = blocks * 4;
        // The cases fall through on purpose. With 6 bytes, blocks is 1, tail is 4 and len & 3 is
        // 2, so bytes 5 and 4 both enter k1 before the single mix.
        switch (len & 3) {
            case 3:
                k1 ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                k1 ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                k1 ^= (data[tail] & 0xff);
                k1 *= C1;
                k1 = Integer.rotateLeft(k1, 15);
                k1 *= C2;
                h1 ^= k1;
            default:
                break;
        }
        // Mixing in the length separates inputs that differ only in trailing zero bytes. The
        // shifts and multiplies that follow spread every bit over the result.
        h1 ^= len;
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return new HashCode(h1);
    }

    /**
     * 哈希结果
     */
    public static final class HashCode {
        private final int mValue;

        HashCode(int value) {
            mValue = value;
        }

        public int toInt() {
            return mValue;
        }
    }
}
