/*
 * Binds include_unlogin_tips, a RelativeLayout root with a loginBtn Button and a tips TextView.
 * inflate builds the tree and passes it to bind, which requires both children and returns final
 * references to them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class UnloginTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView tips;

  public UnloginTipsBinding(@NonNull RelativeLayout root, @NonNull Button loginBtn,
      @NonNull TextView tips) {
    this.root = root;
    this.loginBtn = loginBtn;
    this.tips = tips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnloginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnloginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView below runs only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.include_unlogin_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnloginTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // loginBtn is checked first. If loginBtn is present but tips is missing, id still holds
    // R.id.tips at the break, so the message names tips.
    missingId: {
      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new UnloginTipsBinding((RelativeLayout) rootView, loginBtn, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
