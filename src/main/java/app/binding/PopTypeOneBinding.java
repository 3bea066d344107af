/*
 * Binds the views of pop_type_one_layout to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up the container, reset, scroll_container and sure children by id in
 * that order and wraps them together with the root. The first child that cannot be found ends
 * binding with a NullPointerException naming that id's resource, so the layout must keep all four
 * ids on views of the declared types and have a LinearLayout root.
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
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public final class PopTypeOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView reset;

  @NonNull
  public final MaxHeightScrollView scrollContainer;

  @NonNull
  public final TextView sure;

  public PopTypeOneBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull TextView reset, @NonNull MaxHeightScrollView scrollContainer, @NonNull TextView sure) {
    this.root = root;
    this.container = container;
    this.reset = reset;
    this.scrollContainer = scrollContainer;
    this.sure = sure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PopTypeOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopTypeOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params while
    // the returned view stays the layout root; with attach set to true, inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.pop_type_one_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
      // null and false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopTypeOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block exits normally only through the return. Every break jumps to the throw below with
    // id still holding the failed lookup, so a missing reset view reports the resource name of
    // R.id.reset.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      MaxHeightScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sure;
      TextView sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a LinearLayout or a
      // ClassCastException follows.
      return new PopTypeOneBinding((LinearLayout) rootView, container, reset, scrollContainer,
          sure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
