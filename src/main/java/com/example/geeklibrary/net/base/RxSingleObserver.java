/*
 * Abstract SingleObserver base that passes each subscription's Disposable to
 * DisposableManager.from() in onSubscribe, leaving onSuccess and onError to subclasses.
 */
package com.example.geeklibrary.net.base;

import androidx.annotation.NonNull;

import com.example.geeklibrary.net.DisposableManager;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

public abstract class RxSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        DisposableManager.from().addSubscribe(d);
    }
}
