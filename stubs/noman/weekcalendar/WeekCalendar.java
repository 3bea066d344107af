/*
 * Stand-in for WeekCalendar (nomanr; not served by the registry): one row showing the seven days
 * (Monday to Sunday) of the week that holds the selected day, with arrows to the previous and next
 * week. Tapping a day selects it and tells the listener.
 */
package noman.weekcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import noman.weekcalendar.fragment.WeekFragment;
import noman.weekcalendar.listener.OnDateClickListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public class WeekCalendar extends LinearLayout {

    public static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};

    public final TextView[] mDays = new TextView[7];
    public DateTime mWeekStart;
    public OnDateClickListener mListener;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        // Only LinearLayout sees these attributes in this stub; none of the calendar's own XML
        // attributes are read, unlike the library, which styles its days and week from them.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addView(arrow("‹", -1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            final int index = i;
            day.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedDate(mWeekStart.plusDays(index));
                }
            });
            mDays[i] = day;
            addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(arrow("›", 1), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        DateTime selected = WeekFragment.selectedDateTime;
        showWeekOf(selected != null ? selected : DateTime.now());
    }

    public TextView arrow(String text, final int weeks) {
        TextView arrow = new TextView(getContext());
        arrow.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        arrow.setPadding(pad, 0, pad, 0);
        arrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeekOf(mWeekStart.plusWeeks(weeks));
            }
        });
        return arrow;
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mListener = listener;
    }

    /** Selects the day, shows its week and tells the listener. */
    public void setSelectedDate(DateTime date) {
        WeekFragment.selectedDateTime = date;
        showWeekOf(date);
        if (mListener != null) {
            mListener.onDateClick(date);
        }
    }

    public void showWeekOf(DateTime date) {
        mWeekStart = date.withTimeAtStartOfDay().withDayOfWeek(DateTimeConstants.MONDAY);
        DateTime selected = WeekFragment.selectedDateTime;
        for (int i = 0; i < 7; i++) {
            DateTime day = mWeekStart.plusDays(i);
            mDays[i].setText(WEEKDAYS[i] + "\n" + day.getDayOfMonth());
            boolean isSelected = selected != null && day.toLocalDate().equals(selected.toLocalDate());
            mDays[i].setTextColor(isSelected ? Color.RED : Color.DKGRAY);
        }
    }
}
