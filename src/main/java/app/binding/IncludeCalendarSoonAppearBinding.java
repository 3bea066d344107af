/*
 * Binds include_calendar_soon_appear, a LinearLayout root holding two tab text views.
 * FragmentStockCalendarBinding.bind hands this class the view it finds under calender_soon_appear,
 * so bind must succeed on that view as well as on a standalone inflation.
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

public final class IncludeCalendarSoonAppearBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tabPrice;

  @NonNull
  public final TextView tabWinn;

  public IncludeCalendarSoonAppearBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tabPrice, @NonNull TextView tabWinn) {
    this.rootView = rootView;
    this.tabPrice = tabPrice;
    this.tabWinn = tabWinn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCalendarSoonAppearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCalendarSoonAppearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent's layout params are used; attachment
    // follows only on request.
    View root = inflater.inflate(R.layout.include_calendar_soon_appear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCalendarSoonAppearBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it on the absent tab so the throw below
    // names it, for example tab_winn when only tab_price is present.
    missingId: {
      id = R.id.tab_price;
      TextView tabPrice = ViewBindings.findChildViewById(rootView, R.id.tab_price);
      if (tabPrice == null) {
        break missingId;
      }

      id = R.id.tab_winn;
      TextView tabWinn = ViewBindings.findChildViewById(rootView, R.id.tab_winn);
      if (tabWinn == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both tabs are found.
      return new IncludeCalendarSoonAppearBinding((LinearLayout) rootView, tabPrice, tabWinn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
