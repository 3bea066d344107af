/*
 * Unchecked error reporting that a value could not be encoded.
 */
package com.velrodor.taf.wup.jce;

/**
 * JCE编码失败。
 */
public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}
