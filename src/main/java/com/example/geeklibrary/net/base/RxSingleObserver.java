package com.example.geeklibrary.net.base;

import androidx.annotation.NonNull;

import com.example.geeklibrary.net.DisposableManager;

import ea.n0_2;

import ja.c_2;

/**
 * Subclasses implement onSuccess and onError. Each subscription is still registered with the
 * shared DisposableManager.
 */
public abstract class RxSingleObserver<T> implements n0_2<T> {

    @Override
    public void onSubscribe(@NonNull c_2 d) {
        DisposableManager.from().addSubscribe(d);
    }
}
