/*
 * Wraps the activity_login view tree and exposes seven of its views, including two ClearEditText
 * inputs and a CheckBox, alongside the LinearLayout root. Either inflate method builds the tree
 * and passes it to bind. bind finds each id in a fixed order and constructs the binding when all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomWxLayout;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final ClearEditText codeInput;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView loginLink;

  /**
   * Stores references only. The annotations do not stop a direct caller from passing null; bind is
   * the path that ensures every view exists.
   */
  public LoginBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomWxLayout,
      @NonNull TextView loginButton, @NonNull ClearEditText codeInput,
      @NonNull ClearEditText phoneInput, @NonNull TextView getCodeButton,
      @NonNull CheckBox checkBox, @NonNull TextView loginLink) {
    this.rootView = rootView;
    this.bottomWxLayout = bottomWxLayout;
    this.loginButton = loginButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.getCodeButton = getCodeButton;
    this.checkBox = checkBox;
    this.loginLink = loginLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against, so
    // they are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is always false so that the inflated root, not the parent, is returned and handed to
    // bind. Attaching then happens explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    // Each break exits this block with id holding the id that failed. Only a full set of
    // successful lookups reaches the return inside it.
    missingId: {
      id = R.id.bottomWxLayout;
      LinearLayout bottomWxLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomWxLayout == null) {
        break missingId;
      }

      // Ids differ from field names: btn_login becomes loginButton, et_code codeInput, et_phone
      // phoneInput, get_code getCodeButton and ivCheckBox checkBox.
      id = R.id.btn_login;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.loginLink;
      TextView loginLink = ViewBindings.findChildViewById(rootView, id);
      if (loginLink == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LoginBinding((LinearLayout) rootView, bottomWxLayout, loginButton, codeInput,
          phoneInput, getCodeButton, checkBox, loginLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
