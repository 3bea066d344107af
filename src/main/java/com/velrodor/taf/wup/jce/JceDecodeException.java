/*
 * Unchecked error thrown when bytes cannot be decoded as expected.
 */
package com.velrodor.taf.wup.jce;

/**
 * JCE解码失败。
 */
public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
