/*
 * Stand-in for WeekCalendar (nomanr; not served by the registry): the day selected in any week
 * calendar, shared by all of them as in the library; null means none.
 */
package noman.weekcalendar.fragment;

import org.joda.time.DateTime;

public class WeekFragment {

    public static DateTime selectedDateTime;
}
