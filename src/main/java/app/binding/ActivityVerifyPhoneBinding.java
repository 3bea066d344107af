/*
 * Binds the phone-verification layout's root LinearLayout and eight child views, two of them
 * buttons and two of them edit texts, to final fields. Both inflate overloads build the view tree
 * from the same layout and hand its root to bind, which callers can also use on a root they
 * inflated themselves. bind looks the children up one after another and throws naming the first
 * missing one, so a returned binding never holds a null field.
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

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout; a layout whose root is another class
   * cannot be bound.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomTips;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button getCode;

  @NonNull
  public final EditText input0;

  @NonNull
  public final EditText input1;

  @NonNull
  public final TextView input1Tips;

  /**
   * A LinearLayout found by id below the root and distinct from rootView, which bind never looks
   * up by id.
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView topTips;

  public ActivityVerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTips,
      @NonNull Button btnRegister, @NonNull Button getCode, @NonNull EditText input0,
      @NonNull EditText input1, @NonNull TextView input1Tips, @NonNull LinearLayout mainLayout,
      @NonNull TextView topTips) {
    this.rootView = rootView;
    this.bottomTips = bottomTips;
    this.btnRegister = btnRegister;
    this.getCode = getCode;
    this.input0 = input0;
    this.input1 = input1;
    this.input1Tips = input1Tips;
    this.mainLayout = mainLayout;
    this.topTips = topTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a call with a null parent and no attaching; the root then has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new root even when a parent is given, which is what bind
    // needs; the parent is only used for layout params.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_tips;
      // findChildViewById returns null when no view under rootView carries this id, which leads to
      // the break.
      TextView bottomTips = ViewBindings.findChildViewById(rootView, id);
      if (bottomTips == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.get_code;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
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

      id = R.id.input1_tips;
      TextView input1Tips = ViewBindings.findChildViewById(rootView, id);
      if (input1Tips == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // A wrong view class for an id surfaces as ClassCastException on assignment, not as the
      // missing-id exception.
      LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.top_tips;
      TextView topTips = ViewBindings.findChildViewById(rootView, id);
      if (topTips == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the field order follows the constructor's
      // parameters, not the lookup order.
      return new ActivityVerifyPhoneBinding((LinearLayout) rootView, bottomTips, btnRegister, getCode,
          input0, input1, input1Tips, mainLayout, topTips);
    }
    // Example: if btn_register is absent, id still holds R.id.btn_register, so the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
