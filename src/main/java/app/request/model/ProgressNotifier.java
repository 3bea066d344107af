/*
 * Captures a FileDownloader, a total and a done count as final fields; run passes the three to
 * FileDownloader.reportProgress, so one progress update can be handed to another thread as a
 * Runnable.
 */
package app.request.model;

import me.elvonor.request.FileDownloader;

public final class ProgressNotifier implements Runnable {
  public final FileDownloader callback;
  public final long total;
  public final long done;

  public ProgressNotifier(FileDownloader callback, long total, long done) {
    this.callback = callback;
    this.total = total;
    this.done = done;
  }

  @Override public final void run() {
    FileDownloader.reportProgress(callback, total, done);
  }
}
