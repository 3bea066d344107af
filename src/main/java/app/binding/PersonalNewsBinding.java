/*
 * Binds the item_personal_news layout: a LinearLayout root with content and time text views and a
 * PersonalMessageView named stock. The inflate methods create the root and call bind, which
 * returns the binding only when all three children are found and throws otherwise.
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

/**
 * Unqualified R in this file is com.lihang.R and supplies the content and time ids; the layout and
 * the stock id are spelled com.rendatro.qcy.R.
 */
public final class PersonalNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final PersonalMessageView stock;

  @NonNull
  public final TextView time;

  public PersonalNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull PersonalMessageView stock, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.stock = stock;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added to it only when attachToParent is
    // true.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_personal_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalNewsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock;
      PersonalMessageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new PersonalNewsBinding((LinearLayout) rootView, content, stock, time);
    }
    // Lookups run content, stock, time, so a layout missing only stock reports stock even though
    // time was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
