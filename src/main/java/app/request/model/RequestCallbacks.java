/*
 * Groups static entry points for start, error, progress and completion, each taking the
 * RequestListener those events concern.
 */
package app.request.model;

public final class RequestCallbacks {

  public static void onStart(RequestListener listener) {

  }

  public static void onError(final RequestListener listener, final Throwable e) {

  }

  /**
   * Arguments come as total then done, while RequestListener.onProgress declares current then
   * total, so callers bridging the two must swap them.
   */
  public static void onProgress(final RequestListener listener, final long total, final long done) {

  }


  public static void onComplete(final RequestListener listener) {

  }

}
