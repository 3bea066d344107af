/*
 * Binds fragment_stock_calendar: a LinearLayout root with three included sections and a
 * pull-to-refresh list. bind finds each include as a plain View and wraps it in its own binding
 * class, whose bind runs its own lookups, so the result is a tree of bindings reachable from one
 * object. Lookups follow a fixed order, and the first missing id is reported in the thrown
 * exception.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public final class FragmentStockCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarAppearStateBinding calenderAppearState;

  @NonNull
  public final IncludeCalendarSoonAppearBinding calenderSoonAppear;

  @NonNull
  public final CalendarToBuyBinding calenderToBuy;

  @NonNull
  public final PullToRefreshListView pullRefreshList;

  /**
   * Included sections are stored as nested binding objects, not as raw views.
   */
  public FragmentStockCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarAppearStateBinding calenderAppearState,
      @NonNull IncludeCalendarSoonAppearBinding calenderSoonAppear,
      @NonNull CalendarToBuyBinding calenderToBuy,
      @NonNull PullToRefreshListView pullRefreshList) {
    this.rootView = rootView;
    this.calenderAppearState = calenderAppearState;
    this.calenderSoonAppear = calenderSoonAppear;
    this.calenderToBuy = calenderToBuy;
    this.pullRefreshList = pullRefreshList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStockCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStockCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_stock_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStockCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before searching, so any break leaves id on the absent view for the
    // message below.
    missingId: {
      id = R.id.calender_appear_state;
      View calenderAppearState = ViewBindings.findChildViewById(rootView, R.id.calender_appear_state);
      if (calenderAppearState == null) {
        break missingId;
      }
      // Nested bind runs immediately, before the later lookups, so whatever it checks is checked
      // ahead of the remaining ids here.
      CalendarAppearStateBinding binding_calenderAppearState = CalendarAppearStateBinding.bind(calenderAppearState);

      id = R.id.calender_soon_appear;
      View calenderSoonAppear = ViewBindings.findChildViewById(rootView, R.id.calender_soon_appear);
      if (calenderSoonAppear == null) {
        break missingId;
      }
      // IncludeCalendarSoonAppearBinding.bind looks for tab_price and tab_winn inside this
      // included view and throws if either is absent.
      IncludeCalendarSoonAppearBinding binding_calenderSoonAppear = IncludeCalendarSoonAppearBinding.bind(calenderSoonAppear);

      id = R.id.calender_tobuy;
      View calenderToBuy = ViewBindings.findChildViewById(rootView, R.id.calender_tobuy);
      if (calenderToBuy == null) {
        break missingId;
      }
      CalendarToBuyBinding binding_calenderToBuy = CalendarToBuyBinding.bind(calenderToBuy);

      // The type here is PullToRefreshListView, unlike the PullToRefreshListView2 bound under the
      // same pull_refresh_list id in ActAwardRanklistBinding; each binding casts the found view to
      // its own type.
      id = R.id.pull_refresh_list;
      PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView,
          R.id.pull_refresh_list);
      if (pullRefreshList == null) {
        break missingId;
      }

      return new FragmentStockCalendarBinding((LinearLayout) rootView, binding_calenderAppearState,
          binding_calenderSoonAppear, binding_calenderToBuy, pullRefreshList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
