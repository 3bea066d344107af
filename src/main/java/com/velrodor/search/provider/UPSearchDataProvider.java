/*
 * Base class for search providers: each subclass names the one request type it serves and runs the
 * search, and results go back through callbackToMain. callbackToMain posts the callback onto the
 * main looper, so a subclass may finish its work on any thread and callers still get
 * onSearchComplete on the UI thread.
 */
package com.velrodor.search.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.velrodor.search.manager.UPSearchCallback;
import com.velrodor.search.manager.UPSearchRequest;
import com.velrodor.search.manager.UPSearchResponse;

/**
 * 搜索提供类
 * 用于实现具体的搜索逻辑。
 * 扩展新的搜索数据时，实现该接口
 *
 */
public abstract class UPSearchDataProvider  {

    public Context mContext;

    private Handler mMainHandler;

    public UPSearchDataProvider(Context context) {
        this.mContext = context;
        // The handler is bound to the main looper here, whatever thread builds the provider, so
        // every posted callback runs on the UI thread.
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 在主线程调用 UPSearchCallback 回调
     */
    public void callbackToMain(final UPSearchCallback callback, final UPSearchRequest req,
                                          final UPSearchResponse rsp) {
        // The callback is queued rather than run now, so it fires after the current main-thread
        // work, even when search is called from the main thread.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSearchComplete(req, rsp);
            }
        });
    }

    /**
     * 是否支持该数据类型
     * @param type 请求类型
     */
    public boolean isSupport(UPSearchRequest.ReqType type) {
        // ALL matches every provider, so a request of type ALL is served by both the news and
        // stock providers, while a request of type NEWS reaches only the provider whose getReqType
        // returns NEWS.
        return type == UPSearchRequest.ReqType.ALL || type == getReqType();
    }

    /**
     * 获取数据类型
     */
    public abstract UPSearchRequest.ReqType getReqType();

    /**
     * 实现搜索逻辑
     */
    public abstract void search(@NonNull final UPSearchRequest request, @NonNull final UPSearchCallback callback);

}
