/*
 * Holds the views of the layout_user_center_action_bar layout: a LinearLayout root with the
 * ConstraintLayout clMsg, the MsgView msgView and the ImageView setting. Both inflate overloads
 * finish in bind, which is also the way to wrap an already inflated tree. bind looks up the three
 * ids in turn and either returns a complete binding or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MsgView;

public final class UserCenterActionBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final MsgView msgView;

  @NonNull
  public final ImageView setting;

  public UserCenterActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMsg, @NonNull MsgView msgView, @NonNull ImageView setting) {
    this.rootView = rootView;
    this.clMsg = clMsg;
    this.msgView = msgView;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the new LinearLayout while parent contributes layout
    // parameters. With attachToParent true the root is added manually, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_user_center_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterActionBarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A null from any lookup exits the block with id set to that view. For example, a missing
    // msgView is reported even if setting is also absent, because setting is never searched.
    missingId: {
      id = R.id.clMsg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.msgView;
      MsgView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      return new UserCenterActionBarBinding((LinearLayout) rootView, clMsg, msgView, setting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
