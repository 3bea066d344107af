/*
 * Binds an item layout built on a LinearLayout root. It holds text views for content, time and
 * counts; a ConstraintLayout with three image views and an image count; two labels; two
 * PersonalStockView children; and the comment and share containers. bind resolves all seventeen
 * children one after another and returns a binding only if every lookup succeeds. The first
 * missing id is turned into a resource name and thrown as a NullPointerException. Because every
 * field is filled before the constructor runs, code using the binding can read any field without a
 * null check.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.PersonalStockView;

public final class NewsLetterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image20;

  @NonNull
  public final ImageView image21;

  @NonNull
  public final ImageView image23;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final LinearLayout shareLayout;

  /**
   * bind requires both stock0 and stock1 to be present in the layout.
   */
  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView time;

  /**
   * Takes children that are already resolved and performs no lookups or checks. Callers that
   * bypass bind must supply non-null views themselves.
   */
  public NewsLetterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView commentCount,
      @NonNull LinearLayout commentLayout, @NonNull TextView content, @NonNull ImageView image20,
      @NonNull ImageView image21, @NonNull ImageView image23, @NonNull TextView imageCount,
      @NonNull ConstraintLayout imageLayout, @NonNull TextView label0, @NonNull TextView label1,
      @NonNull LinearLayout labelLayout, @NonNull TextView shareCount,
      @NonNull LinearLayout shareLayout, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull LinearLayout stockLayout,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLayout = commentLayout;
    this.content = content;
    this.image20 = image20;
    this.image21 = image21;
    this.image23 = image23;
    this.imageCount = imageCount;
    this.imageLayout = imageLayout;
    this.label0 = label0;
    this.label1 = label1;
    this.labelLayout = labelLayout;
    this.shareCount = shareCount;
    this.shareLayout = shareLayout;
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
  public static NewsLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, since attachToRoot is false. Attaching
    // happens below when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_news_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLetterItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants, so the root itself never matches one of
      // these ids.
      id = R.id.comment_count;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      // This id comes from com.lihang.R rather than R.id, and so does the one for time below.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Each of the three image lookups fails the whole bind if absent. A layout that omits one of
      // them throws here rather than leaving a field null.
      id = R.id.image20;
      ImageView image20 = ViewBindings.findChildViewById(rootView, id);
      if (image20 == null) {
        break missingId;
      }

      id = R.id.image21;
      ImageView image21 = ViewBindings.findChildViewById(rootView, id);
      if (image21 == null) {
        break missingId;
      }

      id = R.id.image23;
      ImageView image23 = ViewBindings.findChildViewById(rootView, id);
      if (image23 == null) {
        break missingId;
      }

      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.image_layout;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.label0;
      TextView label0 = ViewBindings.findChildViewById(rootView, id);
      if (label0 == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.share_count;
      TextView shareCount = ViewBindings.findChildViewById(rootView, id);
      if (shareCount == null) {
        break missingId;
      }

      id = R.id.share_layout;
      LinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // findChildViewById returns through a generic type, so a view with this id but of a
      // different class fails with ClassCastException at this assignment.
      id = R.id.stock0;
      PersonalStockView stock0 = ViewBindings.findChildViewById(rootView, id);
      if (stock0 == null) {
        break missingId;
      }

      id = R.id.stock1;
      PersonalStockView stock1 = ViewBindings.findChildViewById(rootView, id);
      if (stock1 == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated top view is a LinearLayout.
      return new NewsLetterItemBinding((LinearLayout) rootView, commentCount, commentLayout,
          content, image20, image21, image23, imageCount, imageLayout, label0, label1, labelLayout,
          shareCount, shareLayout, stock0, stock1, stockLayout, time);
    }
    // id still holds whichever lookup failed. For example, with label1 and time both missing, the
    // checks stop at label1, so getResourceName gives a name of the form package:id/label1 and
    // time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
