/*
 * Publishes the string "module_type" as S_FIELD_MODULE_TYPE.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 模块类型
 *
 */
public interface S_FIELD_MODULE_TYPE
{

    String value = "module_type";
}
