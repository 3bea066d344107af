/*
 * Binds a RelativeLayout row holding four text views, content, name, rang and time, to typed
 * fields. The inflate overloads create the row and pass its root to bind. bind resolves each child
 * in a fixed order and stops at the first one absent, so at most one missing id is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class ItemOmBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView rang;

  @NonNull
  public final TextView time;

  public ItemOmBinding(@NonNull RelativeLayout root, @NonNull TextView content,
      @NonNull TextView name, @NonNull TextView rang, @NonNull TextView time) {
    this.root = root;
    this.content = content;
    this.name = name;
    this.rang = rang;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemOmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation. Adding to it happens below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_om, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // Ids come from two R classes: content and time from the imported one, name and rang from
      // com.rendatro.qcy.R, so each id must exist in the class named here.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.rang;
      TextView rang = ViewBindings.findChildViewById(rootView, id);
      if (rang == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemOmBinding((RelativeLayout) rootView, content, name, rang, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
