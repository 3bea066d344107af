/*
 * Binds the dialog_verify_phone layout: a LinearLayout root with a close ImageView and two
 * TextViews, one for confirm and one for message. inflate builds the tree, and bind looks the
 * three up in order and stores them in final fields. A missing view ends binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

@SuppressWarnings("all")
public final class VerifyPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up by R.id.close, the same id name QuestionBinding binds to a TextView; here the
   * assignment expects an ImageView.
   */
  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final TextView messageView;

  public VerifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView,
      @NonNull TextView confirmView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.confirmView = confirmView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout's root is returned. Attaching happens only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyPhoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirmView = ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      // This id comes from a different R class than close and confirm, so the layout's message
      // view must carry that class's message id.
      id = com.lihang.R.id.message;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three views are found.
      return new VerifyPhoneBinding((LinearLayout) rootView, closeView, confirmView, messageView);
    }
    // This is reached only after a break, and the id set just before that break names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
