/*
 * Publishes the string "digest" as S_FIELD_DIGEST.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 摘要字段
 */
public interface S_FIELD_DIGEST
{
    String value = "digest";
}
