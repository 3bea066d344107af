/*
 * Binds include_prorata_operational_advice, a LinearLayout root holding an ExpandableTextView and
 * a time TextView. inflate builds the tree and calls bind, which finds both children and throws on
 * the first one missing.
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
import com.rendatro.qcy.ui.widget.expandabletextview.ExpandableTextView;

public final class ProrataOperationalAdviceBinding implements ViewBinding {
  /**
   * The field is named rootView rather than root, and getRoot returns it. The parameter of the
   * same name in static bind is a separate local variable.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandableTextView epTextView;

  @NonNull
  public final TextView time;

  public ProrataOperationalAdviceBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableTextView epTextView, @NonNull TextView time) {
    this.rootView = rootView;
    this.epTextView = epTextView;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProrataOperationalAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProrataOperationalAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_prorata_operational_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProrataOperationalAdviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // epTextView is checked before time. If both are missing, the message names epTextView. The
      // time id comes from com.lihang.R.
      id = R.id.epTextView;
      ExpandableTextView epTextView = ViewBindings.findChildViewById(rootView, id);
      if (epTextView == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ProrataOperationalAdviceBinding((LinearLayout) rootView, epTextView, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
