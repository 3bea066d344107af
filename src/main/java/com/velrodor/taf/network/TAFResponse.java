/*
 * Immutable outcome of one TAF call, holding either an error or a decoded result together with its
 * raw packet.
 */
package com.velrodor.taf.network;

import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * TAF返回类。
 *
 * @param <T> 结果类型。
 */
public final class TAFResponse<T> {
    /**
     * 报错信息，为空时正常
     */
    public final Exception error;

    /**
     * TAF返回结果，未报错时存在
     */
    public final T result;

    /**
     * TAF返回结果封包，未报错时存在
     */
    public final UniPacketAndroid rawPacket;

    private TAFResponse(T result, UniPacketAndroid raw, Exception e) {
        this.result = result;
        this.rawPacket = raw;
        this.error = e;
    }

    public static TAFResponse error(Exception error) {
        return new TAFResponse(null, null, error);
    }

    public static <T> TAFResponse result(T result, UniPacketAndroid raw) {
        return new TAFResponse(result, raw, null);
    }

    /**
     * 判断回包是否成功。
     *
     * @return  回包是否成功。
     */
    public boolean isSuccessful() {
        // Both conditions are needed: result() with a null result gives a response that has no
        // error yet is not successful.
        return error == null && result != null;
    }
}
