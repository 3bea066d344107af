/*
 * Inflates the calendar_tobuy_item layout and gives typed access to its LinearLayout root and six
 * TextViews. The inflate overloads create the view tree and hand it to bind. bind resolves each
 * TextView by id and either returns a filled instance or throws a NullPointerException that names
 * the first id it could not find. No state is shared between instances; each call to inflate or
 * bind produces a new object tied to its own tree.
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

public final class CalendarTobuyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alpha;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView issuePrice;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pe;

  /**
   * Stores the root and the six TextViews as given, without checking them; bind is the path that
   * guarantees they are non-null.
   */
  public CalendarTobuyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView alpha,
      @NonNull TextView code, @NonNull TextView count, @NonNull TextView issuePrice,
      @NonNull TextView name, @NonNull TextView pe) {
    this.rootView = rootView;
    this.alpha = alpha;
    this.code = code;
    this.count = count;
    this.issuePrice = issuePrice;
    this.name = name;
    this.pe = pe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarTobuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflate(inflater, null, false), so the result has no parent and must be
    // attached by the caller if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarTobuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attachment is done by addView instead. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.calendar_tobuy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarTobuyItemBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // The ids are checked one by one. For example, if alpha and code exist but count does not,
      // id is left at R.id.count and the error names count.
      id = R.id.alpha;
      TextView alpha = ViewBindings.findChildViewById(rootView, id);
      if (alpha == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.issuePrice;
      TextView issuePrice = ViewBindings.findChildViewById(rootView, id);
      if (issuePrice == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pe;
      TextView pe = ViewBindings.findChildViewById(rootView, id);
      if (pe == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown.
      return new CalendarTobuyItemBinding((LinearLayout) rootView, alpha, code, count, issuePrice,
          name, pe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the resource name of whichever id the labeled
    // block stopped on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
