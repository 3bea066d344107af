package com.velrodor.taf.network;

import android.content.Context;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * Taf网络请求类。
 *
 */
public abstract class TAFRequest<T> {
    public final Context context;
    public final String servantName;
    public final String funcName;

    /**
     * Null means the address is looked up by servant name at send time.
     */
    private String mAddress = null;
    private String mExtra = null;
    /**
     * -1 (any value <= 0) means the network default REQUEST_TIMEOUT is used.
     */
    private int mTimeout = -1;
    private TAFNetwork mNetwork = null;
    private Object mTag = null;

    public TAFRequest(Context context, String servantName, String funcName) {
        this.context = AndroidUtil.getBaseContext(context);
        this.servantName = servantName;
        this.funcName = funcName;
    }

    /**
     * 异步请求接口，需要指定回调。
     *
     * @param callback  返回回调。
     */
    public void enqueue(TAFCallback<T> callback) {
        // A network set with setNetwork is used only here. Otherwise the shared default network is
        // used.
        if (this.mNetwork != null) {
            this.mNetwork.enqueue(this, callback);
        } else {
            TAFNetwork.get(this.context).enqueue(this, callback);
        }
    }

    /**
     * 同步请求接口。
     *
     * @return  TAF返回。
     */
    public TAFResponse<T> execute() {
        // This always uses the default network, even if setNetwork was called. It blocks the
        // calling thread for up to the timeout.
        return TAFNetwork.get(this.context).execute(this);
    }

    /**
     * Any exception thrown here becomes an error response rather than reaching the caller.
     */
    public abstract void buildRequest(UniPacketAndroid packet);

    /**
     * Returning null makes the response unsuccessful even though error stays null.
     */
    public abstract T parseResponse(UniPacketAndroid packet);

    /**
     * 获取请求地址，为空则使用默认地址。
     *
     * @return 请求地址。
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * 获取附加信息。
     *
     * @return 附加信息。
     */
    public String getExtra() {
        return mExtra;
    }

    /**
     * 获取请求函数名
     *
     * @return 请求函数名
     */
    public String getFuncName() {
        return funcName;
    }

    /**
     * 获取请求服务名
     *
     * @return 请求服务名
     */
    public String getServantName() {
        return servantName;
    }

    /**
     * 获取私有数据
     *
     * @return  私有数据
     */
    public Object getTag() {
        return mTag;
    }

    /**
     * 获取请求超时时间。
     *
     * @return 请求超时时间。
     */
    public int getTimeout() {
        return mTimeout;
    }

    /**
     * 设置请求地址。
     *
     * @param address   请求地址，为空则使用默认地址。
     * @return TAF请求。
     */
    public TAFRequest setAddress(String address) {
        this.mAddress = address;
        return this;
    }

    /**
     * 设置附加信息。
     *
     * @param extra 附加信息。
     * @return TAF请求。
     */
    public TAFRequest setExtra(String extra) {
        this.mExtra = extra;
        return this;
    }

    /**
     * 设置TAF网络。
     *
     * @param network    TAF网络。
     * @return TAF请求。
     */
    public TAFRequest setNetwork(TAFNetwork network) {
        this.mNetwork = network;
        return this;
    }

    /**
     * 设置私有数据
     *
     * @param tag 私有数据
     * @return TAF请求
     */
    public TAFRequest setTag(Object tag) {
        this.mTag = tag;
        return this;
    }

    /**
     * 设置请求超时时间
     *
     * @param timeout   请求超时时间
     * @return TAF请求。
     */
    public TAFRequest setTimeout(int timeout) {
        this.mTimeout = timeout;
        return this;
    }
}
