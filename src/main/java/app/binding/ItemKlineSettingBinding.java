/*
 * Binds the item_kline_setting layout, whose LinearLayout root holds a name and a description
 * text, two images and a divider view. Either inflate overload creates the root and delegates to
 * bind. bind resolves the five children in order and builds the binding only when all of them are
 * present. A missing child ends bind with a NullPointerException that names the resource id that
 * failed.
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

public final class ItemKlineSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView describe;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView opt;

  public ItemKlineSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView describe,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull ImageView opt) {
    this.rootView = rootView;
    this.describe = describe;
    this.divider = divider;
    this.icon = icon;
    this.name = name;
    this.opt = opt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKlineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKlineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_kline_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKlineSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, R.id.describe);
      if (describe == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      // icon resolves through com.lihang.R, unlike the other four ids, which come from the
      // imported R.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, com.lihang.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.opt;
      ImageView opt = ViewBindings.findChildViewById(rootView, R.id.opt);
      if (opt == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout; a different root type throws ClassCastException at
      // this cast.
      return new ItemKlineSettingBinding((LinearLayout) rootView, describe, divider, icon, name, opt);
    }
    // For example, if describe and divider exist but icon does not, id here is
    // com.lihang.R.id.icon and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
