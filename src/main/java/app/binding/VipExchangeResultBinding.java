/*
 * Binds activity_vip_exchange_result, exposing its LinearLayout root and the LinearLayout with id
 * container. bind throws naming container when that child is absent.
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

/**
 * Binds activity_vip_exchange_result: the read-only list of received teachers under the header bar.
 */
public final class VipExchangeResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public VipExchangeResultBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipExchangeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipExchangeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the activity layout's root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vip_exchange_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipExchangeResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      // container must be a LinearLayout or a subclass; another type under this id throws
      // ClassCastException.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout as well.
      return new VipExchangeResultBinding((LinearLayout) rootView, container);
    }
    // The message uses the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
