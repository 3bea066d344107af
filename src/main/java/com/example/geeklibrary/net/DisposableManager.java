package com.example.geeklibrary.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Collects the subscriptions of the module's requests so that they can be cancelled together.
 */
public class DisposableManager {
    private static final DisposableManager INSTANCE = new DisposableManager();

    private CompositeDisposable disposables = new CompositeDisposable();

    public static DisposableManager from() {
        return INSTANCE;
    }

    public synchronized void addSubscribe(Disposable disposable) {
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Cancels every request still running; later requests are collected again.
     */
    public synchronized void dispose() {
        disposables.dispose();
    }
}
