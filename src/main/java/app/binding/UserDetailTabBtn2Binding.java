/*
 * Binds the user_detail_tab_btn2 layout, whose root is itself a TextView, so rootView and
 * tabButton are the same object. bind rejects a null view and casts the one view to TextView for
 * both fields, with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/**
 * Stores binding information for layout file {@link R.layout#user_detail_tab_btn2}.
 */
public final class UserDetailTabBtn2Binding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tabButton;

  public UserDetailTabBtn2Binding(@NonNull TextView rootView, @NonNull TextView tabButton) {
    this.rootView = rootView;
    this.tabButton = tabButton;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailTabBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailTabBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout params, and addView attaches it only on request.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.user_detail_tab_btn2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailTabBtn2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same view fills both parameters. A root that is not a TextView throws ClassCastException
    // at the first cast.
    return new UserDetailTabBtn2Binding((TextView) rootView, (TextView) rootView);
  }
}
