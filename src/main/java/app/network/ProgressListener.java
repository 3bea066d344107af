/*
 * Receives download progress as percent, bytes read and total, or an error.
 */
package app.network;

public interface ProgressListener {
    void onProgress(int progress, long bytesRead, long contentLength);
    void onError();
}
