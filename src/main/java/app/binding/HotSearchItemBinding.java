/*
 * Binds the item_hot_search layout: a LinearLayout root with two required TextView children,
 * content and index. inflate creates the view and passes it to bind, which can also be used on its
 * own; the binding is returned only when both children are found.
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

import com.lihang.R;

/**
 * In this file R is com.lihang.R, so unqualified ids come from that library. App resources,
 * including the layout, are spelled com.rendatro.qcy.R.
 */
public final class HotSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView index;

  public HotSearchItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView index) {
    this.rootView = rootView;
    this.content = content;
    this.index = index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout params here; the root is attached afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_hot_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // index is the only id here read from the app's R.
      id = com.rendatro.qcy.R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      return new HotSearchItemBinding((LinearLayout) rootView, content, index);
    }
    // content is looked up first, so a layout missing both children reports content, not index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
