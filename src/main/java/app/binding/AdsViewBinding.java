/*
 * Wraps the ads_view layout: inflates it or takes an existing view, finds the close and enable
 * controls by id, and holds them in final fields along with the root. The root must be a
 * LinearLayout and also serves as container, so those two fields hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class AdsViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView enableBtn;

  public AdsViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView closeBtn, @NonNull TextView enableBtn) {
    this.rootView = rootView;
    this.container = container;
    this.closeBtn = closeBtn;
    this.enableBtn = enableBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attachToRoot false and added by hand below, so bind always
    // receives the layout's own root rather than parent; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // container needs no lookup because it is the root itself, cast before any id is set, so a
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.enable_btn;
      TextView enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      return new AdsViewBinding((LinearLayout) rootView, container, closeBtn, enableBtn);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
