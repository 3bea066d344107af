/*
 * Binds the new-message screen layout. `inflate` inflates it and calls `bind`, which looks up six
 * required child views in a fixed order: three ImageViews, a `ListView` and two LinearLayouts. It
 * keeps them with the `LinearLayout` root. The first absent id stops the lookups and is reported
 * in a `NullPointerException`, so `bind` never returns a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class NewMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ImageView setting;

  /**
   * Assigns without checking; callers other than `bind` must supply non-null views themselves.
   */
  public NewMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backView,
      @NonNull ImageView clear, @NonNull ListView listView, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llTitle, @NonNull ImageView setting) {
    this.root = rootView;
    this.backView = backView;
    this.clear = clear;
    this.listView = listView;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
    this.setting = setting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here; `attachToParent` true requires it
    // to be non-null for `addView` below.
    View root = inflater.inflate(R.layout.activity_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // `llRoot` must be a descendant carrying `R.id.ll_root`. `findChildViewById` does not match
      // `rootView` itself, so a root view with that id alone would fail this lookup.
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      // The cast throws `ClassCastException` if `rootView` is not a `LinearLayout`.
      return new NewMessageBinding((LinearLayout) rootView, backView, clear, listView, llRoot,
          llTitle, setting);
    }
    // Every break leaves `id` at the failed lookup; if `llTitle` is missing after the first four
    // succeed, the message names the resource of `R.id.llTitle`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
