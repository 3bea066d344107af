/*
 * Finds the views of act_dragon_list and, once a presenter is set, copies the presenter's remind
 * text into the remind view and its market rows into the adapter already set on the
 * pull-to-refresh list. bind must succeed before setPresenter is used. setPresenter registers one
 * callback on each of the two observables, and each callback does its work only while its
 * presenter is still the current one. Neither callback runs at registration, so the views show the
 * presenter's values only after those values next change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.briterel.dkwg.ui.activity.market.dragonList.DragonListAdapter;
import com.briterel.dkwg.ui.activity.market.dragonList.DragonListPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rendatro.qcy.R;

/**
 * Binds act_dragon_list. setPresenter shows the presenter's remind text and hands its rows to the
 * list's DragonListAdapter whenever they change.
 */
public final class ActDragonListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final WeekCalendarBinding calendarLayout;

  @NonNull
  public final TextView remind;

  @NonNull
  public final PullToRefreshListView refreshListView;

  /**
   * Compared by identity in both callbacks. After a replacement, a callback of the old presenter
   * unregisters itself the next time that presenter's value changes, rather than being removed
   * here.
   */
  @Nullable
  private DragonListPresenter presenter;

  public ActDragonListBinding(@NonNull LinearLayout rootView,
      @NonNull WeekCalendarBinding calendarLayout, @NonNull TextView remind,
      @NonNull PullToRefreshListView refreshListView) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.remind = remind;
    this.refreshListView = refreshListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(@Nullable DragonListPresenter presenter) {
    this.presenter = presenter;
    // A null presenter registers nothing. Callbacks of the previous presenter stay registered
    // until they next fire and remove themselves.
    if (presenter == null) {
      return;
    }
    presenter.remind.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        if (ActDragonListBinding.this.presenter != presenter) {
          sender.removeOnPropertyChangedCallback(this);
          return;
        }
        String text = presenter.remind.get();
        remind.setText(text);
        // Null and empty text both hide the view with GONE, so it takes no space. Any other text
        // shows it.
        remind.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
      }
    });
    presenter.markets.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        if (ActDragonListBinding.this.presenter != presenter) {
          sender.removeOnPropertyChangedCallback(this);
          return;
        }
        // The list wraps its adapter to add the refresh header and footer.
        ListAdapter adapter = refreshListView.getRefreshableView().getAdapter();
        if (adapter instanceof WrapperListAdapter) {
          adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        // Rows are dropped when the list holds no DragonListAdapter, so that adapter must be set
        // on the list before markets changes.
        if (adapter instanceof DragonListAdapter) {
          ((DragonListAdapter) adapter).setData(presenter.markets.get());
        }
      }
    });
  }

  @Nullable
  public DragonListPresenter getPresenter() {
    return presenter;
  }

  @NonNull
  public static ActDragonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActDragonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_dragon_list, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActDragonListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out names the first missing view and later ones go
    // unchecked.
    missingId: {
      id = R.id.calendar_layout;
      View calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }
      // The nested calendar binding is bound before remind and refresh_list_view are looked up, so
      // a missing view inside it is reported first.
      WeekCalendarBinding calendarLayoutBinding = WeekCalendarBinding.bind(calendarLayout);

      id = R.id.remind;
      TextView remind = ViewBindings.findChildViewById(rootView, id);
      if (remind == null) {
        break missingId;
      }

      id = R.id.refresh_list_view;
      PullToRefreshListView refreshListView = ViewBindings.findChildViewById(rootView, id);
      if (refreshListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActDragonListBinding((LinearLayout) rootView, calendarLayoutBinding, remind,
          refreshListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
