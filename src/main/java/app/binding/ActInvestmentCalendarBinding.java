/*
 * Finds the views of act_investment_calendar, including four category tabs, and connects them to a
 * presenter. setPresenter first unregisters both callbacks from any previous presenter. It then
 * installs a fresh InvestmentAdapter, wires each tab to selectType with the tab's index, and
 * registers callbacks on the presenter's type and items. Changes to type restyle the tabs through
 * showType. Changes to items feed the adapter and switch between the list and the empty text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.ui.activity.market.investmentCalendar.InvestmentAdapter;
import com.briterel.dkwg.ui.activity.market.investmentCalendar.InvestmentPresenter;
import com.rendatro.qcy.R;

import java.util.List;

/**
 * Binds act_investment_calendar. setPresenter sends the category tabs and row taps to the
 * presenter, marks the selected tab, and shows the presenter's entries (or the empty text).
 */
public final class ActInvestmentCalendarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeekCalendarBinding calendarLayout;

  /**
   * Ordered as dividend, tips, float, spo. A tab's index is the type value it selects and the
   * value showType matches on.
   */
  @NonNull
  public final TextView[] tabs;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView empty;

  @Nullable
  private InvestmentPresenter presenter;

  /**
   * Held so they can be removed from the presenter before it is replaced. Both are null while no
   * presenter is set.
   */
  @Nullable
  private Observable.OnPropertyChangedCallback typeCallback;

  @Nullable
  private Observable.OnPropertyChangedCallback itemsCallback;

  public ActInvestmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull WeekCalendarBinding calendarLayout, @NonNull TextView[] tabs,
      @NonNull ListView listView, @NonNull TextView empty) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.tabs = tabs;
    this.listView = listView;
    this.empty = empty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(@Nullable InvestmentPresenter presenter) {
    if (this.presenter != null) {
      if (typeCallback != null) {
        this.presenter.type.removeOnPropertyChangedCallback(typeCallback);
      }
      if (itemsCallback != null) {
        this.presenter.items.removeOnPropertyChangedCallback(itemsCallback);
      }
    }
    // Cleared even when there was no previous presenter, so a null presenter leaves no stale
    // callbacks behind.
    typeCallback = null;
    itemsCallback = null;
    this.presenter = presenter;
    if (presenter == null) {
      return;
    }
    // A new adapter for each presenter, so items of a previous presenter are not shown.
    final InvestmentAdapter adapter = new InvestmentAdapter(rootView.getContext());
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(presenter);
    for (int i = 0; i < tabs.length; i++) {
      // Copied into a final local because the lambda cannot capture the changing loop counter i.
      final int type = i;
      tabs[i].setOnClickListener(v -> presenter.selectType(type));
    }
    // Applied at once because the callback only fires on later changes. items gets no such initial
    // call, so the list stays empty until items changes.
    showType(presenter.type.get());
    typeCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        showType(presenter.type.get());
      }
    };
    presenter.type.addOnPropertyChangedCallback(typeCallback);
    itemsCallback = new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        List<Object> items = presenter.items.get();
        adapter.setItems(items);
        // Null and empty lists both show the empty text and hide the list.
        boolean none = items == null || items.isEmpty();
        empty.setVisibility(none ? View.VISIBLE : View.GONE);
        listView.setVisibility(none ? View.GONE : View.VISIBLE);
      }
    };
    presenter.items.addOnPropertyChangedCallback(itemsCallback);
  }

  /**
   * Selects exactly the tab whose index equals type and gives it the first color. A type outside 0
   * to tabs.length - 1 leaves every tab unselected.
   */
  private void showType(int type) {
    for (int i = 0; i < tabs.length; i++) {
      tabs[i].setSelected(i == type);
      tabs[i].setTextColor(i == type ? 0xffe93030 : 0xff333333);
    }
  }

  @NonNull
  public static ActInvestmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActInvestmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_investment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActInvestmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_layout;
      View calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }
      WeekCalendarBinding calendarLayoutBinding = WeekCalendarBinding.bind(calendarLayout);

      // This order fixes the tab indexes. Reordering it changes which type each tab selects.
      int[] tabIds = {R.id.tab_dividend, R.id.tab_tips, R.id.tab_float, R.id.tab_spo};
      TextView[] tabs = new TextView[tabIds.length];
      for (int i = 0; i < tabIds.length; i++) {
        id = tabIds[i];
        tabs[i] = ViewBindings.findChildViewById(rootView, id);
        // id already names the tab being checked, so the exception reports that tab.
        if (tabs[i] == null) {
          break missingId;
        }
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActInvestmentCalendarBinding((LinearLayout) rootView, calendarLayoutBinding, tabs,
          listView, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
