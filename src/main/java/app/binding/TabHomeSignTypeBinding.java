/*
 * Binds a layout with a LinearLayout root to a plain View and a TextView found by id beneath it.
 * The inflate overloads create the tree unattached, optionally add it to a parent, and call bind.
 * bind returns the binding or throws a NullPointerException naming the first id it could not find.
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

public final class TabHomeSignTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView indicatorTab;

  public TabHomeSignTypeBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull TextView indicatorTab) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorTab = indicatorTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeSignTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeSignTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachment happens in the next lines, which need a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_home_sign_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeSignTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // If both ids are absent, indicator is reported because it is checked first.
      id = R.id.indicator_tab;
      TextView indicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTab == null) {
        break missingId;
      }

      return new TabHomeSignTypeBinding((LinearLayout) rootView, indicator, indicatorTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
