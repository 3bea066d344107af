/*
 * Wraps the activity_wx_bindphone view tree and keeps references to seven views under its
 * LinearLayout root: two Buttons, three EditTexts named only by index, an inner LinearLayout and a
 * TextView. inflate builds the tree and passes it to bind. bind finds the ids in a fixed order and
 * either builds the binding or throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class WxBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button getCodeButton;

  /**
   * The three inputs are told apart only by their ids input0, input1 and input2. bind stores each
   * one under the matching field.
   */
  @NonNull
  public final EditText input0;

  @NonNull
  public final EditText input1;

  @NonNull
  public final EditText input2;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView topTips;

  public WxBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button registerButton,
      @NonNull Button getCodeButton, @NonNull EditText input0, @NonNull EditText input1,
      @NonNull EditText input2, @NonNull LinearLayout mainLayout, @NonNull TextView topTips) {
    this.rootView = rootView;
    this.registerButton = registerButton;
    this.getCodeButton = getCodeButton;
    this.input0 = input0;
    this.input1 = input1;
    this.input2 = input2;
    this.mainLayout = mainLayout;
    this.topTips = topTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WxBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WxBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the root is returned and passed to bind. When attachToParent is
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_wx_bindphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WxBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is named in the exception below.
    int id;
    // Each break exits with id set to the failed lookup's id. The return inside runs only when all
    // seven views were found.
    missingId: {
      id = R.id.btn_register;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The id get_code is typed as Button here, while LoginBinding stores a view with the same id
      // name as a TextView. Each binding casts to its own type.
      id = R.id.get_code;
      Button getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.input0;
      EditText input0 = ViewBindings.findChildViewById(rootView, id);
      if (input0 == null) {
        break missingId;
      }

      id = R.id.input1;
      EditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = R.id.input2;
      EditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.top_tips;
      TextView topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WxBindPhoneBinding((LinearLayout) rootView, registerButton, getCodeButton, input0,
          input1, input2, mainLayout, topTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
