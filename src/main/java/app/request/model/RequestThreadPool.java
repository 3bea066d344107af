/*
 * Builds one shared ThreadPoolExecutor at class load, sized from the processor count, with a queue
 * bounded at 128 and threads named "RequestWorker #n". The static serialExecutor and the instance
 * execute method both submit to that pool. execute casts serialExecutor back to SerialExecutor, so
 * that public field must keep holding one. getInstance creates the holder object lazily without
 * locking.
 */
package app.request.model;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestThreadPool {

    public static RequestThreadPool instance = null;

    public static final ThreadPoolExecutor executor;

    public static volatile Executor  serialExecutor;


    static {
        // Example with 4 processors: core size 9, maximum 17. Threads above core end after 1
        // second idle. The pool adds threads beyond core only once the 128-slot queue is full, so
        // 9 run and 128 wait before it grows toward 17.
        int CPU = Runtime.getRuntime().availableProcessors();

        ThreadFactory threadFactory = new ThreadFactory() {

            // Starts at 1, so threads are named RequestWorker #1, #2 and so on; threads started
            // for rejected tasks draw from the same counter.
            private final AtomicInteger count = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                return new Thread(runnable, "RequestWorker #" + count.getAndIncrement());
            }
        };

        LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>(128);

        executor = new ThreadPoolExecutor(CPU * 2 + 1, CPU * 4 + 1, 1,
                TimeUnit.SECONDS, queue, threadFactory);
        serialExecutor = new SerialExecutor();
    }

    public static RequestThreadPool getInstance() {
        if (instance == null) {
            instance = new RequestThreadPool();
        }
        return instance;
    }

    public void release() {

    }

    // 把任务交给线程池执行，线程池已关闭时忽略任务
    public static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable>  tasks = new ArrayDeque<Runnable>();

        /**
         * Tasks still run in parallel on the shared pool; a task the saturated pool rejects runs
         * on a thread of its own, so the caller (often the main thread) is never blocked.
         */
        @Override
        public synchronized void execute(Runnable r) {
            try {
                // Once the pool is shut down, the task is dropped without any notice.
                if (!executor.isShutdown()) {
                    executor.execute(r);
                }
            } catch (RejectedExecutionException e) {
                // Rejection happens when all 17 threads are busy and 128 tasks wait; the extra
                // thread comes from the pool's own factory and sits outside the pool's size limit.
                if (!executor.isShutdown()) {
                    executor.getThreadFactory().newThread(r).start();
                }
            } catch (Exception e) {
                // Any other failure is only printed, and the task does not run.
                e.printStackTrace();
            }
        }
    }

    public void execute(Runnable action) {
        ((SerialExecutor)serialExecutor).execute(action);
    }
}
