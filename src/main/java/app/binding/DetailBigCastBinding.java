/*
 * Binds the item_detail_big_cast layout: a LinearLayout root holding five TextViews, content,
 * desc, tag, title and tvTime. inflate builds the tree and passes it to bind, and bind is also the
 * entry point for a tree inflated elsewhere. It resolves the five ids one after another and either
 * returns a fully populated instance or throws, so a caller never gets a partial binding.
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
 * Plain R here is com.lihang.R. So content and title are matched against that class's ids, while
 * desc, tag and tv_time use com.rendatro.qcy.R ids.
 */
public final class DetailBigCastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTime;

  public DetailBigCastBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView desc, @NonNull TextView tag, @NonNull TextView title,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.desc = desc;
    this.tag = tag;
    this.title = title;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBigCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBigCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here. Attaching happens below, so the inflated row,
    // not parent, is what bind receives. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_detail_big_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBigCastBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id holding the first
    // view not found, in the order content, desc, tag, title, tv_time. For example, a row lacking
    // both tag and title reports tag.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DetailBigCastBinding((LinearLayout) rootView, content, desc, tag, title, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
