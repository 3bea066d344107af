/*
 * Wraps the tab_btn_market layout: a FrameLayout root with a required indicator View and a
 * TextView. Both inflate overloads call bind, which finds the two children in order and fails with
 * a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class TabBtnMarketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public TabBtnMarketBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBtnMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBtnMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; when attachToParent is true the view is added by the
    // call below, and parent must not be null.
    View root = inflater.inflate(R.layout.tab_btn_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBtnMarketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // indicator is held as a plain View, so any view type with this id satisfies the lookup.
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The text id comes from com.lihang.R rather than the imported R.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException.
      return new TabBtnMarketBinding((FrameLayout) rootView, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
