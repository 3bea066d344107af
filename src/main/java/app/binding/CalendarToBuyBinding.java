/*
 * Wraps the calendar_to_buy layout, whose only bound view is its root, so bind does no child
 * lookups and just checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/**
 * Binding for the to-buy calendar section, nested inside FragmentStockCalendarBinding through bind.
 */
public final class CalendarToBuyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public CalendarToBuyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarToBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarToBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_to_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarToBuyBinding bind(@NonNull View rootView) {
    // Rejects a null root explicitly, since no child lookup exists that would otherwise fail on
    // it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a LinearLayout.
    return new CalendarToBuyBinding((LinearLayout) rootView);
  }
}
