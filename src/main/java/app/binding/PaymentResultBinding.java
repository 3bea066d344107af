/*
 * Maps the activity_payment_result layout to typed fields: two BLButton views, a result text and a
 * text view, all under a LinearLayout root. bind resolves them in the order btn0, btn1, result,
 * text. It stops at the first one not found and reports its resource name in a
 * NullPointerException. inflate only builds the tree and delegates to bind.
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

public final class PaymentResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLButton btn0;

  @NonNull
  public final BLButton btn1;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView text;

  public PaymentResultBinding(@NonNull LinearLayout rootView, @NonNull BLButton btn0,
      @NonNull BLButton btn1, @NonNull TextView result, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.result = result;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. Attaching happens in the next
    // step, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentResultBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn0;
      // findChildViewById returns a generic type, so the assignment casts. A view of another type
      // under this id throws ClassCastException rather than being skipped.
      BLButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      BLButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      // This id comes from com.lihang.R rather than com.rendatro.qcy.R. It must match the id in the
      // layout.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The four children and the cast root become the binding's final fields; nothing is built if
      // any lookup failed.
      return new PaymentResultBinding((LinearLayout) rootView, btn0, btn1, result, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
