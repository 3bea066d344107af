/*
 * Adds a no-op onError to RxSingleObserver, so subclasses need implement only onSuccess.
 */
package com.example.geeklibrary.net.base;

import androidx.annotation.NonNull;

public abstract class RxSingleObserverSuccess<T> extends RxSingleObserver<T> {

    @Override
    public void onError(@NonNull Throwable e) {
        //需要处理逻辑直接override
    }
}
