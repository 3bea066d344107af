/*
 * Publishes the string "sub_module_type" as S_FIELD_SUB_TYPE.value, which differs from its
 * interface name.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 消息子类型
 */
public interface S_FIELD_SUB_TYPE
{

    String value = "sub_module_type";
}
