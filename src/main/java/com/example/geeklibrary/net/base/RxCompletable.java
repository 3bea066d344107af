/*
 * A CompletableObserver base whose onSubscribe passes each Disposable to
 * DisposableManager.from().addSubscribe; onComplete and onError do nothing unless a subclass
 * overrides them.
 */
package com.example.geeklibrary.net.base;

import androidx.annotation.NonNull;

import com.example.geeklibrary.net.DisposableManager;

import io.reactivex.CompletableObserver;

import io.reactivex.disposables.Disposable;

public class RxCompletable implements CompletableObserver {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        DisposableManager.from().addSubscribe(d);
    }

    @Override
    public void onComplete() {
        //需要处理逻辑直接override
    }

    @Override
    public void onError(@NonNull Throwable e) {
        //需要处理逻辑直接override
    }
}
