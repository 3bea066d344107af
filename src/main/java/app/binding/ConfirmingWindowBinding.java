/*
 * Wraps the confirmation window layout. `inflate` builds the view tree and hands it to `bind`.
 * `bind` looks up seven required child views by id and stores them with the `RelativeLayout` root
 * in final fields. A caller may also call `bind` directly on a view it inflated itself. Either
 * path ends in a `NullPointerException` naming the first absent id, so a binding returned by
 * `bind` has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public final class ConfirmingWindowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmContent;

  @NonNull
  public final ImageView confirmingCheck;

  @NonNull
  public final TextView confirmingInfo;

  @NonNull
  public final TextView payNow;

  @NonNull
  public final MaxHeightScrollView scrollView;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given with no checks; `bind` is the path that verifies each one was found.
   */
  public ConfirmingWindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView close,
      @NonNull TextView confirmContent, @NonNull ImageView confirmingCheck,
      @NonNull TextView confirmingInfo, @NonNull TextView payNow,
      @NonNull MaxHeightScrollView scrollView, @NonNull TextView title) {
    this.root = rootView;
    this.close = close;
    this.confirmContent = confirmContent;
    this.confirmingCheck = confirmingCheck;
    this.confirmingInfo = confirmingInfo;
    this.payNow = payNow;
    this.scrollView = scrollView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that `inflate` returns the layout root and not the parent;
    // the parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.cofirming_window, parent, false);
    // When `attachToParent` is true, `parent` must be non-null, since `addView` is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmingWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      // `findChildViewById` searches the descendants of `rootView`, not `rootView` itself.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm_content;
      TextView confirmContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmContent == null) {
        break missingId;
      }

      id = R.id.confirming_check;
      ImageView confirmingCheck = ViewBindings.findChildViewById(rootView, id);
      if (confirmingCheck == null) {
        break missingId;
      }

      id = R.id.confirming_info;
      TextView confirmingInfo = ViewBindings.findChildViewById(rootView, id);
      if (confirmingInfo == null) {
        break missingId;
      }

      id = R.id.pay_now;
      TextView payNow = ViewBindings.findChildViewById(rootView, id);
      if (payNow == null) {
        break missingId;
      }

      // scrollView and title use ids from com.lihang.R.id instead of the app's R, so the
      // layout's views must carry those ids.
      id = com.lihang.R.id.scrollView;
      MaxHeightScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if `rootView` is not a `RelativeLayout`, even when
      // every child was found.
      return new ConfirmingWindowBinding((RelativeLayout) rootView, close, confirmContent,
          confirmingCheck, confirmingInfo, payNow, scrollView, title);
    }
    // Reached only after a break, with `id` still holding the failed lookup; if `pay_now` is
    // missing after the first four succeed, `id` is `R.id.pay_now` and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
