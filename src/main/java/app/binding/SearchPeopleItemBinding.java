/*
 * Wraps the item_search_people layout, holding its LinearLayout root and five required children as
 * final fields. Both inflate overloads end in bind, which looks the children up in a fixed order,
 * stops at the first one absent and throws with its resource name. Each view found must also match
 * its field's type.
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

public final class SearchPeopleItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView descript;

  @NonNull
  public final LinearLayout divider;

  @NonNull
  public final TextView name;

  public SearchPeopleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull LinearLayout content, @NonNull TextView descript, @NonNull LinearLayout divider,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.descript = descript;
    this.divider = divider;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchPeopleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView afterwards does, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchPeopleItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // findChildViewById searches beneath the root only. A null result breaks past the return with
    // id still naming the view that was tried.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This id comes from com.lihang.R.id, and the view carrying it must be a LinearLayout. A
      // TextView with this id would throw ClassCastException on assignment.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.descript;
      TextView descript = ViewBindings.findChildViewById(rootView, id);
      if (descript == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is typed LinearLayout, not View, so the layout's divider element must be a
      // LinearLayout or a subclass of it.
      LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The root cast then requires the
      // layout's top element to be a LinearLayout.
      return new SearchPeopleItemBinding((LinearLayout) rootView, avatar, content, descript,
          divider, name);
    }
    // For a missing avatar, the message carries the full name of R.id.avatar, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
