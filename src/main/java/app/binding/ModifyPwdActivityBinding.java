/*
 * Wraps the activity_modify_pwd layout, giving typed access to five required children of its
 * LinearLayout root: two buttons, a ClearEditText, a TextView and an EditText. inflate builds the
 * view tree and passes it to bind; bind may also be called on an existing root. bind looks the
 * children up in a fixed order and stops at the first one missing, so a single exception reports
 * only that view even if later ones are also absent.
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
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class ModifyPwdActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button getCode;

  @NonNull
  public final Button modify;

  @NonNull
  public final ClearEditText password;

  @NonNull
  public final TextView phone;

  @NonNull
  public final EditText valicode;

  public ModifyPwdActivityBinding(@NonNull LinearLayout rootView, @NonNull Button getCode,
      @NonNull Button modify, @NonNull ClearEditText password, @NonNull TextView phone,
      @NonNull EditText valicode) {
    this.rootView = rootView;
    this.getCode = getCode;
    this.modify = modify;
    this.password = password;
    this.phone = phone;
    this.valicode = valicode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyPwdActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses parent for layout params; the addView below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_modify_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyPwdActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = R.id.get_code;
      Button getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.modify;
      Button modify = ViewBindings.findChildViewById(rootView, id);
      if (modify == null) {
        break missingId;
      }

      id = R.id.password;
      ClearEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.valicode;
      EditText valicode = ViewBindings.findChildViewById(rootView, id);
      if (valicode == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root other than LinearLayout throws
      // ClassCastException here.
      return new ModifyPwdActivityBinding((LinearLayout) rootView, getCode, modify, password,
          phone, valicode);
    }
    // For example, if valicode is absent, id equals R.id.valicode and its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
