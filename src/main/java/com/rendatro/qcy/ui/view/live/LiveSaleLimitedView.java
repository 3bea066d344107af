/*
 * Shows a live-sale banner in one of three modes: a countdown to the live end time, a fixed
 * quantity line, or an ended or sold-out state. setData picks the mode from the end time, the
 * current time and the sale counts. It then either starts a CountDownTimer, whose ticks rewrite
 * the time text and whose finish calls showState(true), or calls showState directly. The
 * countdown's end is stored on the SystemClock.elapsedRealtime clock, so a detach from the window
 * cancels the timer and a reattach restarts it with only the time left.
 */
package com.rendatro.qcy.ui.view.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.LiveSaleLimitBinding;

import com.rendatro.qcy.util.DensityUtil;

public class LiveSaleLimitedView extends FrameLayout {
    public final LiveSaleLimitBinding binding;
    /**
     * Text shown by showState(true); setData resets it to the ended message and switches it to the
     * sold-out message when no stock remains.
     */
    public String statusText = "限时抢购已截止";
    public StringBuilder countDate = new StringBuilder();
    public CountDownTimer timer;
    /**
     * Absolute end of the running countdown on the elapsedRealtime clock, kept with its limit flag
     * and quantity so onAttachedToWindow can restart the same countdown.
     */
    private long countdownEnd;
    private boolean countdownLimit;
    private int countdownSaleOut;
    /**
     * Set when a detach cancels a timer; only then does an attach restart the countdown or finish
     * it.
     */
    private boolean countdownPaused;

    public LiveSaleLimitedView(@NonNull Context context) {
        this(context, null);
    }

    public LiveSaleLimitedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSaleLimitedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LiveSaleLimitBinding.inflate(LayoutInflater.from(context), this, true);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(DensityUtil.dp2px(15.0F));
    }


    /**
     * Example: end 10000, now 4000, saleOut 50, lastSaleNum 20 and insufficient 0 give a 6000 ms
     * countdown with the quantity suffix, in the buy state. With lastSaleNum 50 instead, the
     * sold-out text is set, insufficient becomes 1, no timer starts and showState(true) shows that
     * text. A liveEndDate of 0 or less skips the time check.
     */
    public void setData(long liveEndDate, long currentTime, int saleOut, int lastSaleNum, int insufficient) {
        boolean isSaleOver = false;
        boolean isLimit = false;
        statusText = "限时抢购已截止";
        if (liveEndDate > 0) {
            if (liveEndDate > currentTime) { //直播未结束
                isSaleOver = true;
            } else { //直播已结束
                insufficient = 1;
            }
        }

        if (saleOut > 0) {
            if (saleOut > lastSaleNum) {//展示剩余数量
                isLimit = true;
            } else {
                statusText = "精华直播已抢完";
                insufficient = 1;
            }
        }
        // The countdown is skipped whenever insufficient is 1, whether it came in that way or was
        // set above by an expired end time or exhausted stock.
        if (isSaleOver && insufficient != 1) { //直播时长未结束 & 有剩余数量
            startCountdown(liveEndDate - currentTime, isLimit, saleOut);
        } else {
            if (isLimit) {
                binding.time.setText(String.format("精华直播，限量%s份", saleOut));
            }
        }
        showState(insufficient == 1);
    }

    private void setRootBg(boolean isSell) {
        // The stopped state uses half-transparent reds (alpha 0x80) and the active state opaque
        // ones; both run left to right with 5 dp corners.
        int[] colors = isSell ? new int[]{Color.parseColor("#80D70007"), Color.parseColor("#80F85A41")} : new int[]{Color.parseColor("#FC0002"), Color.parseColor("#F85A41")};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(5.0F));
        binding.getRoot().setBackground(gradientDrawable);
    }

    /**
     * Two-digit field formatting: 12 stays "12", 5 becomes "05", and 0 or any negative value
     * becomes "00"; values above 99 keep all their digits.
     */
    public final String padTime(long time) {
        boolean a = time > 9; // 大于9
        boolean b = time > 0; // 大于0

        String timeStr;
        if (a) {
            timeStr = time + "";
        } else if (b) {
            timeStr = "0" + time;
        } else {
            timeStr = "" + "00";
        }
        return timeStr;
    }

    public final void showState(boolean isSell) {
        if (isSell) {
            setRootBg(true);
            binding.time.setText(statusText);
            binding.toBuy.setVisibility(GONE);
            binding.limitEnd.setVisibility(VISIBLE);
        } else {
            setRootBg(false);
            binding.toBuy.setVisibility(VISIBLE);
            binding.limitEnd.setVisibility(GONE);
        }
    }

    public final void startCountdown(long timeMillis, boolean isLimit, int saleOut) {
        if (timer != null) {
            timer.cancel();
        }
        countdownEnd = SystemClock.elapsedRealtime() + timeMillis;
        countdownLimit = isLimit;
        countdownSaleOut = saleOut;
        timer = new CountDownTimer(timeMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long time = millisUntilFinished;
                // Splits the remaining time into fields; 90061000 ms gives 1 day, 1 hour, 1 minute
                // and 1 second, shown as 01天01:01:01 after the prefix.
                long seconds = time / 1000 % 60;
                long minutes = time / 1000 / 60 % 60;
                long hours = time / 1000 / 60 / 60 % 24;
                long days = time / 1000 / 60 / 60 / 24;
                countDate.setLength(0); // 清空
                countDate.append("距结束").append(padTime(days)).append("天").append(padTime(hours)).append(":").append(padTime(minutes)).append(":").append(padTime(seconds));
                if (isLimit) {
                    countDate.append("，").append("限量").append(saleOut).append("份");
                }
                binding.time.setText(countDate.toString());
            }

            @Override
            public void onFinish() {
                showState(true);
            }
        };
        timer.start();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (countdownPaused) {
            countdownPaused = false;
            // Remaining time is measured against the saved end, so time spent detached is
            // subtracted; if it ran out meanwhile, the ended state is shown without a timer.
            long left = countdownEnd - SystemClock.elapsedRealtime();
            if (left > 0) {
                startCountdown(left, countdownLimit, countdownSaleOut);
            } else {
                showState(true);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            countdownPaused = true;
        }
    }
}
