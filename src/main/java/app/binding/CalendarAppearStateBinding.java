/*
 * Wraps a layout whose linear layout root holds three text views, and gives typed, non-null
 * handles to them. Callers either use one of the two inflate methods, which both end in bind, or
 * pass an already inflated view straight to bind. Since bind resolves every child once at
 * construction, the fields can then be read without further lookups or null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CalendarAppearStateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabContinue;

  @NonNull
  public final TextView tabDate;

  @NonNull
  public final TextView tabRate;

  public CalendarAppearStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabContinue, @NonNull TextView tabDate, @NonNull TextView tabRate) {
    this.rootView = rootView;
    this.tabContinue = tabContinue;
    this.tabDate = tabDate;
    this.tabRate = tabRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarAppearStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarAppearStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Attaching is never done here,
    // because inflate with attach set returns the parent instead of the new root, so attaching is
    // done by hand below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.include_calendar_appear_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarAppearStateBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by name.
    int id;
    missingId: {
      id = R.id.tab_continue;
      TextView tabContinue = ViewBindings.findChildViewById(rootView, id);
      if (tabContinue == null) {
        break missingId;
      }

      id = R.id.tab_date;
      TextView tabDate = ViewBindings.findChildViewById(rootView, id);
      if (tabDate == null) {
        break missingId;
      }

      id = R.id.tab_rate;
      TextView tabRate = ViewBindings.findChildViewById(rootView, id);
      if (tabRate == null) {
        break missingId;
      }

      return new CalendarAppearStateBinding((LinearLayout) rootView, tabContinue, tabDate,
          tabRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
