/*
 * Binds the calendar_soon_appear_item layout, a LinearLayout root holding five TextViews (code,
 * date, issuePrice, name, winn), and stores them in final fields for direct access. bind looks the
 * five up in a fixed order and stops at the first absent one, reporting its resource name in a
 * NullPointerException; inflate always delegates to bind.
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

public final class CalendarSoonAppearItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView issuePrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView winn;

  public CalendarSoonAppearItemBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull TextView date, @NonNull TextView issuePrice, @NonNull TextView name,
      @NonNull TextView winn) {
    this.rootView = rootView;
    this.code = code;
    this.date = date;
    this.issuePrice = issuePrice;
    this.name = name;
    this.winn = winn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSoonAppearItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root gets
    // no layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSoonAppearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_soon_appear_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSoonAppearItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so when a lookup fails the code after the
    // block knows which view was missing; views after the first failure are never looked up. For
    // example, if date is absent, the error names date even if winn is also absent.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.issuePrice;
      TextView issuePrice = ViewBindings.findChildViewById(rootView, id);
      if (issuePrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.winn;
      TextView winn = ViewBindings.findChildViewById(rootView, id);
      if (winn == null) {
        break missingId;
      }

      return new CalendarSoonAppearItemBinding((LinearLayout) rootView, code, date, issuePrice,
          name, winn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
