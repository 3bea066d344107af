/*
 * Shows a limited-sale purchase panel for a paid note and keeps a live countdown to the sale's
 * end, always measured with ServerClock.serverNow(). setData picks one of three layouts from the
 * quantity and time limits and remembers the data and listener. When there is a time limit, it
 * starts a one-second CountDownTimer whose ticks rewrite the tip text through formatCountdown.
 * When the timer finishes, or the view is shown again after being hidden or detached, setData
 * reruns from the stored limit and payClickListener. RoundBackgroundSpan boxes each countdown
 * number.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NotePaymentLimit;
import com.rendatro.qcy.http.ServerClock;

import app.binding.NotePaymentLayoutBinding;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotePaymentView extends LinearLayout {

    /**
     * Pads each countdown field to at least two digits, so 5 becomes "05"; a day count above 99
     * keeps all its digits.
     */
    public final DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * Last non-null data given to setData; onFinish and onVisibilityChanged re-render from it
     * together with payClickListener.
     */
    public NotePaymentLimit limit;
    /**
     * Null means no timer is running; startCountdown refuses to start a second one while this is
     * set.
     */
    public CountDownTimer countDownTimer;
    public OnClickListener payClickListener;
    //记录状态，隐藏或脱离窗口时中断了倒计时则为true，重新可见时需要刷新
    public boolean needsRefresh;
    public NotePaymentLayoutBinding binding;

    public NotePaymentView(Context context) {
        this(context, null);
    }

    public NotePaymentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotePaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NotePaymentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Builds the "距结束 D天H:M:S" label for the time left until endMills and wraps each of the four
     * numbers in its own RoundBackgroundSpan.
     */
    public final CharSequence formatCountdown(long endMills) {
        long removeDay = 0;
        long removeHour = 0;
        long removeMin = 0;
        long removeSecond = 0;
        long now = ServerClock.serverNow();
        long diff = endMills - now;
        // When the end is now or past, all four stay 0 and the label reads 00天00:00:00; setData
        // relies on this by passing 0 for a closed sale.
        if (diff > 0L) {
            long diffSecond = diff / 1000;
            // Example: 90,061,000 ms left is 90,061 s, which gives 1 day, 25 % 24 = 1 hour, 1501 %
            // 60 = 1 minute and 1 second, shown as 01天01:01:01.
            removeDay = diffSecond / 3600 / 24;
            removeHour = diffSecond / 3600 % 24;
            removeMin = diffSecond / 60 % 60;
            removeSecond = diffSecond % 60;
        }
        String tips = "距结束 %s天%s:%s:%s";
        String[] times = {twoDigitFormat.format(removeDay), twoDigitFormat.format(removeHour), twoDigitFormat.format(removeMin), twoDigitFormat.format(removeSecond)};
        int index = 0;
        SpannableString spannableString = new SpannableString(String.format(tips, (Object[]) times));

        // Matches are made in the template, so their positions are template indexes and must be
        // shifted to land on the formatted text.
        Matcher matcher = Pattern.compile("%s").matcher(tips);
        // 占位符"%s"占2个字符，替换后的文本位置需要累计修正
        int offset = 0;
        while (matcher.find()) {
            String time = times[index++];
            int length = time.length();
            // Each number needs a new span because a RoundBackgroundSpan keeps its measured box in
            // bounds between getSize and draw.
            spannableString.setSpan(new RoundBackgroundSpan(getContext()), matcher.start() + offset, matcher.start() + length + offset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each two-character placeholder became length characters, so later positions move by
            // length - 2; with a day count of 100, the hour span starts one character later.
            offset += length - 2;
        }


        return spannableString;
    }

    public final void initView() {
        setOrientation(VERTICAL);

        binding = NotePaymentLayoutBinding.inflate(LayoutInflater.from(getContext()), this);
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public View getPayBtn() {
        return binding.bugButton;
    }

    /**
     * Does nothing while a timer exists or when endMills is not after the server time, so a closed
     * sale never gets a timer.
     */
    public final void startCountdown(TextView textView, long endMills) {
        if (countDownTimer != null) {
            return;
        }
        long diff = endMills - ServerClock.serverNow();
        if (diff <= 0) {
            return;
        }

        countDownTimer = new CountDownTimer(diff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Recomputes the label from the server clock on every tick instead of using
                // millisUntilFinished.
                textView.setText(formatCountdown(endMills));
            }

            @Override
            public void onFinish() {
                // Cleared first so setData sees no running timer and chooses the state for the
                // current server time.
                countDownTimer = null;
                setData(limit, payClickListener);
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops a running timer and marks the view for a re-render when it is shown again.
     */
    private void suspendCountdown() {
        // needsRefresh is set only when a timer was actually stopped, so hiding a panel that has
        // no countdown never forces a re-render.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            needsRefresh = true;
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
        // Also fires when an ancestor turns visible; the re-render runs once per suspension, and
        // then the flag is cleared.
        if (visibility == VISIBLE) {
            if (needsRefresh) {
                setData(limit, payClickListener);
                needsRefresh = false;
            }
        } else {
            // Both INVISIBLE and GONE stop the timer; setData's own setVisibility(View.GONE) also
            // arrives here when it changes the visibility.
            suspendCountdown();
        }
    }

    /**
     * Renders only for limitType 1; null info or any other type hides the panel. Quantity and time
     * together, quantity alone, or time alone each choose their own icon, layouts and countdown
     * handling.
     */
    public void setData(NotePaymentLimit info, OnClickListener payClickListener) {
        if (info == null) {
            setVisibility(View.GONE);
            return;
        }
        this.limit = info;
        this.payClickListener = payClickListener;
        if (info.limitType != 1) {
            setVisibility(View.GONE);
            return;
        }
        // The old timer is cancelled so it cannot overwrite the new tips, and the click listener
        // is cleared so the closed states stay unclickable.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        binding.bugButton.setOnClickListener(null);
        setVisibility(View.VISIBLE);

        if (info.limitedNum > 0 && info.limitedTime > 0) {
            binding.progress.setVisibility(VISIBLE);
            binding.secondaryPriceLayout.setVisibility(GONE);
            binding.priceLayout.setVisibility(VISIBLE);
            binding.icon.setImageResource(R.mipmap.note_payment_limit_icon3);
            binding.quantity.setText(String.format("限量%s份", info.limitedNum));
            binding.progress.setMax(info.limitedNum);
            binding.progress.setProgress(info.buyNum);
            // notePrice is cast to int before formatting, so the price text shows a whole number.
            binding.price.setText(String.format("%s金币", (int) info.notePrice));
            GradientDrawable buyBtnBg = (GradientDrawable) binding.bugButton.getBackground();
            // Buying stays open only while copies remain and the end time is still ahead of the
            // server time; either condition failing closes it.
            if (info.limitedNum > info.buyNum && info.limitedTime > ServerClock.serverNow()) {
                binding.bugButton.setText("立即抢购");
                binding.bugButton.setTextColor(Color.parseColor("#FC0002"));
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), Color.parseColor("#FC0002"));
                binding.bugButton.setOnClickListener(payClickListener);

                binding.limitTips.setText(formatCountdown(info.limitedTime));
                startCountdown(binding.limitTips, info.limitedTime);
            } else {
                binding.bugButton.setText("已截止，下次早点来~");
                binding.bugButton.setTextColor(Color.parseColor("#A88788"));
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), Color.parseColor("#A88788"));

                binding.limitTips.setText(formatCountdown(0));
            }
        } else if (info.limitedNum > 0) {
            binding.progress.setVisibility(VISIBLE);
            binding.secondaryPriceLayout.setVisibility(GONE);
            binding.priceLayout.setVisibility(VISIBLE);
            binding.icon.setImageResource(R.mipmap.note_payment_limit_icon1);
            binding.limitTips.setText(String.format("精华笔记，限量%s份", info.limitedNum));
            binding.quantity.setText(String.format("限量%s份", info.limitedNum));
            binding.progress.setMax(info.limitedNum);
            binding.progress.setProgress(info.buyNum);
            binding.price.setText(String.format("%s金币", (int) info.notePrice));
            GradientDrawable buyBtnBg = (GradientDrawable) binding.bugButton.getBackground();
            if (info.limitedNum > info.buyNum) {
                binding.bugButton.setText("立即抢购");
                binding.bugButton.setTextColor(Color.parseColor("#FC0002"));
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), getResources().getColor(R.color.commonRed));
                binding.bugButton.setOnClickListener(payClickListener);
            } else {
                binding.bugButton.setText("已截止，下次早点来~");
                binding.bugButton.setTextColor(Color.parseColor("#A88788"));
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), Color.parseColor("#A88788"));
            }
        } else if (info.limitedTime > 0) {
            binding.progress.setVisibility(GONE);
            binding.secondaryPriceLayout.setVisibility(VISIBLE);
            binding.priceLayout.setVisibility(GONE);
            binding.icon.setImageResource(R.mipmap.note_payment_limit_icon2);
            binding.limitTips.setText(formatCountdown(info.limitedTime));
            startCountdown(binding.limitTips, info.limitedTime);
            binding.quantity.setText(String.format("%s人已购", info.buyNum));
            binding.secondaryPrice.setText(String.format("%s金币", (int) info.notePrice));
            GradientDrawable buyBtnBg = (GradientDrawable) binding.bugButton.getBackground();
            if (info.limitedTime > ServerClock.serverNow()) {
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), getResources().getColor(R.color.commonRed));
                binding.bugButton.setText("立即抢购");
                binding.bugButton.setTextColor(getResources().getColor(R.color.commonRed));
                binding.bugButton.setOnClickListener(payClickListener);
            } else {
                binding.bugButton.setText("已截止，下次早点来~");
                binding.bugButton.setTextColor(Color.parseColor("#A88788"));
                buyBtnBg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), Color.parseColor("#A88788"));
            }
        }

    }

    /**
     * Draws its characters in black on a white rounded box. getSize must run before draw, because
     * draw reads the bounds that getSize fills.
     */
    public static class RoundBackgroundSpan extends ReplacementSpan {

        public final RectF bounds = new RectF();
        public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        public final float horizontalPadding;//边框外左右边距
        public final float minWidth;//最小宽度
        public final float verticalPadding;//文字与边框的内边距
        public final float cornerRadius;//边框的里矩形的圆角半径
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//画笔


        public RoundBackgroundSpan(Context context) {
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_14));
            horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2_5);
            minWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_25);
            verticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
        }


        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            //绘制开始
            canvas.save();

            //获取paint的绘制指标
            paint.getFontMetrics(fontMetrics);
            //移动canvas的原点
            //使canvas能在合理的范围内绘制（即，矩形的中轴线与文字的中轴线在一条直线上）
            float transY = y + fontMetrics.descent - ((fontMetrics.descent - fontMetrics.ascent) / 2) - bounds.height() / 2;
            // transY is the box's top, chosen so the box's middle meets the text's middle. y +
            // descent is the text's bottom, subtracting half the text height gives its centre, and
            // subtracting half the box height gives the top. horizontalPadding leaves the left
            // margin.
            canvas.translate(x + horizontalPadding, transY);

            //绘制矩形背景
            this.paint.setColor(Color.WHITE);//设置颜色
            // bounds starts at 0,0 because only right and bottom are ever set, so the box is drawn
            // at the translated origin.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.paint);

            this.paint.setColor(Color.BLACK);//设置字体颜色
            //截取字符串
            String str = text.subSequence(start, end).toString();

            // The shared fontMetrics is refilled from this span's own paint, because the text is
            // drawn with that paint and not with the line's paint.
            this.paint.getFontMetrics(fontMetrics);
            //获取截取字符串在矩形中垂直居中的基线

            float baseY = bounds.centerY() - fontMetrics.top / 2 - fontMetrics.bottom / 2;

            // Text is centred horizontally at (box width - text width) / 2, and baseY puts the
            // midpoint of top and bottom on the box's centre line.
            float l = this.paint.measureText(str);
            //绘制文字
            canvas.drawText(str, (bounds.width() - l) * 0.5f, baseY, this.paint);

            //绘制结束
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fontMetrics) {
            //用自身的画笔测量文字长度
            float strWidth = this.paint.measureText(text.subSequence(start, end).toString());
            //获取边框的最终宽度 要判断文字的宽度
            if (minWidth < strWidth) {
                // Wider text gets 2 * verticalPadding around it, while narrower text gets a box
                // exactly minWidth wide. Example: with minWidth 25 and horizontalPadding 2.5
                // pixels, text 20 wide gives a size of (int)(25 + 5) = 30.
                bounds.right = verticalPadding * 2f + strWidth;
            } else {
                bounds.right = minWidth;
            }
            if (fontMetrics != null) {
                // With layout metrics, the box height is their bottom minus top; otherwise it is
                // this paint's recommended line spacing plus 2 * verticalPadding.
                bounds.bottom = (fontMetrics.bottom - fontMetrics.top);
            } else {
                bounds.bottom = this.paint.getFontMetrics(null) + verticalPadding * 2f;
            }

            return (int) (bounds.right + horizontalPadding * 2f);
        }
    }
}
