/*
 * Publishes the string "ext" as S_FIELD_EXT.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 扩展字段
 */
public interface S_FIELD_EXT
{
    String value = "ext";
}
