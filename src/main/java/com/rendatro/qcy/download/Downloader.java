/*
 * Holds one shared download client: the application context, the timeout config, a pool of three
 * threads and the queued tasks keyed by id. enqueue starts the pool if needed, numbers the task,
 * records it and runs it on the pool. finished drops it again, and cancel reaches only tasks still
 * recorded. Here the id counter and the task map change only inside synchronized methods.
 */
package com.rendatro.qcy.download;

import android.content.Context;
import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's file download client. QcyApp sets it up once (setup(app).setConfig(..).start());
 * getInstance() works before that with the default timeouts.
 */
public class Downloader {
    public static Downloader instance;

    public Context context;
    public HttpConfig.Config config = HttpConfig.DEFAULT;
    public ExecutorService executor;
    public final SparseArray<DownloadTask> running = new SparseArray<>();
    public int nextId = 1;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized Downloader getInstance() {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public static Downloader setup(Context context) {
        Downloader d = getInstance();
        // The application context is kept so the singleton never holds a shorter-lived context
        // such as an activity.
        d.context = context.getApplicationContext();
        return d;
    }

    public Downloader setConfig(HttpConfig.Config config) {
        this.config = config == null ? HttpConfig.DEFAULT : config;
        return this;
    }

    /**
     * Creates the pool once and does nothing after that, which lets enqueue call it every time.
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public DownloadTask newTask(String url) {
        return new DownloadTask(this, url);
    }

    synchronized int enqueue(DownloadTask task) {
        start();
        // Ids start at 1 and rise by one per task, so the first task gets 1 and the second gets 2.
        task.id = nextId++;
        running.put(task.id, task);
        executor.execute(task);
        return task.id;
    }

    synchronized void finished(DownloadTask task) {
        running.remove(task.id);
    }

    /**
     * Cancels the running task of that id; an unknown or finished id does nothing.
     */
    public synchronized void cancel(int id) {
        DownloadTask task = running.get(id);
        if (task != null) {
            task.cancel();
        }
    }
}
