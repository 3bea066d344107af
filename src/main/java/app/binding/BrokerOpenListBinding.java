/*
 * Wraps the broker_open_list_layout view tree and keeps typed references to six of its views under
 * a LinearLayout root. inflate builds the tree and passes it to bind. bind looks each id up in
 * order and either constructs the binding or throws a NullPointerException naming the first id
 * that was not found.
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

public final class BrokerOpenListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView counterFee;

  @NonNull
  public final TextView counterGift;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView brokerName;

  @NonNull
  public final TextView openButton;

  public BrokerOpenListBinding(@NonNull LinearLayout rootView, @NonNull TextView counterFee,
      @NonNull TextView counterGift, @NonNull TextView description, @NonNull ImageView icon,
      @NonNull TextView brokerName, @NonNull TextView openButton) {
    this.rootView = rootView;
    this.counterFee = counterFee;
    this.counterGift = counterGift;
    this.description = description;
    this.icon = icon;
    this.brokerName = brokerName;
    this.openButton = openButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrokerOpenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrokerOpenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method can return the layout root to bind. A true attachToParent
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.broker_open_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrokerOpenListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    // A break leaves id set to the failed lookup, so the code after this block reports that view.
    // Finding all six returns from inside the block.
    missingId: {
      id = R.id.counter_fee;
      TextView counterFee = ViewBindings.findChildViewById(rootView, id);
      if (counterFee == null) {
        break missingId;
      }

      id = R.id.counter_gift;
      TextView counterGift = ViewBindings.findChildViewById(rootView, id);
      if (counterGift == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This id comes from a different R class than the others. findChildViewById compares only
      // the int value, so the view must carry exactly that value.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Field names differ from the ids here: name is stored as brokerName and open as openButton.
      id = R.id.name;
      TextView brokerName = ViewBindings.findChildViewById(rootView, id);
      if (brokerName == null) {
        break missingId;
      }

      id = R.id.open;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new BrokerOpenListBinding((LinearLayout) rootView, counterFee, counterGift,
          description, icon, brokerName, openButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
