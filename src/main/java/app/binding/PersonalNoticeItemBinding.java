/*
 * Binds a LinearLayout-rooted notice item with content, time and title text views, a star text
 * view and a PersonalMessageView. Layout and id constants come from two R classes. The unqualified
 * R resolves to the imported com.lihang.R, while the fully qualified com.rendatro.qcy.R is used
 * for the layout, star and stock. bind checks the five children in order and throws with the
 * resource name of the first missing id.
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

import com.rendatro.qcy.ui.view.PersonalMessageView;
import com.lihang.R;

public final class PersonalNoticeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView star;

  @NonNull
  public final PersonalMessageView stock;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public PersonalNoticeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView star, @NonNull PersonalMessageView stock, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.star = star;
    this.stock = stock;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Qualified because the bare R in this file means com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_personal_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalNoticeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Because R is imported from com.lihang, this R.id.content and the time and title ids below
      // are com.lihang ids. Changing the import would point these lookups at other ids.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock;
      // A view with this id but of a class other than PersonalMessageView fails with
      // ClassCastException here.
      PersonalMessageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PersonalNoticeItemBinding((LinearLayout) rootView, content, star, stock, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
