/*
 * Binds fragment_personal_market: a ConstraintLayout root holding a login area with its icon, a
 * FrameLayout container, a PersonalHeaderView and a progress bar. bind fetches these five children
 * in order and returns a binding only if every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id, and the remaining lookups are skipped.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.PersonalHeaderView;

public final class PersonalMarketBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout loginLayout;

  @NonNull
  public final ImageView stockLoginIcon;

  @NonNull
  public final FrameLayout listViewContainer;

  @NonNull
  public final PersonalHeaderView optionalHeaderView;

  @NonNull
  public final ProgressBar progressBar;

  public PersonalMarketBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout loginLayout, @NonNull ImageView stockLoginIcon,
      @NonNull FrameLayout listViewContainer, @NonNull PersonalHeaderView optionalHeaderView,
      @NonNull ProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.loginLayout = loginLayout;
    this.stockLoginIcon = stockLoginIcon;
    this.listViewContainer = listViewContainer;
    this.optionalHeaderView = optionalHeaderView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static PersonalMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. A later addView attaches only on request
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_personal_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalMarketBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // Several ids differ from their fields (cl_login feeds loginLayout, iv_self_stock_login
      // feeds stockLoginIcon). A layout edit has to be matched against the id strings, not the
      // field names.
      id = R.id.cl_login;
      ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.iv_self_stock_login;
      ImageView stockLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (stockLoginIcon == null) {
        break missingId;
      }

      id = R.id.listViewContainer;
      FrameLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.optionalHeaderView;
      // The lookup is generic, so the found view is cast to PersonalHeaderView at this assignment.
      // A view with this id but another class gives ClassCastException rather than the
      // missing-view error.
      PersonalHeaderView optionalHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (optionalHeaderView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all five lookups succeed.
      return new PersonalMarketBinding((ConstraintLayout) rootView, loginLayout, stockLoginIcon,
          listViewContainer, optionalHeaderView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
