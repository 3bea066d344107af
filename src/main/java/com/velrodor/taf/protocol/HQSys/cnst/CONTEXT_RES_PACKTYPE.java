/*
 * Exposes the context key string "responsePackType" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_RES_PACKTYPE {
	//  @ HeadContext  服务返回JSon格式包或者」wup包
	public static final String value = "responsePackType";
}
