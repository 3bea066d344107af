/*
 * Exposes the download task manager to other processes as a binder: each remote call is forwarded
 * unchanged to the delegate, and onBind returns this object itself. Construction registers it as
 * the download event bus listener, so each snapshot reaching onSnapshot is broadcast to the
 * callbacks registered through registerCallback. onDestroy clears that listener. Foreground start
 * and stop go to the owning FileDownloadService through a weak reference.
 */
package app.download.service;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.model.FileDownloadHeader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.ref.WeakReference;

import app.download.event.DownloadEventBus;
import app.download.ipc.AidlStubs;
import app.download.ipc.DownloadCallback;
import app.download.util.ErrorLog;

public class IpcDownloadService extends AidlStubs.AbstractBinder implements DownloadEventBus.DownloadListener2, ServiceInterface {
    /**
     * RemoteCallbackList drops a callback by itself when the client's process dies, so
     * unregisterCallback is not the only way entries leave.
     */
    public final RemoteCallbackList<DownloadCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Weak so this binder does not keep the service alive; once the service is collected, the
     * foreground calls do nothing.
     */
    public final WeakReference<FileDownloadService> serviceRef;
    public final DownloadTaskManager delegate;

    public IpcDownloadService(WeakReference<FileDownloadService> serviceRef, DownloadTaskManager delegate) {
        this.serviceRef = serviceRef;
        this.delegate = delegate;
        // From here on, snapshots posted to the event bus arrive at onSnapshot.
        DownloadEventBus.getInstance().setListener(this);
    }

    @Override
    public void onSnapshot(MessageSnapshot snapshot) {
        broadcastSnapshot(snapshot);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this;
    }

    /**
     * Start commands need no work here; the binder returned by onBind carries the calls.
     */
    @Override
    public void onStartCommand(Intent intent, int flags, int startId) {
    }

    @Override
    public byte getStatus(int id) throws RemoteException {
        return this.delegate.getStatus(id);
    }

    @Override
    public boolean pause(int id) throws RemoteException {
        return this.delegate.pause(id);
    }

    @Override
    public boolean isDownloading(String url, String path) throws RemoteException {
        return this.delegate.isDownloading(url, path);
    }

    @Override
    public void registerCallback(DownloadCallback callback) throws RemoteException {
        this.callbacks.register(callback);
    }

    @Override
    public void pauseAll() throws RemoteException {
        this.delegate.pauseAll();
    }

    @Override
    public long getSoFar(int id) throws RemoteException {
        return this.delegate.getSoFar(id);
    }

    @Override
    public void startForeground(int id, Notification notification) throws RemoteException {
        // A null reference or a collected service skips the call instead of throwing.
        if (this.serviceRef != null && this.serviceRef.get() != null) {
            this.serviceRef.get().startForeground(id, notification);
        }
    }

    @Override
    public void clearAllTaskData() throws RemoteException {
        this.delegate.clearAllTaskData();
    }

    @Override
    public void start(String url, String path, boolean isDir, int callbackId, int maxRetryCount, int chunkSize, boolean forceReDownload, FileDownloadHeader header, boolean isReDownload) throws RemoteException {
        this.delegate.start(url, path, isDir, callbackId, maxRetryCount, chunkSize, forceReDownload, header, isReDownload);
    }

    @Override
    public boolean clearTaskData(int id) throws RemoteException {
        return this.delegate.clearTaskData(id);
    }

    @Override
    public boolean removeTask(int id) throws RemoteException {
        return this.delegate.removeTask(id);
    }

    @Override
    public void stopForeground(boolean removeNotification) throws RemoteException {
        if (this.serviceRef != null && this.serviceRef.get() != null) {
            this.serviceRef.get().stopForeground(removeNotification);
        }
    }

    @Override
    public boolean isIdle() throws RemoteException {
        return this.delegate.isIdle();
    }

    @Override
    public long getTotal(int id) throws RemoteException {
        return this.delegate.getTotal(id);
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in the constructor by setting the bus listener to null.
        DownloadEventBus.getInstance().setListener(null);
    }


    @Override
    public void unregisterCallback(DownloadCallback callback) throws RemoteException {
        this.callbacks.unregister(callback);
    }

    /**
     * Synchronized because RemoteCallbackList allows one broadcast at a time, and beginBroadcast
     * during another throws IllegalStateException. The count returned covers every callback in the
     * broadcast, including any that threw: with three registered and one failing, it returns 3.
     * finishBroadcast sits in finally so the list is released even when a callback throws an
     * unchecked exception.
     */
    public final synchronized int broadcastSnapshot(MessageSnapshot snapshot) {
        int i = this.callbacks.beginBroadcast();
        try {
            for (int j = 0; j < i; j++) {
                try {
                    this.callbacks.getBroadcastItem(j).callback(snapshot);
                } catch (RemoteException e) {
                    // a failing callback is logged and the rest still receive the snapshot
                    ErrorLog.error(this, e, "callback error");
                }
            }
        } finally {
            this.callbacks.finishBroadcast();
        }
        return i;
    }



}
