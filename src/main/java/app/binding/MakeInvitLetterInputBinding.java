/*
 * Wraps the include_make_invitletter_input layout, whose root is a ScrollView, and exposes an
 * EditText and a TextView from it. Both inflate overloads end in bind, which throws for the first
 * missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class MakeInvitLetterInputBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView inputTips;

  public MakeInvitLetterInputBinding(@NonNull ScrollView rootView, @NonNull EditText editText,
      @NonNull TextView inputTips) {
    this.rootView = rootView;
    this.editText = editText;
    this.inputTips = inputTips;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeInvitLetterInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeInvitLetterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the addView below does so when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.include_make_invitletter_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeInvitLetterInputBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // A ScrollView holds a single direct child, and findChildViewById searches beneath the root,
    // so both views must sit inside that child's subtree.
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.input_tips;
      TextView inputTips = ViewBindings.findChildViewById(rootView, id);
      if (inputTips == null) {
        break missingId;
      }

      // The cast needs the top element to stay a ScrollView; changing it to another container
      // throws ClassCastException here.
      return new MakeInvitLetterInputBinding((ScrollView) rootView, editText, inputTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
