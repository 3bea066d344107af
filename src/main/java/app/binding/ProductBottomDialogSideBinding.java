/*
 * Gives typed access to the six text views of the include_product_bottom_dialog_side layout under
 * a LinearLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both ending in bind, or pass an already inflated root to bind directly; bind resolves each child
 * by id and throws if any is missing.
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

public final class ProductBottomDialogSideBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView highText;

  @NonNull
  public final TextView lowText;

  @NonNull
  public final TextView openText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView priceText;

  public ProductBottomDialogSideBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeText, @NonNull TextView highText, @NonNull TextView lowText,
      @NonNull TextView openText, @NonNull TextView percentText, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.closeText = closeText;
    this.highText = highText;
    this.lowText = lowText;
    this.openText = openText;
    this.percentText = percentText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBottomDialogSideBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductBottomDialogSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a non-null parent only supplies layout
    // parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_product_bottom_dialog_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductBottomDialogSideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The fields add a Text suffix to the bare ids close, high, low, open, percent and price;
      // close is also an ImageView in the stock details layout, which is harmless because each
      // lookup stays inside this root.
      id = R.id.close;
      TextView closeText = ViewBindings.findChildViewById(rootView, R.id.close);
      if (closeText == null) {
        break missingId;
      }

      id = R.id.high;
      TextView highText = ViewBindings.findChildViewById(rootView, R.id.high);
      if (highText == null) {
        break missingId;
      }

      id = R.id.low;
      TextView lowText = ViewBindings.findChildViewById(rootView, R.id.low);
      if (lowText == null) {
        break missingId;
      }

      id = R.id.open;
      TextView openText = ViewBindings.findChildViewById(rootView, R.id.open);
      if (openText == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percentText = ViewBindings.findChildViewById(rootView, R.id.percent);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price);
      if (priceText == null) {
        break missingId;
      }

      return new ProductBottomDialogSideBinding((LinearLayout) rootView, closeText, highText,
          lowText, openText, percentText, priceText);
    }
    // id still holds the last value set before the break, so the message names exactly the first
    // absent view, for example close when the layout lacks it, since no later lookup ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
