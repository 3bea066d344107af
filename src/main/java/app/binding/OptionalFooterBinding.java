/*
 * Binds item_optional_footer, a RelativeLayout holding an add-option button and a footer text
 * view. The inflate paths funnel into bind, which checks btn_add_option then optional_footer. It
 * throws a NullPointerException naming the first missing one, so both fields are set on every
 * returned binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class OptionalFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button addOptionButton;

  @NonNull
  public final TextView optionalFooter;

  public OptionalFooterBinding(@NonNull RelativeLayout root, @NonNull Button addOptionButton,
      @NonNull TextView optionalFooter) {
    this.root = root;
    this.addOptionButton = addOptionButton;
    this.optionalFooter = optionalFooter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ size attributes do not produce layout params at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation, not by the inflater, so a true flag
    // with a null parent fails on that call.
    View root = inflater.inflate(R.layout.item_optional_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add_option;
      Button addOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (addOptionButton == null) {
        break missingId;
      }

      id = R.id.optional_footer;
      TextView optionalFooter = ViewBindings.findChildViewById(rootView, id);
      if (optionalFooter == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a RelativeLayout; otherwise a
      // ClassCastException is thrown even when both children exist.
      return new OptionalFooterBinding((RelativeLayout) rootView, addOptionButton, optionalFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
