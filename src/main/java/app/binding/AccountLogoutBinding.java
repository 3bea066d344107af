/*
 * Wraps the activity_account_logout layout in a typed holder: inflate builds the view tree
 * unattached, optionally adds it to a parent, then hands it to bind, which looks up the three
 * required children and returns them together with the root. bind can also be called directly on a
 * tree that is already inflated, and a missing child stops construction with an exception naming
 * its resource id.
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

import com.lihang.R;

public final class AccountLogoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final CheckBox ivCheckBox;

  @NonNull
  public final TextView next;

  public AccountLogoutBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull CheckBox ivCheckBox, @NonNull TextView next) {
    this.rootView = rootView;
    this.content = content;
    this.ivCheckBox = ivCheckBox;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, and attaching
    // is done by hand below; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLogoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Only content comes from com.lihang.R; the other two ids are qualified with com.rendatro.qcy.R.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.ivCheckBox;
      CheckBox ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AccountLogoutBinding((LinearLayout) rootView, content, ivCheckBox, next);
    }
    // Reached only through a break, so id still holds the failed lookup, e.g. next if content and
    // ivCheckBox were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
