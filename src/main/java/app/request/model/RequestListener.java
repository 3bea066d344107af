/*
 * Callbacks for a request's start, failure, progress (current of total) and completion.
 */
package app.request.model;

public interface RequestListener {

    void onStart();

    void onError(Throwable e);

    void onProgress(long current, long total);

    void onComplete();

}
