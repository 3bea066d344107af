/*
 * Counts down whole seconds on the main thread's Handler. Each tick takes one second off, redraws,
 * and posts itself again a second later until the count reaches zero, then calls the listener
 * once. The text comes from formatting the seconds as a UTC time of day. For example, 3725 under
 * "HH:mm:ss" shows 01:02:05, while 90000 shows 01:00:00 because HH wraps past a day.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A countdown text: initTime(seconds) sets the time left, start() counts it down once a second in
 * the setTimeFormat pattern (SimpleDateFormat letters, e.g. "HH:mm:ss"), and the listener hears
 * when it reaches zero.
 */
public class Anticlockwise extends AppCompatTextView {

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    /**
     * Never negative: initTime clamps it, and tick lowers it only while it is above zero.
     */
    public long secondsLeft;
    public SimpleDateFormat format = pattern("HH:mm:ss");
    public OnTimeCompleteListener listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick at zero still redraws and calls the listener, so start() at zero fires
            // completion after one second.
            if (secondsLeft > 0) {
                secondsLeft--;
            }
            show();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onTimeComplete();
            }
        }
    };

    public Anticlockwise(Context context) {
        super(context);
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static SimpleDateFormat pattern(String p) {
        SimpleDateFormat f = new SimpleDateFormat(p, Locale.getDefault());
        // UTC keeps the device's time-zone offset out of the elapsed-time text.
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    public void initTime(long seconds) {
        // Setting a new time cancels a running countdown; start() must be called again.
        handler.removeCallbacks(tick);
        secondsLeft = Math.max(0, seconds);
        show();
    }

    public void setTimeFormat(String pattern) {
        format = pattern(pattern);
        show();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Pending ticks are removed first, so calling start() twice does not make the count run
        // twice as fast.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void stop() {
        handler.removeCallbacks(tick);
    }

    public final void show() {
        setText(format.format(new Date(secondsLeft * 1000L)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching only cancels pending ticks; secondsLeft is kept, and start() resumes from it.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
