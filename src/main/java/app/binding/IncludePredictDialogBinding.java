/*
 * Gives typed access to the root and ten child views of the include_predict_dialog layout, so
 * callers need no findViewById calls of their own. Both inflate overloads build the view tree and
 * pass its root to bind. bind looks up each child by id in a fixed order and creates the binding
 * only after every lookup succeeds. The first id it cannot find stops it with a
 * NullPointerException that names that resource. The fields are final and set once by the
 * constructor, so a binding always reflects the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludePredictDialogBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; every other field is a descendant
   * found beneath it by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView addChip;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView expectedProfit;

  @NonNull
  public final ImageView icon;

  /**
   * Editable text field; it is typed as EditText, so bind fails with a cast error if the layout
   * declares a view under this id that is not an EditText.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView minusChip;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView submit;

  public IncludePredictDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addChip,
      @NonNull TextView balance, @NonNull ImageView close, @NonNull TextView expectedProfit,
      @NonNull ImageView icon, @NonNull EditText input, @NonNull ImageView minusChip,
      @NonNull LinearLayout panelLayout, @NonNull TextView status, @NonNull TextView submit) {
    this.rootView = rootView;
    this.addChip = addChip;
    this.balance = balance;
    this.close = close;
    this.expectedProfit = expectedProfit;
    this.icon = icon;
    this.input = input;
    this.minusChip = minusChip;
    this.panelLayout = panelLayout;
    this.status = status;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static IncludePredictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePredictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing parent still lets the inflater build layout params
    // from it. Attaching, when requested, is done separately by addView.
    View root = inflater.inflate(R.layout.include_predict_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePredictDialogBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id that failed.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the error path, which skips
    // the constructor call at its end.
    missingId: {
      id = R.id.add_chip;
      ImageView addChip = ViewBindings.findChildViewById(rootView, id);
      if (addChip == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.expected_profit;
      TextView expectedProfit = ViewBindings.findChildViewById(rootView, id);
      if (expectedProfit == null) {
        break missingId;
      }

      // This id constant is read from com.lihang.R, not the app's own R class.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.minus_chip;
      ImageView minusChip = ViewBindings.findChildViewById(rootView, id);
      if (minusChip == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new IncludePredictDialogBinding((ConstraintLayout) rootView, addChip, balance, close,
          expectedProfit, icon, input, minusChip, panelLayout, status, submit);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view, for
    // example the one under R.id.status if only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
