/*
 * Wraps the user_detail_tab_btn layout: a FrameLayout root holding an indicator view of any type
 * and a TextView. inflate builds the tree and passes it to bind. bind returns the binding when
 * both ids are found and otherwise throws a NullPointerException naming the missing one.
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

public final class UserDetailTabButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class with id indicator satisfies bind.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public UserDetailTabButtonBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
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
  public static UserDetailTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned for bind. Attaching with a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.user_detail_tab_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // This id is taken from a different R class than indicator. The lookup matches on the int
      // value alone.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new UserDetailTabButtonBinding((FrameLayout) rootView, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
