/*
 * Gives typed access to the include_bigcast_bottom_power_menu layout: a LinearLayout root with
 * seven bound children (two ImageViews, three LinearLayouts and two TextViews). inflate builds the
 * view tree and delegates to bind, which resolves the seven children in a fixed order. The first
 * child not found stops the search and is reported by resource name in a NullPointerException, so
 * a partially bound instance is never returned.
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

public final class BigcastBottomPowerMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView collect;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectTitle;

  @NonNull
  public final LinearLayout menuBtn;

  @NonNull
  public final TextView menuText;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout shareLayout;

  public BigcastBottomPowerMenuBinding(@NonNull LinearLayout root, @NonNull ImageView collect,
      @NonNull LinearLayout collectLayout, @NonNull TextView collectTitle,
      @NonNull LinearLayout menuBtn, @NonNull TextView menuText, @NonNull ImageView share,
      @NonNull LinearLayout shareLayout) {
    this.root = root;
    this.collect = collect;
    this.collectLayout = collectLayout;
    this.collectTitle = collectTitle;
    this.menuBtn = menuBtn;
    this.menuText = menuText;
    this.share = share;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BigcastBottomPowerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload; with no parent, the root's layout_* attributes have no container to
    // build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcastBottomPowerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // that parent but still return the root rather than the parent.
    View root = inflater.inflate(R.layout.include_bigcast_bottom_power_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcastBottomPowerMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the first one reached is
      // named in the error. For example, if collect and share are both missing, only collect is
      // reported.
      id = R.id.collect;
      ImageView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
        break missingId;
      }

      id = R.id.collect_layout;
      LinearLayout collectLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectLayout == null) {
        break missingId;
      }

      id = R.id.collect_title;
      TextView collectTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTitle == null) {
        break missingId;
      }

      id = R.id.menu_btn;
      LinearLayout menuBtn = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn == null) {
        break missingId;
      }

      id = R.id.menu_text;
      TextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // rootView is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException.
      return new BigcastBottomPowerMenuBinding((LinearLayout) rootView, collect, collectLayout,
          collectTitle, menuBtn, menuText, share, shareLayout);
    }
    // Reached only by a break, with id still holding the lookup that failed. getResourceName turns
    // it into the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
