/*
 * Binds the item_news_imp layout: a LinearLayout root with seven required children, among them two
 * custom PersonalStockView views. The inflate methods create the root and delegate to bind, and
 * bind can also be called on a view that already exists. bind resolves the ids in a fixed order
 * and throws on the first one that is missing.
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

import com.rendatro.qcy.ui.view.PersonalStockView;
import com.lihang.R;

/**
 * Here R is com.lihang.R. content and time use it, while every other id and the layout use
 * com.rendatro.qcy.R.
 */
public final class NewsImpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView img;

  /**
   * stock0 and stock1 are separate PersonalStockView children with their own ids, and bind
   * requires both.
   */
  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView time;

  public NewsImpBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout contentLayout, @NonNull ImageView img,
      @NonNull PersonalStockView stock0, @NonNull PersonalStockView stock1,
      @NonNull LinearLayout stockLayout, @NonNull TextView time) {
    this.rootView = rootView;
    this.content = content;
    this.contentLayout = contentLayout;
    this.img = img;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.stockLayout = stockLayout;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsImpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsImpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only; the attachToParent flag decides below whether
    // the root is added to it.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_news_imp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsImpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock0;
      // The generic lookup casts to PersonalStockView at this point, so a view of a different type
      // under this id throws ClassCastException rather than the missing-view error.
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, id);
      if (stock0 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, id);
      if (stock1 == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; it is checked only after every child lookup
      // succeeds.
      return new NewsImpBinding((LinearLayout) rootView, content, contentLayout, img, stock0, stock1,
          stockLayout, time);
    }
    // The order is content, content_layout, img, stock0, stock1, stock_layout, time. For example,
    // a layout with only stock0 and no stock1 stops at the fifth lookup and names stock1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
