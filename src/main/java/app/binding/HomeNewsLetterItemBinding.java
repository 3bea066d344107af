/*
 * Wraps the item_home_news_letter layout, holding its LinearLayout root and fifteen required child
 * views as final fields assigned once in the constructor. Both inflate overloads end in bind,
 * which looks the children up in a fixed order and throws for the first one absent. Any edit to
 * the layout must keep every id, and each view's type must be assignable to its field's type. Two
 * of the ids come from another package's R class rather than the app's.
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
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class HomeNewsLetterItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView image0;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final TextView label0;

  @NonNull
  public final TextView label1;

  @NonNull
  public final LinearLayout labelLayout;

  @NonNull
  public final PersonalStockView stock0;

  @NonNull
  public final PersonalStockView stock1;

  @NonNull
  public final LinearLayout stockLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final UserFlagsView userFlags;

  @NonNull
  public final LinearLayout userLayout;

  public HomeNewsLetterItemBinding(@NonNull LinearLayout rootView,
      @NonNull NiceImageView avatar, @NonNull TextView content, @NonNull ImageView image0,
      @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ConstraintLayout imageLayout, @NonNull TextView label0, @NonNull TextView label1,
      @NonNull LinearLayout labelLayout, @NonNull PersonalStockView stock0,
      @NonNull PersonalStockView stock1, @NonNull LinearLayout stockLayout, @NonNull TextView time,
      @NonNull UserFlagsView userFlags, @NonNull LinearLayout userLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.imageLayout = imageLayout;
    this.label0 = label0;
    this.label1 = label1;
    this.labelLayout = labelLayout;
    this.stock0 = stock0;
    this.stock1 = stock1;
    this.stockLayout = stockLayout;
    this.time = time;
    this.userFlags = userFlags;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewsLetterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root carries no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewsLetterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Parent only shapes layout params, and the
    // later addView attaches, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_news_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewsLetterItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // findChildViewById searches only beneath the root, so an id set on the root itself is never
    // matched. Each null result breaks to the throw with id naming that view.
    missingId: {
      id = R.id.avatar;
      // The found view is assigned to a NiceImageView, so the avatar id must sit on that type or
      // the assignment fails with ClassCastException.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // This id comes from com.lihang.R.id rather than R.id. The content view in the layout
      // must carry that exact id, or the lookup returns null.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image0;
      // image0, image1 and image2 are each required; a layout that drops any one of them fails
      // bind even if the others exist.
      ImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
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

      id = R.id.stock0;
      // stock0 and stock1 must both be PersonalStockView instances. For example, a plain
      // LinearLayout carrying stock1 fails at the assignment with ClassCastException before the
      // null check runs.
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

      // Like content, time is resolved through com.lihang.R.id, so the layout must use that id
      // for it.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_flags;
      UserFlagsView userFlags = ViewBindings.findChildViewById(rootView, id);
      if (userFlags == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // This is reached once all fifteen lookups succeed. The root cast then needs the layout's
      // top element to be a LinearLayout.
      return new HomeNewsLetterItemBinding((LinearLayout) rootView, avatar, content, image0, image1,
          image2, imageLayout, label0, label1, labelLayout, stock0, stock1, stockLayout, time,
          userFlags, userLayout);
    }
    // The message carries the full resource name, of the form package:id/entry, of whichever
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
