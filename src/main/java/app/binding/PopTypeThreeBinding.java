/*
 * Binds a layout with a LinearLayout root to a GridView and two TextViews found by id beneath it.
 * inflate creates the tree detached, optionally adds it to the parent, and delegates to bind,
 * which returns a populated binding or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PopTypeThreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridView container;

  @NonNull
  public final TextView resetView;

  @NonNull
  public final TextView sureView;

  public PopTypeThreeBinding(@NonNull LinearLayout rootView, @NonNull GridView container,
      @NonNull TextView resetView, @NonNull TextView sureView) {
    this.rootView = rootView;
    this.container = container;
    this.resetView = resetView;
    this.sureView = sureView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopTypeThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTypeThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attachment under this method's control; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pop_type_three_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTypeThreeBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.container;
      GridView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The field names differ from the layout ids reset and sure, so search the layout for those
      // ids rather than for the field names.
      id = R.id.reset;
      TextView resetView = ViewBindings.findChildViewById(rootView, id);
      if (resetView == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sureView = ViewBindings.findChildViewById(rootView, id);
      if (sureView == null) {
        break missingId;
      }

      // Arguments follow the constructor order container, resetView, sureView; the root cast
      // happens only after every lookup has succeeded.
      return new PopTypeThreeBinding((LinearLayout) rootView, container, resetView, sureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
