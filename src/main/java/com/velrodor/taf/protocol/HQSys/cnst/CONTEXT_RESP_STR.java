/*
 * Exposes the context key string "responseStr" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_RESP_STR {
	//  @ HeadContext 保存http 应答结果
	public static final String value = "responseStr";
}
