/*
 * Holds typed references for the activity_share layout: a FrameLayout root and four LinearLayout
 * children found under qq, sina, wx_circle and wx_friends. inflate builds the tree and calls bind.
 * bind checks the four ids in that order and throws on the first absent one, so a returned binding
 * has all four fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout qq;

  @NonNull
  public final LinearLayout sina;

  @NonNull
  public final LinearLayout wxCircle;

  @NonNull
  public final LinearLayout wxFriends;

  /**
   * All four child parameters are LinearLayout, so a swapped argument would compile; the order
   * must match the call at the end of bind.
   */
  public ActivityShareBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout qq,
      @NonNull LinearLayout sina, @NonNull LinearLayout wxCircle,
      @NonNull LinearLayout wxFriends) {
    this.rootView = rootView;
    this.qq = qq;
    this.sina = sina;
    this.wxCircle = wxCircle;
    this.wxFriends = wxFriends;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach; attaching is done by the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.qq;
      LinearLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.sina;
      LinearLayout sina = ViewBindings.findChildViewById(rootView, id);
      if (sina == null) {
        break missingId;
      }

      id = R.id.wx_circle;
      LinearLayout wxCircle = ViewBindings.findChildViewById(rootView, id);
      if (wxCircle == null) {
        break missingId;
      }

      id = R.id.wx_friends;
      LinearLayout wxFriends = ViewBindings.findChildViewById(rootView, id);
      if (wxFriends == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new ActivityShareBinding((FrameLayout) rootView, qq, sina, wxCircle, wxFriends);
    }
    // For example, with sina and wx_friends both missing, sina is reported because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
