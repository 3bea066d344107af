/*
 * Binds tab_btn_user_service1, a FrameLayout root holding an indicator view and a text view. It
 * has the same shape as the note tab button binding but uses a different layout. bind resolves
 * indicator, then text, and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class UserServiceTabButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is typed only as View, so any subclass behaviour needs a cast by the caller.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public UserServiceTabButtonBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserServiceTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserServiceTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only; attaching is a separate addView step that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.tab_btn_user_service1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserServiceTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The text id is read from com.lihang.R, not from the app's R used for the layout and
      // indicator.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout, otherwise
      // ClassCastException is thrown.
      return new UserServiceTabButtonBinding((FrameLayout) rootView, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
