/*
 * Binds a layout with a LinearLayout root to a BLButton and two inner LinearLayouts located by id
 * beneath it. inflate builds the tree detached, optionally adds it to the parent, and hands it to
 * bind. bind resolves btn, container and content_layout in that order and either returns the
 * binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLButton;

public final class VipExchangeChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLButton btn;

  /**
   * A child found by the id container; it is a view below rootView, not the root itself, even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout contentLayout;

  public VipExchangeChooseBinding(@NonNull LinearLayout rootView, @NonNull BLButton btn,
      @NonNull LinearLayout container, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.btn = btn;
    this.container = container;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExchangeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExchangeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the explicit addView below is the only attach step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_exchange2_choose_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExchangeChooseBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btn;
      BLButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new VipExchangeChooseBinding((LinearLayout) rootView, btn, container, contentLayout);
    }
    // Converts the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
