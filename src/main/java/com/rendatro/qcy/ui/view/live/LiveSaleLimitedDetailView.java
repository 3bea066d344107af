/*
 * Shows a limited-sale detail card with a countdown and stock progress. setData uses the end time,
 * server time and purchase counts to decide whether the sale is already over, and tells the
 * listener at once if so. It then chooses the type icon, the stock or price rows, and whether to
 * show the timer. When time remains, startCountdown runs a CountDownTimer that splits the
 * remaining milliseconds into days, hours, minutes and seconds each second, and calls the listener
 * when it reaches zero. Detaching the view cancels that timer.
 */
package com.rendatro.qcy.ui.view.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

import app.binding.LiveSaleLimitDetailBinding;

public class LiveSaleLimitedDetailView extends FrameLayout {

    public final LiveSaleLimitDetailBinding binding;

    public CountDownTimer countDownTimer;

    public OnFinishListener listener;

    public LiveSaleLimitedDetailView(@NonNull Context context) {
        this(context, null);
    }

    public LiveSaleLimitedDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSaleLimitedDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        binding = LiveSaleLimitDetailBinding.inflate(LayoutInflater.from(context), this, true);
        setupGradientBg();
        setTimeBg(binding.limitDay, binding.limitHour, binding.limitMinute, binding.limitSecond);
    }

    /**
     * One shared rounded white drawable is set as the background of all the time boxes.
     */
    private void setTimeBg(TextView... views) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(1));
        gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
        for (TextView view : views) {
            view.setBackground(gradientDrawable);
        }
    }

    /**
     * Pads to two digits: 7 gives "07", 42 stays "42", and zero or any negative value gives "00".
     */
    public final String formatNumber(long num) {
        String str = "";
        if (num > 9) {
            str += num;
        } else if (num > 0) {
            str += "0" + num;
        } else {
            str += "00";
        }
        return str;
    }

    public final void setupGradientBg() {
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#FC0002"), Color.parseColor("#F85A41")});
        float dp5 = (float) DensityUtil.dp2px(5);
        // Radii pairs run top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded, by 5dp.
        gradientDrawable.setCornerRadii(new float[]{dp5, dp5, dp5, dp5, 0, 0, 0, 0});
        binding.topLayout.setBackground(gradientDrawable);
    }

    /**
     * A negative remaining time is clamped to 0, so the timer finishes at once and shows all
     * zeros.
     */
    public final void startCountdown(long remainingTime) {
        long time = remainingTime;
        if (remainingTime < 0) {
            time = 0;
        }
        countDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                long ss = second % 60;
                long minute = second / 60;
                long mm = minute % 60;
                long hour = minute / 60;
                long hh = hour % 24;
                long day = hour / 24;

                binding.limitDay.setText(formatNumber(day));
                binding.limitHour.setText(formatNumber(hh));
                binding.limitMinute.setText(formatNumber(mm));
                binding.limitSecond.setText(formatNumber(ss));
            }

            @Override
            public void onFinish() {
                binding.limitDay.setText(formatNumber(0));
                binding.limitHour.setText(formatNumber(0));
                binding.limitMinute.setText(formatNumber(0));
                binding.limitSecond.setText(formatNumber(0));
                if (listener != null) {
                    listener.onFinish2();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancelling here stops ticks that would otherwise keep updating the detached views and
        // later call the listener.
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * time and svrTime are compared and their difference is handed to CountDownTimer, so both must
     * use the same clock in milliseconds. finish comes from the caller and is forced to 1 when the
     * end time has passed or the bought count has reached the limit. A limit of 0 or less means no
     * stock limit.
     */
    public void setData(long time, long svrTime, int buyNum, int limitNum, int coins, int finish, OnFinishListener listener) {
        this.listener = listener;
        if (time > 0) {
            if (time < svrTime) {
                finish = 1;
            }
        }

        if (limitNum > 0) {
            if (limitNum <= buyNum) {
                finish = 1;
            }
        }

        // For a sale already over, the listener is notified here immediately rather than by the
        // timer.
        if (finish == 1) {
            if (listener != null) {
                listener.onFinish2();
            }
        }

        // 限时类型：倒计时
        if (time > 0 && limitNum > 0) {
            binding.ivLimitType.setImageResource(R.drawable.icon_limit_type3);
        } else if (time > 0) {
            binding.ivLimitType.setImageResource(R.drawable.icon_limit_type1);
        } else if (limitNum > 0) {
            binding.ivLimitType.setImageResource(R.drawable.icon_limit_type2);
            binding.limitNum.setText(String.format("精华直播，限量%s份", limitNum));
            binding.limitNum.setVisibility(View.VISIBLE);
        }

        // 限量
        if (limitNum > 0) {
            binding.limitTypeLayout2.setVisibility(View.VISIBLE);
            binding.limitTypeBuyNum2.setText(String.format("限量%s份", limitNum));

            // Progress shows purchases against the limit, for example 30 of 100 bought.
            binding.liveLimitProgressBar.setProgress(buyNum, limitNum);
        } else {
            binding.limitTypeLayout1.setVisibility(View.VISIBLE);
            binding.limitTypeCoin.setText(String.format("%s金币", coins));
            binding.limitTypeBuyNum1.setText(String.format("%s人已购", buyNum));
        }

        if (time > 0) {
            binding.timeLayout.setVisibility(View.VISIBLE);
            // A finished timed sale shows zeros without starting a timer, so the listener is not
            // called a second time.
            if (finish == 1) {
                binding.limitDay.setText(formatNumber(0));
                binding.limitHour.setText(formatNumber(0));
                binding.limitMinute.setText(formatNumber(0));
                binding.limitSecond.setText(formatNumber(0));
            } else {
                startCountdown(time - svrTime);
            }
        }
    }

    /**
     * Notified when the sale ends, either from setData or from the countdown's onFinish.
     */
    public interface OnFinishListener {

        void onFinish2();
    }
}
