/*
 * Shows a purchase-limit banner for a paid note, based on a NotePaymentLimit checked against
 * ServerClock time. setData chooses among an active state, a sold-out or expired state, and
 * hidden. It sets the background, the tips text and whether the buy or icon view shows. In
 * time-limited states it starts a single CountDownTimer that rewrites the tips every second
 * through formatRemaining. When the timer finishes, it calls setData again so the expired state is
 * drawn. Detaching or hiding the view cancels the timer, and the stored limit is re-rendered once
 * the view is visible again.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NotePaymentLimit;
import com.rendatro.qcy.http.ServerClock;

import app.binding.NotePaymentLimitLayoutBinding;

import java.text.DecimalFormat;

public class NotePaymentLimitView extends LinearLayout {

    public final NotePaymentLimitLayoutBinding binding;
    /**
     * The last value passed to setData. It is re-rendered when the countdown finishes and after a
     * suspended countdown resumes.
     */
    public NotePaymentLimit limit;
    /**
     * At most one timer exists at a time, and null means none is running. startCountdown refuses
     * to start a new timer while this is set.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set only when hiding or detaching cancelled a running countdown. The next time the view is
     * visible (a reattach reports its visibility too), it re-renders the stored limit, which
     * restarts the countdown.
     */
    public boolean pendingRefresh;
    /**
     * Pads each value to at least two digits without truncating: 5 becomes "05" and 123 stays
     * "123".
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00");

    public NotePaymentLimitView(Context context) {
        this(context, null);
    }

    public NotePaymentLimitView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotePaymentLimitView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NotePaymentLimitView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        binding = NotePaymentLimitLayoutBinding.inflate(LayoutInflater.from(context), this);


        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.dp_38));
    }

    /**
     * formatText must have four %s placeholders for days, hours, minutes and seconds. A past or
     * equal endTime gives all zeros. Example: 90061000 ms left is 1 day, 1 hour, 1 minute and 1
     * second, filled in as "01", "01", "01", "01".
     */
    public final String formatRemaining(long endTime, String formatText) {

        long leftTime = endTime - ServerClock.serverNow();
        long days = 0, hours = 0, minutes = 0, seconds = 0;
        if (leftTime > 0) {
            days = leftTime / 1000 / 60 / 60 / 24;
            hours = leftTime / 1000 / 60 / 60 % 24;
            minutes = leftTime / 1000 / 60 % 60;
            seconds = leftTime / 1000 % 60;
        }

        String cc = String.format(formatText, twoDigitFormat.format(days),
                twoDigitFormat.format(hours), twoDigitFormat.format(minutes),
                twoDigitFormat.format(seconds));


        return cc;
    }

    /**
     * Each tick formats against the server clock and endTime, so the label follows server time
     * even though the timer counts local elapsed time.
     */
    public final void startCountdown(TextView textView, long endTime, String formatText) {
        if (countDownTimer != null) {
            return;
        }

        long leftTime = endTime - ServerClock.serverNow();
        if (leftTime <= 0) {//已到期无需创建计时器
            return;
        }

        // The timer runs for the remaining time at one-second intervals. The caller has already
        // written the initial text, so the label is correct before the first tick.
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                textView.setText(formatRemaining(endTime,formatText));

            }

            @Override
            public void onFinish() {
                // The field is cleared before re-rendering so that setData sees no running timer
                // and the expired branch can run.
                countDownTimer = null;
                setData(limit);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops a running timer and marks the view for a re-render when it is shown again.
     */
    private void suspendCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            pendingRefresh = true;//标记 为挂起状态
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        suspendCountdown();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (pendingRefresh) {
                setData(limit);
                pendingRefresh = false;
            }
        } else {
            suspendCountdown();
        }
    }

    public void setData(NotePaymentLimit notePaymentLimit) {
        // A running timer is cancelled before any branch, so the startCountdown below can create a
        // fresh one for the new data.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        this.limit = notePaymentLimit;
        if (notePaymentLimit == null) {
            setVisibility(View.GONE);
        } else {
            // Only limitType 1 is shown. Any other type is hidden and the stored limit is kept.
            if (notePaymentLimit.limitType != 1) {
                setVisibility(View.GONE);
                return;
            } else {
                setVisibility(View.VISIBLE);
            }

            if (notePaymentLimit.limitedNum > 0 && notePaymentLimit.limitedTime > 0) {//两种限制类型共存
                // Both limits must still hold: copies left (limitedNum above buyNum) and an end
                // time later than server now. Failing either one shows the sold-out state.
                if (notePaymentLimit.limitedNum > notePaymentLimit.buyNum && notePaymentLimit.limitedTime > ServerClock.serverNow()) {//限量
                    binding.icon.setVisibility(View.GONE);
                    binding.buy.setVisibility(View.VISIBLE);
                    //设置背景
                    setBackgroundResource(R.drawable.note_payment_header_bg1);
                    // The copy count is substituted first, leaving only the four time placeholders
                    // for formatRemaining.
                    final String formatText = "距结束%s天%s:%s:%s，" +
                            String.format("限量%s份", notePaymentLimit.limitedNum);

                    binding.tips.setText(formatRemaining(notePaymentLimit.limitedTime, formatText));
                    startCountdown(binding.tips, notePaymentLimit.limitedTime, formatText);
                    binding.buy.setVisibility(VISIBLE);
                    binding.icon.setVisibility(View.GONE);
                } else {//售罄 、时间截至
                    setBackgroundResource(R.drawable.note_payment_header_bg2);
                    binding.tips.setText("精华笔记已抢完");
                    binding.icon.setVisibility(VISIBLE);
                    binding.buy.setVisibility(View.GONE);
                }
            } else {//至多一种限制类型
                if (notePaymentLimit.limitedNum > 0) {//只限量
                    if (notePaymentLimit.limitedNum > notePaymentLimit.buyNum) {
                        binding.icon.setVisibility(View.GONE);
                        binding.buy.setVisibility(View.VISIBLE);
                        //设置背景
                        setBackgroundResource(R.drawable.note_payment_header_bg1);
                        binding.tips.setText(String.format("精华笔记，限量%s份", notePaymentLimit.limitedNum));
                        binding.buy.setVisibility(VISIBLE);
                        binding.icon.setVisibility(View.GONE);
                    } else {
                        setBackgroundResource(R.drawable.note_payment_header_bg2);
                        binding.tips.setText("精华笔记已抢完");
                        binding.icon.setVisibility(VISIBLE);
                        binding.buy.setVisibility(View.GONE);
                    }
                } else if (notePaymentLimit.limitedTime > 0) {//只限时

                    if (notePaymentLimit.limitedTime > ServerClock.serverNow()) {
                        binding.icon.setVisibility(View.GONE);
                        binding.buy.setVisibility(View.VISIBLE);
                        //设置背景
                        setBackgroundResource(R.drawable.note_payment_header_bg1);
                        binding.tips.setText(formatRemaining(notePaymentLimit.limitedTime, "距结束%s天%s:%s:%s"));
                        startCountdown(binding.tips, notePaymentLimit.limitedTime, "距结束%s天%s:%s:%s");
                        binding.buy.setVisibility(VISIBLE);
                        binding.icon.setVisibility(View.GONE);
                    } else {
                        setBackgroundResource(R.drawable.note_payment_header_bg2);
                        binding.tips.setText("限时抢购截止");
                        binding.icon.setVisibility(VISIBLE);
                        binding.buy.setVisibility(View.GONE);
                    }
                } else {
                    setVisibility(View.GONE);
                }
            }


        }
    }
}
