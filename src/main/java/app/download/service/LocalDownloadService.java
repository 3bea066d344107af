/*
 * Offers the same download operations as the IPC variant, but within one process. onBind returns
 * null and callback registration does nothing, so no binder or snapshot callbacks are offered. The
 * service lifecycle is reported to DownloadServiceRegistry instead: onStartCommand passes this
 * object to onServiceStart, and onDestroy calls onServiceStop. Task calls go to the delegate, and
 * foreground calls go to the FileDownloadService through a weak reference.
 */
package app.download.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import app.download.core.DownloadServiceRegistry;

import java.lang.ref.WeakReference;

import app.download.ipc.AidlStubs;
import app.download.ipc.DownloadCallback;

/**
 * Unlike the IPC variant, none of these methods declares RemoteException.
 */
public class LocalDownloadService extends AidlStubs.AbstractBinder implements ServiceInterface {
    public final WeakReference<FileDownloadService> serviceRef;
    public final DownloadTaskManager delegate;

    public LocalDownloadService(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager delegate) {
        this.serviceRef = serviceRef;
        this.delegate = delegate;
    }

    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
        // Each start command hands this instance to the registry again, so repeated starts report
        // it repeatedly.
        DownloadServiceRegistry.getInstance().onServiceStart(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells Android there is no binder to hand out, so a bind request gets no
        // connection.
        return null;
    }

    /**
     * Callbacks are ignored; this class pushes no progress to clients.
     */
    @Override
    public void registerCallback(DownloadCallback callback) {
    }

    @Override
    public void unregisterCallback(DownloadCallback callback) {
    }

    @Override
    public byte getStatus(int id) {
        return this.delegate.getStatus(id);
    }

    @Override
    public boolean pause(int id) {
        return this.delegate.pause(id);
    }

    @Override
    public boolean isDownloading(String url, String path) {
        return this.delegate.isDownloading(url, path);
    }

    @Override
    public void pauseAll() {
        this.delegate.pauseAll();
    }

    @Override
    public long getSoFar(int id) {
        return this.delegate.getSoFar(id);
    }

    @Override
    public void startForeground(int id, Notification notification) {
        // Skipped when the reference is null or the service has been collected.
        if (this.serviceRef != null && this.serviceRef.get() != null) {
            this.serviceRef.get().startForeground(id, notification);
        }
    }

    @Override
    public void clearAllTaskData() {
        this.delegate.clearAllTaskData();
    }

    @Override
    public void start(String url, String path, boolean isDir, int callbackId, int maxRetryCount, int chunkSize, boolean forceReDownload, FileDownloadHeader header, boolean isReDownload) {
        this.delegate.start(url, path, isDir, callbackId, maxRetryCount, chunkSize, forceReDownload, header, isReDownload);
    }

    @Override
    public boolean clearTaskData(int id) {
        return this.delegate.clearTaskData(id);
    }

    @Override
    public boolean removeTask(int id) {
        return this.delegate.removeTask(id);
    }

    @Override
    public void stopForeground(boolean removeNotification) {
        if (this.serviceRef != null && this.serviceRef.get() != null) {
            this.serviceRef.get().stopForeground(removeNotification);
        }
    }

    @Override
    public boolean isIdle() {
        return this.delegate.isIdle();
    }

    @Override
    public long getTotal(int id) {
        return this.delegate.getTotal(id);
    }

    @Override
    public void onDestroy() {
        DownloadServiceRegistry.getInstance().onServiceStop();
    }

    /**
     * Matches the start and stop notifications sent from onStartCommand and onDestroy.
     */
    public interface ServiceLifecycleListener {
        void onServiceStart(LocalDownloadService downloadService);
        void onServiceStop();
    }

}
