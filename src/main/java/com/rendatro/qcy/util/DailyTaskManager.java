/*
 * Keeps the signed-in user's daily tasks in memory, keyed by task id, and turns time spent on a
 * live room or a note into server reports. loadTasks fetches the list, and setTasks stores the
 * unfinished ones; the getters hand out clone() results of stored entries. The bind*WatchTimer
 * methods tie a countdown of taskRequire seconds to a LifecycleOwner, pausing on stop and resuming
 * on resume. When the countdown runs out, report*Watch posts the progress. Server replies drop
 * finished tasks from the map and can show a reward toast; for live rooms they also record the
 * room as watched in session storage until the end of the server day.
 */
package com.rendatro.qcy.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.DailyTask;
import com.rendatro.qcy.entity.DailyTaskProgress;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DailyTaskManager {
    /**
     * Lazily created shared instance; getInstance builds it under a class lock, checking for null
     * again inside the lock before constructing.
     */
    public static DailyTaskManager instance;
    /**
     * Task id strings; the getters below use the same literals ("5" live, "8" reward, "9" share)
     * directly rather than these fields.
     */
    public final String liveTaskType = "5";
    public final String rewardTaskType = "8";
    public final String shareTaskType = "9";
    /**
     * Current tasks keyed by DailyTask.id; setTasks replaces the whole map, and the report
     * callbacks remove a task once it is finished or rejected by the server.
     */
    public final Map<String, DailyTask> tasks = new HashMap<>();
    public final Map<String, DailyTask> pendingTasks = new HashMap<>();
    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that first
     * calls getInstance; both watch timers post their countdown here.
     */
    public final Handler handler = new Handler();
    /**
     * One observer per LifecycleOwner; an entry blocks a second bind on the same owner until
     * ON_DESTROY removes it.
     */
    public final HashMap<LifecycleOwner, LifecycleObserver> observers = new HashMap<>();

    /**
     * Server error codes checked in the report callbacks: disabled and full remove the task,
     * already-watched marks the live room as read.
     */
    public static final int CODE_TASK_DISABLED  = 4100;
    public static final int CODE_TASK_FULL      = 4101;
    public static final int CODE_ALREADY_WATCHED = 4102;

    public static DailyTaskManager getInstance() {
        if (instance == null) {
            synchronized (DailyTaskManager.class) {
                if (instance == null) {
                    instance = new DailyTaskManager();
                }
            }
        }
        return instance;
    }

    public DailyTaskManager() {}

    /**
     * 将时间戳规整为当天 23:59:59 的毫秒数，用于标记已读标记失效时间。
     */
    public static long endOfDayMillis(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // Only hour, minute and second are set, so milliseconds carry over: 10:15:30.250 becomes
        // 23:59:59.250 of the same day in the device's default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        return calendar.getTime().getTime();
    }

    public static void loadTasks() {
        // Without a logged-in session no request is sent and the map keeps whatever it held.
        if (!SessionManager.getInstance().isLogin(QcyApp.getInstance())) return;
        ApiClient.getInstance().postJsonWithHeaders(null, null,
                "/api/dailyTask/list.do", new RequestCallback<TaskListResponse>() {
                    @Override
                    public void onSuccess(TaskListResponse data) {
                        super.onSuccess(data);
                        // A null list leaves the map untouched; otherwise finished tasks are
                        // dropped before storing.
                        if (data.tasks == null) return;
                        Iterator<DailyTask> it = data.tasks.iterator();
                        while (it.hasNext()) {
                            DailyTask task = it.next();
                            // A task is finished once completions reach taskNum rounds of
                            // taskNeedNum each, e.g. taskNum 2 and taskNeedNum 3 drop it at
                            // completeNum 6.
                            if (task.completeNum >= task.taskNum * task.taskNeedNum) {
                                it.remove();
                            }
                        }
                        DailyTaskManager.getInstance().setTasks(data.tasks);
                    }
                    @Override
                    public void onFailure(int httpCode, int code, String errorMsg, String errorType) {
                        super.onFailure(httpCode, code, errorMsg, errorType);
                    }
                });
    }

    public void setTasks(List<DailyTask> tasks) {
        if (tasks == null) return;
        // The whole map is replaced, so tasks missing from the new list disappear; with duplicate
        // ids the later entry wins.
        this.tasks.clear();
        for (DailyTask task : tasks) {
            this.tasks.put(task.id, task);
        }
    }

    public final void saveLiveRoomRead(String roomId) {
        // Watched room ids are kept as one dash-joined string in session storage, and membership
        // is a contains test on that whole string.
        String read = SessionManager.getInstance().getUserValue(QcyApp.getInstance(), "ReadLiveRoomId");
        if (!read.contains(roomId)) {
            read = read + "-" + roomId;
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomId", read);
            // Each newly added room also pushes the expiry to the end of the current server day,
            // which findAvailableLiveTask reads back.
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomIdTime",
                    String.valueOf(endOfDayMillis(ServerClock.serverNow())));
        }
    }

    public DailyTask findAvailableLiveTask(String targetID) {
        DailyTask task = this.getLiveTask();
        if (task == null) return null;
        // Returns null when no live task is stored or it is not enabled.
        if (!task.isEnable()) return null;
        String validTime = SessionManager.getInstance().getUserValue(QcyApp.getInstance(), "ReadLiveRoomIdTime");
        // Once server time passes the stored expiry, the watched list is emptied and a new
        // end-of-day expiry is written, so rooms from a previous day count again; an empty expiry
        // skips this step.
        if (!TextUtils.isEmpty(validTime) && ServerClock.serverNow() > Long.parseLong(validTime)) {
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomIdTime",
                    String.valueOf(endOfDayMillis(ServerClock.serverNow())));
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomId", "");
        }
        String read = SessionManager.getInstance().getUserValue(QcyApp.getInstance(), "ReadLiveRoomId");
        // Null for a room already watched today; otherwise the copy from getLiveTask.
        return read.contains(targetID) ? null : task;
    }

    public String getCoinAward() {
        // Task "3"'s award is returned only if the task is enabled and its award string parses to
        // a positive integer; "0", a negative or a non-numeric value yields null, the last after
        // printing the parse exception.
        DailyTask task = this.getTaskCopy("3");
        if (task != null && task.isEnable()) {
            try {
                if (Integer.parseInt(task.taskAward) > 0)
                    return task.taskAward;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Nullable public DailyTask getShareTask() {
        DailyTask task = this.getTaskCopy("9");
        return (task != null && task.isEnable()) ? task : null;
    }

    public DailyTask getLiveTask() { return this.getTaskCopy("5"); }

    public DailyTask getNoteTask() { return this.getTaskCopy("6"); }

    /**
     * Returns null for an unknown id, else the stored entry's clone() result; the timers decrement
     * taskRequire on what this returns.
     */
    public DailyTask getTaskCopy(String id) {
        DailyTask task = this.tasks.get(id);
        return (task != null) ? task.clone() : null;
    }

    @Nullable public DailyTask getRewardTask() {
        DailyTask task = this.getTaskCopy("8");
        return (task != null && task.isEnable()) ? task : null;
    }

    public final void reportLiveWatch(String taskAward, String targetID) {
        // Signed-out users get their watched-room list and expiry cleared, and no request is sent.
        if (!SessionManager.getInstance().isLogin(QcyApp.getInstance())) {
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomId", "");
            SessionManager.getInstance().updateValue(QcyApp.getInstance(), "ReadLiveRoomIdTime", "");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("roomId", targetID);
        ApiClient.getInstance().getRequest(params,
                "/api/dailyTaskRecord/watchLive.do", new RequestCallback<DailyTaskProgress>() {
                    @Override
                    public void onSuccess(DailyTaskProgress data) {
                        super.onSuccess(data);
                        // A reward toast appears each time completions hit a whole multiple of
                        // taskNeedNum: with taskNeedNum 3, completeNum 3 and 6 toast, 4 does not.
                        if (data.completeNum % data.taskNeedNum == 0) {
                            showRewardToast(taskAward);
                        }
                        saveLiveRoomRead(targetID);
                        // When all rounds are done the live task leaves the map, so later
                        // getLiveTask calls return null and no new timer is bound.
                        if (data.completeNum >= data.taskNum * data.taskNeedNum) {
                            tasks.remove("5");
                        }
                    }
                    @Override
                    public void onFailure(int httpCode, int code, String errorMsg, String errorType) {
                        super.onFailure(httpCode, code, errorMsg, errorType);
                        // Full or disabled tasks are dropped; already-watched still records the
                        // room so it is not timed again today.
                        if (code == CODE_TASK_FULL || code == CODE_TASK_DISABLED) {
                            tasks.remove("5");
                        }
                        if (code == CODE_ALREADY_WATCHED) {
                            saveLiveRoomRead(targetID);
                        }
                    }
                });
    }

    public static void showRewardToast(String award) {
        // A custom view replaces the default toast text, giving a rounded dark background with
        // 20dp by 12dp padding.
        Toast toast = Toast.makeText(QcyApp.getInstance(), "", Toast.LENGTH_SHORT);
        int hPad = DensityUtil.dp2px(20f);
        int vPad = DensityUtil.dp2px(12f);
        TextView tv = new TextView(QcyApp.getInstance());
        tv.setPadding(hPad, vPad, hPad, vPad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(DensityUtil.dp2px(5f));
        tv.setBackground(bg);
        tv.setTextSize(15f);
        tv.setTextColor(Color.WHITE);
        String reward = String.format("%s金币", award);
        SpannableString text = new SpannableString(
                String.format("任务完成！%s已放入您的钱包", reward));
        // The fixed prefix is five characters, so the span colors exactly the award text: award
        // "10" gives reward "10金币" of length 4, spanning 5 to 9.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FDCD02")),
                5, 5 + reward.length(), 0);
        tv.setText(text);
        toast.setView(tv);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public final void reportNoteWatch(String taskAward, String noteID) {
        // Note reports only need a session; nothing is cleared when signed out, and no read list
        // is kept for notes.
        if (!SessionManager.getInstance().isLogin(QcyApp.getInstance())) return;
        Map<String, Object> params = new HashMap<>();
        params.put("noteId", noteID);
        ApiClient.getInstance().postRequest(params,
                "/api/dailyTaskRecord/watchNote.do", new RequestCallback<DailyTaskProgress>() {
                    @Override
                    public void onSuccess(DailyTaskProgress data) {
                        super.onSuccess(data);
                        // Same milestone rule as live reports: a toast on each multiple of
                        // taskNeedNum, and task "6" is removed once taskNum rounds are complete.
                        if (data.completeNum % data.taskNeedNum == 0) {
                            showRewardToast(taskAward);
                        }
                        if (data.completeNum >= data.taskNum * data.taskNeedNum) {
                            tasks.remove("6");
                        }
                    }
                    @Override
                    public void onFailure(int httpCode, int code, String errorMsg, String errorType) {
                        super.onFailure(httpCode, code, errorMsg, errorType);
                        // Only the full code removes the note task here.
                        if (code == CODE_TASK_FULL) {
                            tasks.remove("6");
                        }
                    }
                });
    }

    public void bindLiveWatchTimer(LifecycleOwner lifecycleOwner, String targetID) {
        // Binding needs an enabled live task for a room not yet watched today, and an owner with
        // no observer already bound.
        DailyTask task = this.findAvailableLiveTask(targetID);
        if (task == null) return;
        if (observers.get(lifecycleOwner) != null) return;

        final DailyTask finalTask = task;
        // Single-element arrays let the lambda and the observer share mutable state: whether the
        // award ran, and when the current visible stretch began.
        final boolean[] fired = new boolean[1];
        final Runnable timerTask = () -> {
            fired[0] = true;
            awardLiveWatch(finalTask, targetID);
        };
        final long[] startTime = new long[1];

        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lc, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    long stopTime = SystemClock.elapsedRealtime();
                    // Paused time is subtracted in whole seconds: taskRequire 300 with 120 s
                    // elapsed leaves 180, which the next ON_RESUME posts as 180000 ms.
                    finalTask.taskRequire -= (int) ((stopTime - startTime[0]) / 1000L);
                    handler.removeCallbacks(timerTask);
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    handler.removeCallbacks(timerTask);
                    // Once the award has fired it is not posted again. Before that, a taskRequire of
                    // zero or below posts with no delay, so the award fires right after resume.
                    if (!fired[0]) handler.postDelayed(timerTask, finalTask.taskRequire * 1000L);
                    startTime[0] = SystemClock.elapsedRealtime();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Teardown cancels the pending award and drops the map entry, so the same
                    // owner can be bound again later.
                    handler.removeCallbacks(timerTask);
                    lc.getLifecycle().removeObserver(this);
                    observers.remove(lifecycleOwner);
                    String read = SessionManager.getInstance().getUserValue(QcyApp.getInstance(), "ReadLiveRoomId");
                    if (!read.contains(targetID)) {
                        // The reminder reads a fresh getLiveTask() result rather than finalTask,
                        // then shows whole minutes by integer division, e.g. 300 becomes 5 and 90
                        // becomes 1.
                        DailyTask current = DailyTaskManager.this.getLiveTask();
                        if (current != null && current.isEnable()) {
                            String msg = String.format("再观看直播%s分钟即可获得奖励！", current.taskRequire / 60);
                            Toast.makeText(QcyApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        };
        observers.put(lifecycleOwner, observer);
        // If the owner is already resumed, adding the observer replays ON_RESUME, which posts the
        // timer; the removal below clears that post so only one is pending.
        lifecycleOwner.getLifecycle().addObserver(observer);
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, task.taskRequire * 1000L);
        // The start time is taken after posting, so the first ON_STOP measures from this point.
        startTime[0] = SystemClock.elapsedRealtime();
    }

    public void bindNoteWatchTimer(LifecycleOwner lifecycleOwner, String noteID) {
        // Unlike the live timer, the note task is used without an enable check or an
        // already-watched check.
        DailyTask task = this.getNoteTask();
        if (task == null) return;
        if (observers.get(lifecycleOwner) != null) return;
        final DailyTask finalTask = task;
        final boolean[] fired = new boolean[1];
        final Runnable timerTask = () -> {
            fired[0] = true;
            awardNoteWatch(finalTask, noteID);
        };
        final long[] startTime = new long[1];
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lc, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_STOP) {
                    long stopTime = SystemClock.elapsedRealtime();
                    finalTask.taskRequire -= (int) ((stopTime - startTime[0]) / 1000L);
                    handler.removeCallbacks(timerTask);
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    handler.removeCallbacks(timerTask);
                    if (!fired[0]) handler.postDelayed(timerTask, finalTask.taskRequire * 1000L);
                    startTime[0] = SystemClock.elapsedRealtime();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    // Teardown only unregisters and forgets the owner; no reminder toast is shown.
                    lc.getLifecycle().removeObserver(this);
                    observers.remove(lifecycleOwner);
                }
            }
        };
        observers.put(lifecycleOwner, observer);
        lifecycleOwner.getLifecycle().addObserver(observer);
        handler.removeCallbacks(timerTask);
        handler.postDelayed(timerTask, task.taskRequire * 1000L);
        startTime[0] = SystemClock.elapsedRealtime();
    }

    private void awardLiveWatch(DailyTask task, String targetID) {
        // Reports with the award captured when the timer was bound.
        reportLiveWatch(task.taskAward, targetID);
    }

    private void awardNoteWatch(DailyTask task, String noteID) {
        reportNoteWatch(task.taskAward, noteID);
    }

    /**
     * Response body shape for the task list request; tasks may be null, which loadTasks ignores.
     */
    public static class TaskListResponse {
        public List<DailyTask> tasks;
    }
}
