/*
 * Binds the activity_account_logout_verify layout: a LinearLayout root holding a ClearEditText for
 * the code and three TextViews for the get-code action, the next action and the phone display.
 * bind looks up the four children in the order et_code, get_code, next, phone. It stops at the
 * first missing one and throws with that resource name; only a full match builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class LogoutVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final TextView getCodeButton;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView phoneText;

  public LogoutVerifyBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText etCode,
      @NonNull TextView getCodeButton, @NonNull TextView nextButton,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.getCodeButton = getCodeButton;
    this.nextButton = nextButton;
    this.phoneText = phoneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null for the addView
    // below.
    View root = inflater.inflate(R.layout.activity_account_logout_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing child view.
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. For example, if
    // et_code and get_code resolve but next does not, the exception names next and phone is never
    // searched.
    missingId: {
      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.next;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // Three of these parameters are TextViews, so getCodeButton, nextButton and phoneText must
      // stay in constructor order; a swap would compile but bind the wrong views.
      return new LogoutVerifyBinding((LinearLayout) rootView, etCode, getCodeButton, nextButton,
          phoneText);
    }
    // The full resource name turns the numeric ID into a readable package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
