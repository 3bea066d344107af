/*
 * Publishes the string "bak_digest" as S_FIELD_BAK_DIGEST.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 备份摘要字段
 */
public interface S_FIELD_BAK_DIGEST
{

    String value = "bak_digest";
}
