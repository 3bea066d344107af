/*
 * Binds a layout inflated directly into a given parent, with a buy text, an icon and a tips text.
 * inflate needs a non-null parent, attaches the layout's views to it and binds the parent, so
 * getRoot returns the caller's own view group.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class NotePaymentLimitLayoutBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView buy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tips;

  public NotePaymentLimitLayoutBinding(@NonNull View root, @NonNull TextView buy,
      @NonNull ImageView icon, @NonNull TextView tips) {
    this.root = root;
    this.buy = buy;
    this.icon = icon;
    this.tips = tips;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NotePaymentLimitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent attaches the views at once, so bind can search parent for them
    // straight after.
    inflater.inflate(R.layout.note_payment_limit_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static NotePaymentLimitLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      // icon comes from com.lihang.R while buy and tips come from the imported com.rendatro.qcy.R.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // If buy and icon are found but tips is not, id holds R.id.tips at the throw and the message
      // names that resource.
      return new NotePaymentLimitLayoutBinding(rootView, buy, icon, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
