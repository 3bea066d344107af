/*
 * Gives typed access to an empty-state layout whose root is a LinearLayout and which holds a head
 * image, a title and a content text. Inflation goes through bind, which looks up the three
 * children. If any is absent, it throws and names the missing id.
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

import com.lihang.R;

public final class CouponEmptyViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView head;

  @NonNull
  public final TextView title;

  public CouponEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout contentLayout, @NonNull ImageView head, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.head = head;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts. Attaching is
    // then done by hand, and fails with NullPointerException when attachToParent is true but
    // parent is null.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.coupon_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponEmptyViewBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentLayout is not looked up: it is the root view cast to LinearLayout. It and rootView
      // are the same object, and no missing-id check applies to it.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // head01 comes from the app's fully qualified R class, while content and title come from the
      // imported one.
      id = com.rendatro.qcy.R.id.head01;
      ImageView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CouponEmptyViewBinding((LinearLayout) rootView, content, contentLayout, head,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
