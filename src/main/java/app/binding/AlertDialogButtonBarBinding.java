/*
 * Wraps a scroll-view layout holding three framework buttons and a spacer, giving typed references
 * to each. Both inflate overloads build the view tree without attaching it, optionally add it to a
 * parent, and hand it to bind. bind looks up every child by id and either builds the binding or
 * throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * Binds alert_dialog_button_bar_message from com.rendatro.qcy.R. The buttons use framework ids from
 * android.R.id, and spacer uses the imported com.lihang.R.
 */
public final class AlertDialogButtonBarBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking up a
   * child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Space spacer;

  public AlertDialogButtonBarBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull Button button2, @NonNull Button button3, @NonNull ScrollView scrollView,
      @NonNull Space spacer) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.scrollView = scrollView;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets parent supply layout
    // params while keeping the add optional. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.alert_dialog_button_bar_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogButtonBarBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = android.R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot break out. The cast throws ClassCastException
      // if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      return new AlertDialogButtonBarBinding((ScrollView) rootView, button1, button2, button3,
          scrollView, spacer);
    }
    // Turns the numeric id left by the failing lookup into its resource name. For example, a
    // missing second button is reported as android:id/button2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
