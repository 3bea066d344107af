/*
 * Binds the simulated_stock_confirm layout, a LinearLayout root with text views, a content
 * container and two buttons. inflate builds the tree and calls bind. bind resolves eight children
 * by id in field order. It throws on the first missing one, or else passes all eight to the
 * constructor. Six ids come from the app's R.id and two, content and title, come from
 * com.lihang.R.id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SimulatedStockConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView code;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  /**
   * The parameter order matches both the field declarations and the bind call, so a new view must
   * be added to all three together.
   */
  public SimulatedStockConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView code,
      @NonNull LinearLayout content, @NonNull TextView count, @NonNull TextView name,
      @NonNull Button negativeButton, @NonNull Button positiveButton, @NonNull TextView price,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.code = code;
    this.content = content;
    this.count = count;
    this.name = name;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimulatedStockConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimulatedStockConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to the addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.simulated_stock_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimulatedStockConfirmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in the order code, content, count, name, negativeButton, positiveButton, price,
    // title. For example, if count is absent, the later five are skipped and the message names
    // count.
    missingId: {
      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // This id comes from com.lihang.R.id rather than R.id, so the layout must use that same
      // id for the lookup to succeed.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // As with content, the id here comes from the com.lihang.R class, and a miss is reported
      // through the same resource-name lookup at the end.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires a LinearLayout root.
      return new SimulatedStockConfirmBinding((LinearLayout) rootView, code, content, count, name,
          negativeButton, positiveButton, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
