/*
 * Supplies an RxJava MaybeObserver that receives Maybe signals, through maybe().
 */
package reactive.api;

import io.reactivex.MaybeObserver;

public interface MaybeProvider<T> {

    MaybeObserver<T> maybe();
}
