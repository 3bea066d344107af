/*
 * Wraps the item_choose_service_period layout: a LinearLayout root and five required children, as
 * typed fields so callers avoid repeated lookups. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each child by id in a fixed order and builds the binding only
 * when all five are found. A missing child becomes a NullPointerException naming that resource, so
 * a layout whose ids drift from this class fails at bind time rather than on first use.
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
import com.noober.background.view.BLTextView;

public final class ChooseServicePeriodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView price1Text;

  @NonNull
  public final TextView price2Text;

  @NonNull
  public final BLTextView promotionText;

  public ChooseServicePeriodBinding(@NonNull LinearLayout root, @NonNull ImageView checkIcon,
      @NonNull TextView nameText, @NonNull TextView price1Text, @NonNull TextView price2Text,
      @NonNull BLTextView promotionText) {
    this.root = root;
    this.checkIcon = checkIcon;
    this.nameText = nameText;
    this.price1Text = price1Text;
    this.price2Text = price2Text;
    this.promotionText = promotionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChooseServicePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseServicePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can size the root from the parent's
    // layout params without adding it. Attaching is done one step later, and only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_choose_service_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseServicePeriodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1Text = ViewBindings.findChildViewById(rootView, id);
      if (price1Text == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2Text = ViewBindings.findChildViewById(rootView, id);
      if (price2Text == null) {
        break missingId;
      }

      id = R.id.promotion;
      BLTextView promotionText = ViewBindings.findChildViewById(rootView, id);
      if (promotionText == null) {
        break missingId;
      }

      // The cast needs the layout's top-level element to be a LinearLayout; any other root type
      // fails here with a ClassCastException even when every child id is present.
      return new ChooseServicePeriodBinding((LinearLayout) rootView, checkIcon, nameText,
          price1Text, price2Text, promotionText);
    }
    // Example: if check_icon is found but name is not, id still holds R.id.name at the break, so
    // the message carries that full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
