/*
 * Binds include_prorata_footer, a LinearLayout root with a LinearLayout named servicesQq and a
 * TextView named servicesTel. bind finds both children by id, services_qq first, and throws a
 * NullPointerException naming the first missing id. inflate is a thin wrapper that builds the tree
 * and then binds it.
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

public final class ProrataFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout servicesQq;

  @NonNull
  public final TextView servicesTel;

  public ProrataFooterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout servicesQq,
      @NonNull TextView servicesTel) {
    this.rootView = rootView;
    this.servicesQq = servicesQq;
    this.servicesTel = servicesTel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProrataFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProrataFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind gets the layout root itself. The root is added to parent
    // only afterwards, and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_prorata_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProrataFooterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.services_qq;
      LinearLayout servicesQq = ViewBindings.findChildViewById(rootView, id);
      if (servicesQq == null) {
        break missingId;
      }

      id = R.id.services_tel;
      TextView servicesTel = ViewBindings.findChildViewById(rootView, id);
      if (servicesTel == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout for this cast, or a
      // ClassCastException is thrown.
      return new ProrataFooterBinding((LinearLayout) rootView, servicesQq, servicesTel);
    }
    // If both children are absent, only services_qq appears in the message, because the block is
    // left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
