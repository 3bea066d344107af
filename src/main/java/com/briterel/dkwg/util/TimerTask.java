/*
 * Repeats an action at a fixed interval on a Handler while a lifecycle owner is resumed. The task
 * registers as an observer when built. ON_PAUSE cancels the pending run and marks the task PAUSED,
 * ON_RESUME restarts a PAUSED task, and ON_DESTROY stops it and unregisters it. Each run reposts
 * itself before calling the action, so the first call comes one interval after start.
 */
package com.briterel.dkwg.util;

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

    private final LifecycleOwner owner;

    private final long delayMillis;

    private final Runnable action;

    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the task; runs and the action happen on that thread.
     */
    private final Handler handler = new Handler();

    private int state = STATE_IDLE;

    /**
     * The delay is converted once: 3 with TimeUnit.SECONDS gives 3000 ms. addObserver replays
     * catch-up lifecycle events at once, but they find the state IDLE and start nothing; a new
     * task only runs after start() or startIfStarted().
     */
    public TimerTask(LifecycleOwner owner, Runnable action, int delay, TimeUnit unit) {
        this.owner = owner;
        this.delayMillis = unit.toMillis(delay);
        this.action = action;
        owner.getLifecycle().addObserver(this);
    }

    private void pause() {
        synchronized (this) {
            // Only RUNNING moves to PAUSED. IDLE and STOPPED tasks are left alone, so a later
            // ON_RESUME will not revive them.
            if (state == STATE_RUNNING) {
                handler.removeCallbacks(this);
                state = STATE_PAUSED;
            }
        }
    }

    /**
     * startIfStarted is used rather than start, so a task created before the owner starts waits in
     * PAUSED for ON_RESUME instead of ticking in the background.
     */
    public static TimerTask createAndStart(LifecycleOwner owner, Runnable action, int delaySeconds) {
        TimerTask task = new TimerTask(owner, action, delaySeconds, TimeUnit.SECONDS);
        task.startIfStarted();
        return task;
    }

    public void start() {
        synchronized (this) {
            // Calling start() on a RUNNING task keeps its single pending run, so runs are never
            // doubled. From IDLE, PAUSED or STOPPED it schedules the first run one full delay
            // ahead.
            if (state != STATE_RUNNING) {
                handler.postDelayed(this, delayMillis);
                state = STATE_RUNNING;
            }
        }
    }

    public void startIfStarted() {
        // An owner that is started but not yet resumed starts the task now. An owner below STARTED
        // leaves it PAUSED, the one state that ON_RESUME restarts.
        if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            start();
        } else {
            state = STATE_PAUSED;
        }
    }

    /**
     * A running or paused task becomes STOPPED. ON_RESUME never restarts STOPPED, though start()
     * still can.
     */
    public void stop() {
        synchronized (this) {
            if (state == STATE_RUNNING || state == STATE_PAUSED) {
                handler.removeCallbacks(this);
                state = STATE_STOPPED;
            }
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (state == STATE_RUNNING) {
                pause();
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            if (state == STATE_PAUSED) {
                start();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            stop();
            // After unregistering, no further events reach this task, and it stays STOPPED.
            owner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public void run() {
        synchronized (this) {
            // The state check makes a run that fires after pause or stop do nothing. Reposting
            // first spaces runs from each run's start: with 2000 ms, runs come about 2 s, 4 s and
            // 6 s after start. The action runs under the lock, so pause and stop wait until it
            // finishes.
            if (state == STATE_RUNNING) {
                handler.postDelayed(this, delayMillis);
                action.run();
            }
        }
    }
}
