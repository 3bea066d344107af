/*
 * Exposes the header key string "cacheKey" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_REQ_CACHE_KEY {
	//  Gateway给服务向gateway发送的包头加入cacheKey，服务处理后，原样返回
	public static final String value = "cacheKey";
}
