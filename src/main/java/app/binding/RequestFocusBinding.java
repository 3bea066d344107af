/*
 * Binds app_layout_requestfocuse by inflating its views straight into a caller-supplied parent and
 * treating that parent as the root. The only tracked child is a TextView with id initFocuseView.
 * bind throws a NullPointerException naming that id if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class RequestFocusBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView focusView;

  public RequestFocusBinding(@NonNull View rootView, @NonNull TextView focusView) {
    this.rootView = rootView;
    this.focusView = focusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFocusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so there is no separate
    // layout root to keep. bind therefore searches parent, and getRoot later returns parent
    // itself, not a view from this layout.
    inflater.inflate(R.layout.app_layout_requestfocuse, parent);
    return bind(parent);
  }

  @NonNull
  public static RequestFocusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      id = R.id.initFocuseView;
      TextView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is kept as a plain View with no cast, so any view type
      // can serve as the root here.
      return new RequestFocusBinding(rootView, focusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
