/*
 * Repeats a Runnable at a fixed delay on a Handler while a LifecycleOwner is at least started: it
 * pauses on ON_PAUSE, resumes on ON_RESUME and stops for good on ON_DESTROY. The constructor
 * registers the observer, start sets RUNNING or PAUSED from the current lifecycle state, and each
 * run reposts itself before calling the task. State moves between IDLE, RUNNING, PAUSED and
 * STOPPED under the instance lock.
 */
package com.rendatro.qcy.util;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

public final class TimerTask implements LifecycleEventObserver, Runnable {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 3;

    public final LifecycleOwner owner;
    /**
     * new Handler() binds to the Looper of the thread that builds the task, so ticks and the task
     * run on that thread.
     */
    public final Handler handler = new Handler();
    public final long delayMillis;
    public final Runnable task;
    public int state = STATE_IDLE;

    public TimerTask(LifecycleOwner owner, Runnable task, int delay, TimeUnit timeUnit) {
        this.owner = owner;
        // For example, delay 5 with TimeUnit.SECONDS gives 5000 ms between ticks; the first tick
        // also waits this long.
        this.delayMillis = timeUnit.toMillis(delay);
        this.task = task;
        owner.getLifecycle().addObserver(this);
    }

    public static TimerTask create(LifecycleOwner owner, Runnable action, int delayInSeconds) {
        TimerTask task = new TimerTask(owner, action, delayInSeconds, TimeUnit.SECONDS);
        task.start();
        return task;
    }

    /**
     * Only a running task is paused; in any other state the call has no effect.
     */
    public final void pause() {
        synchronized (this) {
            if (state == STATE_RUNNING) {
                handler.removeCallbacks(this);
                state = STATE_PAUSED;
            }
        }
    }

    public void resume() {
        synchronized (this) {
            // Any state other than running, STOPPED included, starts a fresh cycle whose first
            // tick comes after the full delay.
            if (state != STATE_RUNNING) {
                handler.postDelayed(this, delayMillis);
                state = STATE_RUNNING;
            }
        }
    }

    public void start() {
        final Lifecycle.State current = owner.getLifecycle().getCurrentState();
        if (current.isAtLeast(Lifecycle.State.STARTED)) {
            resume();
        } else {
            // Before STARTED the task waits as PAUSED, so the ON_RESUME event posts the first
            // tick.
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        synchronized (this) {
            if (state == STATE_RUNNING || state == STATE_PAUSED) {
                this.handler.removeCallbacks(this);
                state = STATE_STOPPED;
            }
        }
    }

    /**
     * A task that is paused at ON_DESTROY becomes STOPPED. With the observer removed, it never
     * resumes.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (state == STATE_RUNNING) {
                pause();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Only a PAUSED task is resumed, so an IDLE or STOPPED task stays as it is.
            if (state == STATE_PAUSED) {
                resume();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            if (state != STATE_RUNNING) {
                return;
            }
            // Schedule the next tick before running the task
            handler.postDelayed(this, delayMillis);
            // The next tick is already posted, so a task that calls stop or pause from inside run
            // removes it again; the lock is reentrant, so that call does not block.
            task.run();
        }
    }
}
