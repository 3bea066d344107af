/*
 * Binds dialog_session_policy_layout, a LinearLayout root with five TextViews and one nested
 * LinearLayout, into a single object of final fields. inflate creates the view tree and forwards
 * its root to bind. bind finds the six children in a fixed order and throws at the first one it
 * cannot find, naming that resource.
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

public final class DialogSessionPolicyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView read;

  @NonNull
  public final LinearLayout readLayout;

  @NonNull
  public final TextView refuse;

  @NonNull
  public final TextView showPolicyDetail;

  @NonNull
  public final TextView text;

  /**
   * No validation happens here; every argument is stored as given, and bind is what ensures none
   * of them is null.
   */
  public DialogSessionPolicyBinding(@NonNull LinearLayout rootView, @NonNull TextView agree,
      @NonNull TextView read, @NonNull LinearLayout readLayout, @NonNull TextView refuse,
      @NonNull TextView showPolicyDetail, @NonNull TextView text) {
    this.rootView = rootView;
    this.agree = agree;
    this.read = read;
    this.readLayout = readLayout;
    this.refuse = refuse;
    this.showPolicyDetail = showPolicyDetail;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; the parent contributes
    // only layout params.
    View root = inflater.inflate(R.layout.dialog_session_policy_layout, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionPolicyBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    // Leaving this block with break is the only way to reach the throw; a complete layout returns
    // from inside it.
    missingId: {
      id = R.id.agree;
      TextView agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.read;
      TextView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.read_layout;
      LinearLayout readLayout = ViewBindings.findChildViewById(rootView, id);
      if (readLayout == null) {
        break missingId;
      }

      id = R.id.refuse;
      TextView refuse = ViewBindings.findChildViewById(rootView, id);
      if (refuse == null) {
        break missingId;
      }

      id = R.id.show_policy_detail;
      TextView showPolicyDetail = ViewBindings.findChildViewById(rootView, id);
      if (showPolicyDetail == null) {
        break missingId;
      }

      // Unlike the other five ids, this one is read from another package's R class rather than the
      // app's.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // At this point agree, read, read_layout, refuse, show_policy_detail and text have all been
      // found, and the root is cast to LinearLayout.
      return new DialogSessionPolicyBinding((LinearLayout) rootView, agree, read, readLayout,
          refuse, showPolicyDetail, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
