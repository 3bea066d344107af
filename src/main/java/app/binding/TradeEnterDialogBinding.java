/*
 * Binds the dialog_trade_enter_tops layout: a LinearLayout root holding a CheckBox and positive
 * and negative Buttons. inflate builds the tree and passes it to bind. bind looks up check,
 * negativeButton and positiveButton in that order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class TradeEnterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is only a reference; this class neither reads nor sets its checked state.
   */
  @NonNull
  public final CheckBox check;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  public TradeEnterDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox check,
      @NonNull Button negativeButton, @NonNull Button positiveButton) {
    this.rootView = rootView;
    this.check = check;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeEnterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeEnterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is done by addView, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_trade_enter_tops, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeEnterDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup skip straight to the throw. For example, if check
    // is missing, neither button is looked up and the message names check.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or it fails with ClassCastException.
      return new TradeEnterDialogBinding((LinearLayout) rootView, check, negativeButton,
          positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
