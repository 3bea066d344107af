/*
 * Stand-in for WeekCalendar (nomanr; not served by the registry): told which day was tapped.
 */
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {

    void onDateClick(DateTime dateTime);
}
