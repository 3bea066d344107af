/*
 * Binds the VIP exchange layout's root LinearLayout, a BLButton, two text views and two nested
 * LinearLayouts to final fields. The inflate overloads build the tree from the layout and pass its
 * root to bind, which can also be called directly on an inflated root. bind resolves the children
 * in order and throws on the first id it cannot find, so each field of a returned binding is set.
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
import com.noober.background.view.BLButton;

public final class ActivityVipExchangeBinding implements ViewBinding {
  /**
   * bind casts the supplied root to LinearLayout, so only a layout with that root class binds.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as the library's BLButton; the layout's view with this id must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BLButton btn;

  @NonNull
  public final TextView chooseCount;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView text;

  public ActivityVipExchangeBinding(@NonNull LinearLayout rootView, @NonNull BLButton btn,
      @NonNull TextView chooseCount, @NonNull LinearLayout container,
      @NonNull LinearLayout contentLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn = btn;
    this.chooseCount = chooseCount;
    this.container = container;
    this.contentLayout = contentLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root has no container-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the new root, which bind expects; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_vip_exchange, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipExchangeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; when one comes back null, the break leaves the block and
    // the code after it reports this id.
    int id;
    missingId: {
      id = R.id.btn;
      BLButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.choose_count;
      TextView chooseCount = ViewBindings.findChildViewById(rootView, id);
      if (chooseCount == null) {
        break missingId;
      }

      id = R.id.container;
      // Lookups run in field order; if several views are missing, only the first one in this order
      // is reported.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from com.lihang.R rather than R.id. The layout's text view must use that id, or
      // bind throws.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached after all five children were found.
      return new ActivityVipExchangeBinding((LinearLayout) rootView, btn, chooseCount, container,
          contentLayout, text);
    }
    // Resolves the numeric id to its package:type/entry name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
