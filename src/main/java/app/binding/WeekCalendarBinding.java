/*
 * Holds the root LinearLayout of the week_calendar layout and its single WeekCalendar child. The
 * inflate methods inflate the layout and pass the root to bind, which throws at once when the
 * child id is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import noman.weekcalendar.WeekCalendar;

/**
 * Binds week_calendar: the one-week calendar row.
 */
public final class WeekCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeekCalendar weekCalendar;

  public WeekCalendarBinding(@NonNull LinearLayout rootView, @NonNull WeekCalendar weekCalendar) {
    this.rootView = rootView;
    this.weekCalendar = weekCalendar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; parent only supplies LayoutParams, and
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.week_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekCalendarBinding bind(@NonNull View rootView) {
    int id = R.id.weekCalendar;
    WeekCalendar weekCalendar = ViewBindings.findChildViewById(rootView, id);
    if (weekCalendar == null) {
      // The message carries the full resource name of the id, in the form package:id/weekCalendar.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a LinearLayout throws ClassCastException here.
    return new WeekCalendarBinding((LinearLayout) rootView, weekCalendar);
  }
}
