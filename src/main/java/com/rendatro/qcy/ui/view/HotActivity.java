/*
 * Shows the home card for a day's guessing activity from a HomeForecast, and opens
 * NewStockPredictActivity when tapped. The view inflates its layout and starts GONE; setData hides
 * it for a null forecast and fills it otherwise. setData sets the banner image, a title from the
 * forecast date, and a status line chosen by forecast.status. It also derives a rounded
 * up-percentage from the two bonus totals. The second status line depends on where the current
 * time falls among three same-day timestamps from getOpenTime, getResultTime and getCloseTime.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomeForecast;
import com.rendatro.qcy.ui.activity.NewStockPredictActivity;
import com.rendatro.qcy.util.DateUtils;

import app.image.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;

/***
 * 当日热门活动
 *
 */
public class HotActivity extends FrameLayout {
    public final ImageView bannerImage;

    public HotActivity(@NonNull Context context) {
        this(context, null);
    }

    public HotActivity(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotActivity(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FrameLayout.inflate(context, R.layout.include_home_hot_activity, this);
        bannerImage = findViewById(R.id.ivHotActivity);
        // The card stays hidden until setData receives a non-null forecast.
        setVisibility(GONE);
    }

    /**
     * The pattern "00" pads to at least two digits, so 5 formats as "05".
     */
    public DecimalFormat twoDigitFormat = new DecimalFormat("00");


    public long getResultTime(long time) {
        // Keeps only the calendar date of time and appends a fixed time of day.
        // DateUtils.hashToLong then turns the string into the long that setData compares with
        // System.currentTimeMillis().
        String dateString = DateUtils.formatWithSuffix(time, "yyyy-MM-dd") + " 15:05:01";
        return DateUtils.hashToLong(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    /***
     * 竞猜截止时间
     */
    public long getCloseTime(long time) {
        // On the same day this falls after both the open time (09:30:01) and the result time
        // (15:05:01).
        String dateString = DateUtils.formatWithSuffix(time, "yyyy-MM-dd") + " 16:00:00";
        return DateUtils.hashToLong(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    /***
     * 竞猜开始时间
     */
    public long getOpenTime(long time) {
        String dateString = DateUtils.formatWithSuffix(time, "yyyy-MM-dd") + " 09:30:01";
        return DateUtils.hashToLong(dateString, "yyyy-MM-dd HH:mm:ss");
    }

    /***
     * 次日
     */
    public String getNextDay() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar rolls the month over, so the 31st of a month becomes the 1st of the next.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long nextDay = calendar.getTimeInMillis();
        String nextDayString = DateUtils.formatWithSuffix(nextDay, "MM月dd日");
        return nextDayString;
    }

    public void setData(HomeForecast forecast) {
        if (forecast == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // An empty or null image URL shows the default banner directly, without calling the
        // loader.
        if (!TextUtils.isEmpty(forecast.image)) {
            ImageLoader.loadUrlWithPlaceholder(bannerImage.getContext(), forecast.image, bannerImage, R.drawable.default_hot_activity_bg);
        } else {
            bannerImage.setImageResource(R.drawable.default_hot_activity_bg);
        }
        TextView title = findViewById(R.id.title);
        TextView status = findViewById(R.id.status);
        TextView status2 = findViewById(R.id.status2);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), NewStockPredictActivity.class));
            }
        });
        title.setText(String.format("%s猜涨跌", DateUtils.formatWithSuffix(forecast.forecast_date, "MM月dd日")));
        int upPercent;
        float upBonus = forecast.upBonus;
        float downBonus = forecast.downBonus;
        float bonusTotal = upBonus + downBonus;
        // Checking for zero avoids 0/0 when both bonuses are 0. That float division gives NaN, and
        // new BigDecimal(NaN) throws NumberFormatException.
        if (upBonus == 0) {
            upPercent = 0;
        } else {
            // Rounds half-up to a whole percent: up 2 and down 1 give 66.67, which becomes 67, and
            // up 30 and down 10 give 75.
            double uPercent = (double) ((forecast.upBonus * 100) / bonusTotal);
            BigDecimal bg = new BigDecimal(uPercent);
            double f1 = bg.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
            upPercent = (int) f1;
        }
        if (upPercent == 100) {
            String format = String.format(getContext().getString(R.string.home_look_up_small), upPercent + "%");
        } else {
            String format = String.format(getContext().getString(R.string.home_look_up), upPercent + "%");
        }
        // Only status 1 counts as running; every other value shows the ended text and color.
        if (forecast.status == 1) {
            status.setTextColor(Color.parseColor("#FFFFFF"));
            status.setText("有奖竞猜进行中");
        } else {
            status.setTextColor(Color.parseColor("#FFD9D9"));
            status.setText("有奖竞猜已结束");
        }
        long start = getOpenTime(forecast.forecast_date);
        long result = getResultTime(forecast.forecast_date);
        long end = getCloseTime(forecast.forecast_date);

        long currentTime = System.currentTimeMillis();
        // Between 15:05:01 and 16:00:00 the reward link is shown, with both bounds excluded. Any
        // other time shows the up percentage, for example "67%看涨>".
        if (currentTime > result && currentTime < end) {
            status2.setText("查看奖励>");
        } else if (currentTime <= end && currentTime >= start) {
            status2.setText(String.format("%s%s看涨>", upPercent, "%"));
        } else {
            status2.setText(String.format("%s%s看涨>", upPercent, "%"));
        }
    }
}
