package com.rendatro.qcy.download;

/**
 * Callbacks of a DownloadTask, all on the main thread. Every method is empty here, so a listener
 * overrides only what it needs.
 */
public class DownloadListener {

    public void onConnected(DownloadTask task, String method, boolean resuming, int totalLength, int responseCode) {
    }

    /**
     * total is -1 while the length is unknown.
     */
    public void onProgress(DownloadTask task, int completed, int total) {
    }

    public void onPaused(DownloadTask task, int completed, int total) {
    }

    public void onResumed(DownloadTask task, int completed, int total) {
    }

    public void onComplete(DownloadTask task) {
    }

    public void onCancel(DownloadTask task) {
    }

    public void onError(DownloadTask task, Throwable e) {
    }
}
