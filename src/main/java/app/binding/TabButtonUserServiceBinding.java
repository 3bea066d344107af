/*
 * Binds the tab_btn_user_service2 layout, whose root is a single TextView. bind performs no
 * lookups and stores that view as both root and textView.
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

import java.util.Objects;

/** View binding for {@link TextView TextView} used as root of the inflated item. */
public final class TabButtonUserServiceBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView textView;

  public TabButtonUserServiceBinding(@NonNull TextView root, @NonNull TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static TabButtonUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabButtonUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root receives layout params from parent when one is given, and is attached only by the
    // addView below.
    View root = inflater.inflate(R.layout.tab_btn_user_service2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabButtonUserServiceBinding bind(@NonNull View rootView) {
    // Rejects a null rootView with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the root is any other kind of view.
    TextView textView = (TextView) rootView;

    return new TabButtonUserServiceBinding((TextView) rootView, textView);
  }
}
