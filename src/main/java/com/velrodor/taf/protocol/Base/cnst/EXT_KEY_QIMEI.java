/*
 * Defines one shared string constant, value, for use as an extension key name.
 */
package com.velrodor.taf.protocol.Base.cnst;

public interface EXT_KEY_QIMEI {
    /**
     *指纹信息
     */
    String value = "QIMEI";
};
