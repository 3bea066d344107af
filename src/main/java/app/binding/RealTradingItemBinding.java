/*
 * Wraps the real_trading_layout_item layout: a LinearLayout root holding a RelativeLayout
 * fl_inner, an ImageView and a TextView, all required. inflate builds the tree and hands it to
 * bind, which checks the children in order and throws a NullPointerException naming the first
 * absent one. bind can also be used on a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class RealTradingItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout flInner;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  public RealTradingItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout flInner,
      @NonNull ImageView icon, @NonNull TextView name) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTradingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTradingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching; parent gives layout params, and
    // attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.real_trading_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealTradingItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_inner;
      RelativeLayout flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      // The icon id is resolved from com.lihang.R, while fl_inner and name use the imported
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Built only when all three children are found; a root that is not a LinearLayout raises
      // ClassCastException.
      return new RealTradingItemBinding((LinearLayout) rootView, flInner, icon, name);
    }
    // id holds whichever lookup broke out, for example R.id.name when only the name view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
